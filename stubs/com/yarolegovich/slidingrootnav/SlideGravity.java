// Stand-in for the yarolegovich SlidingRootNav library (no registry serves it): the side the menu opens on.
package com.yarolegovich.slidingrootnav;

public enum SlideGravity {
    LEFT, RIGHT
}

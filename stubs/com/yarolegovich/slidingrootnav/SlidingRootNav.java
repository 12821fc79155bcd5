// Stand-in for the yarolegovich SlidingRootNav library (no registry serves it): a menu behind the activity's content.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {
    boolean isMenuHidden();

    void openMenu();

    void closeMenu();
}

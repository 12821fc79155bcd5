// Stand-in for the yarolegovich SlidingRootNav library (no registry serves it): hears the menu start and end moving.
package com.yarolegovich.slidingrootnav.callback;

public interface DragStateListener {
    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}

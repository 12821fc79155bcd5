// Stand-in for the takusemba Spotlight 1.x library (no registry serves it): hears a target being shown and left.
package com.takusemba.spotlight;

public interface OnTargetStateChangedListener<T> {
    void onStarted(T target);

    void onEnded(T target);
}

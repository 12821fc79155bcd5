// Stand-in for the yarolegovich SlidingRootNav library (no registry serves it): lifts the content as the menu opens.
package com.yarolegovich.slidingrootnav.transform;

import android.view.View;

public class ElevationTransformation {
    private final float elevationDp;

    public ElevationTransformation(float elevationDp) {
        this.elevationDp = elevationDp;
    }

    /** progress: 0 menu hidden, 1 menu open. */
    public void transform(float progress, View rootView) {
        rootView.setElevation(progress * elevationDp * rootView.getResources().getDisplayMetrics().density);
    }
}

// Stand-in for the takusemba Spotlight 1.x library (no registry serves it): a point on screen with a title and a description.
package com.takusemba.spotlight.target;

import android.app.Activity;
import android.graphics.PointF;
import android.view.View;

import com.takusemba.spotlight.OnTargetStateChangedListener;

public class SimpleTarget {
    private final PointF point;
    private final String title;
    private final String description;
    private final OnTargetStateChangedListener<SimpleTarget> listener;

    private SimpleTarget(Builder b) {
        point = b.point;
        title = b.title;
        description = b.description;
        listener = b.listener;
    }

    public PointF getPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public OnTargetStateChangedListener<SimpleTarget> getListener() {
        return listener;
    }

    public static class Builder {
        private PointF point = new PointF();
        private String title;
        private String description;
        private OnTargetStateChangedListener<SimpleTarget> listener;

        public Builder(Activity activity) {
        }

        /** The centre of view, in window coordinates. */
        public Builder setPoint(View view) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            point = new PointF(at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setOnSpotlightStartedListener(OnTargetStateChangedListener<SimpleTarget> listener) {
            this.listener = listener;
            return this;
        }

        public SimpleTarget build() {
            return new SimpleTarget(this);
        }
    }
}

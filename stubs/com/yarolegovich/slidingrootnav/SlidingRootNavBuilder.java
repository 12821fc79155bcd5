// Stand-in for the yarolegovich SlidingRootNav library (no registry serves it): puts the menu layout behind the activity's content.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;
import com.yarolegovich.slidingrootnav.transform.ElevationTransformation;

import java.util.ArrayList;
import java.util.List;

public class SlidingRootNavBuilder {
    private static final String KEY_OPENED = "slidingrootnav_opened";
    private final Activity activity;
    private Toolbar toolbar;
    private boolean menuOpened;
    private Bundle savedState;
    private int menuLayout;
    private int dragDistanceDp = 180;
    private float rootScale = 1f;
    private SlideGravity gravity = SlideGravity.LEFT;
    private final List<ElevationTransformation> transformations = new ArrayList<>();
    private final List<DragStateListener> dragStateListeners = new ArrayList<>();

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        menuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder withRootViewElevation(int elevationDp) {
        transformations.add(new ElevationTransformation(elevationDp));
        return this;
    }

    public SlidingRootNavBuilder withSavedState(Bundle state) {
        savedState = state;
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutRes) {
        menuLayout = layoutRes;
        return this;
    }

    public SlidingRootNavBuilder withDragDistance(int dp) {
        dragDistanceDp = dp;
        return this;
    }

    public SlidingRootNavBuilder withRootViewScale(float scale) {
        rootScale = scale;
        return this;
    }

    public SlidingRootNavBuilder addRootTransformation(ElevationTransformation transformation) {
        transformations.add(transformation);
        return this;
    }

    public SlidingRootNavBuilder withGravity(SlideGravity gravity) {
        this.gravity = gravity;
        return this;
    }

    public SlidingRootNavBuilder addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
        return this;
    }

    /** Moves the content view into a frame that holds the menu behind it. */
    public SlidingRootNav inject() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        content.removeView(root);
        NavLayout layout = new NavLayout(root);
        layout.addView(LayoutInflater.from(activity).inflate(menuLayout, layout, false));
        layout.addView(root);
        content.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (toolbar != null) {
            layout.arrow = new DrawerArrowDrawable(toolbar.getContext());
            toolbar.setNavigationIcon(layout.arrow);
            toolbar.setNavigationOnClickListener(v -> {
                if (layout.isMenuHidden()) layout.openMenu();
                else layout.closeMenu();
            });
        }
        layout.apply(savedState != null ? savedState.getBoolean(KEY_OPENED, menuOpened) : menuOpened);
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivitySaveInstanceState(Activity a, Bundle out) {
                if (a == activity) out.putBoolean(KEY_OPENED, !layout.isMenuHidden());
            }

            public void onActivityDestroyed(Activity a) {
                if (a == activity) a.getApplication().unregisterActivityLifecycleCallbacks(this);
            }

            public void onActivityCreated(Activity a, Bundle b) {}

            public void onActivityStarted(Activity a) {}

            public void onActivityResumed(Activity a) {}

            public void onActivityPaused(Activity a) {}

            public void onActivityStopped(Activity a) {}
        });
        return layout;
    }

    private class NavLayout extends FrameLayout implements SlidingRootNav {
        private final View root;
        private final Rect rootRect = new Rect();
        private DrawerArrowDrawable arrow;
        private boolean opened;

        NavLayout(View root) {
            super(activity);
            this.root = root;
        }

        void apply(boolean open) {
            opened = open;
            float progress = open ? 1f : 0f;
            float px = dragDistanceDp * getResources().getDisplayMetrics().density;
            root.setTranslationX(progress * px * (gravity == SlideGravity.LEFT ? 1 : -1));
            root.setScaleX(1f + (rootScale - 1f) * progress);
            root.setScaleY(1f + (rootScale - 1f) * progress);
            for (ElevationTransformation t : transformations) t.transform(progress, root);
            getChildAt(0).setVisibility(open ? VISIBLE : INVISIBLE);
            if (arrow != null) arrow.setProgress(progress);
        }

        private void move(boolean open) {
            if (open == opened) return;
            for (DragStateListener l : dragStateListeners) l.onDragStart();
            apply(open);
            for (DragStateListener l : dragStateListeners) l.onDragEnd(open);
        }

        @Override
        public boolean isMenuHidden() {
            return !opened;
        }

        @Override
        public void openMenu() {
            move(true);
        }

        @Override
        public void closeMenu() {
            move(false);
        }

        /** While the menu is open, a touch on the moved-aside content closes it. */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (opened && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                root.getHitRect(rootRect);
                if (rootRect.contains((int) ev.getX(), (int) ev.getY())) {
                    closeMenu();
                    return true;
                }
            }
            return super.onInterceptTouchEvent(ev);
        }
    }
}

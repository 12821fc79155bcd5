// Stand-in for the takusemba Spotlight 1.x library (no registry serves it): shows each target's title and description over the activity, one per touch.
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.takusemba.spotlight.target.SimpleTarget;

public class Spotlight {
    private final Activity activity;
    private int overlayColor = Color.BLACK;
    private long duration = 1000L;
    private TimeInterpolator interpolator;
    private SimpleTarget[] targets = new SimpleTarget[0];
    private boolean closedOnTouchedOutside;
    private FrameLayout overlay;
    private TextView title;
    private TextView description;
    private int current = -1;

    private Spotlight(Activity activity) {
        this.activity = activity;
    }

    public static Spotlight with(Activity activity) {
        return new Spotlight(activity);
    }

    public Spotlight setOverlayColor(int colorRes) {
        overlayColor = activity.getColor(colorRes);
        return this;
    }

    public Spotlight setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Spotlight setAnimation(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public Spotlight setTargets(SimpleTarget... targets) {
        this.targets = targets;
        return this;
    }

    public Spotlight setClosedOnTouchedOutside(boolean closed) {
        closedOnTouchedOutside = closed;
        return this;
    }

    /** Adds the overlay to the decor view and shows the first target. */
    public void start() {
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor((overlayColor & 0xFFFFFF) | 0xCC000000);
        overlay.setOnClickListener(v -> {
            if (closedOnTouchedOutside) next();
        });
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
        texts.setPadding(pad, pad, pad, pad);
        title = text(texts, 20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        description = text(texts, 14);
        overlay.addView(texts, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlay.setAlpha(0f);
        overlay.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator);
        next();
    }

    private TextView text(LinearLayout parent, int sp) {
        TextView t = new TextView(activity);
        t.setTextColor(Color.WHITE);
        t.setTextSize(sp);
        parent.addView(t);
        return t;
    }

    /** Ends the current target and shows the next; after the last one the overlay is removed. */
    private void next() {
        if (current >= 0 && targets[current].getListener() != null) targets[current].getListener().onEnded(targets[current]);
        current++;
        if (current >= targets.length) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            return;
        }
        SimpleTarget target = targets[current];
        title.setText(target.getTitle());
        description.setText(target.getDescription());
        View texts = (View) title.getParent();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) texts.getLayoutParams();
        int gap = (int) (32 * activity.getResources().getDisplayMetrics().density);
        int height = activity.getWindow().getDecorView().getHeight();
        // The target's point only decides whether the texts sit above or below it; this stub cuts
        // no lit shape out of the overlay at that point, unlike Spotlight, which draws the
        // target's shape there.
        boolean above = target.getPoint().y > height / 2f;
        lp.gravity = above ? Gravity.BOTTOM : Gravity.TOP;
        lp.topMargin = above ? 0 : (int) target.getPoint().y + gap;
        lp.bottomMargin = above ? height - (int) target.getPoint().y + gap : 0;
        texts.setLayoutParams(lp);
        if (target.getListener() != null) target.getListener().onStarted(target);
    }
}

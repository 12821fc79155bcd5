/*
 * Connects SplashActivity's six annotated view fields to its layout, and routes taps on the login
 * and signup buttons to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners, and throws if called a second time.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    /**
     * Only the two buttons are kept here, so unbind can remove their listeners, because the target
     * has no fields for them.
     */
    private View view7f080070;
    private View view7f080072;

    public SplashActivity_ViewBinding(SplashActivity splashActivity) {
        // Lookups go through the window's decor view, so setContentView must have run first, as it
        // does in SplashActivity.onCreate.
        this(splashActivity, splashActivity.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        View view;
        // Utils throws here if a required view is missing or has the wrong type, naming the field
        // in its message.
        target.streamNow = Utils.findRequiredViewAsType(source, R.id.streamNow, "field 'streamNow'", ImageView.class);
        target.enterAsText = Utils.findRequiredViewAsType(source, R.id.enterAsText, "field 'enterAsText'", TextView.class);
        target.streamerCard = Utils.findRequiredViewAsType(source, R.id.streamerCard, "field 'streamerCard'", CardView.class);
        target.viewerCard = Utils.findRequiredViewAsType(source, R.id.viewerCard, "field 'viewerCard'", CardView.class);
        target.optionPane = Utils.findRequiredViewAsType(source, R.id.optionPane, "field 'optionPane'", LinearLayout.class);
        target.loginSignUpPane = Utils.findRequiredViewAsType(source, R.id.loginSignUpPane, "field 'loginSignUpPane'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.button_login, "method 'onViewClicked'");
        view7f080070 = view;
        // Both buttons call the same handler, which tells them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_signup, "method 'onViewClicked'");
        view7f080072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A null target means the binding was already released, so a repeated call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.streamNow = null;
        target.enterAsText = null;
        target.streamerCard = null;
        target.viewerCard = null;
        target.optionPane = null;
        target.loginSignUpPane = null;

        // Detaching both listeners stops the buttons from calling into the activity after
        // unbinding.
        view7f080070.setOnClickListener(null);
        view7f080070 = null;
        view7f080072.setOnClickListener(null);
        view7f080072 = null;
    }
}

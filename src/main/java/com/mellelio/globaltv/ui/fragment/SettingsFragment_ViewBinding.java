package com.mellelio.globaltv.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

/**
 * Links each layout view to its field in SettingsFragment and routes every click to onViewClicked.
 * unbind() undoes both.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    /**
     * Each clicked view is held here so unbind() can detach its listener even after the fragment's
     * fields are cleared. The last three views have no field in the fragment at all.
     */
    private View view7f0801dc;
    private View view7f08025c;
    private View view7f0802bb;
    private View view7f080089;
    private View view7f08008c;
    private View view7f080031;
    private View view7f0801ed;
    private View view7f0801ec;
    private View view7f0800ec;
    private View view7f0800ea;
    private View view7f0800cd;
    private View view7f0802c2;
    private View view7f0802c1;
    private View view7f080080;

    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id. The string only names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacyPolicy' and method 'onViewClicked'");
        target.privacyPolicy = Utils.castView(view, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
        view7f0801dc = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled. A quick double tap therefore opens one screen or one request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.terms_and_conditions, "field 'termsAndConditions' and method 'onViewClicked'");
        target.termsAndConditions = Utils.castView(view, R.id.terms_and_conditions, "field 'termsAndConditions'", TextView.class);
        view7f08025c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_plans, "field 'viewPlans' and method 'onViewClicked'");
        target.viewPlans = Utils.castView(view, R.id.view_plans, "field 'viewPlans'", TextView.class);
        view7f0802bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'onViewClicked'");
        target.changePassword = Utils.castView(view, R.id.change_password, "field 'changePassword'", TextView.class);
        view7f080089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_language, "field 'chooseLanguage' and method 'onViewClicked'");
        target.chooseLanguage = Utils.castView(view, R.id.choose_language, "field 'chooseLanguage'", TextView.class);
        view7f08008c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_notifications, "field 'appNotifications' and method 'onViewClicked'");
        target.appNotifications = Utils.castView(view, R.id.app_notifications, "field 'appNotifications'", TextView.class);
        view7f080031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.pushSwitch, "field 'pushSwitch' and method 'onViewClicked'");
        target.pushSwitch = Utils.castView(view, R.id.pushSwitch, "field 'pushSwitch'", Switch.class);
        view7f0801ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.push, "field 'push' and method 'onViewClicked'");
        target.push = Utils.castView(view, R.id.push, "field 'push'", LinearLayout.class);
        view7f0801ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.emailSwitch, "field 'emailSwitch' and method 'onViewClicked'");
        target.emailSwitch = Utils.castView(view, R.id.emailSwitch, "field 'emailSwitch'", Switch.class);
        view7f0800ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'onViewClicked'");
        target.email = Utils.castView(view, R.id.email, "field 'email'", LinearLayout.class);
        view7f0800ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_account, "field 'deleteAccount' and method 'onViewClicked'");
        target.deleteAccount = Utils.castView(view, R.id.delete_account, "field 'deleteAccount'", TextView.class);
        view7f0800cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Click-only binding: the fragment has no field for this view, so only the listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.vodPaidVideos, "method 'onViewClicked'");
        view7f0802c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.vodManagement, "method 'onViewClicked'");
        view7f0802c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardPayment, "method 'onViewClicked'");
        view7f080080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // target is cleared before anything else, so a repeated unbind fails here instead of
        // touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding destroyed views after onDestroyView
        // while the fragment itself lives on.
        target.privacyPolicy = null;
        target.termsAndConditions = null;
        target.viewPlans = null;
        target.changePassword = null;
        target.chooseLanguage = null;
        target.appNotifications = null;
        target.pushSwitch = null;
        target.push = null;
        target.emailSwitch = null;
        target.email = null;
        target.deleteAccount = null;

        // Removing the listeners drops the views' reference back to the fragment through
        // target.onViewClicked.
        view7f0801dc.setOnClickListener(null);
        view7f0801dc = null;
        view7f08025c.setOnClickListener(null);
        view7f08025c = null;
        view7f0802bb.setOnClickListener(null);
        view7f0802bb = null;
        view7f080089.setOnClickListener(null);
        view7f080089 = null;
        view7f08008c.setOnClickListener(null);
        view7f08008c = null;
        view7f080031.setOnClickListener(null);
        view7f080031 = null;
        view7f0801ed.setOnClickListener(null);
        view7f0801ed = null;
        view7f0801ec.setOnClickListener(null);
        view7f0801ec = null;
        view7f0800ec.setOnClickListener(null);
        view7f0800ec = null;
        view7f0800ea.setOnClickListener(null);
        view7f0800ea = null;
        view7f0800cd.setOnClickListener(null);
        view7f0800cd = null;
        view7f0802c2.setOnClickListener(null);
        view7f0802c2 = null;
        view7f0802c1.setOnClickListener(null);
        view7f0802c1 = null;
        view7f080080.setOnClickListener(null);
        view7f080080 = null;
    }
}

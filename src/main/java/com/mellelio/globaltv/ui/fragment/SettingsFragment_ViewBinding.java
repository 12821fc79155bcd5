/*
 * Connects the inflated settings layout to a SettingsFragment. The constructor finds each required
 * view by id, stores it in the matching fragment field when there is one, and attaches a
 * debouncing click listener that forwards to onViewClicked. Each listener view is also kept here
 * so unbind can detach it. unbind clears the fragment's fields and listeners and may run only
 * once. The ids and field names here must match the annotations in SettingsFragment, or binding
 * fails when the layout is inflated.
 */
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
 * ButterKnife.bind in SettingsFragment.onCreateView finds this class by the target's class name
 * plus "_ViewBinding" and returns it as the Unbinder that onDestroyView calls.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a second unbind call is detected.
     */
    private SettingsFragment target;

    /**
     * Every listener view is kept, including those with no fragment field, so unbind can remove
     * its listener.
     */
    private View privacyPolicyView;
    private View termsAndConditionsView;
    private View viewPlansView;
    private View changePasswordView;
    private View chooseLanguageView;
    private View appNotificationsView;
    private View pushSwitchView;
    private View pushView;
    private View emailSwitchView;
    private View emailView;
    private View deleteAccountView;
    private View vodPaidVideosView;
    private View vodManagementView;
    private View cardPaymentView;

    /**
     * source is the root view inflated from the settings layout. Views are looked up under it, not
     * across the whole activity.
     */
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error raised when the layout has no view with
        // this id.
        view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacyPolicy' and method 'onViewClicked'");
        // castView checks the found view's type and fails with the field name if it is not a
        // TextView.
        target.privacyPolicy = Utils.castView(view, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
        privacyPolicyView = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable posted after the
        // first one runs, so a fast double tap fires onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.terms_and_conditions, "field 'termsAndConditions' and method 'onViewClicked'");
        target.termsAndConditions = Utils.castView(view, R.id.terms_and_conditions, "field 'termsAndConditions'", TextView.class);
        termsAndConditionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_plans, "field 'viewPlans' and method 'onViewClicked'");
        target.viewPlans = Utils.castView(view, R.id.view_plans, "field 'viewPlans'", TextView.class);
        viewPlansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'onViewClicked'");
        target.changePassword = Utils.castView(view, R.id.change_password, "field 'changePassword'", TextView.class);
        changePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_language, "field 'chooseLanguage' and method 'onViewClicked'");
        target.chooseLanguage = Utils.castView(view, R.id.choose_language, "field 'chooseLanguage'", TextView.class);
        chooseLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_notifications, "field 'appNotifications' and method 'onViewClicked'");
        target.appNotifications = Utils.castView(view, R.id.app_notifications, "field 'appNotifications'", TextView.class);
        appNotificationsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The switch is both a field and a click source. Its click is forwarded after the switch
        // has already changed state, which togglePush relies on.
        view = Utils.findRequiredView(source, R.id.pushSwitch, "field 'pushSwitch' and method 'onViewClicked'");
        target.pushSwitch = Utils.castView(view, R.id.pushSwitch, "field 'pushSwitch'", Switch.class);
        pushSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The row layout is bound as the field push and gets the same forwarding listener as the
        // switch it wraps.
        view = Utils.findRequiredView(source, R.id.push, "field 'push' and method 'onViewClicked'");
        target.push = Utils.castView(view, R.id.push, "field 'push'", LinearLayout.class);
        pushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The email switch is bound the same way as the push switch, and its clicks go to the same
        // dispatcher.
        view = Utils.findRequiredView(source, R.id.emailSwitch, "field 'emailSwitch' and method 'onViewClicked'");
        target.emailSwitch = Utils.castView(view, R.id.emailSwitch, "field 'emailSwitch'", Switch.class);
        emailSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'onViewClicked'");
        target.email = Utils.castView(view, R.id.email, "field 'email'", LinearLayout.class);
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_account, "field 'deleteAccount' and method 'onViewClicked'");
        target.deleteAccount = Utils.castView(view, R.id.delete_account, "field 'deleteAccount'", TextView.class);
        deleteAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These last three views have no fragment field, so only a lookup and a listener are done.
        // The description names just the method.
        view = Utils.findRequiredView(source, R.id.vodPaidVideos, "method 'onViewClicked'");
        vodPaidVideosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.vodManagement, "method 'onViewClicked'");
        vodManagementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // A missing cardPayment view fails binding just like the ids with fields, since
        // findRequiredView is used for all of them.
        view = Utils.findRequiredView(source, R.id.cardPayment, "method 'onViewClicked'");
        cardPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Called from SettingsFragment.onDestroyView. A second call throws IllegalStateException
     * because target is already null.
     */
    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so even if a later line throws, this binding is already marked
        // as used.
        this.target = null;

        // The fragment's view fields are nulled so it holds no views from a destroyed hierarchy.
        // Any use of them after this throws NullPointerException.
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

        // Removing each listener breaks the link from the view back to the fragment held by the
        // anonymous listener class. The view reference is then dropped too.
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        termsAndConditionsView.setOnClickListener(null);
        termsAndConditionsView = null;
        viewPlansView.setOnClickListener(null);
        viewPlansView = null;
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
        chooseLanguageView.setOnClickListener(null);
        chooseLanguageView = null;
        appNotificationsView.setOnClickListener(null);
        appNotificationsView = null;
        pushSwitchView.setOnClickListener(null);
        pushSwitchView = null;
        pushView.setOnClickListener(null);
        pushView = null;
        emailSwitchView.setOnClickListener(null);
        emailSwitchView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        deleteAccountView.setOnClickListener(null);
        deleteAccountView = null;
        vodPaidVideosView.setOnClickListener(null);
        vodPaidVideosView = null;
        vodManagementView.setOnClickListener(null);
        vodManagementView = null;
        cardPaymentView.setOnClickListener(null);
        cardPaymentView = null;
    }
}

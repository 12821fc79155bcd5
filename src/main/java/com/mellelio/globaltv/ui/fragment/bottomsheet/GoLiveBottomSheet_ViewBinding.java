/*
 * Binds GoLiveBottomSheet's annotated view fields to views in the inflated layout, and routes
 * clicks on the free, paid and go-live buttons to its onViewClicked. The constructor looks up each
 * id, checks its type and stores the view on the target. The three clickable views are also kept
 * here so unbind can detach their listeners. unbind may run only once, and afterwards every bound
 * field on the target is null.
 */
package com.mellelio.globaltv.ui.fragment.bottomsheet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.weiwangcn.betterspinner.library.BetterSpinner;

public class GoLiveBottomSheet_ViewBinding implements Unbinder {
    private GoLiveBottomSheet target;

    @UiThread
    public GoLiveBottomSheet_ViewBinding(GoLiveBottomSheet target, View source) {
        this.target = target;

        View view;
        target.backBtn = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
        view = Utils.findRequiredView(source, R.id.free, "field 'free' and method 'onViewClicked'");
        target.free = Utils.castView(view, R.id.free, "field 'free'", RadioButton.class);
        freeView = view;
        // The debouncing listener ignores a second click that arrives before the first is handled,
        // so a quick double tap on a button reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.paid, "field 'paid' and method 'onViewClicked'");
        target.paid = Utils.castView(view, R.id.paid, "field 'paid'", RadioButton.class);
        paidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.paidtext = Utils.findRequiredViewAsType(source, R.id.paidtext, "field 'paidtext'", EditText.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", RadioGroup.class);
        target.publictext = Utils.findRequiredViewAsType(source, R.id.publictext, "field 'publictext'", RadioButton.class);
        target.privatetext = Utils.findRequiredViewAsType(source, R.id.privatetext, "field 'privatetext'", RadioButton.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", RadioGroup.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.golive, "field 'golive' and method 'onViewClicked'");
        target.golive = Utils.castView(view, R.id.golive, "field 'golive'", Button.class);
        // Held so unbind can remove the listener from this exact view.
        goliveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", BetterSpinner.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoLiveBottomSheet target = this.target;
        // The target is cleared before the fields are, so a second call hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.title = null;
        target.free = null;
        target.paid = null;
        target.paidtext = null;
        target.price = null;
        target.publictext = null;
        target.privatetext = null;
        target.type = null;
        target.desc = null;
        target.golive = null;
        target.spinner = null;

        // Removing the listeners stops the views from holding the target through these callbacks.
        freeView.setOnClickListener(null);
        freeView = null;
        paidView.setOnClickListener(null);
        paidView = null;
        goliveView.setOnClickListener(null);
        goliveView = null;
    }

    /**
     * Set in the constructor and cleared in unbind.
     */
    private View freeView;
    private View paidView;
    private View goliveView;
}

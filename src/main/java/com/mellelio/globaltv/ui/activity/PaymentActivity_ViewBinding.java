/*
 * Fills PaymentActivity's view fields from a root view and routes taps on the back and add-card
 * views to onBack and addCard. Each lookup is required, so a missing id fails here with a message
 * naming the field or method. The two clicked views are kept so unbind can detach their listeners
 * after nulling the fields, and unbind may run only once.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class PaymentActivity_ViewBinding implements Unbinder {
    private PaymentActivity target;

    private View view7f080058;
    private View view7f080020;

    public PaymentActivity_ViewBinding(PaymentActivity target) {
        // With no root given, the window's decor view is searched, which needs the content view to
        // be set already.
        this(target, target.getWindow().getDecorView());
    }

    public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
        this.target = target;

        View view;
        target.payments = Utils.findRequiredView(source, R.id.payments, "field 'payments'");
        target.cardsList = Utils.findRequiredViewAsType(source, R.id.cardsRecycler, "field 'cardsList'", RecyclerView.class);
        target.noCards = Utils.findRequiredViewAsType(source, R.id.noCards, "field 'noCards'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBack'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f080058 = view;
        // The debouncing listener drops a second click that arrives before its posted re-enable
        // runs, so a quick double tap calls onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.noPaymentModes = Utils.findRequiredViewAsType(source, R.id.noPaymentModes, "field 'noPaymentModes'", TextView.class);
        target.paymentModesList = Utils.findRequiredViewAsType(source, R.id.paymentModesRecycler, "field 'paymentModesList'", RecyclerView.class);
        // add_card is looked up only to attach the click, and the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.add_card, "method 'addCard'");
        view7f080020 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addCard();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payments = null;
        target.cardsList = null;
        target.noCards = null;
        target.back = null;
        target.noPaymentModes = null;
        target.paymentModesList = null;

        // The listeners hold target, so they are removed here rather than left on the views.
        view7f080058.setOnClickListener(null);
        view7f080058 = null;
        view7f080020.setOnClickListener(null);
        view7f080020 = null;
    }
}

/*
 * Connects a PaymentDialog to its layout by filling each field with the view found under its
 * resource id. The free and Stripe pay views also get click listeners that forward to the dialog's
 * single onViewClicked handler. Both clickable views are remembered so unbind can detach their
 * listeners after nulling every field. Unbind may run only once.
 */
package com.mellelio.globaltv.ui.fragment.dialogfragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class PaymentDialog_ViewBinding implements Unbinder {
  private PaymentDialog target;

  /**
   * Held apart from the dialog's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View boundFreePayView;
  private View boundStripePayView;

  public PaymentDialog_ViewBinding(final PaymentDialog target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.planDetail = Utils.findRequiredViewAsType(source, R.id.planDetail, "field 'planDetail'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.couponCode = Utils.findRequiredViewAsType(source, R.id.couponCode, "field 'couponCode'", TextView.class);
    // The field name and the layout id differ here, and the lookup goes by R.id.discountApplied.
    target.couponDiscount = Utils.findRequiredViewAsType(source, R.id.discountApplied, "field 'couponDiscount'", TextView.class);
    target.removeCoupon = Utils.findRequiredView(source, R.id.removeCoupon, "field 'removeCoupon'");
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.couponLayout, "field 'couponLayout'", ViewGroup.class);
    target.couponAmountLayout = Utils.findRequiredViewAsType(source, R.id.couponAmountLayout, "field 'couponAmountLayout'", ViewGroup.class);
    target.paidAmountLayout = Utils.findRequiredViewAsType(source, R.id.paidAmountLayout, "field 'paidAmountLayout'", LinearLayout.class);
    target.paidAmount = Utils.findRequiredViewAsType(source, R.id.paidAmount, "field 'paidAmount'", TextView.class);
    // Both pay views call the same onViewClicked, so the dialog must tell them apart by the
    // clicked view, for example by its id. Debouncing drops a repeat click that arrives before the
    // first one is handled.
    View view = Utils.findRequiredView(source, R.id.freePay, "field 'freePay' and method 'onViewClicked'");
    target.freePay = view;
    boundFreePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stripePay, "field 'stripePay' and method 'onViewClicked'");
    // Found as a plain View first so the same object can take the listener. castView then fails if
    // the view with this id is not a Button.
    target.stripePay = Utils.castView(view, R.id.stripePay, "field 'stripePay'", Button.class);
    boundStripePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.monthLayout = Utils.findRequiredViewAsType(source, R.id.monthLayout, "field 'monthLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaymentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.planDetail = null;
    target.amount = null;
    target.couponCode = null;
    target.couponDiscount = null;
    target.removeCoupon = null;
    target.couponLayout = null;
    target.couponAmountLayout = null;
    target.paidAmountLayout = null;
    target.paidAmount = null;
    target.freePay = null;
    target.stripePay = null;
    target.monthLayout = null;

    // Each anonymous listener holds the dialog, so removing it stops these views from keeping the
    // unbound dialog reachable.
    boundFreePayView.setOnClickListener(null);
    boundFreePayView = null;
    boundStripePayView.setOnClickListener(null);
    boundStripePayView = null;
  }
}

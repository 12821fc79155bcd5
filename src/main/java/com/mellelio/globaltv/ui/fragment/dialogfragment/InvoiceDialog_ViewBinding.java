/*
 * Looks up each invoice view inside a source view by resource id and stores it in the matching
 * field of an InvoiceDialog, then clears those fields again on unbind. The constructor needs a
 * layout that holds every listed id. Unbind may run only once, and afterwards all of the dialog's
 * view fields are null.
 */
package com.mellelio.globaltv.ui.fragment.dialogfragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class InvoiceDialog_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the same dialog. It is null once unbound, which is how a second
   * unbind is detected.
   */
  private InvoiceDialog target;

  public InvoiceDialog_ViewBinding(InvoiceDialog target, View source) {
    this.target = target;

    // Each lookup requires the id to be present with the stated type. A missing or mismatched view
    // fails here, and the quoted field name is what the failure message reports.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.planName = Utils.findRequiredViewAsType(source, R.id.planName, "field 'planName'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    target.paymentId = Utils.findRequiredViewAsType(source, R.id.paymentId, "field 'paymentId'", TextView.class);
    target.paidAmt = Utils.findRequiredViewAsType(source, R.id.paidAmt, "field 'paidAmt'", TextView.class);
    target.couponCode = Utils.findRequiredViewAsType(source, R.id.couponCode, "field 'couponCode'", TextView.class);
    target.couponCodeLayout = Utils.findRequiredViewAsType(source, R.id.couponCodeLayout, "field 'couponCodeLayout'", LinearLayout.class);
    target.couponAmt = Utils.findRequiredViewAsType(source, R.id.couponAmt, "field 'couponAmt'", TextView.class);
    target.couponAmtLayout = Utils.findRequiredViewAsType(source, R.id.couponAmtLayout, "field 'couponAmtLayout'", LinearLayout.class);
    target.totalAmt = Utils.findRequiredViewAsType(source, R.id.totalAmt, "field 'totalAmt'", TextView.class);
    target.totalAmtLayout = Utils.findRequiredViewAsType(source, R.id.totalAmtLayout, "field 'totalAmtLayout'", LinearLayout.class);
    target.myPlans = Utils.findRequiredViewAsType(source, R.id.myPlans, "field 'myPlans'", Button.class);
    target.dismiss = Utils.findRequiredViewAsType(source, R.id.dismiss, "field 'dismiss'", Button.class);
  }

  @Override
  public void unbind() {
    InvoiceDialog target = this.target;
    // A second unbind finds target null and throws, rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops pointing at the dialog whatever
    // happens below.
    this.target = null;

    target.toolbar = null;
    target.titleText = null;
    target.planName = null;
    target.statusText = null;
    target.paymentId = null;
    target.paidAmt = null;
    target.couponCode = null;
    target.couponCodeLayout = null;
    target.couponAmt = null;
    target.couponAmtLayout = null;
    target.totalAmt = null;
    target.totalAmtLayout = null;
    target.myPlans = null;
    target.dismiss = null;
  }
}

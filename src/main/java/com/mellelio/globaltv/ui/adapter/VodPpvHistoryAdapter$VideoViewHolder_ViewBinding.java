/*
 * Binds the seven views of a purchase-history row, title, image, coupon texts and the two coupon
 * layouts, by id and class when the binding is constructed. unbind clears each of them again. The
 * lookups all run in the constructor, so the holder is fully populated once it returns.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class VodPpvHistoryAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private VodPpvHistoryAdapter.VideoViewHolder target;

  public VodPpvHistoryAdapter$VideoViewHolder_ViewBinding(VodPpvHistoryAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws, naming the quoted field, if the id is missing or the view has another
    // class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.vodImage = Utils.findRequiredViewAsType(source, R.id.vodImage, "field 'vodImage'", ImageView.class);
    target.ppvCouponAmount = Utils.findRequiredViewAsType(source, R.id.ppvCouponAmount, "field 'ppvCouponAmount'", TextView.class);
    target.ppvCoupon = Utils.findRequiredViewAsType(source, R.id.ppvCoupon, "field 'ppvCoupon'", TextView.class);
    target.ppvPaidAmount = Utils.findRequiredViewAsType(source, R.id.ppvPaidAmount, "field 'ppvPaidAmount'", TextView.class);
    target.couponCodeLayout = Utils.findRequiredViewAsType(source, R.id.couponCodeLayout, "field 'couponCodeLayout'", LinearLayout.class);
    target.couponAmtLayout = Utils.findRequiredViewAsType(source, R.id.couponAmtLayout, "field 'couponAmtLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VodPpvHistoryAdapter.VideoViewHolder target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.vodImage = null;
    target.ppvCouponAmount = null;
    target.ppvCoupon = null;
    target.ppvPaidAmount = null;
    target.couponCodeLayout = null;
    target.couponAmtLayout = null;
  }
}

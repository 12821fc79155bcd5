/*
 * Looks up the twenty-three child views of a video row by resource id and stores each one in the
 * matching field of the video holder. The adapter can then set text, colors, visibility and click
 * handlers without searching the row again. The constructor must run with the row's root view
 * before any field is read. Every lookup is required, so a layout that lacks an id, or holds a
 * view of another class, fails at construction instead of leaving a null field. Unbind later sets
 * every field and the stored target to null.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class VideoListAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private VideoListAdapter.VideoViewHolder target;

  public VideoListAdapter$VideoViewHolder_ViewBinding(VideoListAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or the view has
    // the wrong class.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The views field takes the view with id viewCount; it is the one field here whose name
    // differs from its id.
    target.views = Utils.findRequiredViewAsType(source, R.id.viewCount, "field 'views'", TextView.class);
    target.paystatustext = Utils.findRequiredViewAsType(source, R.id.paystatustext, "field 'paystatustext'", TextView.class);
    target.paystatus = Utils.findRequiredViewAsType(source, R.id.paystatus, "field 'paystatus'", TextView.class);
    target.paymentStatusLayout = Utils.findRequiredViewAsType(source, R.id.paymentStatusLayout, "field 'paymentStatusLayout'", LinearLayout.class);
    target.middletext = Utils.findRequiredViewAsType(source, R.id.middletext, "field 'middletext'", TextView.class);
    target.middle = Utils.findRequiredViewAsType(source, R.id.middle, "field 'middle'", TextView.class);
    target.attext = Utils.findRequiredViewAsType(source, R.id.attext, "field 'attext'", TextView.class);
    target.at = Utils.findRequiredViewAsType(source, R.id.at, "field 'at'", TextView.class);
    target.expandImg = Utils.findRequiredViewAsType(source, R.id.expandImg, "field 'expandImg'", ImageView.class);
    target.exapandBtn = Utils.findRequiredViewAsType(source, R.id.exapandBtn, "field 'exapandBtn'", LinearLayout.class);
    target.subscriptionAmountText = Utils.findRequiredViewAsType(source, R.id.subscriptionAmountText, "field 'subscriptionAmountText'", TextView.class);
    target.paidOrEarnedText = Utils.findRequiredViewAsType(source, R.id.paidOrEarnedText, "field 'paidOrEarnedText'", TextView.class);
    target.couponAmountText = Utils.findRequiredViewAsType(source, R.id.couponAmountText, "field 'couponAmountText'", TextView.class);
    target.couponAppliedText = Utils.findRequiredViewAsType(source, R.id.couponAppliedText, "field 'couponAppliedText'", TextView.class);
    target.couponSubAmount = Utils.findRequiredViewAsType(source, R.id.couponSubAmount, "field 'couponSubAmount'", TextView.class);
    target.paidAmount = Utils.findRequiredViewAsType(source, R.id.paidAmount, "field 'paidAmount'", TextView.class);
    target.couponAmount = Utils.findRequiredViewAsType(source, R.id.couponAmount, "field 'couponAmount'", TextView.class);
    target.couponApplied = Utils.findRequiredViewAsType(source, R.id.couponApplied, "field 'couponApplied'", TextView.class);
    target.expandableView = Utils.findRequiredViewAsType(source, R.id.expandableView, "field 'expandableView'", LinearLayout.class);
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.followLayout, "field 'followLayout'", LinearLayout.class);
    target.videodetail = Utils.findRequiredViewAsType(source, R.id.videodetail, "field 'videodetail'", CardView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the holder's fields can still be cleared after the stored reference has
    // been nulled.
    VideoListAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind hit the exception above.
    this.target = null;

    target.thumbnail = null;
    target.title = null;
    target.views = null;
    target.paystatustext = null;
    target.paystatus = null;
    target.paymentStatusLayout = null;
    target.middletext = null;
    target.middle = null;
    target.attext = null;
    target.at = null;
    target.expandImg = null;
    target.exapandBtn = null;
    target.subscriptionAmountText = null;
    target.paidOrEarnedText = null;
    target.couponAmountText = null;
    target.couponAppliedText = null;
    target.couponSubAmount = null;
    target.paidAmount = null;
    target.couponAmount = null;
    target.couponApplied = null;
    target.expandableView = null;
    target.followLayout = null;
    target.videodetail = null;
  }
}

/*
 * Fills the ten view fields of a VodAdapter video row from the inflated item view, looking each
 * one up by id and checking its class. unbind nulls them all again. ButterKnife.bind on the holder
 * reaches this class, and unbind may run only once, after which the holder keeps none of these
 * views.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class VodAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private VodAdapter.VideoViewHolder target;

  public VodAdapter$VideoViewHolder_ViewBinding(VodAdapter.VideoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another class, and
    // the quoted field name goes into that error message.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageButton.class);
    target.paymentStatus = Utils.findRequiredViewAsType(source, R.id.payment_status, "field 'paymentStatus'", TextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.viewCount, "field 'views'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircularImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.popup = Utils.findRequiredViewAsType(source, R.id.popup, "field 'popup'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageButton.class);
  }

  @Override
  public void unbind() {
    VodAdapter.VideoViewHolder target = this.target;
    // Target is cleared before the fields, so a repeated unbind fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.play = null;
    target.paymentStatus = null;
    target.views = null;
    target.userImage = null;
    target.userName = null;
    target.popup = null;
    target.title = null;
    target.description = null;
    target.share = null;
  }
}

/*
 * Fills the ten view fields of a video row holder from its item view, by id and by class, and lets
 * unbind clear them again. The constructor does every lookup at once, so the holder is complete
 * when it returns. unbind drops the holder reference first and then nulls each field, so the views
 * are no longer reachable through the holder.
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

public class VodManagmentAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private VodManagmentAdapter.VideoViewHolder target;

  public VodManagmentAdapter$VideoViewHolder_ViewBinding(VodManagmentAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class. The quoted text names the field in that error.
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
    VodManagmentAdapter.VideoViewHolder target = this.target;
    // Only one unbind is allowed: the first call sets target to null, so any later call throws.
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

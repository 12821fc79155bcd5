/*
 * Looks up the eleven views a VideoViewHolder uses under the inflated card root and stores each in
 * its holder field. On unbind it drops the target and sets all eleven to null, so the holder no
 * longer refers to the views.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class PopularAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private PopularAdapter.VideoViewHolder target;

  public PopularAdapter$VideoViewHolder_ViewBinding(PopularAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or holds another view type, naming the field, so a
    // layout change breaks binding at once instead of leaving a null field.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageButton.class);
    target.paymentStatus = Utils.findRequiredViewAsType(source, R.id.payment_status, "field 'paymentStatus'", TextView.class);
    // The views field is filled from the viewCount id, not from an id of the same name.
    target.views = Utils.findRequiredViewAsType(source, R.id.viewCount, "field 'views'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircularImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.popup = Utils.findRequiredViewAsType(source, R.id.popup, "field 'popup'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageButton.class);
    // videoRoot reads the cardView id and is typed only as ViewGroup.
    target.videoRoot = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'videoRoot'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PopularAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeat unbind hits the check above and throws
    // rather than running twice.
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
    target.videoRoot = null;
  }
}

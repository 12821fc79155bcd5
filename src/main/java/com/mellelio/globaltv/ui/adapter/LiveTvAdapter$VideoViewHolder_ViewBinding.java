/*
 * Looks up ten child views of a video row by id and stores each one in the matching
 * VideoViewHolder field, checking that each view has the expected widget class. The binding keeps
 * its target only until unbind, which nulls every field it set.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.mellelio.globaltv.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class LiveTvAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private LiveTvAdapter.VideoViewHolder target;

  public LiveTvAdapter$VideoViewHolder_ViewBinding(LiveTvAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time, naming the field, if the layout lacks the id or the view has
    // a different class. A bad layout therefore shows up when the row is created rather than later
    // as a null field.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageButton.class);
    target.paymentStatus = Utils.findRequiredViewAsType(source, R.id.payment_status, "field 'paymentStatus'", TextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.viewCount, "field 'views'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircularImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.popup = Utils.findRequiredViewAsType(source, R.id.popup, "field 'popup'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ReadMoreTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", ReadMoreTextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageButton.class);
  }

  @Override
  public void unbind() {
    LiveTvAdapter.VideoViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of nulling an
    // already released holder.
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

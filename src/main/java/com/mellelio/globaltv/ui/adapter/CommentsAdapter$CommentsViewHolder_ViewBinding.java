/*
 * Fills the comment row holder's image, name and comment fields from the inflated row and clears
 * them again on unbind; the holder must exist before binding, and unbind can run only once.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class CommentsAdapter$CommentsViewHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.CommentsViewHolder target;

  public CommentsAdapter$CommentsViewHolder_ViewBinding(CommentsAdapter.CommentsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view found there is not of the
    // stated class.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.commenterimage, "field 'ivImage'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.commentername, "field 'tvName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.commentercomment, "field 'tvComment'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentsAdapter.CommentsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvComment = null;
  }
}

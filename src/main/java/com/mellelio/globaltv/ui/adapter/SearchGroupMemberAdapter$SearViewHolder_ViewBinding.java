/*
 * Wires the row views of SearchGroupMemberAdapter's holder and later releases them.
 * ButterKnife.bind, called in the holder's constructor, reaches this class by its name and runs
 * the constructor below, which looks up each child of the row by id and casts it to the field's
 * type. unbind nulls the same five fields, so the field list here must match the holder's
 * @BindView fields.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class SearchGroupMemberAdapter$SearViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private SearchGroupMemberAdapter.SearViewHolder target;

  @UiThread
  public SearchGroupMemberAdapter$SearViewHolder_ViewBinding(SearchGroupMemberAdapter.SearViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type, so a
    // layout mismatch shows up at bind time instead of as a later null field.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircularImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userabout = Utils.findRequiredViewAsType(source, R.id.userabout, "field 'userabout'", TextView.class);
    target.btnAddmember = Utils.findRequiredViewAsType(source, R.id.btn_addmember, "field 'btnAddmember'", Button.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGroupMemberAdapter.SearViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.userName = null;
    target.userabout = null;
    target.btnAddmember = null;
    target.searchLayout = null;
  }
}

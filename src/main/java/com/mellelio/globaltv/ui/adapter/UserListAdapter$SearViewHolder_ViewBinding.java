/*
 * Looks up the picture, name, description, action button and clickable layout of a user-list row
 * and stores them in a UserListAdapter.SearViewHolder. The constructor fails if any id is missing
 * or has another view type, and unbind nulls all five fields once.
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

public class UserListAdapter$SearViewHolder_ViewBinding implements Unbinder {
  private UserListAdapter.SearViewHolder target;

  @UiThread
  public UserListAdapter$SearViewHolder_ViewBinding(UserListAdapter.SearViewHolder target,
      View source) {
    this.target = target;

    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircularImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // The layout id is userabout while the field is userAbout; both names must stay as they are
    // for the lookup to work.
    target.userAbout = Utils.findRequiredViewAsType(source, R.id.userabout, "field 'userAbout'", TextView.class);
    target.btnAddMember = Utils.findRequiredViewAsType(source, R.id.btn_addmember, "field 'btnAddMember'", Button.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListAdapter.SearViewHolder target = this.target;
    // A cleared target means this binding was already unbound, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.userName = null;
    target.userAbout = null;
    target.btnAddMember = null;
    target.searchLayout = null;
  }
}

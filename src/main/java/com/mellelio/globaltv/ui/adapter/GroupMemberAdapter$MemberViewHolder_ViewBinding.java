/*
 * Hooks the member row holder up to its name, about text, clickable container, live indicator and
 * profile image, and drops those references on unbind. The container is looked up only as a
 * ViewGroup, so any layout type under that id is accepted. Lookups throw when an id is absent or
 * the type differs, and a second unbind throws because the target is already null.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.wang.avi.AVLoadingIndicatorView;

public class GroupMemberAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private GroupMemberAdapter.MemberViewHolder target;

  public GroupMemberAdapter$MemberViewHolder_ViewBinding(GroupMemberAdapter.MemberViewHolder target,
      View source) {
    this.target = target;

    target.memberName = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'memberName'", TextView.class);
    target.memberAbout = Utils.findRequiredViewAsType(source, R.id.member_about, "field 'memberAbout'", TextView.class);
    target.member = Utils.findRequiredViewAsType(source, R.id.member, "field 'member'", ViewGroup.class);
    // The live indicator must be an AVLoadingIndicatorView or a subclass of it.
    target.userLiveProgress = Utils.findRequiredViewAsType(source, R.id.userLiveProgress, "field 'userLiveProgress'", AVLoadingIndicatorView.class);
    target.memberIcon = Utils.findRequiredViewAsType(source, R.id.membericon, "field 'memberIcon'", CircularImageView.class);
  }

  @Override
  public void unbind() {
    GroupMemberAdapter.MemberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberName = null;
    target.memberAbout = null;
    target.member = null;
    target.userLiveProgress = null;
    target.memberIcon = null;
  }
}

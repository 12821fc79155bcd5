/*
 * Assigns the six views of a group row (title, description, member count, delete icon, clickable
 * container and group image) to the holder's fields and nulls them when unbound. Each lookup fails
 * at construction if its id is missing or the view has another type, and unbind throws if called a
 * second time because the first call cleared the target.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class GroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupAdapter.ViewHolder target;

  public GroupAdapter$ViewHolder_ViewBinding(GroupAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.description, "field 'desc'", TextView.class);
    target.no_of_members = Utils.findRequiredViewAsType(source, R.id.noOfPeople, "field 'no_of_members'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete_group, "field 'delete'", ImageView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", LinearLayout.class);
    target.groupicon = Utils.findRequiredViewAsType(source, R.id.groupicon, "field 'groupicon'", CircularImageView.class);
  }

  @Override
  public void unbind() {
    GroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at once.
    this.target = null;

    target.name = null;
    target.desc = null;
    target.no_of_members = null;
    target.delete = null;
    target.group = null;
    target.groupicon = null;
  }
}

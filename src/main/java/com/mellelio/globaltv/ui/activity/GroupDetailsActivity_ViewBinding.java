/*
 * Binds the views of a GroupDetailsActivity layout to that activity's fields and routes clicks on
 * five of them to its single onViewClicked method. The constructor looks up each view by resource
 * id under a root view, which is the window's decor view by default, and casts it to the widget
 * type the field expects. A missing id or a wrong widget type throws while binding, not later. The
 * five clickable views are also kept here so that unbind can detach their listeners. unbind clears
 * every field it set on the activity along with those listeners, and it may run only once.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class GroupDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks this binding as already
   * cleared.
   */
  private GroupDetailsActivity target;

  /**
   * The clickable views are held as plain View, whatever their widget type, because unbind only
   * needs them to remove listeners.
   */
  private View editGroupView;
  private View backView;
  private View goliveView;
  private View addParticipantView;
  private View exitGroupView;

  /**
   * Uses the decor view as the root, so the activity's content view must already be set or every
   * required lookup below fails.
   */
  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupDetailsActivity_ViewBinding(final GroupDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs the raw View for both its listener and its
    // retained field.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView; the
    // quoted text names the field in that error.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.addPic = Utils.findRequiredViewAsType(source, R.id.add_pic, "field 'addPic'", ImageView.class);
    target.tvGroupname = Utils.findRequiredViewAsType(source, R.id.tv_groupname, "field 'tvGroupname'", TextView.class);
    target.createdBy = Utils.findRequiredViewAsType(source, R.id.createdBy, "field 'createdBy'", TextView.class);
    // Clickable views are found and cast in two steps, because the uncast view must also be stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.edit_group, "field 'editGroup' and method 'onViewClicked'");
    target.editGroup = Utils.castView(view, R.id.edit_group, "field 'editGroup'", ImageView.class);
    editGroupView = view;
    // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive in quick succession;
    // all five listeners call the same method, which must tell the views apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.golive, "field 'golive' and method 'onViewClicked'");
    target.golive = Utils.castView(view, R.id.golive, "field 'golive'", ImageView.class);
    goliveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // deleteGroup is bound as a field only and gets no listener from this binding.
    target.deleteGroup = Utils.findRequiredViewAsType(source, R.id.delete_group, "field 'deleteGroup'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.tvGroupDesc = Utils.findRequiredViewAsType(source, R.id.tv_group_desc, "field 'tvGroupDesc'", TextView.class);
    target.tvNoOfMembers = Utils.findRequiredViewAsType(source, R.id.tv_no_of_members, "field 'tvNoOfMembers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addParticipant, "field 'addParticipant' and method 'onViewClicked'");
    target.addParticipant = Utils.castView(view, R.id.addParticipant, "field 'addParticipant'", LinearLayout.class);
    addParticipantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field name differs from the layout id here: R.id.members fills membersRecycler.
    target.membersRecycler = Utils.findRequiredViewAsType(source, R.id.members, "field 'membersRecycler'", RecyclerView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.cardLayout, "field 'cardLayout'", CardView.class);
    target.noMember = Utils.findRequiredViewAsType(source, R.id.noMember, "field 'noMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exit_group, "field 'exitGroup' and method 'onViewClicked'");
    target.exitGroup = Utils.castView(view, R.id.exit_group, "field 'exitGroup'", TextView.class);
    exitGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The edit fields, update button and layout containers below are bound as plain fields with no
    // listeners.
    target.membersLayout = Utils.findRequiredViewAsType(source, R.id.members_layout, "field 'membersLayout'", LinearLayout.class);
    target.updateName = Utils.findRequiredViewAsType(source, R.id.update_name, "field 'updateName'", EditText.class);
    target.updateDesc = Utils.findRequiredViewAsType(source, R.id.update_desc, "field 'updateDesc'", EditText.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", Button.class);
    target.editgrouplayout = Utils.findRequiredViewAsType(source, R.id.editgrouplayout, "field 'editgrouplayout'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", CoordinatorLayout.class);
    // loadingLayout is bound as a ProgressBar, so the layout must declare that id with that widget
    // type.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", ProgressBar.class);
    target.group_Title = Utils.findRequiredViewAsType(source, R.id.group_Title, "field 'group_Title'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so its view fields can still be
    // cleared below.
    GroupDetailsActivity target = this.target;
    // A second call to unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is reset to null, so the activity no longer holds these
    // views.
    target.cover = null;
    target.addPic = null;
    target.tvGroupname = null;
    target.createdBy = null;
    target.editGroup = null;
    target.back = null;
    target.golive = null;
    target.deleteGroup = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.desc = null;
    target.tvGroupDesc = null;
    target.tvNoOfMembers = null;
    target.addParticipant = null;
    target.membersRecycler = null;
    target.cardLayout = null;
    target.noMember = null;
    target.exitGroup = null;
    target.membersLayout = null;
    target.updateName = null;
    target.updateDesc = null;
    target.update = null;
    target.editgrouplayout = null;
    target.container = null;
    target.nestedScrollView = null;
    target.contentLayout = null;
    target.loadingLayout = null;
    target.group_Title = null;

    // Each listener is an anonymous class that captures the activity, so removing it stops the
    // view from keeping the activity reachable.
    editGroupView.setOnClickListener(null);
    editGroupView = null;
    backView.setOnClickListener(null);
    backView = null;
    goliveView.setOnClickListener(null);
    goliveView = null;
    addParticipantView.setOnClickListener(null);
    addParticipantView = null;
    exitGroupView.setOnClickListener(null);
    exitGroupView = null;
  }
}

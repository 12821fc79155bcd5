/*
 * Connects GroupFragment's annotated view fields to views in the inflated layout and routes fab
 * taps to onViewClicked. unbind reverses this, nulling the fields and detaching the click listener
 * so the views are no longer referenced.
 */
package com.mellelio.globaltv.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  private View fab;

  public GroupFragment_ViewBinding(final GroupFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted name
    // appears in that error.
    target.groupsListRecycler = Utils.findRequiredViewAsType(source, R.id.groups_list, "field 'groupsListRecycler'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", ProgressBar.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.noGroups = Utils.findRequiredViewAsType(source, R.id.noGroups, "field 'noGroups'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab, "method 'onViewClicked'");
    fab = view;
    // The debouncing listener ignores a second tap delivered in the same frame, so one quick
    // double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GroupFragment target = this.target;
    // A second unbind throws because target was nulled by the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.groupsListRecycler = null;
    target.loadingLayout = null;
    target.swipe = null;
    target.noGroups = null;

    fab.setOnClickListener(null);
    fab = null;
  }
}

/*
 * Looks up HomeFragment's list, swipe layout, empty-state text and loading indicator by id in the
 * inflated layout and stores them in its fields; unbind clears them. Each lookup fails with an
 * exception naming the field if the id is missing or the view has another type.
 */
package com.mellelio.globaltv.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.homeList = Utils.findRequiredViewAsType(source, R.id.homeList, "field 'homeList'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The first unbind nulls target, so a second unbind on the same binding throws; keep one
    // unbind per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeList = null;
    target.swipe = null;
    target.noData = null;
    target.loading = null;
  }
}

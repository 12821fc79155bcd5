/*
 * Binds the fragment's four view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind. Each lookup is required, so a missing id or a view of another type
 * fails the bind.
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

public class LiveTvFragment_ViewBinding implements Unbinder {
  private LiveTvFragment target;

  public LiveTvFragment_ViewBinding(LiveTvFragment target, View source) {
    this.target = target;

    target.liveTvRecycler = Utils.findRequiredViewAsType(source, R.id.homeList, "field 'liveTvRecycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    LiveTvFragment target = this.target;
    // The target is cleared before the fields, so a second unbind reaches the exception above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these makes the fragment's later callbacks check getView, isAdded or null before
    // touching views.
    target.liveTvRecycler = null;
    target.swipe = null;
    target.noData = null;
    target.loading = null;
  }
}

/*
 * Looks up the four views that VODManagementFragment marks with @BindView and assigns them to its
 * fields, and fails if an id is missing or has the wrong type. unbind clears those fields and the
 * target, so it can run once; a second call throws.
 */
package com.mellelio.globaltv.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.wang.avi.AVLoadingIndicatorView;

public class VODManagementFragment_ViewBinding implements Unbinder {
  private VODManagementFragment target;

  @UiThread
  public VODManagementFragment_ViewBinding(VODManagementFragment target, View source) {
    this.target = target;

    target.VODRecycler = Utils.findRequiredViewAsType(source, R.id.homeList, "field 'VODRecycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VODManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a repeated unbind fails before it
    // touches anything.
    this.target = null;

    target.VODRecycler = null;
    target.swipe = null;
    target.noData = null;
    target.loading = null;
  }
}

/*
 * Looks up VodFragment's list, swipe layout, empty-state text and loading indicator by id and
 * stores them in its fields; unbind clears them. A missing id or a view of another type fails with
 * an exception naming the field.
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

public class VodFragment_ViewBinding implements Unbinder {
  private VodFragment target;

  public VodFragment_ViewBinding(VodFragment target, View source) {
    this.target = target;

    // The list is found under the homeList id, because VodFragment inflates the same fragment_home
    // layout as HomeFragment.
    target.vodRecycler = Utils.findRequiredViewAsType(source, R.id.homeList, "field 'vodRecycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    VodFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vodRecycler = null;
    target.swipe = null;
    target.noData = null;
    target.loading = null;
  }
}

/*
 * Ties a VodAdapter loading row's progress indicator to its view by id, and clears that reference
 * again on unbind.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.wang.avi.AVLoadingIndicatorView;

public class VodAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private VodAdapter.LoadingViewHolder target;

  public VodAdapter$LoadingViewHolder_ViewBinding(VodAdapter.LoadingViewHolder target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    VodAdapter.LoadingViewHolder target = this.target;
    // Target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
  }
}

/*
 * Looks up the required progress indicator in a loading row's view by id and stores it in the
 * holder. unbind then clears that field and the stored holder.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.wang.avi.AVLoadingIndicatorView;

public class VodManagmentAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private VodManagmentAdapter.LoadingViewHolder target;

  public VodManagmentAdapter$LoadingViewHolder_ViewBinding(VodManagmentAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    VodManagmentAdapter.LoadingViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
  }
}

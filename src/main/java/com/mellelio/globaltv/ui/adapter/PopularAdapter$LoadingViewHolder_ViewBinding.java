/*
 * Connects a LoadingViewHolder's progress field to the AVLoadingIndicatorView under R.id.progress,
 * and clears it on unbind; ButterKnife.bind finds this class by the holder's binary name plus
 * _ViewBinding.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.wang.avi.AVLoadingIndicatorView;

public class PopularAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private PopularAdapter.LoadingViewHolder target;

  public PopularAdapter$LoadingViewHolder_ViewBinding(PopularAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    PopularAdapter.LoadingViewHolder target = this.target;
    // A second unbind fails fast instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
  }
}

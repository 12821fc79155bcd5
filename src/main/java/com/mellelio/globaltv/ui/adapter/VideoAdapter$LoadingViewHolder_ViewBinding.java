/*
 * Finds the loading row's progress indicator by resource id and stores it on the holder; unbind
 * sets it back to null and throws IllegalStateException if the bindings were already cleared.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.wang.avi.AVLoadingIndicatorView;

public class VideoAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.LoadingViewHolder target;

  public VideoAdapter$LoadingViewHolder_ViewBinding(VideoAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the field so that any repeat call fails the check above.
    this.target = null;

    target.progress = null;
  }
}

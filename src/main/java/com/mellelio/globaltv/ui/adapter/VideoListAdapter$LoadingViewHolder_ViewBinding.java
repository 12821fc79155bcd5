/*
 * Wires the loading row's progress indicator to the view with id progress inside the given row
 * view, and unbind drops that reference again. Unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.wang.avi.AVLoadingIndicatorView;

public class VideoListAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.LoadingViewHolder target;

  public VideoListAdapter$LoadingViewHolder_ViewBinding(VideoListAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
  }
}

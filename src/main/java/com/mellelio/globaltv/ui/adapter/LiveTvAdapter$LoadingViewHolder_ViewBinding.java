/*
 * Fills a LoadingViewHolder's progress field from the inflated row view and nulls it again on
 * unbind. Unbind clears the stored target first, so a second unbind throws IllegalStateException
 * instead of running twice.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LiveTvAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private LiveTvAdapter.LoadingViewHolder target;

  public LiveTvAdapter$LoadingViewHolder_ViewBinding(LiveTvAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws here if the view with this id is missing or is not an
    // AVLoadingIndicatorView, and it names the field in the message.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    LiveTvAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
  }
}

/*
 * Binds the loader row's progress indicator from an inflated item view onto a LoadingViewHolder
 * and clears it again on unbind. Unbind can run only once, because the second call finds the
 * target already dropped and throws.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.wang.avi.AVLoadingIndicatorView;

public class MyPlansAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private MyPlansAdapter.LoadingViewHolder target;

  public MyPlansAdapter$LoadingViewHolder_ViewBinding(MyPlansAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    MyPlansAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
  }
}

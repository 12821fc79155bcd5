/*
 * Wires SearchVideoListAdapter's row holder: the constructor finds the thumbnail and title views
 * by id and casts them, and unbind nulls both fields. ButterKnife.bind in the holder reaches this
 * class by its name.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class SearchVideoListAdapter$SearViewHolder_ViewBinding implements Unbinder {
  private SearchVideoListAdapter.SearViewHolder target;

  @UiThread
  public SearchVideoListAdapter$SearViewHolder_ViewBinding(SearchVideoListAdapter.SearViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing from the row or has another view type.
    target.snapshot = Utils.findRequiredViewAsType(source, R.id.snapshot, "field 'snapshot'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideoListAdapter.SearViewHolder target = this.target;
    // Repeating unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snapshot = null;
    target.title = null;
  }
}

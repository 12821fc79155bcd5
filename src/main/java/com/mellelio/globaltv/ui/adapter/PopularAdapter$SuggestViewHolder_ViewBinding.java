/*
 * Sets a SuggestViewHolder's suggestionView to the RecyclerView found under R.id.suggestion_view,
 * and sets it back to null on unbind so the holder no longer refers to the view.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class PopularAdapter$SuggestViewHolder_ViewBinding implements Unbinder {
  private PopularAdapter.SuggestViewHolder target;

  public PopularAdapter$SuggestViewHolder_ViewBinding(PopularAdapter.SuggestViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks this id or it holds no RecyclerView; the quoted field name goes
    // into that error.
    target.suggestionView = Utils.findRequiredViewAsType(source, R.id.suggestion_view, "field 'suggestionView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopularAdapter.SuggestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestionView = null;
  }
}

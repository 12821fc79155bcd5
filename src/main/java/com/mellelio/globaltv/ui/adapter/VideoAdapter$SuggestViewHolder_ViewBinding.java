/*
 * Finds the nested RecyclerView of a suggestion row by resource id and stores it on the holder;
 * unbind sets it back to null and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class VideoAdapter$SuggestViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.SuggestViewHolder target;

  public VideoAdapter$SuggestViewHolder_ViewBinding(VideoAdapter.SuggestViewHolder target,
      View source) {
    this.target = target;

    target.suggestionView = Utils.findRequiredViewAsType(source, R.id.suggestion_view, "field 'suggestionView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.SuggestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled first so the check above catches a repeat call.
    this.target = null;

    target.suggestionView = null;
  }
}

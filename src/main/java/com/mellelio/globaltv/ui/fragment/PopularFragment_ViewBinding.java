/*
 * Connects PopularFragment's annotated fields and click handler to views in its inflated layout.
 * The constructor looks up each view by id, checks its type and assigns it, and sets listeners on
 * both tab buttons that forward to onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and it may be called only once.
 */
package com.mellelio.globaltv.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class PopularFragment_ViewBinding implements Unbinder {
  private PopularFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View publicButtonView;

  private View privateButtonView;

  public PopularFragment_ViewBinding(final PopularFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.publicButton, "field 'publicButton' and method 'onViewClicked'");
    target.publicButton = Utils.castView(view, R.id.publicButton, "field 'publicButton'", Button.class);
    publicButtonView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after a previous one, so a
    // double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.privateButton, "field 'privateButton' and method 'onViewClicked'");
    target.privateButton = Utils.castView(view, R.id.privateButton, "field 'privateButton'", Button.class);
    privateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'buttonLayout'", LinearLayout.class);
    target.popularRecycler = Utils.findRequiredViewAsType(source, R.id.homeList, "field 'popularRecycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.noVideosLayout = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noVideosLayout'", TextView.class);
  }

  @Override
  public void unbind() {
    PopularFragment target = this.target;
    // A second call throws, because target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the destroyed view hierarchy after
    // onDestroyView.
    target.publicButton = null;
    target.privateButton = null;
    target.buttonLayout = null;
    target.popularRecycler = null;
    target.swipe = null;
    target.noVideosLayout = null;

    // The listeners capture target, so removing them drops the views' reference back to the
    // fragment.
    publicButtonView.setOnClickListener(null);
    publicButtonView = null;
    privateButtonView.setOnClickListener(null);
    privateButtonView = null;
  }
}

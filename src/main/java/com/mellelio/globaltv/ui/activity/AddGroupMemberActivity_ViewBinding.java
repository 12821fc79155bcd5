/*
 * Connects AddGroupMemberActivity's annotated fields and its back-button handler to the views in
 * its layout, and undoes that on unbind. The constructor looks up each view by id, casts it to the
 * field's type and assigns it. It also attaches a click listener that forwards to onViewClicked.
 * unbind nulls every field and detaches the listener, and it may run only once.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class AddGroupMemberActivity_ViewBinding implements Unbinder {
  private AddGroupMemberActivity target;

  private View backView;

  /**
   * Searches the whole window from its decor view, so the activity's content view must already be
   * set before this runs.
   */
  public AddGroupMemberActivity_ViewBinding(AddGroupMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddGroupMemberActivity_ViewBinding(final AddGroupMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method so the error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    // Kept so that unbind can remove the click listener from this same view later.
    backView = view;
    // The debouncing listener ignores further clicks that arrive right after one it has handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.titleToolbar, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchRecycler'", RecyclerView.class);
    target.loadingMore = Utils.findRequiredViewAsType(source, R.id.loadingMore, "field 'loadingMore'", LinearLayout.class);
    target.searchhint = Utils.findRequiredViewAsType(source, R.id.searchhint, "field 'searchhint'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
  }

  @Override
  public void unbind() {
    AddGroupMemberActivity target = this.target;
    // Clearing target marks the binding as used, so a second unbind fails here instead of touching
    // views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.searchView = null;
    target.searchRecycler = null;
    target.loadingMore = null;
    target.searchhint = null;
    target.noData = null;

    // Removing the listener drops the view's reference to the lambda that holds target.
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Connects MyPlansActivity's toolbar, list, swipe layout and empty-state views to its fields, and
 * makes the back button call onViewClicked(). Views are looked up under a root view, which is the
 * window's decor view by default. unbind clears the views and the back button's listener; a second
 * unbind throws.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class MyPlansActivity_ViewBinding implements Unbinder {
  private MyPlansActivity target;

  /**
   * Back button view, kept only so unbind can remove its click listener.
   */
  private View view7f0a0210;

  public MyPlansActivity_ViewBinding(MyPlansActivity target) {
    // Must be called after the activity's content view is set, because the lookups search the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MyPlansActivity_ViewBinding(final MyPlansActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    view7f0a0210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored, since onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field name differs from the id: myPlansRecycler is the view with id subscription_view.
    target.myPlansRecycler = Utils.findRequiredViewAsType(source, R.id.subscription_view, "field 'myPlansRecycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyPlansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.myPlansRecycler = null;
    target.swipe = null;
    target.nodata = null;

    // Removing the listener releases the anonymous class that holds the activity.
    view7f0a0210.setOnClickListener(null);
    view7f0a0210 = null;
  }
}

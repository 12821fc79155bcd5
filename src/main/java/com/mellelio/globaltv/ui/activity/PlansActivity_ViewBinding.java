/*
 * Wires PlansActivity to its layout. It looks up the back button, the plans container and the
 * empty label by id and stores them in the activity's fields. Back clicks call onViewClicked, and
 * unbind undoes all of this.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

/**
 * Binds PlansActivity's views and routes the back button to onViewClicked().
 */
public class PlansActivity_ViewBinding implements Unbinder {
  private PlansActivity target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View viewBack;

  public PlansActivity_ViewBinding(PlansActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PlansActivity_ViewBinding(final PlansActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    viewBack = view;
    // The debounced listener ignores further clicks on bound views until the current one has been
    // handled on the main thread, so one tap cannot run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.plansLayout = Utils.findRequiredViewAsType(source, R.id.plansLayout, "field 'plansLayout'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
  }

  @Override
  public void unbind() {
    PlansActivity target = this.target;
    // A second call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.plansLayout = null;
    target.noData = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

/*
 * Binds the three view fields of WebContentActivity from its window's decor view, and wires the
 * back button through a debouncing click listener to onViewClicked. unbind clears the fields and
 * the listener and may run only once.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

/**
 * Binds WebContentActivity's views and routes the back button to onViewClicked().
 */
public class WebContentActivity_ViewBinding implements Unbinder {
  private WebContentActivity target;

  /**
   * Held only so that unbind can remove the click listener set in the constructor.
   */
  private View viewBack;

  public WebContentActivity_ViewBinding(WebContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listener below keeps using it after the constructor returns.
   */
  public WebContentActivity_ViewBinding(final WebContentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    viewBack = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call onBackPressed
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    WebContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind finds null and throws instead of clearing again.
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.content = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

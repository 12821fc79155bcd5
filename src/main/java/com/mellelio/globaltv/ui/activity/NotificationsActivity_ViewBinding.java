/*
 * Connects NotificationsActivity's toolbar, back button, list, empty-state text and swipe layout
 * to its fields. No click listeners are set here; the activity wires up the back button itself.
 * Lookups run under a root view, which is the window's decor view by default, and unbind clears
 * all six bound fields and throws if called a second time.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    // Must be called after the activity's content view is set, because the lookups search the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The toolbar is bound as a RelativeLayout, so the view with the toolbar id must be one or the
    // lookup throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.notificationRecycler = Utils.findRequiredViewAsType(source, R.id.notificationRecycler, "field 'notificationRecycler'", RecyclerView.class);
    target.noNotification = Utils.findRequiredViewAsType(source, R.id.noNotification, "field 'noNotification'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.notificationRecycler = null;
    target.noNotification = null;
    target.swipe = null;
  }
}

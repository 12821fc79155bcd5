/*
 * Connects MainActivity's toolbar widgets, menu icons and menu titles to the activity's fields. It
 * also routes clicks on the notification and go-live icons to the activity's onViewClicked(View).
 * The two-argument constructor looks up each view under a root view, casts it and stores it on the
 * target, keeping the two clickable views so unbind can detach their listeners. Drawables and
 * strings are loaded once from the root view's context. unbind may be called once; a second call
 * throws.
 */
package com.mellelio.globaltv.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Notification icon view, kept only so unbind can remove its click listener.
   */
  private View view7f0a00ec;

  /**
   * Go-live icon view, kept only so unbind can remove its click listener.
   */
  private View view7f0a00d0;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity has set its
   * content view or the required lookups fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent under source or
    // the view has another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The notification view is both a field and a click target, so it is found once as a plain
    // View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.notification, "field 'notification' and method 'onViewClicked'");
    target.notification = Utils.castView(view, R.id.notification, "field 'notification'", ImageView.class);
    view7f0a00ec = view;
    // Both listeners call the same onViewClicked(View) and pass the clicked view, so the activity
    // tells the two icons apart by id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notificationCount = Utils.findRequiredViewAsType(source, R.id.notificationCount, "field 'notificationCount'", TextView.class);
    target.notifyBack = Utils.findRequiredViewAsType(source, R.id.notificationBell, "field 'notifyBack'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.golive, "field 'goLive' and method 'onViewClicked'");
    target.goLive = Utils.castView(view, R.id.golive, "field 'goLive'", ImageView.class);
    view7f0a00d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);

    // Resources come from the root view's context, which is the activity's own when the
    // one-argument constructor is used.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.menuHome = ContextCompat.getDrawable(context, R.drawable.ic_home_white_24dp);
    target.menuSearch = ContextCompat.getDrawable(context, R.drawable.serach_white);
    target.menuPopular = ContextCompat.getDrawable(context, R.drawable.ic_star_border_white_24dp);
    target.menuLiveTv = ContextCompat.getDrawable(context, R.drawable.ic_live_tv_white_24dp);
    target.menuVOD = ContextCompat.getDrawable(context, R.drawable.vod_videos);
    target.menuVODM = ContextCompat.getDrawable(context, R.drawable.ic_vod_white_24dp);
    target.menuGroups = ContextCompat.getDrawable(context, R.drawable.ic_group_white_24dp);
    target.menuSettings = ContextCompat.getDrawable(context, R.drawable.ic_settings_white_24dp);
    target.menuLogout = ContextCompat.getDrawable(context, R.drawable.logout);
    target.menuTitleHome = res.getString(R.string.menu_home);
    target.menuTitleSearch = res.getString(R.string.menu_search);
    target.menuTitlePopular = res.getString(R.string.menu_popular);
    target.menuTitleLiveTV = res.getString(R.string.menu_live_tv);
    target.menuTitleVOD = res.getString(R.string.menu_VOD);
    target.menuTitleVODM = res.getString(R.string.menu_vod_management);
    target.menuTitleGroups = res.getString(R.string.menu_groups);
    target.menuTitleSettings = res.getString(R.string.menu_settings);
    target.menuTitleLogout = res.getString(R.string.menu_logout);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The first unbind cleared target, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared here; the drawables and title strings stay on the activity.
    target.toolbarTitle = null;
    target.notification = null;
    target.notificationCount = null;
    target.notifyBack = null;
    target.goLive = null;
    target.toolbar = null;
    target.container = null;

    // Removing the listeners drops the anonymous classes that hold the activity, and then the view
    // references are released.
    view7f0a00ec.setOnClickListener(null);
    view7f0a00ec = null;
    view7f0a00d0.setOnClickListener(null);
    view7f0a00d0 = null;
  }
}

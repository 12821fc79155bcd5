/*
 * Binds the container field of VodVideoPlayerActivtiy from its window's decor view, failing when
 * that view is missing, and clears it again in unbind, which may run only once.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

/**
 * Binds the player container of VodVideoPlayerActivtiy.
 */
public class VodVideoPlayerActivtiy_ViewBinding implements Unbinder {
  private VodVideoPlayerActivtiy target;

  public VodVideoPlayerActivtiy_ViewBinding(VodVideoPlayerActivtiy target) {
    // Looks the view up in the decor view, so binding must come after setContentView, as it does
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public VodVideoPlayerActivtiy_ViewBinding(VodVideoPlayerActivtiy target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VodVideoPlayerActivtiy target = this.target;
    // target is set to null on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}

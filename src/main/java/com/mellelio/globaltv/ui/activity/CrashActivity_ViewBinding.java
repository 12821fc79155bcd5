/*
 * Assigns CrashActivity's restartApp field from its layout and nulls it on unbind, using the same
 * pattern as the other activity binding classes.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class CrashActivity_ViewBinding implements Unbinder {
  private CrashActivity target;

  public CrashActivity_ViewBinding(CrashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrashActivity_ViewBinding(CrashActivity target, View source) {
    this.target = target;

    // Throws if R.id.restartApp is missing or is not a Button; the field name is included in the
    // message.
    target.restartApp = Utils.findRequiredViewAsType(source, R.id.restartApp, "field 'restartApp'", Button.class);
  }

  @Override
  public void unbind() {
    CrashActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restartApp = null;
  }
}

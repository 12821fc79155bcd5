/*
 * Looks up LiveFragment's video container and camera preview surface by id and stores them in its
 * fields; unbind clears them again. A missing id or a view of another type fails with an exception
 * naming the field.
 */
package com.mellelio.globaltv.ui.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.cameraPreview, "field 'cameraPreview'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // target is nulled by the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.cameraPreview = null;
  }
}

/*
 * Looks up the icon, root and title views of a menu row by id and stores them in a
 * MenuViewHolder's fields, then clears those fields again on unbind. Each lookup fails at bind
 * time if the row's layout lacks that id or the view has another type.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class SimpleMenuItemAdapter$MenuViewHolder_ViewBinding implements Unbinder {
  private SimpleMenuItemAdapter.MenuViewHolder target;

  @UiThread
  public SimpleMenuItemAdapter$MenuViewHolder_ViewBinding(
      SimpleMenuItemAdapter.MenuViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'icon'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.menu_root, "field 'root'", ViewGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.menu_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleMenuItemAdapter.MenuViewHolder target = this.target;
    // The target is cleared after the first unbind, so a second call on the same binding throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.root = null;
    target.title = null;
  }
}

/*
 * Binds UserListActivity's back button, toolbar title, recycler and empty label by id into its
 * fields, and makes back clicks call onViewClicked(). onCreate relies on these fields being set as
 * soon as ButterKnife.bind returns; unbind nulls them and detaches the listener.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

/**
 * Binds UserListActivity's views and routes the back button to onViewClicked().
 */
public class UserListActivity_ViewBinding implements Unbinder {
  private UserListActivity target;

  /**
   * Held so unbind can remove the back button's listener.
   */
  private View viewBack;

  public UserListActivity_ViewBinding(UserListActivity target) {
    // Looks views up under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserListActivity_ViewBinding(final UserListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, and the text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    viewBack = view;
    // The debounced listener drops a rapid second tap, so onBackPressed is not run twice by one
    // gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The layout id userList fills the field userRecycler; id and field names differ.
    target.userRecycler = Utils.findRequiredViewAsType(source, R.id.userList, "field 'userRecycler'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
  }

  @Override
  public void unbind() {
    UserListActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.userRecycler = null;
    target.noData = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

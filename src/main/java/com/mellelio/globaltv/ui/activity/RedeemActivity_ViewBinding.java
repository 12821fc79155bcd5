/*
 * Connects RedeemActivity to its layout. It finds the back button, the request list, the empty
 * label and the send button by id and puts them in the activity's fields. Clicks on both buttons
 * go to onViewClicked with the clicked view, which the activity switches on by id. unbind clears
 * the fields and detaches the two listeners.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

/**
 * Binds RedeemActivity's views and routes back and send-request clicks to onViewClicked.
 */
public class RedeemActivity_ViewBinding implements Unbinder {
  private RedeemActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are already null.
   */
  private View viewBack;
  private View viewSendRequest;

  public RedeemActivity_ViewBinding(RedeemActivity target) {
    // Starts lookups from the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RedeemActivity_ViewBinding(final RedeemActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found first, then cast into its field and given a listener.
    View view;
    // findRequiredView throws if the id is absent; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onViewClicked can tell back from send-request by id.
        target.onViewClicked(p0);
      }
    });
    target.redeemLayout = Utils.findRequiredViewAsType(source, R.id.redeemLayout, "field 'redeemLayout'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sendRequest, "field 'sendRequest' and method 'onViewClicked'");
    target.sendRequest = Utils.castView(view, R.id.sendRequest, "field 'sendRequest'", Button.class);
    viewSendRequest = view;
    // Same debounced listener as back; both buttons share onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedeemActivity target = this.target;
    // Calling unbind a second time fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.redeemLayout = null;
    target.noData = null;
    target.sendRequest = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSendRequest.setOnClickListener(null);
    viewSendRequest = null;
  }
}

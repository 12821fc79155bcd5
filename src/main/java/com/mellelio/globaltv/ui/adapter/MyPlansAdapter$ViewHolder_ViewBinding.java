/*
 * Copies fourteen child views of an inflated plan row into the matching fields of a
 * MyPlansAdapter.ViewHolder, and unbind sets each of those fields back to null. The constructor
 * must run before any of the holder's view fields are read. Unbind can run only once, because it
 * drops its own target first and a second call then throws IllegalStateException.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class MyPlansAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPlansAdapter.ViewHolder target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws an error naming the field if the id is
   * absent from source or the view has another type, so the layout must hold all fourteen ids with
   * these widget types.
   */
  public MyPlansAdapter$ViewHolder_ViewBinding(MyPlansAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.expiry = Utils.findRequiredViewAsType(source, R.id.expiry, "field 'expiry'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.expandImg = Utils.findRequiredViewAsType(source, R.id.expandImg, "field 'expandImg'", ImageView.class);
    // The id and the field both keep the spelling exapandBtn, and they must match the layout's id
    // name exactly.
    target.exapandBtn = Utils.findRequiredViewAsType(source, R.id.exapandBtn, "field 'exapandBtn'", LinearLayout.class);
    target.couponSubAmount = Utils.findRequiredViewAsType(source, R.id.couponSubAmount, "field 'couponSubAmount'", TextView.class);
    target.couponAmount = Utils.findRequiredViewAsType(source, R.id.couponAmount, "field 'couponAmount'", TextView.class);
    target.couponApplied = Utils.findRequiredViewAsType(source, R.id.couponApplied, "field 'couponApplied'", TextView.class);
    target.expandableView = Utils.findRequiredViewAsType(source, R.id.expandableView, "field 'expandableView'", LinearLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.couponAmtText = Utils.findRequiredViewAsType(source, R.id.couponAmtText, "field 'couponAmtText'", TextView.class);
    target.couponCodeText = Utils.findRequiredViewAsType(source, R.id.couponCodeText, "field 'couponCodeText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPlansAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call stops at the null check above
    // instead of nulling the fields a second time.
    this.target = null;

    target.title = null;
    target.price = null;
    target.expiry = null;
    target.container = null;
    target.description = null;
    target.expandImg = null;
    target.exapandBtn = null;
    target.couponSubAmount = null;
    target.couponAmount = null;
    target.couponApplied = null;
    target.expandableView = null;
    target.cancel = null;
    target.couponAmtText = null;
    target.couponCodeText = null;
  }
}

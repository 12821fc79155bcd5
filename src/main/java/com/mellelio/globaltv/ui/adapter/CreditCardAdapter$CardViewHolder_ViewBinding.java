/*
 * Connects the card row holder to its last-four text, default radio button, card name and delete
 * control, then nulls them on unbind; unbind is allowed once, after which the target is cleared
 * and another call throws.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class CreditCardAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private CreditCardAdapter.CardViewHolder target;

  public CreditCardAdapter$CardViewHolder_ViewBinding(CreditCardAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    target.cardLastFour = Utils.findRequiredViewAsType(source, R.id.last4, "field 'cardLastFour'", TextView.class);
    target.cardSelected = Utils.findRequiredViewAsType(source, R.id.isDefault, "field 'cardSelected'", RadioButton.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.cardName, "field 'cardName'", TextView.class);
    // The delete control is looked up as a plain View, so any widget type under that id passes the
    // check.
    target.deleteCard = Utils.findRequiredView(source, R.id.delete, "field 'deleteCard'");
  }

  @Override
  public void unbind() {
    CreditCardAdapter.CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardLastFour = null;
    target.cardSelected = null;
    target.cardName = null;
    target.deleteCard = null;
  }
}

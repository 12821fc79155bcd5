/*
 * Looks up the profile picture, name, description, close button and follow button of a suggestion
 * row and stores them in a SuggestionAdapter.ViewHolder. The constructor fails if any id is
 * missing from the row's layout or has another view type. unbind nulls all five fields and may run
 * only once per binding.
 */
package com.mellelio.globaltv.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class SuggestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SuggestionAdapter.ViewHolder target;

  @UiThread
  public SuggestionAdapter$ViewHolder_ViewBinding(SuggestionAdapter.ViewHolder target, View source) {
    this.target = target;

    // The profile picture must be a CircularImageView in the layout, not a plain ImageView, or the
    // typed lookup fails.
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircularImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageButton.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes any later unbind throw on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilePic = null;
    target.name = null;
    target.about = null;
    target.close = null;
    target.follow = null;
  }
}

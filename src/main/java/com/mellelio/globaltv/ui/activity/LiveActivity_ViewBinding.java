/*
 * Connects a LiveActivity instance to its layout: the constructor looks up each required view in
 * the source hierarchy, stores it in the activity's fields, and attaches click listeners that
 * forward to the activity's onViewClicked. The six numbered View fields keep the clickable views
 * so that unbind can detach their listeners later. unbind reverses the constructor by clearing the
 * activity's fields and the listeners, and it may run only once per binding.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.mellelio.globaltv.R;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.wang.avi.AVLoadingIndicatorView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and a second unbind call detects
   * that null.
   */
  private LiveActivity target;

  /**
   * Each numbered View field holds one clickable view found in the constructor and is kept only so
   * unbind can remove its listener. In declaration order they hold the emoji toggle, send, popup,
   * back, switchLayout and share views.
   */
  private View view2131230957;

  private View view2131231271;

  private View view2131231189;

  private View view2131230808;

  private View view2131231317;

  private View view2131231273;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws IllegalStateException when the id is absent from source, and
   * the message names the field or method. castView throws when the view has another type, so a
   * layout missing any of these ids fails here rather than later with a null field.
   */
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircularImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.viewCount, "field 'views'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.amountLayout = Utils.findRequiredViewAsType(source, R.id.amountLayout, "field 'amountLayout'", ViewGroup.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", ReadMoreTextView.class);
    target.commentsRecycler = Utils.findRequiredViewAsType(source, R.id.commentsView, "field 'commentsRecycler'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.emojiToggle, "field 'emoticonToggle' and method 'onViewClicked'");
    target.emoticonToggle = Utils.castView(view, R.id.emojiToggle, "field 'emoticonToggle'", ImageView.class);
    view2131230957 = view;
    // The debouncing listener drops further clicks, on any such listener, until the current one
    // has been handled. It then forwards the clicked view to onViewClicked, which tells the
    // buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'etComment'", EmojiconEditText.class);
    target.paymentStatus = Utils.findRequiredViewAsType(source, R.id.payment_status, "field 'paymentStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'sendMsgBtn' and method 'onViewClicked'");
    target.sendMsgBtn = Utils.castView(view, R.id.send, "field 'sendMsgBtn'", ImageButton.class);
    view2131231271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup, "field 'popupView' and method 'onViewClicked'");
    target.popupView = view;
    view2131231189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", LinearLayout.class);
    // back, switchLayout and share are bound only for clicks, so the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchLayout, "method 'onViewClicked'");
    view2131231317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    view2131231273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing target first makes a repeat unbind throw instead of clearing the fields
    // twice.
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.userImage = null;
    target.userName = null;
    target.views = null;
    target.title = null;
    target.amountLayout = null;
    target.description = null;
    target.commentsRecycler = null;
    target.contentLayout = null;
    target.emoticonToggle = null;
    target.etComment = null;
    target.paymentStatus = null;
    target.sendMsgBtn = null;
    target.popupView = null;
    target.commentLayout = null;

    // Removing the listeners stops later clicks from reaching a detached activity, and dropping
    // the views leaves the binding with no reference to the hierarchy.
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
    view2131231189.setOnClickListener(null);
    view2131231189 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131231317.setOnClickListener(null);
    view2131231317 = null;
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
  }
}

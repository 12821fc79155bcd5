/*
 * Connects a LiveTvActivity to its layout: the constructor finds each view that the activity marks
 * with @BindView, stores it in the matching field, and wires switchLayout, back, popup and share
 * to onViewClicked. Those four views are also kept in the numbered fields so unbind can detach
 * their listeners. unbind clears every bound field and listener, and a second call throws.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.mellelio.globaltv.R;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.wang.avi.AVLoadingIndicatorView;

public class LiveTvActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target means the binding is already spent.
   */
  private LiveTvActivity target;

  /**
   * The numbered fields are kept only for unbind. In declaration order they hold switchLayout,
   * back, popup and share.
   */
  private View view2131231317;

  private View view2131230808;

  private View view2131231189;

  private View view2131231273;

  /**
   * Uses the decor view, so it must run after setContentView, as it does when onCreate calls
   * ButterKnife.bind.
   */
  public LiveTvActivity_ViewBinding(LiveTvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source, or bound to a view of another type, throws IllegalStateException
   * here, and the message names the field or method. amountLayout must be a RelativeLayout to
   * match its field.
   */
  public LiveTvActivity_ViewBinding(final LiveTvActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.switchLayout, "field 'switchLayout' and method 'onViewClicked'");
    target.switchLayout = Utils.castView(view, R.id.switchLayout, "field 'switchLayout'", ImageButton.class);
    view2131231317 = view;
    // The debouncing listener drops a click while an earlier one is still being handled. Otherwise
    // it forwards the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircularImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.viewCount, "field 'views'", TextView.class);
    view = Utils.findRequiredView(source, R.id.popup, "field 'popup' and method 'onViewClicked'");
    target.popup = Utils.castView(view, R.id.popup, "field 'popup'", ImageButton.class);
    view2131231189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", ReadMoreTextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageButton.class);
    view2131231273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.paymentStatus = Utils.findRequiredViewAsType(source, R.id.payment_status, "field 'paymentStatus'", TextView.class);
    target.amountLayout = Utils.findRequiredViewAsType(source, R.id.amountLayout, "field 'amountLayout'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    LiveTvActivity target = this.target;
    // Reading target before clearing it lets a second unbind fail at once instead of touching a
    // detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchLayout = null;
    target.back = null;
    target.progress = null;
    target.userImage = null;
    target.userName = null;
    target.views = null;
    target.popup = null;
    target.title = null;
    target.description = null;
    target.share = null;
    target.paymentStatus = null;
    target.amountLayout = null;
    target.contentLayout = null;
    target.scrollView = null;

    // Listeners are removed before the views are dropped, so no later click reaches the activity
    // through this binding.
    view2131231317.setOnClickListener(null);
    view2131231317 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131231189.setOnClickListener(null);
    view2131231189 = null;
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
  }
}

/*
 * Fills UserProfileActivity's view fields from its layout and connects eight views to
 * onViewClicked. The constructor looks each id up under a root view. Views that only show data or
 * take input are bound by type in one call. Clickable ones are found, cast into their field, kept
 * in a private field and given a debounced listener that passes the clicked view, so the activity
 * tells them apart by id. unbind nulls all 34 fields, then detaches the eight listeners.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null and uses that to refuse a
   * second call.
   */
  private UserProfileActivity target;

  /**
   * One holder per clickable view, kept only so unbind can clear its listener after the activity's
   * fields are nulled.
   */
  private View liveVideoInfoStreamerOnlyView;
  private View paidVideosListView;
  private View coverView;
  private View ivUserIconView;
  private View followingLayoutView;
  private View updateView;
  private View becomeCreatorView;
  private View followersLayoutView;

  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // Uses the decor view as the root, so the activity must have called setContentView first; the
    // two-argument form lets a caller pass another root.
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; it always holds the view just found.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the text
    // names the field for that message.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profileLayout, "field 'profileLayout'", LinearLayout.class);
    target.subscriptionListStreamerOnly = Utils.findRequiredViewAsType(source, R.id.subscriptionListStreamerOnly, "field 'subscriptionListStreamerOnly'", CardView.class);
    // For clickable views the lookup and the cast are separate steps, so the same View can fill
    // the field and get the listener.
    view = Utils.findRequiredView(source, R.id.liveVideoInfoStreamerOnly, "field 'liveVideoInfoStreamerOnly' and method 'onViewClicked'");
    target.liveVideoInfoStreamerOnly = Utils.castView(view, R.id.liveVideoInfoStreamerOnly, "field 'liveVideoInfoStreamerOnly'", CardView.class);
    liveVideoInfoStreamerOnlyView = view;
    // Each listener is debounced, so a quick second tap is dropped before it reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view; onViewClicked has to switch on its id to tell the eight views
        // apart.
        target.onViewClicked(clicked);
      }
    });
    // Layout ids and field names differ here and below, e.g. paidvideoslist fills paidVideosList
    // and iv_usericon fills ivUserIcon; the text always names the Java field.
    view = Utils.findRequiredView(source, R.id.paidvideoslist, "field 'paidVideosList' and method 'onViewClicked'");
    target.paidVideosList = Utils.castView(view, R.id.paidvideoslist, "field 'paidVideosList'", CardView.class);
    paidVideosListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onViewClicked'");
    target.cover = Utils.castView(view, R.id.cover, "field 'cover'", ImageView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_usericon, "field 'ivUserIcon' and method 'onViewClicked'");
    // castView throws if the view with this id is not a CircularImageView, so the layout must use
    // that class.
    target.ivUserIcon = Utils.castView(view, R.id.iv_usericon, "field 'ivUserIcon'", CircularImageView.class);
    ivUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvUserAbout = Utils.findRequiredViewAsType(source, R.id.tv_userabout, "field 'tvUserAbout'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // Bound as a plain ViewGroup, so any container type in the layout is accepted.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.subscriptionInfo = Utils.findRequiredViewAsType(source, R.id.subscriptioninfo, "field 'subscriptionInfo'", TextView.class);
    target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.tv_useremail, "field 'tvUserEmail'", TextView.class);
    // tvFollowers comes from the id followers and tvFollowing from following; the clickable views
    // for these counts are followersLayout and followingLayout.
    target.tvFollowers = Utils.findRequiredViewAsType(source, R.id.followers, "field 'tvFollowers'", TextView.class);
    target.tvFollowing = Utils.findRequiredViewAsType(source, R.id.following, "field 'tvFollowing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.followingLayout, "field 'followingLayout' and method 'onViewClicked'");
    target.followingLayout = Utils.castView(view, R.id.followingLayout, "field 'followingLayout'", LinearLayout.class);
    followingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'etEmail'", EditText.class);
    target.etAbout = Utils.findRequiredViewAsType(source, R.id.editAbout, "field 'etAbout'", EditText.class);
    target.editProfileLayout = Utils.findRequiredViewAsType(source, R.id.editProfileLayout, "field 'editProfileLayout'", LinearLayout.class);
    // The update and becomeCreator buttons use the same onViewClicked entry as the profile views
    // above.
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", Button.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.becomeCreator, "field 'becomeCreator' and method 'onViewClicked'");
    target.becomeCreator = Utils.castView(view, R.id.becomeCreator, "field 'becomeCreator'", Button.class);
    becomeCreatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.followersLayout, "field 'followersLayout' and method 'onViewClicked'");
    target.followersLayout = Utils.castView(view, R.id.followersLayout, "field 'followersLayout'", LinearLayout.class);
    followersLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are display and edit fields only; none of them gets a listener.
    target.descLayout = Utils.findRequiredViewAsType(source, R.id.descLayout, "field 'descLayout'", LinearLayout.class);
    target.totalLiveCount = Utils.findRequiredViewAsType(source, R.id.totalLiveCount, "field 'totalLiveCount'", TextView.class);
    target.totalPaidCount = Utils.findRequiredViewAsType(source, R.id.totalpaidcount, "field 'totalPaidCount'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_userphone, "field 'tvUserPhone'", TextView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.textEmailLayout = Utils.findRequiredViewAsType(source, R.id.textEmailLayout, "field 'textEmailLayout'", LinearLayout.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.emailLayout, "field 'emailLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so an exception later in unbind still leaves the
    // binding marked as cleared.
    this.target = null;

    // Every field set by the constructor is nulled, so the activity holds no views after unbind.
    target.appBarLayout = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.profileLayout = null;
    target.subscriptionListStreamerOnly = null;
    target.liveVideoInfoStreamerOnly = null;
    target.paidVideosList = null;
    target.collapsingToolbarLayout = null;
    target.cover = null;
    target.ivUserIcon = null;
    target.tvUserAbout = null;
    target.nestedScrollView = null;
    target.container = null;
    target.tvUsername = null;
    target.subscriptionInfo = null;
    target.tvUserEmail = null;
    target.tvFollowers = null;
    target.tvFollowing = null;
    target.followingLayout = null;
    target.etName = null;
    target.etEmail = null;
    target.etAbout = null;
    target.editProfileLayout = null;
    target.update = null;
    target.becomeCreator = null;
    target.followersLayout = null;
    target.descLayout = null;
    target.totalLiveCount = null;
    target.totalPaidCount = null;
    target.tvUserPhone = null;
    target.phoneLayout = null;
    target.editPhone = null;
    target.textEmailLayout = null;
    target.emailLayout = null;

    // Listeners are removed through the held views, because the activity fields were cleared just
    // above and no longer reach them.
    liveVideoInfoStreamerOnlyView.setOnClickListener(null);
    liveVideoInfoStreamerOnlyView = null;
    paidVideosListView.setOnClickListener(null);
    paidVideosListView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    followingLayoutView.setOnClickListener(null);
    followingLayoutView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    becomeCreatorView.setOnClickListener(null);
    becomeCreatorView = null;
    followersLayoutView.setOnClickListener(null);
    followersLayoutView = null;
  }
}

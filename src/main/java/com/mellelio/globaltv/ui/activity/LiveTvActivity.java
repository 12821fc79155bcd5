/*
 * Plays a single live video chosen by id and shows its details, with menu actions to follow,
 * unfollow or block its owner and to share the video. handleIntent takes the id either from the
 * last segment of a VIEW deep link or from the video_id extra. loadVideo then fetches the video
 * info, stores it in video, fills the views through updateUI and passes video.getRtmp_video_url()
 * to the fragment found at livecontainer. The popup menu, share and the network helpers all read
 * that shared video field, so menu and share do nothing until a load has succeeded. A new intent
 * repeats the id lookup and the load in place.
 */
package com.mellelio.globaltv.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.Video;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.fragment.VideoViewFragment;
import com.mellelio.globaltv.util.AppUtils;
import com.mellelio.globaltv.util.KeyboardUtils;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.ParserUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.MessageFormat;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveTvActivity extends BaseActivity {

    /**
     * Player fragment, found by id in onCreate after setContentView. The success path of loadVideo
     * calls it, so it must be present at livecontainer.
     */
    VideoViewFragment fragment;
    @BindView(R.id.amountLayout)
    RelativeLayout amountLayout;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.description)
    ReadMoreTextView description;
    @BindView(R.id.payment_status)
    TextView paymentStatus;
    @BindView(R.id.popup)
    ImageButton popup;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.share)
    ImageButton share;
    @BindView(R.id.switchLayout)
    ImageButton switchLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.userImage)
    CircularImageView userImage;
    @BindView(R.id.userName)
    TextView userName;
    private PrefUtils prefUtils;
    @BindView(R.id.viewCount)
    TextView views;
    /**
     * Changed only by switchLayout and onBackPressed. loadVideo shows contentLayout without
     * changing this flag.
     */
    private boolean contentLayoutVisible = false;
    private APIInterface apiInterface;
    /**
     * Id of the video to load. It is 0 after an unparsable deep link.
     */
    private int videoId;
    Video video;
    VideoViewFragment videoContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on during playback. FLAG_SECURE below keeps the window out of
        // screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_tv);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Binding must follow setContentView so the views exist. It must also come before
        // loadVideo, which touches progress and contentLayout.
        ButterKnife.bind(this);
        prefUtils = PrefUtils.getInstance(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Only an id of 0, from a failed deep-link parse, ends the activity below. A missing extra
        // leaves -1, and the load is still attempted with it.
        handleIntent(getIntent());
        fragment = (VideoViewFragment) getSupportFragmentManager().findFragmentById(R.id.livecontainer);
        views.setVisibility(View.GONE);
        if (videoId == 0) {
            UiUtils.showShortToast(this, getString(R.string.something_went_wrong));
            finish();
            return;
        }
        loadVideo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Switches to the channel of the new intent.
        handleIntent(intent);
        loadVideo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        // For a link ending in /42, the text after the last slash is "42", so videoId becomes 42.
        // A trailing slash leaves an empty string, which parseInt rejects, so videoId becomes 0.
        // Text with no slash is parsed whole, because lastIndexOf returns -1 and the substring
        // starts at 0.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            // Deep link: the video id is the last path segment
            String shortcut = data.toString();
            try {
                videoId = Integer.parseInt(shortcut.substring(shortcut.lastIndexOf("/") + 1));
            } catch (Exception e) {
                videoId = 0;
                e.printStackTrace();
            }
        } else {
            // -1 when the extra is absent.
            videoId = intent.getIntExtra("video_id", -1);
        }
    }

    @Override
    public void onUserLeaveHint() {
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
    }

    private void onEnterPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            enterPictureInPictureMode();
        }
    }

    private void updateUI() {
        // Runs only after video has been set from a successful reply.
        title.setText(video.getTitle());
        description.setText(video.getDescription());
        userName.setText(video.getLiveUserName());
        views.setText(MessageFormat.format("{0} {1}", video.getViewCount(), getResources().getString(R.string.views)));
        // For a paid item the amount row shows the currency and then the amount, separated by a
        // space, and the owner image is loaded while the view count stays hidden. An unpaid item
        // only hides the amount row and leaves the owner image as it was.
        if (video.isPaidItem()) {
            amountLayout.setVisibility(View.VISIBLE);
            paymentStatus.setText(MessageFormat.format("{0} {1}", video.getCurrency(), video.getAmount()));
            // thumbnail(0.5f) shows a half-size version of the image while the full one loads.
            // DiskCacheStrategy.ALL caches both the source and the resized images on disk.
            Glide.with(this).load(video.getUserImageURL()).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).into(userImage);
            views.setVisibility(View.GONE);
        } else {
            amountLayout.setVisibility(View.GONE);
        }
    }

    private void updateViewCount() {
        views.setText(MessageFormat.format("{0} {1}", video.getViewCount(), getResources().getString(R.string.views)));
    }

    private void loadVideo() {
        // The spinner replaces the details until the reply arrives, and both callbacks below undo
        // this.
        progress.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        // The stored user id and session token are sent with the video id on every request.
        Call<String> call = apiInterface.getSingleLiveVideoInfo(prefUtils.getIntValue("userId", 0),
                prefUtils.getStringValue("session_token", ""), videoId);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progress.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);

                JSONObject jsonObject = null;
                // A null body, as Retrofit gives for an HTTP error, or text that is not JSON
                // throws here and leaves jsonObject null. In that case the reply is dropped with
                // no message.
                try {
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    // A reply whose success key is missing does not equal "true", so it is treated
                    // as an error and shows error_messages.
                    if (jsonObject.optString("success").equals("true")) {
                        // The parsed video replaces any earlier one, so after onNewIntent the menu
                        // and share act on the new video.
                        video = ParserUtils.parseLiveVideos(jsonObject.optJSONObject("data"));
                        updateUI();
                        if (video.isPaidItem() && !video.isPaidItem()) {
                            getPaid(video);
                        } else {
                            fragment.loadVideo(video.getRtmp_video_url());
                        }
                        progress.setVisibility(View.GONE);
                    } else {
                        UiUtils.showShortToast(LiveTvActivity.this, jsonObject.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                progress.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                NetworkUtils.onApiError(LiveTvActivity.this);
            }
        });
    }

    /**
     * On success the server's message is shown and the activity closes. A refused reply shows
     * error_messages and the screen stays open.
     */
    private void blockUser(int userId) {
        UiUtils.showLoadingDialog(this);

        Call<String> call = apiInterface.blockUser(prefUtils.getIntValue("userId", 0),
                prefUtils.getStringValue("session_token", ""), userId);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    if (jsonObject.optString("success").equals("true")) {
                        UiUtils.showShortToast(LiveTvActivity.this, jsonObject.optString("message"));
                        finish();
                    } else {
                        UiUtils.showShortToast(LiveTvActivity.this, jsonObject.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(LiveTvActivity.this);
            }
        });
    }

    /**
     * Sends a follow or an unfollow request for userId, chosen by follow, behind the loading
     * dialog. A failed request only dismisses the dialog and shows no message.
     */
    private void toggleFollow(boolean follow, int userId) {
        UiUtils.showLoadingDialog(this);
        Call<String> call;
        if (follow) {
            call = apiInterface.followUser(prefUtils.getIntValue("userId", 0),
                    prefUtils.getStringValue("session_token", ""), userId);
        } else {
            call = apiInterface.unFollowUser(prefUtils.getIntValue("userId", 0),
                    prefUtils.getStringValue("session_token", ""), userId);
        }

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (jsonObject != null) {
                    if (jsonObject.optString("success").equals("true")) {
                        UiUtils.showShortToast(LiveTvActivity.this, jsonObject.optString("message"));
                    } else {
                        UiUtils.showShortToast(LiveTvActivity.this, jsonObject.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
            }
        });
    }

    private void getPaid(final Video video) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home goes through onBackPressed, so it also collapses the details or asks before
        // exiting.
        if (id == android.R.id.home) { // Respond to the action bar's Up/Home button
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses image loads made through the application context.
        Glide.with(getApplicationContext()).pauseRequests();
    }

    @Override
    public void onBackPressed() {
        // The first press collapses a details pane opened with switchLayout. Otherwise a dialog
        // asks before finishing, and the No button just dismisses it.
        if (contentLayoutVisible) {
            contentLayout.setVisibility(View.GONE);
            contentLayoutVisible = false;
        } else {
            new AlertDialog.Builder(this, R.style.AppTheme_Dialog)
                    .setMessage(R.string.sure_to_exit)
                    .setPositiveButton(getString(R.string.yes), (dialog, which) -> finish())
                    .setNegativeButton(getString(R.string.no), null).create().show();
        }
    }

    @OnClick({R.id.back, R.id.popup, R.id.share, R.id.switchLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.popup:
                // The menu and share act on the loaded video, so they wait until it has loaded.
                if (video == null) break;
                PopupMenu popupMenu = new PopupMenu(this, view);
                popupMenu.getMenuInflater().inflate(R.menu.video_menu, popupMenu.getMenu());
                // The follow item is labelled Unfollow when the viewer already follows the owner.
                popupMenu.getMenu().findItem(R.id.follow).setTitle(getResources().getString(video.isFollowingUser() ? R.string.unfollow : R.string.follow));
                popupMenu.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.block:
                            blockUser(video.getUserId());
                            return true;
                        case R.id.follow:
                            // The local flag flips as soon as the request is queued, without
                            // waiting for the reply, so the next menu shows the new label.
                            // Unfollowing the owner of a private video closes the activity right
                            // away.
                            if (video.isFollowingUser()) {
                                toggleFollow(false, video.getUserId());
                                video.setFollowingUser(false);
                                if (video.isPrivate()) {
                                    finish();
                                }
                            } else {
                                toggleFollow(true, video.getUserId());
                                video.setFollowingUser(true);
                            }
                            return true;
                    }
                    return false;
                });
                popupMenu.show();
                break;
            case R.id.share:
                if (video != null) AppUtils.share(this, video.getTitle(), video.getShareUrl());
                break;
            case R.id.switchLayout:
                // Showing the pane sets the flag that onBackPressed checks. Hiding it also closes
                // the soft keyboard.
                if (contentLayoutVisible) {
                    contentLayout.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(this);
                    contentLayoutVisible = false;
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    contentLayoutVisible = true;
                }
                break;
        }
    }
}

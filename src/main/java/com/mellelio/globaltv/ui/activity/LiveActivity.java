/*
 * Shows one live video, either to the device that is broadcasting it (isStreaming true) or to a
 * viewer, together with a live chat. handleIntent reads the extras and calls loadVideo, whose
 * Retrofit callback parses the reply, fills the views, reconnects the Socket.IO chat to the
 * video's room, hands the URL to LiveFragment and starts a poll that repeats every 10 seconds. The
 * poll calls checkIsVideoStreaming, which refreshes the view count or shows the "stream ended"
 * dialog. Chat messages, sent or received, go into the comments list that CommentsAdapter reads.
 * State such as video, videoId, uniqueId and isStreaming is shared across the network callbacks,
 * the socket listeners and the click handlers, all of which touch views on the UI thread.
 */
package com.mellelio.globaltv.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Rational;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.Comment;
import com.mellelio.globaltv.model.Video;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.adapter.CommentsAdapter;
import com.mellelio.globaltv.ui.fragment.LiveFragment;
import com.mellelio.globaltv.ui.fragment.dialogfragment.InvoiceDialog;
import com.mellelio.globaltv.util.AppUtils;
import com.mellelio.globaltv.util.ConfigParser;
import com.mellelio.globaltv.util.KeyboardUtils;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.ParserUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.wang.avi.AVLoadingIndicatorView;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Also implements InvoiceDialog.InvoiceInterface, so the invoice dialog can ask this screen to
 * reload a video through playVideo.
 */
public class LiveActivity extends BaseActivity implements InvoiceDialog.InvoiceInterface {

    /**
     * Intent extra keys. getLiveIntent writes only VIDEO_ID, IS_STREAMING and UNIQUE_ID;
     * handleIntent also reads VIDEO_SHARE_URL and VIDEO_TITLE, and setUpViewStuff reads
     * DESCRIPTION.
     */
    public static final String VIDEO_ID = "video_id";
    private static final String IS_STREAMING = "isStreaming";
    public static final String UNIQUE_ID = "unique_id";
    public static final String VIDEO_URL = "videoUrl";
    public static final String VIDEO_SHARE_URL = "videoShareUrl";
    public static final String VIDEO_TITLE = "videoTitle";
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String PICTURE = "picture";
    public static final String SHARE_LINK = "link";
    public static final String AMOUNT = "amount";
    public static final String PAYMENT_STATUS = "paymentStatus";
    public static final String VIEWS = "views";
    /**
     * Keeps a stable layout, lets content draw under the status bar and hides it, giving the
     * player a full-screen window.
     */
    final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
    @BindView(R.id.comment)
    EmojiconEditText etComment;
    @BindView(R.id.commentsView)
    RecyclerView commentsRecycler;
    @BindView(R.id.emojiToggle)
    ImageView emoticonToggle;
    @BindView(R.id.send)
    ImageButton sendMsgBtn;
    @BindView(R.id.payment_status)
    TextView paymentStatus;
    @BindView(R.id.amountLayout)
    ViewGroup amountLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userImage)
    CircularImageView userImage;
    @BindView(R.id.description)
    ReadMoreTextView description;
    @BindView(R.id.viewCount)
    TextView views;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    @BindView(R.id.popup)
    View popupView;
    /**
     * The fields are filled in onCreate before any network call or socket use reads them.
     */
    private PrefUtils prefUtils;
    private String uniqueId, videoTitle, videoShareUrl;
    /**
     * Replaced each time a video loads, because tearDownSocket and initSocket run again in the
     * load callback.
     */
    private Socket socket;
    private int videoId;
    private LiveFragment fragment;
    /**
     * Stays null until the first successful loadVideo reply, so click handlers that need it check
     * for null first.
     */
    private Video video;
    private APIInterface apiInterface;
    /**
     * The adapter is built on this same list instance and items are added in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private ArrayList<Comment> comments = new ArrayList<>();
    @BindView(R.id.commentLayout)
    LinearLayout commentLayout;
    private CommentsAdapter commentsAdapter;
    /**
     * Starts false to match the content and comments that setUpViewStuff hides 2 seconds after
     * creation; switchLayout flips it.
     */
    private boolean layoutVisible = false;
    /**
     * Built during construction on the main thread, so the polling runnable posted here also runs
     * on the main thread and may touch views.
     */
    private Handler streamCheckHandler = new Handler();

    private Runnable streamCheckRunnable;

    /**
     * True when this device is the broadcaster. It decides whether the popup menu and view
     * counting apply, what the back dialog says and whether showStreamingStopped does anything.
     */
    public boolean isStreaming = false;

    public LiveActivity() {
    }

    /**
     * Builds the launch intent. Only viewers (isStreaming false) get FLAG_ACTIVITY_NEW_TASK, so a
     * viewer intent can start this screen from a non-activity context.
     */
    public static Intent getLiveIntent(Context context, int video_id, String uniqueId, boolean isStreaming) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra(VIDEO_ID, video_id);
        intent.putExtra(IS_STREAMING, isStreaming);
        intent.putExtra(UNIQUE_ID, uniqueId);
        if (!isStreaming) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Local echo of a sent comment: appends it, refreshes the whole adapter, then scrolls to the
     * end.
     */
    private void addNewCommentToData(Comment comment) {
        comments.add(comment);
        onCommentDataSetChanged();
        fullScrollCommentList();
    }

    private void fullScrollCommentList() {
        // The 250 ms delay lets the RecyclerView lay out the new item before scrolling; with 5
        // comments it scrolls to position 4, the last index.
        new Handler().postDelayed(() -> {
            commentsRecycler.scrollToPosition(comments.size() - 1);
        }, 250);
    }

    private void onCommentDataSetChanged() {
        commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // FLAG_SECURE stops screenshots and keeps the window off non-secure displays; the
            // version check only matters below API 11.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keeps the screen awake while the stream plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().getDecorView().setSystemUiVisibility(flags);
        setContentView(R.layout.activity_live);
        // Binding has to come before handleIntent, which already uses popupView, progress and
        // contentLayout.
        ButterKnife.bind(this);

        apiInterface = APIClient.getClient().create(APIInterface.class);
        prefUtils = PrefUtils.getInstance(this);


        // The player fragment is declared in the layout; the load callback calls setStreaming and
        // loadVideo on it.
        fragment = (LiveFragment) getSupportFragmentManager().findFragmentById(R.id.livecontainer);

        // handleIntent starts the video load, so every screen start makes one getSingleVideo
        // request.
        handleIntent(getIntent());

        // This first connection joins the room named by the intent's uniqueId; a successful load
        // replaces it with one that uses the video's own id.
        initSocket();


        // Creates commentsAdapter. Socket listeners post their work with runOnUiThread, so that
        // work cannot run until onCreate has returned and the adapter exists.
        setUpViewStuff();
    }

    /**
     * Enters picture-in-picture only on API 24 and up; on older versions it does nothing.
     */
    private void onEnterPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            enterPictureInPictureMode();
        }

    }

    /**
     * Builds the aspect ratio from the screen's horizontal and vertical dpi, each rounded: xdpi
     * 420.3 and ydpi 419.6 give 420:420.
     */
    public Rational getPipRatio() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return new Rational(Math.round(metrics.xdpi), Math.round(metrics.ydpi));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent reruns handleIntent, which reloads the video and so reconnects the socket
        // and restarts polling.
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Copies the extras into fields, sets up the popup menu for viewers, then always loads the
     * video. A null intent changes nothing.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing id defaults to 0, and that value is still sent to loadVideo.
        videoId = intent.getIntExtra(VIDEO_ID, 0);
        uniqueId = intent.getStringExtra(UNIQUE_ID);
        videoShareUrl = intent.getStringExtra(VIDEO_SHARE_URL);
        videoTitle = intent.getStringExtra(VIDEO_TITLE);
        isStreaming = intent.getBooleanExtra(IS_STREAMING, false);
        // The broadcaster gets no follow or block menu and does not count as a view.
        if (isStreaming) {
            popupView.setVisibility(View.GONE);
        } else {
            // Records one view per handled viewer intent; the reply may arrive before the video
            // loads.
            getViewCountForVideo(videoId);
            popupView.setVisibility(View.VISIBLE);
            // The listener reads the video field when tapped, so it always acts on the most
            // recently loaded video.
            popupView.setOnClickListener(v -> {
                // The menu acts on the loaded video, so it opens only once the video has loaded.
                if (video == null) return;
                PopupMenu menu = new PopupMenu(LiveActivity.this, v);
                MenuInflater inflater = menu.getMenuInflater();
                inflater.inflate(R.menu.video_menu, menu.getMenu());
                // The same menu item follows or unfollows, and its label shows the current local
                // state.
                menu.getMenu().findItem(R.id.follow).setTitle(getResources().getString(video.isFollowingUser() ? R.string.unfollow : R.string.follow)); // Change the title here
                menu.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                            case R.id.block:
                                blockUser(video.getUserId());
                                return true;
                            case R.id.follow:
                                // The local follow flag changes at once, before the server
                                // replies, and stays changed even if the request fails.
                                // Unfollowing a private video also closes the screen.
                                if(video.isFollowingUser()){
                                    toggleFollow(false, video.getUserId());
                                    video.setFollowingUser(false);
                                    if(video.isPrivate()){
                                        finish();
                                    }
                                }
                                else{
                                    toggleFollow(true, video.getUserId());
                                    video.setFollowingUser(true);
                                }
                                return true;
                            default:
                            return false;
                    }
                });
                menu.show();
            });
        }
        loadVideo(videoId);
    }

    /**
     * Shows the spinner and hides the content while the single-video request is in flight. Both
     * reply paths reverse this before anything else.
     */
    private void loadVideo(int videoId) {
        progress.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        // User id and session token come from preferences and default to 0 and "" when absent.
        Call<String> submit = apiInterface.getSingleVideo(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), videoId, "web", "chrome");

        submit.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progress.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);

                JSONObject jsonObject = null;

                try {
                    // A null or non-JSON body throws here and is caught; jsonObject stays null,
                    // and the reply is then ignored apart from the visibility change.
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (jsonObject != null) {
                    // optString turns a JSON boolean true into "true", so either a boolean or the
                    // string "true" counts as success.
                    if (jsonObject.optString("success").equals("true")) {
                        video = ParserUtils.parseLiveVideos(jsonObject.optJSONObject("data"));
                        updateUI();
                        // The room id from the loaded video replaces the intent's value. The
                        // socket is rebuilt afterwards so that onConnect joins this room.
                        uniqueId = video.getUniqueId();
                        tearDownSocket();
                        initSocket();
                        fragment.setStreaming(isStreaming);
                        fragment.loadVideo(video.getVideoUrl());
                        progress.setVisibility(View.GONE);

                        // Removing first keeps repeated loads from stacking several self-reposting
                        // poll chains; the first poll runs 10 seconds after the load.
                        streamCheckHandler.removeCallbacks(streamCheckRunnable);
                        streamCheckHandler.postDelayed(streamCheckRunnable, 10000);

                    } else {
                        // For the broadcaster showStreamingStopped returns at once, so only
                        // viewers see the ended dialog.
                        showStreamingStopped();
                    }
                }
            }


            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progress.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                NetworkUtils.onApiError(LiveActivity.this);
            }
        });
    }

    /**
     * Records a view and reads the new viewer count. The count is applied only if the video has
     * already loaded; otherwise the later updateUI shows the count returned by the load.
     */
    private void getViewCountForVideo(int videoId) {
        Call<String> submit = apiInterface.updateViewCountForVideo(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), videoId);
        submit.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (jsonObject != null) {
                    if (jsonObject.optString("success").equals("true")) {
                        if (video != null) {
                            video.setViewCount(jsonObject.optInt("viewer_cnt"));
                        }

                    } else {
                        // Failures show the server's error_messages text but still fall through to
                        // refresh the count from the loaded video.
                        UiUtils.showShortToast(LiveActivity.this, jsonObject.optString("error_messages"));
                    }

                    if (video != null) {
                        updateViewCount(video.getViewCount());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                NetworkUtils.onApiError(LiveActivity.this);
            }
        });
    }

    /**
     * Needs video to be non-null; it is called only after a successful load has set it.
     */
    private void updateUI() {
        userName.setText(video.getUserName());
        title.setText(video.getTitle());
        description.setText(video.getDescription());
        // Loads the broadcaster's avatar over the placeholder set in setUpViewStuff. The 0.4
        // thumbnail shows a smaller image first.
        if (userImage != null) {
            Glide.with(getApplicationContext())
                    .load(video.getUserImageURL())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.4f).into(userImage);
        }
        updateViewCount(video.getViewCount());
        // Paid videos show currency and amount joined by a space, for example "USD 4.99"; free
        // videos hide the block.
        if (video.isPaidItem()) {
            amountLayout.setVisibility(View.VISIBLE);
            paymentStatus.setText(video.getCurrency() + " " + video.getAmount());
        } else {
            amountLayout.setVisibility(View.GONE);
        }
    }

    private void setUpViewStuff() {
        // The emoji popup is anchored to the comment field's parent view and switched by the emoji
        // toggle.
        EmojIconActions emojIcon = new EmojIconActions(this, (View) etComment.getParent(), etComment, findViewById(R.id.emojiToggle));
        emojIcon.ShowEmojIcon();
        emojIcon.setIconsIds(R.drawable.ic_action_keyboard, R.drawable.smiley);

        // Pressing Done on the keyboard goes through the send button, so it uses the same empty
        // check and socket check as a tap.
        etComment.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendMsgBtn.performClick();
                return true;
            }
            return false;
        });

        commentsRecycler.setHasFixedSize(false);
        // Nested scrolling is turned off both directly and through ViewCompat, so the list scrolls
        // on its own inside its parent.
        commentsRecycler.setNestedScrollingEnabled(false);
        ViewCompat.setNestedScrollingEnabled(commentsRecycler, false);
        commentsAdapter = new CommentsAdapter(this, comments);
        commentsRecycler.setItemAnimator(new DefaultItemAnimator());
        commentsRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentsRecycler.setAdapter(commentsAdapter);


        // After 2 seconds the info panel and comments are hidden, matching layoutVisible == false;
        // if the load has already made contentLayout visible, this hides it again.
        contentLayout.postDelayed(() -> {
            contentLayout.setVisibility(View.INVISIBLE);
            commentsRecycler.setVisibility(View.INVISIBLE);
        }, 2000);

        // Fills the views with the signed-in user's name and picture plus the intent's title and
        // description until updateUI replaces them with the loaded video's data.
        userName.setText(prefUtils.getStringValue("name", ""));
        Glide.with(this).load(prefUtils.getStringValue("picture", "")).diskCacheStrategy(DiskCacheStrategy.ALL).into(userImage);
        updateViewCount(0);
        title.setText(videoTitle);
        description.setText(getIntent().getStringExtra(DESCRIPTION));
    }

    /**
     * Back, including the on-screen back button, always asks for confirmation. The dialog cannot
     * be cancelled, so only Yes or No closes it.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name)).setMessage(isStreaming ? R.string.sure_to_stop_live_stream : R.string.sure_to_stop_viewing_live_stream)
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    // The broadcaster also asks the server to close the stream. finish runs right
                    // away without waiting for that reply.
                    if (isStreaming) stopStreaming(videoId);
                    finish();
                }).setNegativeButton(getString(R.string.no), null).setCancelable(false).create().show();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
    }

    /**
     * Closes the stream on the server. On success it shows a toast and finishes, which may happen
     * after the screen has already finished from the back dialog.
     */
    private void stopStreaming(int videoId) {
        Call<String> call = apiInterface.closeVideoStreaming(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), videoId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    if (jsonObject.optString("success").equals("true")) {
                        UiUtils.showShortToast(LiveActivity.this, getString(R.string.live_streaming_stop));
                        LiveActivity.this.finish();
                    }
                }
            }


            @Override
            public void onFailure(Call<String> call, Throwable t) {
                NetworkUtils.onApiError(LiveActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poll first so no check reply arrives after teardown; the socket is then
        // disconnected and its listeners removed.
        streamCheckHandler.removeCallbacks(streamCheckRunnable);
        tearDownLiveVideoIf(isStreaming);
        tearDownSocket();
    }

    /**
     * Only the broadcaster path pauses Glide requests; the stream was closed on "yes".
     */
    private void tearDownLiveVideoIf(boolean streaming) {
        if (!streaming)
            return;
        Glide.with(getApplicationContext()).pauseRequests();
    }

    /**
     * Polls the stream state. On success it refreshes the viewer count, keeping the old count when
     * data is missing; any other parsed reply is treated as the stream having ended.
     */
    private void checkIsVideoStreaming(int videoId) {
        Call<String> call = apiInterface.checkVideoStreaming(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), videoId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    if (jsonObject.optString("success").equals("true")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            // video is non-null here because polling starts only after a load has
                            // set it.
                            video.setViewCount(data.optInt("viewer_cnt"));
                        }
                        updateViewCount(video.getViewCount());
                    } else {
                        showStreamingStopped();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                NetworkUtils.onApiError(LiveActivity.this);
            }
        });
    }

    /**
     * Only viewers get here. Polling is stopped and a dialog that cannot be cancelled offers OK,
     * which finishes the screen. Any exception while building or showing the dialog is caught and
     * printed.
     */
    private void showStreamingStopped() {
        try {
            if (isStreaming) {
                return;
            }
            streamCheckHandler.removeCallbacks(streamCheckRunnable);
            new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name)).setMessage(R.string.streaming_has_ended)
                    .setPositiveButton(getString(R.string.ok), (dialog, which) -> finish()).setCancelable(false).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateViewCount(int count) {
        // MessageFormat formats the number with the default locale's grouping, so 1200 becomes
        // "1,200" followed by the views string.
        views.setText(MessageFormat.format("{0} {1}", count, getResources().getString(R.string.views)));
    }

    @OnClick({R.id.back, R.id.switchLayout, R.id.popup, R.id.emojiToggle, R.id.send, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.send:
                String comment = etComment.getText().toString();
                // Text made only of whitespace, such as "   ", is rejected with a toast and
                // nothing is sent.
                if (comment.trim().length() == 0) {
                    UiUtils.showShortToast(LiveActivity.this, getString(R.string.cant_sent_empty_msg));
                    break;
                }
                // A null result means the socket was not connected; the typed text stays in the
                // field.
                Comment createdComment = attemptToSendComment(comment);
                if (createdComment != null) {
                    addNewCommentToData(createdComment);
                    etComment.setText("");
                }
                // Scrolls to the end even when nothing was sent.
                fullScrollCommentList();
                break;
            case R.id.share:
                if (video != null) AppUtils.share(this, video.getTitle(), video.getShareUrl());
                break;
            case R.id.switchLayout:
                // Shows or hides the info panel and comments together; hiding also closes the soft
                // keyboard.
                if (layoutVisible) {
                    contentLayout.setVisibility(View.INVISIBLE);
                    commentsRecycler.setVisibility(View.INVISIBLE);
                    KeyboardUtils.hideSoftInput(LiveActivity.this);
                    layoutVisible = false;
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    commentsRecycler.setVisibility(View.VISIBLE);
                    layoutVisible = true;
                }
                break;
        }
    }

    /**
     * Returns null without sending when the socket isn't connected, so the caller keeps the typed
     * text. The room is the one joined in onConnect.
     */
    private Comment attemptToSendComment(String comment) {
        if (!socket.connected()) return null;

        JSONObject jsonObject = new JSONObject();
        try {
            // The type value depends on whether this device is the broadcaster.
            jsonObject.put("type", isStreaming ? "uv" : "vu");
            jsonObject.put("live_video_viewer_id", "0");
            jsonObject.put("profile_id", prefUtils.getIntValue("userId", 0));
            jsonObject.put("room", uniqueId);
            jsonObject.put("user_id", prefUtils.getIntValue("userId", 0));
            jsonObject.put("live_video_id", videoId);
            jsonObject.put("userpicture", prefUtils.getStringValue("picture", ""));
            jsonObject.put("username", prefUtils.getStringValue("name", ""));
            jsonObject.put("message", comment);
            // If building the payload throws, the emit is skipped, but the method still returns a
            // Comment, so the text appears locally.
            socket.emit("message", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The local copy uses 0 for the comment and video ids and the user's name and picture from
        // preferences, because the server does not echo it back here.
        return new Comment(0, prefUtils.getIntValue("userId", 0), 0, prefUtils.getStringValue("name", ""), prefUtils.getStringValue("picture", ""), comment);
    }

    /**
     * Creates the chat socket from the configured URL and uses a fixed default when the configured
     * value is empty.
     */
    private void initSocket() {
        try {
            String CHAT_URL = ConfigParser.getConfig(null).getUrls().getChatSocketUrl();
            if (CHAT_URL.equals("")) {
                CHAT_URL = "https://chat-server.example:3002/";
            }
            socket = IO.socket(CHAT_URL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listeners are registered before connect so that the connect event and early messages
        // are not missed.
        socket.on(Socket.EVENT_CONNECT, onConnect);
        socket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        socket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
        socket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        socket.on("message", onNewMessage);

        socket.connect();
    }

    /**
     * Disconnects, then removes the same listener instances that initSocket added. Keeping them in
     * fields is what lets off match them.
     */
    private void tearDownSocket() {
        socket.disconnect();
        socket.off(Socket.EVENT_CONNECT, onConnect);
        socket.off(Socket.EVENT_DISCONNECT, onDisconnect);
        socket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
        socket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        socket.off("message", onNewMessage);
    }

    /**
     * Socket callbacks arrive off the main thread, so the work moves to the UI thread. It enables
     * sending and announces the room to join.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(() -> {
                Timber.d("Socket connected");
                sendMsgBtn.setEnabled(true);
                try {
                    JSONObject jo = new JSONObject();
                    // A null uniqueId is replaced by a placeholder room name instead of sending
                    // null.
                    jo.put("room", (uniqueId != null) ? uniqueId : "No Unique ID");
                    socket.emit("update sender", jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }
    };

    /**
     * Sending is disabled while disconnected, so a send tap cannot reach attemptToSendComment with
     * a closed socket.
     */
    private Emitter.Listener onDisconnect = args -> runOnUiThread(() -> {
        sendMsgBtn.setEnabled(false);
        Timber.d("Socket disconnected");
    });

    /**
     * Handles both connection errors and timeouts, since initSocket registers it for both events.
     */
    private Emitter.Listener onConnectError = args -> {
        Timber.d("Socket connect error");
        runOnUiThread(() -> sendMsgBtn.setEnabled(false));
    };

    /**
     * Expects a JSONObject as the first argument. Missing fields become 0 or "", and unlike local
     * sends the list does not scroll.
     */
    private Emitter.Listener onNewMessage = args -> runOnUiThread(() -> {
        JSONObject data = (JSONObject) args[0];
        Timber.d("Socket New Message: %s", data.toString());
        comments.add(new Comment(0, data.optInt("user_id"), data.optInt("live_video_id"), data.optString("username"), data.optString("userpicture"), data.optString("message")));
        commentsAdapter.notifyDataSetChanged();
    });

    /**
     * Sends a follow or unfollow request depending on followMode, with a loading dialog shown
     * until the reply arrives.
     */
    private void toggleFollow(final boolean followMode, int user_id) {
        UiUtils.showLoadingDialog(this);
        Call<String> call;
        call = followMode ? apiInterface.followUser(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), user_id) : apiInterface.unFollowUser(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), user_id);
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
                        UiUtils.showShortToast(LiveActivity.this, jsonObject.optString("message"));
                    } else {
                        UiUtils.showShortToast(LiveActivity.this, jsonObject.optString("error_messages"));
                    }
                }
            }

            // A failed request only hides the dialog; no error is shown and the local follow flag
            // stays changed.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
            }
        });
    }

    /**
     * Blocks the video's owner. On success it shows the server message and closes the screen;
     * otherwise it shows the server error.
     */
    private void blockUser(int user_id) {
        UiUtils.showLoadingDialog(this);
        Call<String> call = apiInterface.blockUser(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), user_id);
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
                        UiUtils.showShortToast(LiveActivity.this, jsonObject.optString("message"));
                        LiveActivity.this.finish();
                    } else {
                        UiUtils.showShortToast(LiveActivity.this, jsonObject.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(LiveActivity.this);
            }
        });
    }

    @Override
    public void playVideo(Video video) {
        loadVideo(video.getVideoId());
    }

    {
        // Polls the stream state every 10 seconds once the video has loaded
        streamCheckRunnable = new Runnable() {
            @Override
            public void run() {
                // Reads the videoId field on every run, so an id set by a later intent is what
                // gets polled. The runnable reposts itself and stops only through removeCallbacks
                // in showStreamingStopped or onDestroy.
                checkIsVideoStreaming(videoId);
                streamCheckHandler.postDelayed(this, 10000);
            }
        };
    }
}

/*
 * Shows and edits a user profile, either the signed-in user's own or a peer's chosen by an "id"
 * intent extra. onCreate binds the views, seeds the shared user field from preferences, reads the
 * intent, sets which cards are visible and then fetches the profile. Each successful response goes
 * through parseProfileResponse, which copies fields into user, redraws the views and retitles the
 * peer menu. On the own profile an edit mode lets cover and avatar taps pick gallery images, after
 * the storage permission is granted, and Update sends a multipart upload or a text-only edit. On a
 * peer profile the options menu toggles follow and block, and the current item titles decide which
 * request each tap sends.
 */
package com.mellelio.globaltv.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.User;
import com.mellelio.globaltv.model.VideoListScreenType;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIConstants;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.network.event.APIEvent;
import com.mellelio.globaltv.util.AppUtils;
import com.mellelio.globaltv.util.DrawableUtils;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.koushikdutta.ion.Ion;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Ids for the options menu items. onOptionsItemSelected switches on them and
     * onPrepareOptionsMenu looks up EDIT_PROFILE, so each value must stay distinct.
     */
    private final int EDIT_PROFILE = 1;
    private final int MY_PLANS = 2;
    private final int REDEEMS = 3;
    private final int BLOCKED_LIST = 4;
    private final int BLOCK_PEER_PROFILE = 5;
    private final int TOGGLE_FOLLOW_PEER_PROFILE = 6;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.profileLayout)
    LinearLayout profileLayout;
    @BindView(R.id.subscriptionListStreamerOnly)
    CardView subscriptionListStreamerOnly;
    @BindView(R.id.liveVideoInfoStreamerOnly)
    CardView liveVideoInfoStreamerOnly;
    @BindView(R.id.paidvideoslist)
    CardView paidVideosList;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.iv_usericon)
    CircularImageView ivUserIcon;
    @BindView(R.id.tv_userabout)
    TextView tvUserAbout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.subscriptioninfo)
    TextView subscriptionInfo;
    @BindView(R.id.tv_useremail)
    TextView tvUserEmail;
    @BindView(R.id.followers)
    TextView tvFollowers;
    @BindView(R.id.following)
    TextView tvFollowing;
    @BindView(R.id.followingLayout)
    LinearLayout followingLayout;
    @BindView(R.id.editName)
    EditText etName;
    @BindView(R.id.editEmail)
    EditText etEmail;
    @BindView(R.id.editAbout)
    EditText etAbout;
    @BindView(R.id.editProfileLayout)
    LinearLayout editProfileLayout;
    @BindView(R.id.update)
    Button update;
    @BindView(R.id.becomeCreator)
    Button becomeCreator;
    @BindView(R.id.followersLayout)
    LinearLayout followersLayout;
    @BindView(R.id.descLayout)
    LinearLayout descLayout;
    @BindView(R.id.totalLiveCount)
    TextView totalLiveCount;
    @BindView(R.id.totalpaidcount)
    TextView totalPaidCount;
    @BindView(R.id.tv_userphone)
    TextView tvUserPhone;
    @BindView(R.id.phoneLayout)
    LinearLayout phoneLayout;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.textEmailLayout)
    LinearLayout textEmailLayout;
    @BindView(R.id.emailLayout)
    LinearLayout emailLayout;
    /**
     * Source of the session id and token, the own userId and the creator flag;
     * saveDataInPreference writes profile fields back into it.
     */
    private PrefUtils prefUtils;
    /**
     * Set in onPrepareOptionsMenu. toggleEditModeViews calls setVisible on it directly, so the
     * menu must have been prepared before that method runs on the own profile.
     */
    private MenuItem editProfileMenuItem;

    private APIInterface apiInterface;
    /**
     * Created only for peer profiles in onCreateOptionsMenu. Their titles also serve as state:
     * onOptionsItemSelected compares them with the follow and block strings to choose the
     * direction of the next request.
     */
    private MenuItem followMenuItem;
    private MenuItem blockedMenuItem;
    /**
     * Id of the profile being shown: the "id" extra for a peer, or the stored own userId when the
     * extra is 0 or absent.
     */
    private int userId;
    /**
     * Request code matched in onActivityResult. RC_STORAGE_PERM tags the storage permission
     * request.
     */
    private static final int PICK_IMAGE = 100;
    private static final int RC_STORAGE_PERM = 1000;
    /**
     * Says which image the next gallery result replaces. onViewClicked sets it before
     * callImagePicker, and onActivityResult reads it when the result arrives.
     */
    private boolean isCover = true;
    /**
     * Switches between the display and edit layouts. It also changes what taps on the cover and
     * avatar do and what Back does.
     */
    private boolean isInEditMode = false;
    private boolean isPeerProfile = false;
    private boolean isFollowingPeerProfile = false;
    /**
     * Read from the intent with a default of true. In setUpViewVisibilities it is combined with
     * user.isStreamer() for the become-creator button, so when the extra is absent the button
     * stays hidden.
     */
    private boolean becomeStream = false;

    /**
     * The one model object the whole screen reads. It is seeded from preferences, overwritten
     * field by field by parseProfileResponse and flipped by the follow and block results.
     */
    private User user = new User();

    /**
     * Parsed from the latest response. A list is null when the response has no such array, and it
     * is handed to UserListActivity only for peer profiles.
     */
    private ArrayList<User> followersList;
    private ArrayList<User> followingList;

    /**
     * Filesystem paths of the picked images, from getFileNameByUri. They stay null until an image
     * is picked or when the provider exposes no path, and saveEditedProfile branches on them.
     */
    String picturePath;
    String coverPath;

    /*
    Images picked from the gallery, later used for upload.
    */
    private Uri profilePicToUpload = null;
    private Uri coverPicToUpload = null;


    boolean isRevealEnabled = true;


    /**
     * The order of steps matters. Views must be bound and apiInterface and prefUtils created
     * before anything reads them. The user must be seeded before setUpViewVisibilities checks
     * isStreamer(), and handleIntent must run before getUserProfile so that isPeerProfile picks
     * the right endpoint.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        prefUtils = PrefUtils.getInstance(getApplicationContext());
        setUpToolbar();
        setUpUserDataFromPreference();
        handleIntent(getIntent());
        setUpViewVisibilities(isPeerProfile);
        getUserProfile();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void setUpToolbar() {

        // A transparent expanded title colour means the "profile" title shows only once the
        // toolbar collapses.
        collapsingToolbarLayout.setTitle(getResources().getString(R.string.profile));
        collapsingToolbarLayout.setExpandedTitleColor(DrawableUtils.color(this, android.R.color.transparent));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_chevron_left_white_24dp);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener((view) -> {
            onBackPressed();
        });
    }

    /**
     * Seeds only the creator flag and the stored picture URLs, so the visibility rules and images
     * have values before the network responds.
     */
    private void setUpUserDataFromPreference() {
        user = new User();
        user.setStreamer(prefUtils.getBoolanValue("is_content_creator", false));
        user.setProfilePic(prefUtils.getStringValue("picture", ""));
        user.setCoverPic(prefUtils.getStringValue("cover", ""));
    }

    /**
     * The extras are read from getIntent(), the launch intent; the parameter only guards against
     * null. For example, an "id" extra of 42 gives a peer profile with userId 42, while a missing
     * extra gives 0, which switches to the own profile with the stored userId.
     */
    private void handleIntent(Intent intent) {

        if (intent != null) {

            userId = getIntent().getIntExtra("id", 0);
            becomeStream = getIntent().getBooleanExtra("becomeStream",true);

            isPeerProfile = true;
            if (userId == 0) {
                isPeerProfile = false;
                userId = prefUtils.getIntValue("userId", 0);
            }
            setUpViewVisibilities(isPeerProfile);
        }
    }

    /**
     * Streamer-only cards show only on the own profile of a streamer, and the paid videos card
     * only on the own profile. The become-creator button is finally hidden when the user is a
     * streamer or becomeStream is true. For example, a non-streamer opened with becomeStream false
     * sees the button.
     */
    private void setUpViewVisibilities(boolean isPeerProfile) {

        subscriptionListStreamerOnly.setVisibility(user.isStreamer() && !isPeerProfile ? View.VISIBLE : View.GONE);
        liveVideoInfoStreamerOnly.setVisibility(user.isStreamer() && !isPeerProfile ? View.VISIBLE : View.GONE);
        paidVideosList.setVisibility(isPeerProfile ? View.GONE : View.VISIBLE);
        becomeCreator.setVisibility(user.isStreamer() && !isPeerProfile ? View.GONE : View.VISIBLE);
        becomeCreator.setVisibility(user.isStreamer() || becomeStream ? View.GONE : View.VISIBLE);
    }

    /**
     * Calls the peer endpoint with userId or the own-profile endpoint, and hides the loading
     * dialog in both callbacks. A missing or non-JSON body leaves responseJson null, and the
     * response is then ignored without any message. Success is tested by comparing the "success"
     * field as the string "true".
     */
    protected void getUserProfile() {
        UiUtils.showLoadingDialog(this);
        Call<String> call = isPeerProfile
                ? apiInterface.getPeerProfile(id, token, userId) :
                apiInterface.getUserProfile(id, token);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject responseJson = null;
                try {
                    responseJson = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (responseJson != null) {
                    if (responseJson.optString("success").equals("true")) {
                        parseProfileResponse(responseJson);
                        // Returns the screen to display mode; toggleEditModeViews does nothing on
                        // a peer profile.
                        toggleEditModeViews(false);
                    } else {
                        UiUtils.showShortToast(UserProfileActivity.this, responseJson.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(UserProfileActivity.this);
            }
        });
    }

    /**
     * Wraps a plain string as a form-typed request body for multipart calls.
     */
    private RequestBody getPartFor(String value) {
        return RequestBody.create(MultipartBody.FORM, value);
    }

    /**
     * Uses the multipart upload only when both image files exist. Otherwise it sends the text
     * fields alone through doEditProfile. Both paths end in parseProfileResponse and leave edit
     * mode on success.
     */
    protected void saveEditedProfile() {

        File picture = null,cover=null;

        try {

            // new File throws a NullPointerException on a null path, and the catch swallows it, so
            // the variable stays null. Because picture is built first, a picked avatar with no
            // cover leaves picture set and cover null.
            picture = new File(picturePath);
            cover = new File(coverPath);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // These toasts only report which image is missing. Execution then continues to the
        // text-only edit request below.
        if (picture == null){

            Toast.makeText(this, getString(R.string.add_profile), Toast.LENGTH_SHORT).show();

        }else if (cover == null){

            Toast.makeText(this, getString(R.string.add_cover), Toast.LENGTH_SHORT).show();

        }

        // Id and token come from preferences, falling back to the id and token values when a key
        // is missing. Both files are sent as image/jpeg whatever their real type.
        if (picture != null && cover!=null) {

            Ion.with(this)
                    .load("POST", "https://backend.example/userApi/updateProfile")
                    .uploadProgressHandler((uploaded, total) -> {
                        // Runs on every progress report, so the loading dialog is shown while
                        // bytes are being sent.
                        UiUtils.showLoadingDialog(this);
                    })
                    .setMultipartParameter("id", String.valueOf(prefUtils.getIntValue("userId", id)))
                    .setMultipartParameter("token", prefUtils.getStringValue("session_token", token))
                    .setMultipartParameter("email", etEmail.getText().toString())
                    .setMultipartParameter("name", etName.getText().toString())
                    .setMultipartParameter("description", etAbout.getText().toString())
                    .setMultipartFile("picture", "image/jpeg", picture)
                    .setMultipartFile("cover", "image/jpeg", cover)
                    .asString()
                    .setCallback((e, result) -> {
                        UiUtils.hideLoadingDialog();

                        // A null result means the request produced no response string. A response
                        // that is not valid JSON goes to the catch and is reported like an API
                        // failure.
                        if (result != null) {
                            try {
                                JSONObject responseJson = new JSONObject(result);
                                if (responseJson.optString("success").equals("true")) {
                                    UiUtils.showShortToast(UserProfileActivity.this, responseJson.optString("message"));
                                    parseProfileResponse(responseJson);
                                    toggleEditModeViews(false);
                                } else {
                                    UiUtils.showShortToast(UserProfileActivity.this, responseJson.optString("error_messages"));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                NetworkUtils.onApiError(UserProfileActivity.this);
                            }
                        } else {

                            Toast.makeText(this, R.string.failed_to_upload_image, Toast.LENGTH_SHORT).show();
                        }
                    });

        }  else {
            // Text-only path: email, name and description go to doEditProfile with the id and
            // token values.
            UiUtils.showLoadingDialog(this);
            apiInterface.doEditProfile(id, token,
                    etEmail.getText().toString(),
                    etName.getText().toString(),
                    etAbout.getText().toString())
                    .
                            enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    UiUtils.hideLoadingDialog();
                                    JSONObject responseJson = null;
                                    try {
                                        responseJson = new JSONObject(response.body());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Unlike getUserProfile, an unreadable body here shows the
                                    // generic API error.
                                    if (responseJson != null) {
                                        if (responseJson.optString("success").equals("true")) {
                                            UiUtils.showShortToast(UserProfileActivity.this, responseJson.optString("message"));
                                            UiUtils.hideLoadingDialog();

                                            parseProfileResponse(responseJson);
                                            toggleEditModeViews(false);
                                        } else{

                                            UiUtils.hideLoadingDialog();

                                            UiUtils.showShortToast(UserProfileActivity.this, responseJson.optString("error_messages"));                    }
                                    } else {
                                        NetworkUtils.onApiError(UserProfileActivity.this);
                                    }
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    UiUtils.hideLoadingDialog();
                                    NetworkUtils.onApiError(UserProfileActivity.this);
                                }
                            });
        }
    }

    /**
     * A peer profile gets follow and block items titled from the current user flags. These flags
     * may still be defaults when the menu is built, so onMenuChangedForPeerProfile retitles them
     * later. The own profile gets an always-visible edit icon, plus plans, redeems and the blocked
     * list when the stored creator flag is set.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (isPeerProfile) {
            followMenuItem = menu.add(0, TOGGLE_FOLLOW_PEER_PROFILE, 0, getString(user.isFollow() ? R.string.unfollow : R.string.follow));
            blockedMenuItem = menu.add(0, BLOCK_PEER_PROFILE, 0, getString(user.isBlocked() ? R.string.unblock : R.string.block));
            return true;
        } else {
            MenuItem item = menu.add(0, EDIT_PROFILE, 0, getString(R.string.edit_profile));
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            item.setIcon(R.drawable.ic_edit_white_24dp);

            if (prefUtils.getBoolanValue("is_content_creator", false)) {
                menu.add(0, MY_PLANS, 0, getString(R.string.my_plans));
                menu.add(0, REDEEMS, 0, getString(R.string.redeems));
                menu.add(0, BLOCKED_LIST, 0, getString(R.string.blocked_users));
            }

            return true;
        }
    }

    /**
     * Keeps the edit item reference for toggleEditModeViews and hides the item while editing.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        editProfileMenuItem = menu.findItem(EDIT_PROFILE);
        if (editProfileMenuItem != null)
            editProfileMenuItem.setVisible(!isInEditMode);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The follow and block cases break and fall through to return false, while the other handled
     * items return true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case EDIT_PROFILE:
                toggleEditModeViews(true);
                return true;

            case BLOCK_PEER_PROFILE:
                // A title equal to the "block" string means the peer is not blocked yet, so
                // shouldBlock is true; any other title, the "unblock" one, sends the unblock
                // request.
                toggleBlockPeerProfile(blockedMenuItem.getTitle().equals(getString(R.string.block)), userId);
                break;
            case TOGGLE_FOLLOW_PEER_PROFILE:
                toggleFollowPeerProfile(followMenuItem.getTitle().equals(getString(R.string.follow)), userId);
                break;

            case MY_PLANS:
                startActivity(new Intent(getApplicationContext(), MyPlansActivity.class));
                return true;

            case REDEEMS:
                startActivity(new Intent(this, RedeemActivity.class));
                return true;

            case BLOCKED_LIST:
                startActivity(UserListActivity.getCallingIntent(this, UserListActivity.UserListType.TYPE_BLOCKED, null));
                return true;
        }
        return false;

    }

    /**
     * Sends the stored userId and session token (defaults 0 and "") along with the target userId.
     * Only a success response stores the new follow flag and retitles the menu, and a network
     * failure just closes the dialog.
     */
    private void toggleFollowPeerProfile(boolean followUser, int userId) {
        UiUtils.showLoadingDialog(this);
        Call<String> call = followUser ? apiInterface.followUser(prefUtils.getIntValue("userId", 0),
                prefUtils.getStringValue("session_token", ""), userId) :
                apiInterface.unFollowUser(prefUtils.getIntValue("userId", 0),
                        prefUtils.getStringValue("session_token", ""), userId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject responseJson = null;
                try {
                    responseJson = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (responseJson != null) {

                    if (responseJson.optString("success").equals("true")) {
                        user.setFollow(followUser);
                        UiUtils.showShortToast(UserProfileActivity.this, responseJson.optString("message"));
                        onMenuChangedForPeerProfile();
                    } else {
                        UiUtils.showShortToast(UserProfileActivity.this, responseJson.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
            }
        });
    }

    /**
     * Only a peer profile has these items, and only after the menu is created, so the own profile
     * and early responses skip this. The follow item is hidden while the peer is blocked.
     */
    private void onMenuChangedForPeerProfile() {
        if (followMenuItem != null && blockedMenuItem != null) {
            followMenuItem.setTitle(getString(user.isFollow() ? R.string.unfollow : R.string.follow));
            blockedMenuItem.setTitle(getString(user.isBlocked() ? R.string.unblock : R.string.block));
            followMenuItem.setVisible(!user.isBlocked());
        }
    }

    /**
     * Works like the follow toggle, but picks blockUser or unBlockUser from shouldBlock.
     */
    private void toggleBlockPeerProfile(boolean shouldBlock, int userId) {
        UiUtils.showLoadingDialog(this);
        Call<String> call = shouldBlock ? apiInterface.blockUser(prefUtils.getIntValue("userId", 0),
                prefUtils.getStringValue("session_token", ""), userId) :
                apiInterface.unBlockUser(prefUtils.getIntValue("userId", 0),
                        prefUtils.getStringValue("session_token", ""), userId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject responseJson = null;
                try {
                    responseJson = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (responseJson != null) {

                    if (responseJson.optString("success").equals("true")) {
                        UiUtils.showShortToast(UserProfileActivity.this, responseJson.optString("message"));
                        user.setBlocked(shouldBlock);
                        // Blocking also clears the local follow flag, so a later unblock shows
                        // "Follow" instead of "Unfollow".
                        if (shouldBlock && user.isFollow()) {
                            user.setFollow(false);
                        }
                        onMenuChangedForPeerProfile();
                    } else {
                        UiUtils.showShortToast(UserProfileActivity.this, responseJson.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
            }
        });
    }

    /**
     * Peer profiles never enter edit mode. The flag is stored first because onPrepareOptionsMenu
     * and onBackPressed read it.
     */
    private void toggleEditModeViews(boolean inEditMode) {
        if (isPeerProfile)
            return;

        isInEditMode = inEditMode;

        if (inEditMode) {
            profileLayout.setVisibility(View.GONE);
            editProfileLayout.setVisibility(View.VISIBLE);

            editProfileMenuItem.setVisible(false);

        } else {
            profileLayout.setVisibility(View.VISIBLE);
            editProfileLayout.setVisibility(View.GONE);

            editProfileMenuItem.setVisible(true);
        }
    }

    /**
     * Missing fields fall back to the opt* defaults: "" for strings, 0 for ints and NaN for
     * amount_paid. The block and follow flags are true only when the value is exactly 1. After the
     * user fields and lists are parsed, the views and the peer menu are refreshed from them.
     */
    public void parseProfileResponse(JSONObject response) {
        user.setName(response.optString("name"));
        user.setEmail(response.optString("email"));
        user.setProfilePic(response.optString("picture"));
        user.setCoverPic(response.optString("cover"));
        user.setBlocked(response.optInt("is_block") == 1);
        user.setFollow(response.optInt("is_follow") == 1);
        user.setDescription(response.optString("description"));
        user.setNumFollowers(response.optInt("no_of_followers"));
        user.setNumFollowing(response.optInt("no_of_followings"));
        user.setCurrency(response.optString("currency"));
        user.setLiveVideosCount(response.optInt("total_videos"));
        user.setPaidVideosCount(response.optInt("total_paid_videos_count"));
        user.setTotalAmountSpentOnLiveSubscription(response.optDouble("amount_paid"));
        user.setSubscriptionNumDaysLeft(response.optInt("no_of_days_left"));

        followersList = parseUserProfiles(response.optJSONArray("followers"));
        followingList = parseUserProfiles(response.optJSONArray("followings"));

        onUserDataChanged(response);
        onMenuChangedForPeerProfile();
    }

    /**
     * Returns null for a missing array, which is not the same as an empty list. Elements that are
     * not JSON objects are skipped, so [obj, "x", obj] yields two users.
     */
    private ArrayList<User> parseUserProfiles(JSONArray jsonArray) {
        if (jsonArray == null)
            return null;

        ArrayList<User> userList=new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject userJson = jsonArray.optJSONObject(i);
            if (userJson != null) {
                User user=new User();
                user.setId(userJson.optInt("id"));
                user.setFollowerId(userJson.optInt("follower_id"));
                user.setName(userJson.optString("name"));
                user.setEmail(userJson.optString("email"));
                user.setProfilePic(userJson.optString("picture"));
                user.setDescription(userJson.optString("description"));

                userList.add(user);
            }
        }
        return userList;
    }

    /**
     * Only the own profile is saved to preferences. All view updates share one try block, so an
     * exception stops the updates that follow it.
     */
    private void onUserDataChanged(JSONObject responseJson) {

        try {

            if (!isPeerProfile) {
                saveDataInPreference();
            }
            // The listener captures this object. When the response has no "subscription", the
            // toast shows only the expiry label followed by an empty string.
            JSONObject subscription = responseJson.optJSONObject("subscription");

            subscriptionListStreamerOnly.setOnClickListener((v) -> {
                UiUtils.showShortToast(this, getString(R.string.plans_expiry_on) + (subscription == null ? "" : subscription.optString("expiry_date")));
            });

            subscriptionInfo.setText(user.getSubscriptionText(this));
            totalLiveCount.setText(user.getLiveVideosText(this));
            totalPaidCount.setText(user.getPaidVideosText(this));
            tvFollowing.setText(user.getFollowingText(this));
            tvFollowers.setText(user.getFollowersText(this));
            tvUsername.setText(user.getName());
            tvUserEmail.setText(user.getEmail());
            tvUserAbout.setText(user.getDescription());
            etName.setText(user.getName());
            etEmail.setText(user.getEmail());
            etAbout.setText(user.getDescription());


            // The avatar falls back to a person drawable when loading fails; the cover has no
            // fallback.
            Glide.with(getApplicationContext())
                    .load(user.getProfilePic())
                    .thumbnail(0.3f).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(Glide.with(getApplicationContext()).load(R.drawable.ic_person_pink))
                    .into(ivUserIcon);

            Glide.with(getApplicationContext())
                    .load(user.getCoverPic())
                    .thumbnail(0.4f).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(cover);

            // Hides the description section when the text is empty or only whitespace; optString
            // never returns null here.
            descLayout.setVisibility(user.getDescription().trim().length() == 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes under the same "picture" and "cover" keys that setUpUserDataFromPreference reads at
     * the next launch.
     */
    private void saveDataInPreference() {

        prefUtils.setValue("name", user.getName());
        prefUtils.setValue("email", user.getEmail());
        prefUtils.setValue("picture", user.getProfilePic());
        prefUtils.setValue("cover", user.getCoverPic());
        prefUtils.setValue("about", user.getDescription());
        prefUtils.setValue("noOfFollowers", user.getNumFollowers());
        prefUtils.setValue("noOfFollowing", user.getNumFollowing());
        prefUtils.setValue("currency", user.getCurrency());
    }

    /**
     * Checks run in order and stop at the first failure with its toast: name not blank, email
     * valid by AppUtils.isValidEmail, description not blank. The phone field is not checked.
     */
    private boolean validateFields() {

        if (etName.getText().toString().trim().length() == 0) {
            UiUtils.showShortToast(this, getString(R.string.name_cant_be_empty));
            return false;
        }
        if (!AppUtils.isValidEmail(etEmail.getText().toString())) {
            UiUtils.showShortToast(this, getString(R.string.emailerror));
            return false;
        }
        if (etAbout.getText().toString().trim().length() == 0) {
            UiUtils.showShortToast(this, getString(R.string.desc_empty));
            return false;
        }

        return true;
    }

    /**
     * In edit mode, taps on the cover and avatar pick a new image; otherwise they open it full
     * screen. The follower and following lists get the parsed list only for a peer and null for
     * the own profile.
     */
    @OnClick({R.id.liveVideoInfoStreamerOnly, R.id.followersLayout, R.id.followingLayout, R.id.becomeCreator, R.id.update, R.id.paidvideoslist, R.id.iv_usericon, R.id.cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.cover:

                if (isInEditMode) {
                    isCover = true;
                    callImagePicker();
                }else {

                    viewFullImage(user.getCoverPic());
                }

                break;

            case R.id.iv_usericon:

                if (isInEditMode) {
                    isCover = false;
                    callImagePicker();
                } else {

                    viewFullImage(user.getProfilePic());
                }

                break;

            case R.id.followersLayout:

                // Uses the follower count from the response, not the size of followersList.
                if (user.getNumFollowers() == 0) {
                    UiUtils.showShortToast(this, getString(R.string.no_followers));
                } else {
                    startActivity(UserListActivity.getCallingIntent(this, UserListActivity.UserListType.TYPE_FOLLOWERS, isPeerProfile ? followersList : null));
                }

                break;

            case R.id.followingLayout:

                if (user.getNumFollowing() == 0) {

                    UiUtils.showShortToast(this, getString(R.string.no_following));

                } else {
                    startActivity(UserListActivity.getCallingIntent(this, UserListActivity.UserListType.TYPE_FOLLOWING, isPeerProfile ? followingList : null));
                }

                break;

            case R.id.update:
                if (validateFields()) {
                    saveEditedProfile();
                }
                break;

            case R.id.liveVideoInfoStreamerOnly:

                if (user.getLiveVideosCount() == 0) {
                    UiUtils.showShortToast(this, getString(R.string.no_live_videos_streamed));
                } else {
                    startActivity(VideoListActivity.getVideoListIntent(this, VideoListScreenType.TYPE_LIVE_VIDEOS));
                }
                break;

            case R.id.paidvideoslist:
                if (user.getPaidVideosCount() == 0) {
                    UiUtils.showShortToast(this, getString(R.string.no_paid_videos_streamed));
                } else {
                    startActivity(VideoListActivity.getVideoListIntent(this, VideoListScreenType.TYPE_PAID_VIDEOS));
                }
                break;

            case R.id.becomeCreator:
                // Only a user who is not a streamer sends the become-creator request.
                if (!user.isStreamer())
                    makeUserToContentCreator();
                break;
        }
    }

    /**
     * Without read permission it asks for it and returns. The picker then starts from
     * onPermissionsGranted, and isCover, already set by the caller, still routes the result. A
     * missing gallery app is caught and shown as a toast.
     */
    private void callImagePicker() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.youNeedToGrantPermission),
                    RC_STORAGE_PERM,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            return;
        }

        try {
            Intent gallery = new Intent(Intent.ACTION_PICK);
            gallery.setType("image/*");
            startActivityForResult(gallery, PICK_IMAGE);

        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.showShortToast(this, getString(R.string.sorry_no_apps_to_perfrom_image));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Does not check requestCode; RC_STORAGE_PERM is the only permission request this activity
     * makes.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        try {
            Intent gallery = new Intent(Intent.ACTION_PICK);
            gallery.setType("image/*");
            startActivityForResult(gallery, PICK_IMAGE);

        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.showShortToast(this, getString(R.string.sorry_no_apps_to_perfrom_image));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the app settings dialog; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Reacts only to PICK_IMAGE with RESULT_OK. The picked Uri is previewed at once through Glide,
     * and its resolved path is kept for saveEditedProfile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {

                if (!isCover){
                    profilePicToUpload = data.getData();
                    Glide.with(this).load(profilePicToUpload).diskCacheStrategy(DiskCacheStrategy.DATA).into(ivUserIcon);

                    picturePath = getFileNameByUri(getApplicationContext(), profilePicToUpload);

                }else {

                    coverPicToUpload = data.getData();
                    Glide.with(this).load(coverPicToUpload).diskCacheStrategy(DiskCacheStrategy.DATA).into(cover);

                    coverPath = getFileNameByUri(getApplicationContext(), coverPicToUpload);

                }

            }
        }
    }

    /**
     * Reads the "_data" column of the picked content Uri and returns a filesystem path for the
     * upload. The value is null for providers that store no path, have no such column or return
     * no row. The cursor is closed on every exit.
     */
    private String getFileNameByUri(Context context, Uri uri) {

        Cursor cursor = null;
        try {

            String[] proj = {MediaStore.Images.ImageColumns.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            // A null cursor or a missing column both give -1, which makes the method return null.
            int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // Logs the column index at error level.
            Log.e("Uri ", String.valueOf(column_index));

            return column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Falls back to the Uri's own path when the query returns no cursor. Otherwise it reads the
     * "_data" column of the first row.
     */
    private String getRealPathFromURIPath(Uri contentURI, UserProfileActivity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        }
    }


    /**
     * A first Back only leaves edit mode; a second Back closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (isInEditMode)
            toggleEditModeViews(false);
        else
            super.onBackPressed();
    }

    /**
     * Refreshes the follower texts from the in-memory user without a network call.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!isPeerProfile) {
            tvFollowers.setText(user.getFollowersText(this));
            tvFollowing.setText(user.getFollowingText(this));
        }
    }

    /**
     * On success it stores the creator flag and posts an APIEvent with the success code and
     * message on the default EventBus. The in-memory user and the button visibility are left
     * unchanged here.
     */
    protected void makeUserToContentCreator() {
        UiUtils.showLoadingDialog(this);
        Call<String> call = apiInterface.becomCreator(id, token);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject responseJson = null;
                try {
                    responseJson = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (responseJson != null) {
                    if (responseJson.optString("success").equals("true")) {
                        prefUtils.setValue("is_content_creator", true);
                        EventBus.getDefault().post(new APIEvent(getString(R.string.you_are_now_content_creator), APIConstants.ErrorCodes.SUCCESSFULLY_CONTENT_CREATOR));
                    } else {
                        UiUtils.showShortToast(UserProfileActivity.this, responseJson.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
            }
        });
    }

    /**
     * On success it clears the device session through AppUtils.logOutUserFromDevice and finishes
     * this screen. An unreadable body gives a generic error toast, and a network failure only
     * closes the dialog.
     */
    private void logOutUser() {
        UiUtils.showLoadingDialog(this);
        Call<String> call = apiInterface.logoutUser(prefUtils.getIntValue("userId", 0),
                prefUtils.getStringValue("session_token", ""));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject responseJson = null;
                try {
                    responseJson = new JSONObject(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (responseJson != null) {
                    if (responseJson.optString("success").equals("true")) {
                        AppUtils.logOutUserFromDevice(UserProfileActivity.this);
                        finish();

                    } else {
                        UiUtils.showShortToast(UserProfileActivity.this, responseJson.optString("error_messages"));
                    }
                } else {
                    UiUtils.showShortToast(UserProfileActivity.this, getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
            }
        });
    }

    /**
     * Shows the image in a full-screen themed dialog whose back arrow cancels it. A failed load
     * shows a person icon instead.
     */
    private void viewFullImage(String image) {

        final Dialog mMediaDialog = new Dialog(this, R.style.AppTheme_NoTitleBar_Main);
        mMediaDialog.setContentView(R.layout.layout_view_image);

        ImageView ivBack = mMediaDialog.findViewById(R.id.back);
        ImageView mediaImage = mMediaDialog.findViewById(R.id.imageView);

        ivBack.setOnClickListener(view -> mMediaDialog.cancel());

        Glide.with(getApplicationContext())
                .load(image)
                .thumbnail(0.4f).error(Glide.with(getApplicationContext()).load(R.drawable.ic_person_white_24dp)).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mediaImage);

        mMediaDialog.show();
    }
}

/*
 * Shows a list of users for one list type (following, followers or blocked), with an action button
 * per row and a tap on the row to open the profile. The button's look and text come from the
 * user's follow or block flag. A button tap checks connectivity, then performActionOnUser sends
 * the matching request with a loading dialog shown. Only when the server reports success does the
 * user's flag change and the row get rebound, so the button reflects the confirmed state.
 */
package com.mellelio.globaltv.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.User;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.activity.UserListActivity;
import com.mellelio.globaltv.util.AppUtils;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.SearViewHolder> {
    /**
     * One API interface is created per adapter and shared by every request it sends.
     */
    private APIInterface apiInterface;
    private Context context;
    private Drawable drawableFollow;
    private Drawable drawableFollowing;
    private LayoutInflater inflater;
    private int colorDark;
    private int colorLight;
    private PrefUtils prefUtils;
    private String strBlock;
    private String strUnblock;
    private String strFollow;
    private String strUnFollow;
    private UserListActivity.UserListType userListType;
    private ArrayList<User> userList;

    /**
     * Drawables, strings and colors are resolved once here so binding a row does no resource
     * lookups.
     */
    public UserListAdapter(Context context, ArrayList<User> searchUserArrayList, UserListActivity.UserListType type) {
        this.context = context;
        apiInterface = APIClient.getClient().create(APIInterface.class);
        prefUtils = PrefUtils.getInstance(context);
        userList = searchUserArrayList;
        userListType = type;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        drawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following);
        drawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow);
        strBlock = context.getResources().getString(R.string.block);
        strUnblock = context.getResources().getString(R.string.unblock);
        strFollow = context.getResources().getString(R.string.follow);
        strUnFollow = context.getResources().getString(R.string.unfollow);
        colorDark = ContextCompat.getColor(context, R.color.activity_text_color_dark);
        colorLight = ContextCompat.getColor(context, R.color.activity_text_color_header);
    }

    @Override public UserListAdapter.SearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_user_list, parent, false);
        return new UserListAdapter.SearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearViewHolder holder, int position) {
        User user = userList.get(position);
        // A null entry binds nothing and attaches no listeners, so a recycled row keeps its
        // previous contents and handlers.
        if (user != null) {
            Glide.with(context).load(user.getProfilePic()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.userImage);
            holder.userName.setText(user.getName());
            holder.userAbout.setText(user.getDescription());

            switch (userListType) {
                case TYPE_BLOCKED:
                    // E.g. a blocked user in the blocked list gets the following background, the
                    // unblock text and the light color; an unblocked one gets follow, block and
                    // dark.
                    holder.btnAddMember.setBackground(user.isBlocked() ? drawableFollowing : drawableFollow);
                    holder.btnAddMember.setText(user.isBlocked() ? strUnblock : strBlock);
                    holder.btnAddMember.setTextColor(user.isBlocked() ? colorLight : colorDark);
                    break;

                case TYPE_FOLLOWERS:
                    holder.btnAddMember.setBackground(user.isBlocked() ? drawableFollowing : drawableFollow);
                    holder.btnAddMember.setText(user.isBlocked() ? strUnblock : strBlock);
                    holder.btnAddMember.setTextColor(user.isBlocked() ? colorLight : colorDark);
                    // falls through: followers end up showing the follow state

                case TYPE_FOLLOWING:
                    holder.btnAddMember.setBackground(user.isFollow() ? drawableFollowing : drawableFollow);
                    holder.btnAddMember.setText(user.isFollow() ? strUnFollow : strFollow);
                    holder.btnAddMember.setTextColor(user.isFollow() ? colorLight : colorDark);
                    break;
            }

            // The position captured here is the one used later to fetch the user and rebind the
            // row.
            holder.btnAddMember.setOnClickListener(view -> {
                if (NetworkUtils.isNetworkConnected(context)) {
                    switch (userListType) {
                        case TYPE_FOLLOWING:
                        case TYPE_FOLLOWERS:
                            // The follow lists toggle follow state from isFollow; the blocked list
                            // toggles block state from isBlocked.
                            performActionOnUser(user.isFollow() ? UserAction.TYPE_UN_FOLLOW_USER : UserAction.TYPE_FOLLOW_USER, position);
                            break;

                        case TYPE_BLOCKED:
                            performActionOnUser(user.isBlocked() ? UserAction.TYPE_UNBLOCK_USER : UserAction.TYPE_BLOCK_USER, position);
                            break;
                    }
                } else {
                    UiUtils.showShortToast(context, context.getResources().getString(R.string.nointernet));
                }
            });

            holder.searchLayout.setOnClickListener(view -> {
                // isBlockedStatus, not isBlocked, decides whether the profile may open.
                if (user.isBlockedStatus()) {
                    UiUtils.showShortToast(context, context.getString(R.string.cant_open_user_because_blocked));
                } else {
                    switch (userListType) {
                        case TYPE_FOLLOWING:
                        case TYPE_FOLLOWERS:
                            // Follow lists open the profile by follower id, the blocked list by
                            // blocked-user id.
                            AppUtils.openUserProfile(context, user.getFollowerId(), true);
                            break;

                        case TYPE_BLOCKED:
                            AppUtils.openUserProfile(context, user.getBlockedUserId(), true);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Shows the loading dialog first, then builds one of four requests with the stored user id (0
     * if unset) and session token. Follow and unfollow target the follower id, block and unblock
     * the blocked-user id.
     */
    private void performActionOnUser(UserAction action, final int position) {
        UiUtils.showLoadingDialog(context);

        final Call<String> call;

        int userId = prefUtils.getIntValue("userId", 0);
        String sessionToken = prefUtils.getStringValue("session_token", "");
        // The User object is fetched now so the callback updates this same object after the
        // response.
        final User userToActOn = userList.get(position);

        switch (action) {
            case TYPE_FOLLOW_USER:
                call = apiInterface.followUser(userId, sessionToken, userToActOn.getFollowerId());
                break;

            case TYPE_UN_FOLLOW_USER:
                call = apiInterface.unFollowUser(userId, sessionToken, userToActOn.getFollowerId());
                break;

            case TYPE_BLOCK_USER:
                call = apiInterface.blockUser(userId, sessionToken, userToActOn.getBlockedUserId());
                break;

            case TYPE_UNBLOCK_USER:
                call = apiInterface.unBlockUser(userId, sessionToken, userToActOn.getBlockedUserId());
                break;

            default:
                call = null;
        }

        if (call == null) return;

        call.enqueue(new Callback<String>() {
            @Override public void onResponse(Call<String> call, Response<String> response) {
                // The dialog is hidden before parsing so it closes on every response, even one
                // that fails to parse.
                UiUtils.hideLoadingDialog();
                JSONObject object = null;
                try {
                    object = new JSONObject(response.body());
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
                if (object != null) {
                    if (object.optString("success").equals("true")) {
                        UiUtils.showShortToast(context, object.optString("message"));
                        // The flag set here is the one binding reads, e.g. a successful
                        // TYPE_FOLLOW_USER makes isFollow true and the rebound row then shows the
                        // unfollow text in the light color.
                        switch (action) {
                            case TYPE_FOLLOW_USER:
                                userToActOn.setFollow(true);
                                break;
                            case TYPE_UN_FOLLOW_USER:
                                userToActOn.setFollow(false);
                                break;
                            case TYPE_BLOCK_USER:
                                userToActOn.setBlocked(true);
                                break;
                            case TYPE_UNBLOCK_USER:
                                userToActOn.setBlocked(false);
                                break;
                        }
                        // Rebinds only this row, which also reattaches listeners that read the new
                        // flag.
                        notifyItemChanged(position);
                    } else {
                        // On an unsuccessful reply the flags stay as they were, so the button
                        // keeps its old state.
                        UiUtils.showShortToast(context, object.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed exchange only closes the dialog; no message is shown and no flag
                // changes.
                UiUtils.hideLoadingDialog();
            }
        });
    }

    public void showLoading() {

    }

    @Override  public int getItemCount() {
        return userList.size();
    }

    /**
     * Each action picks both the API call in performActionOnUser and the flag set on success.
     */
    private enum UserAction {
        TYPE_FOLLOW_USER,
        TYPE_UN_FOLLOW_USER,
        TYPE_BLOCK_USER,
        TYPE_UNBLOCK_USER
    }

    /**
     * Its five fields are filled by the generated binding class through ButterKnife.bind in the
     * constructor.
     */
    class SearViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_addmember)
        Button btnAddMember;
        @BindView(R.id.userImage)
        CircularImageView userImage;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.userabout)
        TextView userAbout;
        @BindView(R.id.searchLayout)
        LinearLayout searchLayout;

        SearViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

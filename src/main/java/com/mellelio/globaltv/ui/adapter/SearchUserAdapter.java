/*
 * Shows user search results as rows with photo, name, description and a follow button.
 * onBindViewHolder draws the button from the User's follow flag. A tap calls toggleFollow, which
 * queues a follow or unfollow request, and then at once redraws the button and flips that flag.
 * The flag on the User object in the shared list is the only state, so later binds of the row show
 * the flipped value.
 */
package com.mellelio.globaltv.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.SearViewHolder> {
    /**
     * Stored by reference: the caller's changes appear on the next bind, and follow flags flipped
     * here show in the caller's list.
     */
    private ArrayList<User> userList;
    private Context context;
    private LayoutInflater inflater;
    private APIInterface apiInterface;
    private PrefUtils prefUtils;

    public SearchUserAdapter(Context context, ArrayList<User> userList) {
        this.context = context;
        // One service instance per adapter, reused by every tap.
        this.apiInterface = APIClient.getClient().create(APIInterface.class);
        this.prefUtils = PrefUtils.getInstance(context);
        this.userList = userList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public SearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed for layout params.
        View viewItem = inflater.inflate(R.layout.item_user_search, parent, false);
        return new SearViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull SearViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A null entry skips everything below, so a recycled holder keeps its previous content and
        // listeners.
        User user = userList.get(position);
        if (user != null) {
            Glide.with(context).load(user.getProfilePic()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.userImage);
            holder.userName.setText(user.getName());
            holder.userAbout.setText(user.getDescription());

            // Both branches set background, text and colour together because a recycled holder
            // keeps its last row's look.
            if (user.isFollow()) {
                holder.buttonFollow.setBackground(ContextCompat.getDrawable(context, R.drawable.button_following));
                holder.buttonFollow.setText(context.getResources().getString(R.string.following));
                holder.buttonFollow.setTextColor(context.getResources().getColor(R.color.colorAffin));
            } else {
                holder.buttonFollow.setBackground(ContextCompat.getDrawable(context, R.drawable.button_follow));
                holder.buttonFollow.setText(context.getResources().getString(R.string.follow));
                holder.buttonFollow.setTextColor(context.getResources().getColor(android.R.color.black));
            }

            // Replaced on every bind and bound to this bind's user and holder; the flag is read at
            // tap time, so repeated taps alternate between follow and unfollow.
            holder.buttonFollow.setOnClickListener(view -> {
                // When offline, nothing is sent or changed; only a toast appears.
                if (NetworkUtils.isNetworkConnected(context)) {
                    if (user.isFollow()) {
                        // The request uses getId, while opening the profile below uses
                        // getFollowerId. The button and flag flip right after queueing, without
                        // waiting for the reply.
                        toggleFollow(false, user.getId());
                        holder.buttonFollow.setBackground(ContextCompat.getDrawable(context, R.drawable.button_follow));
                        holder.buttonFollow.setText(context.getResources().getString(R.string.follow));
                        holder.buttonFollow.setTextColor(context.getResources().getColor(android.R.color.black));
                        user.setFollow(false);
                    } else {
                        toggleFollow(true, user.getId());
                        holder.buttonFollow.setBackground(ContextCompat.getDrawable(context, R.drawable.button_following));
                        holder.buttonFollow.setText(context.getResources().getString(R.string.following));
                        holder.buttonFollow.setTextColor(context.getResources().getColor(R.color.colorAffin));
                        user.setFollow(true);
                    }
                } else {
                    UiUtils.showShortToast(context, context.getResources().getString(R.string.nointernet));
                }
            });

            holder.userSearchRoot.setOnClickListener(v -> AppUtils.openUserProfile(context, user.getFollowerId(), true));
        }
    }

    /**
     * isFollow true sends followUser, false sends unFollowUser. Both carry the logged-in user's id
     * and session token read from preferences at call time, with 0 and an empty string when
     * absent.
     */
    private void toggleFollow(boolean isFollow, int userId) {
        Call<String> followCall = isFollow?
                apiInterface.followUser(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), userId) :
                apiInterface.unFollowUser(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), userId);

        // Retrofit on Android runs the request in the background and calls back on the main
        // thread, so the toast below may touch the UI.
        followCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                JSONObject object = null;
                try {
                    // A non-2xx reply has a null body, the constructor throws, object stays null,
                    // and no toast is shown.
                    object = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (object != null) {
                    // Only a field reading exactly "true", whether string or boolean, counts as
                    // success; a missing field counts as an error and shows error_messages.
                    if (!object.optString("success").equals("true")) {
                        UiUtils.showShortToast(context, object.optString("error_messages"));
                    }
                }
            }

            // Transport failures show nothing, and the row keeps its flipped state.
            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // Includes null entries, which bind as untouched rows.
        return userList.size();
    }

     /**
      * Row views, assigned by ButterKnife.bind through the binding class, which is why the fields
      * are not private.
      */
     class SearViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userImage)
        CircularImageView userImage;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.userabout)
        TextView userAbout;
        @BindView(R.id.buttonFollow)
        Button buttonFollow;
        @BindView(R.id.userSearchRoot)
        LinearLayout userSearchRoot;

        SearViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

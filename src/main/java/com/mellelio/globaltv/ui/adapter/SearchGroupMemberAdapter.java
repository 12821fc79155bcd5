/*
 * Shows users as rows with photo, name, description and one action button, in a mode fixed at
 * construction: with isSeeAll true the button follows or unfollows the user, otherwise it adds
 * them to or removes them from group liveGroupId. onBindViewHolder draws the button from the
 * User's flag for that mode; a tap calls toggleaddMember, which sends the matching API request
 * asynchronously, and then at once redraws the button and flips the flag. The User objects in
 * userList hold that state, so later binds of the same row show the flipped value.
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

public class SearchGroupMemberAdapter extends RecyclerView.Adapter<SearchGroupMemberAdapter.SearViewHolder> {
    /**
     * Stored by reference: the caller's later changes appear on the next bind or getItemCount, and
     * flags flipped here are visible in the caller's list.
     */
    private ArrayList<User> userList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Group id sent only with the add and remove member calls; follow mode never uses it.
     */
    int liveGroupId;
    /**
     * Read both when drawing and inside toggleaddMember, so the button's look and the request sent
     * always belong to the same mode.
     */
    boolean isSeeAll;
    private APIInterface apiInterface;
    private PrefUtils prefUtils;

    public SearchGroupMemberAdapter(Context context, ArrayList<User> userList, int liveGroupId,boolean isSeeAll) {
        this.context = context;
        // One service instance per adapter, reused by every tap.
        this.apiInterface = APIClient.getClient().create(APIInterface.class);
        this.prefUtils = PrefUtils.getInstance(context);
        this.userList = userList;
        this.liveGroupId = liveGroupId;
        this.isSeeAll=isSeeAll;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public SearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View viewItem = inflater.inflate(R.layout.item_user_list, parent, false);
        return new SearViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull SearViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // For a null entry nothing below runs, so a recycled holder keeps the image, texts and
        // listeners of the row it showed before.
        User user = userList.get(position);

        if (user != null) {
            // DiskCacheStrategy.ALL keeps both the downloaded and the transformed image on disk,
            // so rebinding the same picture need not download it again.
            Glide.with(context).load(user.getProfilePic()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.userImage);
            holder.userName.setText(user.getName());
            holder.userabout.setText(user.getDescription());

            // Each branch sets background, text and colour together because a recycled holder
            // keeps the look of its previous row; leaving one out would let it leak through.
            if(isSeeAll){
                if (user.isFollow()) {
                    holder.btnAddmember.setBackground(ContextCompat.getDrawable(context, R.drawable.button_following));
                    holder.btnAddmember.setText(context.getResources().getString(R.string.unfollow));
                    holder.btnAddmember.setTextColor(context.getResources().getColor(R.color.colorAffin));
                } else {
                    holder.btnAddmember.setBackground(ContextCompat.getDrawable(context, R.drawable.button_follow));
                    holder.btnAddmember.setText(context.getResources().getString(R.string.follow));
                    holder.btnAddmember.setTextColor(context.getResources().getColor(android.R.color.black));
                }


            }else{
                if (user.isMember()) {
                    holder.btnAddmember.setBackground(ContextCompat.getDrawable(context, R.drawable.button_following));
                    holder.btnAddmember.setText(context.getResources().getString(R.string.remove_member));
                    holder.btnAddmember.setTextColor(context.getResources().getColor(R.color.colorAffin));
                } else {
                    holder.btnAddmember.setBackground(ContextCompat.getDrawable(context, R.drawable.button_follow));
                    holder.btnAddmember.setText(context.getResources().getString(R.string.add_member));
                    holder.btnAddmember.setTextColor(context.getResources().getColor(android.R.color.black));
                }

            }




            // A fresh listener replaces the old one on every bind and captures this bind's user
            // and holder. The flag is read at tap time, so repeated taps alternate between the two
            // requests.
            holder.btnAddmember.setOnClickListener(view -> {
                // When offline, nothing is sent and neither the button nor the flag changes; only
                // a toast appears.
                if (NetworkUtils.isNetworkConnected(context)) {

                    // The request is queued first, then the button and flag are flipped without
                    // waiting for the reply; the callback never touches them again.
                    if(isSeeAll){
                        if (user.isFollow()) {
                            // Follow mode sends getFollowerId, while member mode below sends
                            // getId.
                            toggleaddMember(false, user.getFollowerId(), liveGroupId);
                            holder.btnAddmember.setBackground(ContextCompat.getDrawable(context, R.drawable.button_follow));
                            holder.btnAddmember.setText(context.getResources().getString(R.string.follow));
                            holder.btnAddmember.setTextColor(context.getResources().getColor(android.R.color.black));
                            user.setFollow(false);
                        } else {
                            toggleaddMember(true, user.getFollowerId(), liveGroupId);
                            holder.btnAddmember.setBackground(ContextCompat.getDrawable(context, R.drawable.button_following));
                            holder.btnAddmember.setText(context.getResources().getString(R.string.unfollow));
                            holder.btnAddmember.setTextColor(context.getResources().getColor(R.color.colorAffin));
                            user.setFollow(true);
                        }


                    }else{



                    if (user.isMember()) {
                        toggleaddMember(false, user.getId(), liveGroupId);
                        holder.btnAddmember.setBackground(ContextCompat.getDrawable(context, R.drawable.button_follow));
                        holder.btnAddmember.setText(context.getResources().getString(R.string.add_member));
                        holder.btnAddmember.setTextColor(context.getResources().getColor(android.R.color.black));
                        user.setMember(false);
                    } else {
                        toggleaddMember(true, user.getId(), liveGroupId);
                        holder.btnAddmember.setBackground(ContextCompat.getDrawable(context, R.drawable.button_following));
                        holder.btnAddmember.setText(context.getResources().getString(R.string.remove_member));
                        holder.btnAddmember.setTextColor(context.getResources().getColor(R.color.colorAffin));
                        user.setMember(true);
                    }
                }
                } else {
                    UiUtils.showShortToast(context, context.getResources().getString(R.string.nointernet));
                }
            });

            // Tapping the row opens the profile by getFollowerId in both modes.
            holder.searchLayout.setOnClickListener(v -> AppUtils.openUserProfile(context, user.getFollowerId(), true));
        }
    }


    /**
     * Picks one of four calls from mode and direction: isFollow true means follow or add, false
     * means unfollow or remove. Each call carries the logged-in user's id and session token read
     * from preferences at this moment, falling back to 0 and an empty string when absent. The
     * liveGroupId parameter shadows the field; the click handler passes the field's value.
     */
    private void toggleaddMember(boolean isFollow, int userId, int liveGroupId) {
        Call<String> followCall ;
        if(!isSeeAll){
             followCall =isFollow?
                    apiInterface.addMember(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), userId, liveGroupId) :
                    apiInterface.removeMember(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), userId,liveGroupId);
        }else {
             followCall =isFollow?
                    apiInterface.followUser(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), userId) :
                    apiInterface.unFollowUser(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), userId);
        }

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so showing toasts there is allowed.
        followCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                JSONObject object = null;
                try {
                    // For a non-2xx reply body() is null and the constructor throws; the catch
                    // leaves object null, so no toast is shown.
                    object = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (object != null) {
                    // Success means the field reads exactly "true"; a JSON boolean true also reads
                    // that way through optString, while a missing field reads as an empty string
                    // and counts as an error.
                    if (!object.optString("success").equals("true")) {
                        UiUtils.showShortToast(context, object.optString("error_messages"));
                    }
                }
            }

            // On a transport failure nothing is shown and the flipped row stays as it is.
            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // Null entries are counted too; they become rows that onBindViewHolder leaves as they
        // were.
        return userList.size();
    }

     /**
      * The row's views, filled by ButterKnife.bind; the fields are not private so the binding
      * class can assign them.
      */
     class SearViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userImage)
        CircularImageView userImage;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.userabout)
        TextView userabout;
        @BindView(R.id.btn_addmember)
        Button btnAddmember;
        @BindView(R.id.searchLayout)
        LinearLayout searchLayout;

        SearViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Lists suggested users with picture, name and description, and lets the user dismiss a row or
 * follow and unfollow the person. Dismissing removes the entry from the shared list and animates
 * the removal. The follow button flips its look and the Suggestion's flag at once on tap, then
 * followUser sends the matching request asynchronously and only shows a toast with the server's
 * message. Tapping the picture opens that user's profile.
 */
package com.mellelio.globaltv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.Suggestion;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.util.AppUtils;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Suggestion> suggestions;

    SuggestionAdapter(Context context, ArrayList<Suggestion> suggestions) {
        this.context = context;
        this.suggestions = suggestions;
        // The inflater is fetched once here and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_suggestion, parent, false);
        return new ViewHolder(view);
    }

    @Override  public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The Suggestion is captured by the click listeners below, so they act on the object bound
        // at this time.
        final Suggestion suggestion = suggestions.get(position);
        holder.name.setText(suggestion.getName());
        holder.about.setText(suggestion.getDescription());
        Glide.with(context).load(suggestion.getPicture()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.profilePic);
        // The row's index is read at tap time; a row already removed has none and does nothing.
        holder.close.setOnClickListener(view -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) removeAt(holder.getAdapterPosition());
        });
        // A bound row shows the suggestion's own follow state, not the look a recycled row had.
        holder.follow.setBackground(ContextCompat.getDrawable(context, suggestion.isFollowing() ? R.drawable.button_following : R.drawable.button_follow));
        holder.follow.setText(context.getResources().getString(suggestion.isFollowing() ? R.string.following : R.string.follow));
        holder.follow.setTextColor(context.getResources().getColor(suggestion.isFollowing() ? R.color.colorAffin : android.R.color.black));
        // The button state is chosen from the flag at tap time; e.g. a following suggestion sends
        // an unfollow, shows the follow look and sets the flag false, and a second tap reverses
        // it.
        holder.follow.setOnClickListener(view -> {
            if (suggestion.isFollowing()) {
                followUser(false, suggestion.getFollowerId(), position);
                holder.follow.setBackground(ContextCompat.getDrawable(context, R.drawable.button_follow));
                holder.follow.setText(context.getResources().getString(R.string.follow));
                holder.follow.setTextColor(context.getResources().getColor(android.R.color.black));
                // The model flag is updated as well as the button, so a rebind of this row draws
                // the same state the tap just showed.
                suggestion.setFollowing(false);
            } else {
                followUser(true, suggestion.getFollowerId(), position);
                holder.follow.setBackground(ContextCompat.getDrawable(context, R.drawable.button_following));
                holder.follow.setText(context.getResources().getString(R.string.following));
                holder.follow.setTextColor(context.getResources().getColor(R.color.colorAffin));
                suggestion.setFollowing(true);
            }
        });
        // Opens the profile by the suggestion's follower id.
        holder.profilePic.setOnClickListener(view -> AppUtils.openUserProfile(context, suggestion.getFollowerId(), true));
    }

    /**
     * Removes from the same list the caller passed in, so the caller's list shrinks too.
     */
    private void removeAt(int position) {
        suggestions.remove(position);
        this.notifyItemRemoved(position);
        // Rows after the removed one are rebound so the position captured in their listeners
        // matches their new place.
        this.notifyItemRangeChanged(position, suggestions.size());
    }

    @Override  public int getItemCount() {
        return suggestions.size();
    }

    /**
     * Builds the API client, reads the stored user id (0 if unset) and session token, and picks
     * the follow or unfollow request by the flag. The call runs asynchronously and its callbacks
     * come back on the main thread.
     */
    public void followUser(boolean follow, int followerId, final int position) {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        PrefUtils prefUtils = PrefUtils.getInstance(context);
        Call<String> call;
        if (follow) {
            call = apiInterface.followUser(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), followerId);
        } else {
            call = apiInterface.unFollowUser(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), followerId);
        }
        call.enqueue(new Callback<String>() {
            @Override public void onResponse(Call<String> call, Response<String> response) {
                JSONObject object = null;
                try {
                    // A body that fails to parse leaves object null, and then no toast is shown.
                    object = new JSONObject(response.body());
                } catch ( JSONException e ) {
                    e.printStackTrace();
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
                if (object != null) {
                    // optString turns a JSON boolean into text too, so both
                    // {"success":true,"message":"Followed"} and a string "true" show "Followed".
                    if (object.optString("success").equals("true")) {
                        UiUtils.showShortToast(context, object.optString("message"));
                    } else {
                        UiUtils.showShortToast(context, object.optString("error_messages"));
                    }
                }
            }

            @Override public void onFailure(Call<String> call, Throwable t) {
                // Only an exchange that fails outright lands here, and NetworkUtils reports the
                // API error; the button keeps the state set on tap.
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(context);
            }
        });
    }

    /**
     * Fields are filled by the generated binding class through ButterKnife.bind in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profilePic)
        CircularImageView profilePic;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.about)
        TextView about;
        @BindView(R.id.close)
        ImageButton close;
        @BindView(R.id.follow)
        Button follow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

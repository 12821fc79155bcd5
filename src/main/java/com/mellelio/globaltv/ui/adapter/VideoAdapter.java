/*
 * Feeds a RecyclerView from a list of videos in which each entry picks its own row type: a null
 * entry shows a loading indicator, an entry flagged as a suggestion placeholder shows a horizontal
 * row of suggestions, and any other entry shows a video card. showLoading appends a null entry and
 * asks the listener for more, and dismissLoading drops the last entry and reopens the gate, so the
 * two calls are meant to alternate. Video cards route taps to playback or payment, sharing, the
 * owner's profile, or a follow and block menu.
 */
package com.mellelio.globaltv.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.listener.OnLoadMoreVideosListener;
import com.mellelio.globaltv.model.Suggestion;
import com.mellelio.globaltv.model.Video;
import com.mellelio.globaltv.ui.activity.LiveActivity;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.fragment.dialogfragment.PaymentDialog;
import com.mellelio.globaltv.util.APIUtils;
import com.mellelio.globaltv.util.AppUtils;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.takusemba.spotlight.target.SimpleTarget;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {

    /**
     * Gate for showLoading; it is cleared there and dismissLoading sets it back to true.
     */
    private boolean canLoadMore = true;
    /**
     * Stored as given, not copied, so showLoading and dismissLoading change the caller's list too;
     * null entries and suggestion placeholders live in it alongside real videos.
     */
    private List<Video> videos;
    private LayoutInflater inflater;
    private MainActivity context;
    /**
     * Left null by the shorter constructor, in which case showLoading never adds a loading row.
     */
    private OnLoadMoreVideosListener listener;
    /**
     * Handed to each SuggestionAdapter built in onBindViewHolder; the shorter constructor leaves
     * it null.
     */
    private ArrayList<Suggestion> suggestions;
    SimpleTarget popUptarget,thumbnailTarget,shareTarget;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final static int VIDEOS = 1;
    private final static int LOADING = 2;
    private final static int SUGGESTIONS = 3;


    /**
     * Instantiates a new Video adapter.
     *
     * @param context the context
     * @param videos  the videos
     */
    public VideoAdapter(MainActivity context, List<Video> videos) {
        this.context = context;
        this.videos = videos;
        // Inflater taken from the activity and reused for every row created in onCreateViewHolder.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only an adapter built with this constructor can page in more videos through showLoading,
     * since only it sets the listener.
     */
    public VideoAdapter(MainActivity context, List<Video> videos, ArrayList<Suggestion> suggestions, OnLoadMoreVideosListener listener) {
        this.context = context;
        this.listener = listener;
        this.videos = videos;
        this.suggestions = suggestions;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Holds the views of one video card, looked up by id when the holder is constructed.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardView)
        ViewGroup videoRoot;

        @BindView(R.id.thumbnail)
        ImageView thumbnail;

        @BindView(R.id.play)
        ImageButton play;

        @BindView(R.id.userImage)
        CircularImageView userImage;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.description)
        TextView description;

        @BindView(R.id.viewCount)
        TextView views;

        @BindView(R.id.userName)
        TextView userName;

        @BindView(R.id.popup)
        ImageButton popup;

        @BindView(R.id.payment_status)
        TextView paymentStatus;

        @BindView(R.id.share)
        ImageButton share;

        VideoViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    /**
     * Row shown while more videos load; it holds only the progress indicator.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progress)
        AVLoadingIndicatorView progress;

        LoadingViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    /**
     * Row that hosts a nested horizontal list of suggestions.
     */
    static class SuggestViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.suggestion_view)
        RecyclerView suggestionView;

        SuggestViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    /**
     * Derives the type from the entry itself, so the list alone decides each position's layout;
     * for example a list of a video followed by null yields VIDEOS then LOADING.
     */
    @Override
    public int getItemViewType(int position) {

        Video video = videos.get(position);

        if (video == null) { //Check if the current item is null
            return LOADING; //Make it as loading layout
        } else if (video.isDummyEntryForSuggestion()) {
            return SUGGESTIONS;
        } else {
            return VIDEOS; //Make it as normal video layout
        }
    }


    /**
     * Uses the position as the id, so a row's id changes whenever entries before it are inserted
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each type code inflates its own layout and wraps it in the matching holder.
        if (viewType == LOADING) {
            View item = inflater.inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(item);
        } else if (viewType == VIDEOS) {
            View item = inflater.inflate(R.layout.item_view_video, parent, false);
            return new VideoViewHolder(item);
        } else if (viewType == SUGGESTIONS) {
            View item = inflater.inflate(R.layout.recycler_suggestion, parent, false);
            return new SuggestViewHolder(item);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder class, which onCreateViewHolder chose from the entry's type
        // code.
        if (holder instanceof VideoViewHolder) {

            final VideoViewHolder videoHolder = (VideoViewHolder) holder;
            final Video video = videos.get(position);
            // The thumbnail shows a video icon until the image arrives; both images use Glide's
            // ALL disk cache strategy, keeping source and transformed data.
            Glide.with(context)
                    .load(video.getThumbnail())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icon_video))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(videoHolder.thumbnail);

            String url = video.getUserImageURL();
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(videoHolder.userImage);

            videoHolder.title.setText(video.getTitle());
            videoHolder.description.setText(video.getDescription());
            // Joins the view count and the localized views label with a single space.
            videoHolder.views.setText(MessageFormat.format("{0} {1}",
                    video.getViewCount(),
                    context.getResources().getString(R.string.views)));
            videoHolder.userName.setText(String.valueOf(video.getUserName()));
            // The price label is visible only when isPaymentDone is true, and GONE otherwise so it
            // takes no space.
            videoHolder.paymentStatus.setVisibility(video.isPaymentDone() ? View.VISIBLE : View.GONE);
            videoHolder.paymentStatus.setText(MessageFormat.format("{0} {1}",
                    video.getCurrency(),
                    video.getAmount()));

            videoHolder.share.setOnClickListener(view -> {
                AppUtils.share(context, video.getTitle(), video.getShareUrl());
            });

            videoHolder.userImage.setOnClickListener(view -> AppUtils.openUserProfile(context, video.getUserId(), true));
            // The popup handler captures the position at bind time and looks the video up again
            // when the menu opens.
            videoHolder.popup.setOnClickListener(view -> showPopupMenu(view, position));
            // Tapping the card and tapping the play button both go through playVideo.
            videoHolder.videoRoot.setOnClickListener(view -> playVideo(video));
            videoHolder.play.setOnClickListener(view -> playVideo(video));
        } else if (holder instanceof SuggestViewHolder) {
            SuggestViewHolder suggestViewHolder = (SuggestViewHolder) holder;
            // A fresh layout manager and SuggestionAdapter are created on every bind of this row.
            suggestViewHolder.suggestionView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            suggestViewHolder.suggestionView.setFitsSystemWindows(true);
            suggestViewHolder.suggestionView.setAdapter(new SuggestionAdapter(context, suggestions));
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Starts the indicator's show animation each time a loading row is bound.
            loadingViewHolder.progress.smoothToShow();
        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty rather than failing.
        if (videos == null)
            return 0;
        else
            return videos.size();
    }

    public void showLoading() {
        // Runs once per load: the gate stays closed until dismissLoading reopens it, so repeated
        // calls in the meantime do nothing.
        if (canLoadMore && videos != null && listener != null) {
            canLoadMore = false;
            // The insert, the notification and the onLoadMore call are posted to a handler on the
            // current thread's looper, so they run after this method returns rather than inside
            // it.
            new Handler().post(() -> {
                videos.add(null);
                notifyItemInserted(videos.size() - 1);
                // The count passed leaves out the null placeholder: with 10 videos the list grows
                // to 11 and onLoadMore receives 10.
                listener.onLoadMore(videos.size() - 1);
            });
        }


    }

    /**
     * Play video.
     *
     * @param video the video
     */
    public void playVideo(Video video) {

        // Playback opens directly when isPaymentDone is false or the amount is zero; only a video
        // with isPaymentDone true and a nonzero amount, say 5, goes to the payment dialog.
        if (!video.isPaymentDone()) {
            context.startActivity(LiveActivity.getLiveIntent(context,
                    video.getVideoId(),
                    "",
                    false));
        } else if (video.getAmount() == 0) {
            context.startActivity(LiveActivity.getLiveIntent(context,
                    video.getVideoId(),
                    "",
                    false));
        } else {
            PaymentDialog dialog = new PaymentDialog();
            // The dialog is shown only when setPaymentsInterface returns true; a false return
            // shows a short error toast instead.
            if (dialog.setPaymentsInterface(context, null, video, null, null, null))
                dialog.show(context.getSupportFragmentManager(), dialog.getTag());
            else
                UiUtils.showShortToast(context, context.getString(R.string.something_went_wrong));
        }
    }

    public void dismissLoading() {

        // Removes whatever entry is last, which after showLoading is the null placeholder; with 11
        // entries index 10 is removed and the notification uses the new size, 10.
        if (videos != null && videos.size() > 0) {
            videos.remove(videos.size() - 1);
            notifyItemRemoved(videos.size());
        }
        // The gate reopens even when the list was null or empty, so the next showLoading can run.
        canLoadMore = true;
    }

    /**
     * Builds the overflow menu for the video at position; the follow item's title reads unfollow
     * or follow from the video's current flag.
     */
    private void showPopupMenu(View view, int position) {
        Video video = videos.get(position);

        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.video_menu, popup.getMenu());
        popup.getMenu().findItem(R.id.follow).setTitle(context.getResources().getString(video.isFollowingUser() ? R.string.unfollow : R.string.follow));
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.block:
                    // Both block and follow need a connection; without one they only show a
                    // no-internet toast.
                    if (NetworkUtils.isNetworkConnected(context)) {
                        APIUtils.blockUser(context, video.getUserId());
                        // After blockUser is called, the activity is recreated.
                        context.recreate();
                    } else
                        Toast.makeText(context, context.getResources().getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                    // Returning true marks the click as handled; unknown items fall to default and
                    // return false.
                    return true;

                case R.id.follow:
                    if (NetworkUtils.isNetworkConnected(context)) {
                        // Unfollowing asks for confirmation first while following happens at once;
                        // either way the local flag is set after the API call, so the menu title
                        // flips the next time it opens.
                        if (video.isFollowingUser()) {
                            new AlertDialog.Builder(context, R.style.AppTheme_Dialog).setMessage(String.format(
                                    "%s %s?",
                                    context.getResources().getString(R.string.unfollow_note),
                                    video.getUserName()))
                                    .setPositiveButton("YES", (dialog, which) -> {
                                        dialog.cancel();
                                        APIUtils.unfollowUser(context, video.getUserId(), true);
                                        video.setFollowingUser(false);
                                    })
                                    .setNegativeButton("NO", (dialogInterface, i) -> dialogInterface.cancel()).create().show();
                        } else {
                            APIUtils.followUser(context, video.getUserId(), true);
                            video.setFollowingUser(true);
                        }
                    } else
                        Toast.makeText(context, context.getResources().getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                    return true;

                default:
                    return false;
            }
        });
        popup.show();
    }
}

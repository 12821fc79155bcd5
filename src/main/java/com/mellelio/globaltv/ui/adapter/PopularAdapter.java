/*
 * Feeds a RecyclerView from one shared list of PopularVideo entries, where each entry picks its
 * row type: null is a loading footer, an entry flagged as a suggestion dummy becomes a horizontal
 * strip of suggestions, and any other entry becomes a video card. Paging runs as a pair:
 * showLoading appends the footer and asks the listener for more, and dismissLoading removes the
 * last entry and re-arms canLoadMore, so the caller must call dismissLoading before the next
 * showLoading can act. Video cards route taps to sharing, the owner's profile, a follow or block
 * menu, and playVideo, which either opens LiveActivity or first shows a PaymentDialog.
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
import com.mellelio.globaltv.model.PopularVideo;
import com.mellelio.globaltv.model.Suggestion;
import com.mellelio.globaltv.ui.activity.LiveActivity;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.fragment.dialogfragment.PaymentDialog;
import com.mellelio.globaltv.util.APIUtils;
import com.mellelio.globaltv.util.AppUtils;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PopularAdapter extends RecyclerView.Adapter {
    /**
     * Row type ids returned by getItemViewType and matched in onCreateViewHolder; only their
     * distinctness matters.
     */
    private static final int VIDEOS = 1;
    private static final int LOADING = 2;
    private static final int SUGGESTIONS = 3;
    private LayoutInflater inflater;
    /**
     * Held as MainActivity rather than a plain Context because playVideo needs its fragment
     * manager and the block action recreates it.
     */
    private MainActivity context;
    private OnLoadMoreVideosListener listener;
    /**
     * The caller's own list, assigned without copying: showLoading and dismissLoading add and
     * remove entries in it, so the caller sees the footer too.
     */
    private List<PopularVideo> videos;
    /**
     * Starts true. showLoading() clears it before queueing the footer, so repeated calls add at
     * most one footer while it stays false; dismissLoading() sets it again.
     */
    private boolean canLoadMore = true;
    private ArrayList<Suggestion> suggestions = new ArrayList<>();

    public PopularAdapter(MainActivity context, OnLoadMoreVideosListener listener, List<PopularVideo> videos) {
        this.context = context;
        this.listener = listener;
        this.videos = videos;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == LOADING) {
            View view = inflater.inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == VIDEOS) {
            View view = inflater.inflate(R.layout.item_view_video, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == SUGGESTIONS) {
            View view = inflater.inflate(R.layout.recycler_suggestion, parent, false);
            return new SuggestViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // The position indexes straight into videos because every row, footer and suggestion
            // strip included, is one list entry.
            final PopularVideo video = videos.get(position);
            // The thumbnail shows icon_video until the image loads; DiskCacheStrategy.ALL keeps
            // both source and resized data on disk for reuse.
            Glide.with(context)
                    .load(video.getThumbnail())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icon_video))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(videoViewHolder.thumbnail);

            Glide.with(context)
                    .load(video.getUserImageURL())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(videoViewHolder.userImage);

            videoViewHolder.title.setText(video.getTitle());
            videoViewHolder.description.setText(video.getDescription());

            // MessageFormat applies locale number formatting, so in an English locale a count of
            // 1500 shows as 1,500 followed by the views string.
            videoViewHolder.views.setText(MessageFormat.format("{0} {1}", video.getViewCount(),
                    context.getResources().getString(R.string.views)));
            // String.valueOf turns a null name into the text null instead of throwing.
            videoViewHolder.userName.setText(String.valueOf(video.getUserName()));
            // The currency and amount label shows only when isPaymentDone is true, the same case
            // in which playVideo may ask for payment.
            videoViewHolder.paymentStatus.setVisibility(video.isPaymentDone() ? View.VISIBLE : View.GONE);

            videoViewHolder.paymentStatus.setText(MessageFormat.format("{0} {1}",
                    video.getCurrency(), video.getAmount()));

            // Listeners are set on every bind because holders are recycled; each new lambda
            // replaces the previous one and captures this row's video.
            videoViewHolder.share.setOnClickListener(view ->
                    AppUtils.share(context, video.getTitle(), video.getShareUrl())
            );

            videoViewHolder.userImage.setOnClickListener(view ->
                    AppUtils.openUserProfile(context, video.getUserId(), true)
            );

            videoViewHolder.popup.setOnClickListener(view ->
                    showPopupMenu(view, position)
            );

            videoViewHolder.videoRoot.setOnClickListener(view -> playVideo(video));
            videoViewHolder.play.setOnClickListener(view -> playVideo(video));

        } else if (holder instanceof SuggestViewHolder) {
            SuggestViewHolder suggestViewHolder = (SuggestViewHolder) holder;
            // A new LinearLayoutManager and SuggestionAdapter are built on each bind, laying out
            // this adapter's suggestions list in one horizontal row.
            suggestViewHolder.suggestionView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            suggestViewHolder.suggestionView.setFitsSystemWindows(true);
            SuggestionAdapter suggestionAdapter = new SuggestionAdapter(context, suggestions);
            suggestViewHolder.suggestionView.setAdapter(suggestionAdapter);

        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progress.smoothToShow();

        }
    }

    @Override
    public int getItemCount() {
        // The count includes the footer and any suggestion entries, since both live in videos; a
        // null list shows no rows.
        return videos == null ? 0 : videos.size();
    }

    /**
     * The insert is posted rather than run inline, so the list does not change inside a
     * RecyclerView layout or scroll callback. new Handler() uses the calling thread's looper, so
     * this must be called on a looper thread. onLoadMore gets the number of videos, without the
     * footer. With 10 videos, the footer lands at index 10 and onLoadMore(10) is called.
     */
    public void showLoading() {
        if (canLoadMore && videos != null && listener != null) {
            canLoadMore = false;
            new Handler().post(() -> {
                videos.add(null);
                notifyItemInserted(videos.size() - 1);
                listener.onLoadMore(videos.size() - 1);
            });
        }
    }

    public void playVideo(final PopularVideo video) {
        // Playback opens LiveActivity directly when isPaymentDone is false or the amount is 0;
        // only a nonzero amount with isPaymentDone true goes through PaymentDialog.
        if (!video.isPaymentDone()) {
            context.startActivity(LiveActivity.getLiveIntent(context,
                    video.getVideoId(), "", false));
        } else if (video.getAmount() == 0) {
            context.startActivity(LiveActivity.getLiveIntent(context,
                    video.getVideoId(), "", false));
        } else {
            PaymentDialog paymentDialog = new PaymentDialog();
            // The boolean result decides whether the dialog is shown; on false a short error toast
            // appears instead.
            boolean dialog = paymentDialog.setPaymentsInterface(context, null, null,
                    null, null, video);
            if (dialog) {
                paymentDialog.show(context.getSupportFragmentManager(), paymentDialog.getTag());
            } else {
                UiUtils.showShortToast(context, context.getString(R.string.something_went_wrong));
            }
        }
    }

    public void dismissLoading() {
        if (videos == null) {
            return;
        }
        // The last entry is taken to be the footer from showLoading. After removal, the size
        // equals the old last index: with 10 videos plus the footer, index 10 is removed and
        // notifyItemRemoved(10) is sent.
        if (videos.size() > 0) {
            videos.remove(videos.size() - 1);
            notifyItemRemoved(videos.size());
        }
        // Re-armed even when the list was empty, so the next showLoading can run again.
        canLoadMore = true;
    }

    @Override
    public int getItemViewType(int position) {
        PopularVideo video = videos.get(position);
        // A null entry is the loading footer added by showLoading()
        if (video == null) {
            return LOADING;
        } else if (video.isDummyEntryForSuggestion()) {
            return SUGGESTIONS;
        } else {
            return VIDEOS;
        }
    }

    private void showPopupMenu(View view, int position) {
        final PopularVideo video = videos.get(position);
        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.video_menu, popup.getMenu());
        // The follow item's title is set from isFollowingUser each time the menu opens, so it
        // reads unfollow for users already followed.
        popup.getMenu().findItem(R.id.follow).setTitle(
                context.getResources().getString(video.isFollowingUser() ?
                        R.string.unfollow : R.string.follow)
        );
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.follow:
                    // Both actions check connectivity first and only show the no-internet toast
                    // when offline.
                    if (NetworkUtils.isNetworkConnected(context)) {
                        // Unfollowing needs a YES in a dialog naming the user, while following
                        // happens at once; either way the local flag changes right after the
                        // APIUtils call, so the next menu shows the other title.
                        if (video.isFollowingUser()) {
                            new AlertDialog.
                                    Builder(context, R.style.AppTheme_Dialog).
                                    setMessage(String.format("%s %s?",
                                            context.getResources().getString(R.string.unfollow_note), video.getUserName())).
                                    setPositiveButton("YES", (dialog, which) -> {
                                        dialog.cancel();
                                        APIUtils.unfollowUser(context, video.getUserId(), true);
                                        video.setFollowingUser(false);
                                    }).setNegativeButton("NO", (dialog, which) -> dialog.cancel()).create().show();

                        } else {
                            APIUtils.followUser(context, video.getUserId(), true);
                            video.setFollowingUser(true);
                        }
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                    }
                    // Returning true marks the click handled; other items return false so other
                    // handlers may take them.
                    return true;
                case R.id.block:
                    if (NetworkUtils.isNetworkConnected(context)) {
                        APIUtils.blockUser(context, video.getUserId());
                        // Recreating the activity rebuilds its UI, so this list is not edited in
                        // place after a block.
                        context.recreate();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                    }
                    return true;
                default:
                    return false;
            }
        });
        popup.show();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the row slot, not the video in it.
        return position;
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.play)
        ImageButton play;
        @BindView(R.id.payment_status)
        TextView paymentStatus;
        @BindView(R.id.viewCount)
        TextView views;
        @BindView(R.id.userImage)
        CircularImageView userImage;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.popup)
        ImageButton popup;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.share)
        ImageButton share;
        @BindView(R.id.cardView)
        ViewGroup videoRoot;

        VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progress)
        AVLoadingIndicatorView progress;

        LoadingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class SuggestViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.suggestion_view)
        RecyclerView suggestionView;

        SuggestViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Feeds a RecyclerView from a list of VodManagement items: a video card for each item, and a
 * spinner row for each null entry. Rows use LiveTvAdapter's holder classes, are bound with Glide
 * images and text, and get share, profile, popup-menu and player actions. Paging is a handshake:
 * showLoading asks the listener once, setLoading re-arms it, and dismissLoading drops the last
 * entry. setTargets and generateTarget build a Spotlight tour over a row's views and record that
 * it ran.
 */
package com.mellelio.globaltv.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.listener.OnLoadMoreVideosListener;
import com.mellelio.globaltv.model.VodManagement;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.activity.PPVManagmentActivity;
import com.mellelio.globaltv.ui.activity.VodVideoPlayerActivtiy;
import com.mellelio.globaltv.util.AppUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.target.SimpleTarget;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.MessageFormat;
import java.util.List;

public class VodManagmentAdapter extends RecyclerView.Adapter {

    SimpleTarget shareTarget;
    SimpleTarget popUptarget;
    SimpleTarget thumbnailTarget;
    private String VIDEO_ID = "videoId";
    /**
     * Guards showLoading. It starts true, is cleared on each request and set again by setLoading
     * when the page has arrived.
     */
    private boolean canLoadMore = true;

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder inflates the loading row for
     * any value other than VIDEOS.
     */
    private final static int VIDEOS = 1;
    private final static int LOADING = 2;

    /**
     * Stored by reference, not copied, so the caller's changes to the list show here. A null entry
     * is a spinner row, and any other entry is a video card.
     */
    private List<VodManagement> vodMVideos;
    private OnLoadMoreVideosListener listener;
    private LayoutInflater layoutInflater;
    /**
     * Serves as the context for inflation, Glide, preferences, Spotlight and activity starts.
     */
    private MainActivity context;

    public VodManagmentAdapter(MainActivity context, OnLoadMoreVideosListener listener, List<VodManagement> vodMVideos) {
        this.context = context;
        this.vodMVideos = vodMVideos;
        this.listener = listener;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Video cards use item_view_video and LiveTvAdapter's holder, whose fields the bind step
        // reads.
        if (viewType == VIDEOS) {
            view = layoutInflater.inflate(R.layout.item_view_video, parent, false);
            return new LiveTvAdapter.VideoViewHolder(view);
        } else {
            view = layoutInflater.inflate(R.layout.item_loading, parent, false);
            return new LiveTvAdapter.LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveTvAdapter.VideoViewHolder) {
            LiveTvAdapter.VideoViewHolder videoHolder = (LiveTvAdapter.VideoViewHolder) holder;
            VodManagement video = vodMVideos.get(position);
            Glide.with(context).load(video.getImage()).diskCacheStrategy(DiskCacheStrategy.DATA).apply(new RequestOptions()
                    .placeholder(R.drawable.icon_video)).into(videoHolder.thumbnail);
            Glide.with(context).load(video.getUserImageURL()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash)).into(videoHolder.userImage);
            videoHolder.title.setText(video.getTitle());
            videoHolder.description.setText(video.getDescription());
            // With a count of 1500, MessageFormat formats the number with the locale's grouping
            // (1,500 in English) and follows it with the views string.
            videoHolder.views.setText(MessageFormat.format("{0} {1}", video.getViewCount(), context.getResources().getString(R.string.views)));
            // The name comes from the stored preference, not from the item, so every card shows
            // the same name. It is empty when none is stored.
            videoHolder.userName.setText(PrefUtils.getInstance(context).getStringValue("name", ""));
            // The price label shows only for paid items, but its text is always set as currency
            // then amount; for example, USD and 5 give USD5.
            videoHolder.paymentStatus.setVisibility(video.isPaidItem() ? View.VISIBLE : View.GONE);
            videoHolder.paymentStatus.setText(video.getCurrency() + video.getAmount());
            videoHolder.share.setOnClickListener(v -> {
                AppUtils.share(context, video.getTitle(), video.getShareUrl());
            });
            videoHolder.userImage.setOnClickListener(v -> {
                AppUtils.openUserProfile(context, video.getUserId(), true);
            });
            videoHolder.popup.setOnClickListener(v -> {
                // position is captured at bind time and used by the popup to read the item. A row
                // must be rebound after shifting, or its menu reads another entry.
                showPopupMenu(v, position);
            });
            if (video.getViewCount() == 0) {
                videoHolder.views.setVisibility(View.GONE);
            } else {
                videoHolder.views.setVisibility(View.VISIBLE);
            }
            // The play button and the thumbnail both start the player with the video URL.
            // REORDER_TO_FRONT brings a running player activity forward instead of starting
            // another.
            videoHolder.play.setOnClickListener(v -> {
                context.startActivity(new Intent(context, VodVideoPlayerActivtiy.class)
                        .putExtra("videoUrl", video.getVideoUrl())
                        .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            });
            videoHolder.thumbnail.setOnClickListener(v -> {
                context.startActivity(new Intent(context, VodVideoPlayerActivtiy.class)
                        .putExtra("videoUrl", video.getVideoUrl())
                        .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            });

        } else if (holder instanceof LiveTvAdapter.LoadingViewHolder) {
            LiveTvAdapter.LoadingViewHolder loadingHolder = (LiveTvAdapter.LoadingViewHolder) holder;
            loadingHolder.progress.smoothToShow();

        }
    }

    /**
     * Tours only when position is the last index, e.g. position 9 of ten entries. A null target
     * skips the tour, but the showListTour flag is set either way.
     */
    public void setTargets(SimpleTarget shareTarget, SimpleTarget popUpTarget, SimpleTarget thumbTarget, int position) {
        if ((position + 1) == vodMVideos.size()) {
            if (shareTarget!=null && popUpTarget!=null && thumbTarget!=null) {
                Spotlight.with(context)
                        .setOverlayColor(R.color.black)
                        .setDuration(300L)
                        .setAnimation(new DecelerateInterpolator(2f))
                        .setTargets(shareTarget, popUpTarget, thumbTarget)
                        .setClosedOnTouchedOutside(true)
                        .start();
            }
            PrefUtils.getInstance(context).setValue("showListTour", true);
        }
    }

    /**
     * Builds a Spotlight target pointing at view with the given title and description. Its start
     * and end callbacks are empty.
     */
    public SimpleTarget generateTarget(View view, String title, String description) {
        return new SimpleTarget.Builder(this.context)
                .setPoint(view)
                .setTitle(title)
                .setDescription(description)
                .setOnSpotlightStartedListener(new OnTargetStateChangedListener<SimpleTarget>() {
                    @Override
                    public void onStarted(SimpleTarget target) {
                    }

                    @Override
                    public void onEnded(SimpleTarget target) {
                    }
                })
                .build();
    }


    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return vodMVideos == null ? 0 : vodMVideos.size();
    }

    /**
     * Requests more at most once per cycle: the flag is cleared before posting, so later calls do
     * nothing until setLoading(true). The offset is the list size when the post runs, e.g. 20 for
     * twenty entries.
     */
    public void showLoading() {
        if (canLoadMore && vodMVideos != null && listener != null) {
            canLoadMore = false;
            // The Handler uses the calling thread's looper, so onLoadMore runs after the current
            // call returns, not inside it. listener is checked again at that point.
            new Handler().post(() -> {
                if (listener != null) {
                    listener.onLoadMore(vodMVideos.size());
                }
            });
        }
    }


    public void setLoading(boolean loading) {
        canLoadMore = loading;
    }

    /**
     * Removes whatever entry is last, so call this only while the loading null is last. A null or
     * empty list is left alone.
     */
    public void dismissLoading() {
        if (vodMVideos != null && vodMVideos.size() > 0) {
            vodMVideos.remove(vodMVideos.size() - 1);
            // the removed item was at the old last index, which equals the new size
            notifyItemRemoved(vodMVideos.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With ten videos plus a trailing null, indexes 0 to 9 get type 1 and index 10 gets type
        // 2. An out-of-range position throws.
        return vodMVideos.get(position) == null ? LOADING : VIDEOS;
    }

    /**
     * The constructor fills the fields by ButterKnife binding against the item view.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewCount)
        TextView views;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.play)
        ImageButton play;
        @BindView(R.id.share)
        ImageButton share;
        @BindView(R.id.popup)
        ImageButton popup;
        @BindView(R.id.userImage)
        CircularImageView userImage;
        @BindView(R.id.payment_status)
        TextView paymentStatus;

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

    /**
     * The list item at position is read when the menu opens. Returning false leaves
     * the click unreported as handled.
     */
    private void showPopupMenu(View view, int position) {

        VodManagement video = vodMVideos.get(position);
        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_view, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            // Only the view entry has an action: it opens PPV management with the item's video id.
            switch (item.getItemId()) {
                case R.id.view:
                    context.startActivity(new Intent(context, PPVManagmentActivity.class).putExtra("video_id", video.getVideoId()));
                    break;

            }
            return false;
        });
        popup.show();
    }

    /**
     * Notifies the removal and a change for the following rows, so they rebind and their click
     * handlers capture their new positions.
     */
    private void removeAtPosition(int position) {
        vodMVideos.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, vodMVideos.size());
    }

}

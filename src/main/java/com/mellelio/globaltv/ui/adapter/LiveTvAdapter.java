/*
 * Shows a list of live videos in a RecyclerView, where a null list entry stands for a spinner row
 * at the end. getItemViewType maps null to the loading layout and any other entry to the video
 * layout, and onBindViewHolder fills video rows and wires their share, profile, play and menu
 * taps. showLoading and dismissLoading share canLoadMore and the list: showLoading appends the
 * null entry and asks the listener for the next page, and dismissLoading must follow to take it
 * off and allow loading again. The list is the caller's own reference, so inserts and removals
 * here change the caller's data directly. setTargets and generateTarget build and start a
 * Spotlight tour over a row's views.
 */
package com.mellelio.globaltv.ui.adapter;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.listener.OnLoadMoreVideosListener;
import com.mellelio.globaltv.model.LiveTv;
import com.mellelio.globaltv.ui.activity.LiveTvActivity;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.util.APIUtils;
import com.mellelio.globaltv.util.AppUtils;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.target.SimpleTarget;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.MessageFormat;
import java.util.List;

public class LiveTvAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and read by onCreateViewHolder.
     */
    private static final int VIDEOS = 1;
    private static final int LOADING = 2;
    SimpleTarget popUptarget;
    SimpleTarget shareTarget;
    SimpleTarget thumbnailTarget;
    private MainActivity context;
    private List<LiveTv> liveVideos;
    private LayoutInflater layoutInflater;
    private boolean canLoadMore;
    private OnLoadMoreVideosListener listener;
    private  String VIDEO_ID="videoId";
    /**
     * The context has to be MainActivity; the inflater is fetched from it once and reused for
     * every row.
     */
    public LiveTvAdapter(MainActivity context, OnLoadMoreVideosListener listener, List<LiveTv> videos) {
        // True means a load-more request may still be sent. showLoading clears it and
        // dismissLoading sets it back once the page has arrived.
        canLoadMore = true;
        this.context = context;
        this.liveVideos = videos;
        this.listener = listener;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIDEOS) {
            view = layoutInflater.inflate(R.layout.item_view_video, parent, false);
            return new VideoViewHolder(view);
        } else {
            view = layoutInflater.inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof VideoViewHolder) {
            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            final LiveTv video = liveVideos.get(position);
            // The thumbnail shows the video icon while loading, and the user image shows a
            // center-cropped splash placeholder.
            Glide.with(context)
                    .load(video.getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.icon_video))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(videoViewHolder.thumbnail);
            Glide.with(context).load(video.getUserImageURL()).
                    apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash)).diskCacheStrategy(DiskCacheStrategy.ALL).into(videoViewHolder.userImage);
            videoViewHolder.title.setText(video.getTitle());
            videoViewHolder.description.setText(video.getDescription());
            // MessageFormat formats the count as a number for the default locale, so 1200 may show
            // as "1,200", followed by a space and the views string.
            videoViewHolder.views.setText(MessageFormat.format("{0} {1}", video.getViewCount(), context.getResources().getString(R.string.views)));
            videoViewHolder.userName.setText(String.valueOf(video.getLiveUserName()));
            // The payment label is hidden on every live row.
            videoViewHolder.paymentStatus.setVisibility(View.GONE);
            videoViewHolder.share.setOnClickListener(view -> AppUtils.share(context, video.getTitle(), video.getShareUrl()));
            videoViewHolder.userImage.setOnClickListener(view -> AppUtils.openUserProfile(context, video.getUserId(), true));
            videoViewHolder.popup.setOnClickListener(view -> showPopupMenu(view, position));
            // The else branch is needed because a recycled holder may still carry GONE from an
            // earlier row that had zero views.
            if (video.getViewCount() == 0) videoViewHolder.views.setVisibility(View.GONE);
            else videoViewHolder.views.setVisibility(View.VISIBLE);
            // Play and thumbnail taps both open LiveTvActivity with the custom live id under
            // "video_id"; if starting it throws, the trace is printed and nothing else happens.
            videoViewHolder.play.setOnClickListener(view -> {

                try {
                    context.startActivity(new Intent(context, LiveTvActivity.class).putExtra("video_id", video.getCustomLiveVideoId()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            videoViewHolder.thumbnail.setOnClickListener(view -> {

                try {
                    context.startActivity(new Intent(context, LiveTvActivity.class).putExtra("video_id", video.getCustomLiveVideoId()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progress.smoothToShow();
        }
    }



    /**
     * Only acts when position is the last row; for example, with five videos only position 4 does
     * anything. The tour starts only if all three targets are non-null, but showListTour is saved
     * as true either way.
     */
    public void setTargets(SimpleTarget popUptarget, SimpleTarget shareTarget, SimpleTarget thumbnailTarget, int position)
    {
        if ((position+1)==liveVideos.size()) {
            if (popUptarget!=null&&shareTarget!=null&&thumbnailTarget!=null)
            {
            Spotlight.with(context)
                    .setOverlayColor(R.color.black).setDuration(300L)
                    .setAnimation(new DecelerateInterpolator(2f))
                    .setTargets(popUptarget,shareTarget,thumbnailTarget)
                    .setClosedOnTouchedOutside(true)
                    .start();
            }
         PrefUtils.getInstance(context).setValue("showListTour", true);
        }
    }


    /**
     * Builds a Spotlight target centred on the anchor view with the given texts, ready to pass to
     * setTargets.
     */
    public SimpleTarget generateTarget(View anchor, String title, String description)
    {
       return new SimpleTarget.Builder(context)
                .setPoint(anchor)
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
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return liveVideos == null ? 0 : liveVideos.size();
    }

    /**
     * Does nothing while a page is already pending, since canLoadMore is cleared here and reset
     * only by dismissLoading. The insert is posted to the calling thread's looper, so it runs
     * after the current call returns rather than during it. Example: with 10 videos, the null
     * entry goes to index 10, row 10 is inserted and onLoadMore receives 10.
     */
    public void showLoading() {
        if (canLoadMore && liveVideos != null && listener != null) {
            canLoadMore = false;
            new Handler().post(() -> {
                if (listener != null) {
                    // The null loading entry is added, and the offset passed leaves it out.
                    liveVideos.add(null);
                    notifyItemInserted(liveVideos.size() - 1);
                    listener.onLoadMore(liveVideos.size() - 1);
                }
            });
        }
    }

    /**
     * Removes whatever sits last, so it assumes showLoading put the null entry there. For example,
     * with 10 videos plus the null entry, index 10 is removed and row 10 is reported removed.
     */
    public void dismissLoading() {
        if (liveVideos != null && liveVideos.size() > 0) {
            liveVideos.remove(liveVideos.size() - 1);
            notifyItemRemoved(liveVideos.size());
        }
        // Loading is allowed again even when the list was empty and nothing was removed.
        canLoadMore = true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        LiveTv video = liveVideos.get(position);
        if (video == null) return LOADING;
        return VIDEOS;

    }

    /**
     * ButterKnife.bind fills these package-private fields through the generated binding class,
     * which writes them directly.
     */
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
        ReadMoreTextView title;
        @BindView(R.id.description)
        ReadMoreTextView description;
        @BindView(R.id.share)
        ImageButton share;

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
     * The menu's follow item reads "unfollow" or "follow" from the video's current flag. Block and
     * follow both need a network connection; without one, only a toast is shown. The local flag is
     * flipped as soon as the follow or unfollow call is made, so the next menu opened for this row
     * shows the changed title.
     */
    private void showPopupMenu(View view, int position) {
        LiveTv video = liveVideos.get(position);
        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.video_menu, popup.getMenu());
        popup.getMenu().findItem(R.id.follow).setTitle(context.getResources().getString(video.isFollowingUser() ? R.string.unfollow : R.string.follow));
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.block:
                    if (NetworkUtils.isNetworkConnected(context)) {
                        // The row is removed locally as soon as the block call is made.
                        APIUtils.blockUser(context, video.getUserId());
                        removeAtPosition(position);
                    } else
                        Toast.makeText(context, context.getResources().getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                    // Returning true marks the item as handled; other ids fall to default and
                    // return false.
                    return true;
                case R.id.follow:
                    if (NetworkUtils.isNetworkConnected(context)) {
                        if (video.isFollowingUser()) {
                            // Unfollowing asks for confirmation first; NO only closes the dialog,
                            // and the flag changes only on YES.
                            AlertDialog.Builder builder =
                                    new AlertDialog.Builder(context, R.style.AppTheme_Dialog)
                                            .setMessage(String.format("%s %s?", context.getResources().getString(R.string.unfollow_note), video.getUserName()))
                                            .setPositiveButton("YES", (dialog, which) -> {
                                                dialog.cancel();
                                                APIUtils.unfollowUser(context, video.getUserId(), true);
                                                video.setFollowingUser(false);
                                            })
                                            .setNegativeButton("NO", (dialog, which) -> dialog.cancel());
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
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

    /**
     * Example: removing index 2 from six rows leaves five. Rows from index 2 on are then marked
     * changed so they rebind, and their click handlers capture their new positions.
     */
    private void removeAtPosition(int position) {
        liveVideos.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, liveVideos.size());
    }
}

/*
 * Feeds a RecyclerView from a shared list of Vod items in which a null entry stands for a loading
 * row at the end. getItemViewType derives each row's type from that null check, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills in images, texts and click handlers.
 * Paging runs as showLoading appending the null row and calling the listener, then dismissLoading
 * removing the last row and allowing the next request. A tap on a video opens either the player or
 * a payment dialog, and each row's popup follows, unfollows or blocks the uploader.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.listener.OnLoadMoreVideosListener;
import com.mellelio.globaltv.model.Vod;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.activity.VodVideoPlayerActivtiy;
import com.mellelio.globaltv.ui.fragment.dialogfragment.PaymentDialog;
import com.mellelio.globaltv.util.APIUtils;
import com.mellelio.globaltv.util.AppUtils;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.takusemba.spotlight.target.SimpleTarget;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.MessageFormat;
import java.util.List;

public class VodAdapter extends RecyclerView.Adapter {
    /**
     * These are the view type codes returned by getItemViewType, and onCreateViewHolder treats any
     * code other than VIDEOS as a loading row.
     */
    private static final int VIDEOS = 1;
    private static final int LOADING = 2;
    private String VIDEO_ID = "videoId";
    private LayoutInflater layoutInflater;
    private MainActivity context;
    /**
     * The caller's list object is kept as is, not copied, so rows added or removed here change it
     * for the caller too.
     */
    private List<Vod> vodVideos = null;
    private boolean canLoadMore = true;
    private OnLoadMoreVideosListener listener;
    SimpleTarget popUptarget,shareTarget,thumbnailTarget;

    public VodAdapter(MainActivity context, OnLoadMoreVideosListener listener, List<Vod> vodVideos) {
        this.context = context;
        this.vodVideos = vodVideos;
        this.listener = listener;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @NonNull
    @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == VIDEOS) {
            // attachToRoot is false because RecyclerView attaches the row itself, while passing
            // the parent still gives the inflated root its layout params.
            View layoutView = layoutInflater.inflate(R.layout.item_view_video, viewGroup, false);
            // Rows are built with LiveTvAdapter's nested holder types, and onBindViewHolder checks
            // for those same types.
            return new LiveTvAdapter.VideoViewHolder(layoutView);
        } else {
            View layoutView = layoutInflater.inflate(R.layout.item_loading, viewGroup, false);
            return new LiveTvAdapter.LoadingViewHolder(layoutView);
        }
    }

    @SuppressLint("ClickableViewAccessibility") @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof LiveTvAdapter.VideoViewHolder) {
            LiveTvAdapter.VideoViewHolder videoViewHolder = (LiveTvAdapter.VideoViewHolder) viewHolder;
            Vod vodVideo = vodVideos.get(position);
            // Thumbnails use DATA disk caching, which keeps the downloaded source bytes, and show
            // a video icon until loaded.
            Glide.with(context)
                    .load(vodVideo.getImage()).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icon_video)
                    ).into(videoViewHolder.thumbnail);
            Glide.with(context).load(vodVideo.getUserImageURL())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.splash))
                    .into(videoViewHolder.userImage);
            videoViewHolder.title.setText(vodVideo.getTitle());
            videoViewHolder.description.setText(vodVideo.getDescription());
            // MessageFormat renders a numeric count with the default locale's grouping, so a count
            // of 1234 appears as 1,234 followed by the views string in an English locale.
            videoViewHolder.views.setText(MessageFormat.format("{0} {1}", vodVideo.getViewCount(), context.getResources().getString(R.string.views)));
            videoViewHolder.userName.setText(String.valueOf(vodVideo.getLiveUserName()));
            // When isPaidItem() is true the price badge is hidden and a tap plays the video.
            // Otherwise the badge shows and playVideo opens the payment dialog.
            videoViewHolder.paymentStatus.setVisibility(vodVideo.isPaidItem() ? View.GONE : View.VISIBLE);
            videoViewHolder.paymentStatus.setText(vodVideo.getCurrency()+vodVideo.getAmount());
            // Listeners are replaced on every bind, so a recycled holder acts on the Vod now shown
            // in it rather than on the previous one.
            videoViewHolder.share.setOnClickListener(view -> AppUtils.share(context,vodVideo.getTitle(),vodVideo.getShareUrl()));
            videoViewHolder.userImage.setOnClickListener(view -> AppUtils.openUserProfile(context, vodVideo.getUserId(), true));
            // The popup receives the position captured at bind time, and removeAtPosition rebinds
            // later rows so these captured positions stay current.
            videoViewHolder.popup.setOnClickListener(v -> {
                showPopupMenu(v, position);
            });

            // Both branches are needed because holders are recycled and an earlier bind may have
            // hidden the count.
            if (vodVideo.getViewCount() == 0) videoViewHolder.views.setVisibility(View.GONE);
            else videoViewHolder.views.setVisibility(View.VISIBLE);

            videoViewHolder.play.setOnClickListener(view -> playVideo(vodVideo));
            videoViewHolder.thumbnail.setOnClickListener(view -> playVideo(vodVideo));

        } else if (viewHolder instanceof LiveTvAdapter.LoadingViewHolder) {
            LiveTvAdapter.LoadingViewHolder loadingViewHolder = (LiveTvAdapter.LoadingViewHolder) viewHolder;
            // Animates the indicator into view each time the loading row is bound.
            loadingViewHolder.progress.smoothToShow();

        }
    }

    public void playVideo(Vod vodVideo) {
        try {
            // REORDER_TO_FRONT brings an existing player activity to the front instead of stacking
            // a new one, and the id and URL travel as the extras video_id and videoUrl.
            if (vodVideo.isPaidItem()) context.startActivity(new Intent(context, VodVideoPlayerActivtiy.class)
                    .putExtra("video_id", vodVideo.getVideoId()).putExtra("videoUrl", vodVideo.getVideoUrl())
                    .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            else {
                PaymentDialog dialog = new PaymentDialog();
                // Only the host activity and the Vod are passed, and the other arguments are null.
                dialog.setPaymentsInterface(context, null, null, vodVideo, null, null);
                dialog.show(context.getSupportFragmentManager(), dialog.getTag());


            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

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

        VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progress)
        AVLoadingIndicatorView progress;

        LoadingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Requests the next page once at a time: the flag is cleared before posting and dismissLoading
     * sets it back.
     */
    public void showLoading() {
        if (canLoadMore && vodVideos != null && listener != null) {
            canLoadMore = false;
            // Posting defers onLoadMore to a later loop pass, so the listener can change the list
            // and notify the adapter outside the current callback. The null loading row is added
            // and left out of the size it receives, e.g. onLoadMore(20) for 20 videos.
            new Handler().post(() -> {
                if (listener != null) {
                    vodVideos.add(null);
                    notifyItemInserted(vodVideos.size() - 1);
                    listener.onLoadMore(vodVideos.size() - 1);
                }
            });
        }
    }

    public void dismissLoading() {
        // Removes whatever entry is last, so it relies on showLoading's null row being the final
        // entry. On an empty or null list it only re-enables loading.
        if (vodVideos != null && vodVideos.size() > 0) {
            int lastPosition = vodVideos.size() - 1;
            vodVideos.remove(lastPosition);
            notifyItemRemoved(lastPosition);
        }
        canLoadMore = true;

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry, as appended by showLoading, selects the loading layout, and any Vod
        // selects the video layout.
        Vod video = vodVideos.get(position);
        if (video == null) return LOADING;
        else return VIDEOS;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return vodVideos == null ? 0 : vodVideos.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the adapter position, so an item's id changes when rows before it are
        // removed.
        return position;
    }

    private void showPopupMenu(View view, int position) {
        Vod vodVideo = vodVideos.get(position);
        // inflate menu
        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.video_menu, popup.getMenu());
        // The follow entry reads Unfollow when the uploader is already followed, and Follow
        // otherwise.
        popup.getMenu().findItem(R.id.follow).setTitle(context.getResources().getString(vodVideo.isFollowingUser() ?
                R.string.unfollow : R.string.follow));
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.follow:
                    // Without a connection no request is made and only a toast is shown.
                    if (NetworkUtils.isNetworkConnected(context)) {
                        // Unfollowing asks for confirmation first, while following runs at once.
                        // In both cases the local flag flips right after the request call, so the
                        // next popup shows the other title.
                        if (vodVideo.isFollowingUser()) {
                            new AlertDialog.Builder(context, R.style.AppTheme_Dialog)
                                    .setMessage(String.format("%s %s?",context.getResources().getString(R.string.unfollow_note),
                                            vodVideo.getUserName()))
                                    .setPositiveButton("YES",(dialogInterface,i)-> {
                                        dialogInterface.cancel();
                                        APIUtils.unfollowUser(context,
                                                vodVideo.getUserId(), true);
                                        vodVideo.setFollowingUser(false);
                                    })
                                    .setNegativeButton("NO",(dialogInterface,i)->dialogInterface.cancel()
                                    ).create().show();

                        }
                        else {
                            APIUtils.followUser(context, vodVideo.getUserId(),
                                    true);
                            vodVideo.setFollowingUser(true);
                        }

                    } else
                        Toast.makeText(context, context.getResources().getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                    return true;

                case R.id.block:
                    if (NetworkUtils.isNetworkConnected(context)) {
                        APIUtils.blockUser(context, vodVideo.getUserId());
                        // Blocking drops the row from the list right after the request call.
                        removeAtPosition(position);
                    } else
                        Toast.makeText(context, context.getResources().getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                    return true;
                default:
                    // Returning false leaves other menu ids unhandled.
                    return false;
            }
        });
        popup.show();
    }

    private void removeAtPosition(int position) {
        vodVideos.remove(position);
        notifyItemRemoved(position);
        // Rebinding the rows from position onward refreshes the positions captured by their popup
        // listeners.
        notifyItemRangeChanged(position, vodVideos.size());
    }
}

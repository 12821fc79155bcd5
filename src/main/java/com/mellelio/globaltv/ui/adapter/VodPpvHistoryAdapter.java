/*
 * Lists pay-per-view purchases from an ArrayList of Vod items, with a null entry shown as a
 * spinner row. Each video row shows title, coupon code and amount, paid price and image, and hides
 * coupon parts that are empty or zero. A tap goes through playVideo, which opens either a
 * PaymentDialog or the player. Paging is a handshake: showLoading asks the listener once,
 * setLoading re-arms it, and dismissLoading drops the last entry.
 */
package com.mellelio.globaltv.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.listener.OnLoadMoreVideosListener;
import com.mellelio.globaltv.model.Vod;
import com.mellelio.globaltv.ui.activity.PaidVodVideosActivity;
import com.mellelio.globaltv.ui.activity.VodVideoPlayerActivtiy;
import com.mellelio.globaltv.ui.fragment.dialogfragment.PaymentDialog;
import com.mellelio.globaltv.util.UiUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class VodPpvHistoryAdapter extends RecyclerView.Adapter{

    private final static int VIDEOS = 1;
    private final static int LOADING = 2;
    private String VIDEO_ID = "videoId";
    /**
     * Cleared by showLoading, so one load-more request is made until setLoading(true).
     */
    private boolean canLoadMore = true;
    private ArrayList<Vod> vodVideos;
    private OnLoadMoreVideosListener listener;
    private LayoutInflater layoutInflater;
    /**
     * Must be a PaidVodVideosActivity, because playVideo shows the dialog through its support
     * fragment manager.
     */
    private PaidVodVideosActivity context;

    public VodPpvHistoryAdapter(PaidVodVideosActivity context, OnLoadMoreVideosListener listener, ArrayList<Vod> vodVideos) {
        this.context = context;
        this.vodVideos = vodVideos;
        this.listener = listener;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Only VIDEOS inflates a history row; every other type gets the loading layout.
        if (viewType == VIDEOS) {
            view = layoutInflater.inflate(R.layout.item_vod_ppv_history, parent, false);
            return new VideoViewHolder(view);
        } else {
            view = layoutInflater.inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            Vod video = vodVideos.get(position);
            videoHolder.title.setText(video.getTitle());
            videoHolder.ppvCoupon.setText(video.getCouponCode());
            // Currency and amount are joined with no separator; for example, USD and 4.99 give
            // USD4.99.
            videoHolder.ppvPaidAmount.setText(video.getCurrency()+video.getAmount());
            videoHolder.ppvCouponAmount.setText(String.valueOf(video.getCouponAmt()));
            Glide.with(context).load(video.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(videoHolder.vodImage);
            videoHolder.itemView.setOnClickListener(v -> {
                playVideo(video);
            });

            // A zero coupon amount hides the amount row, and an empty code hides the code row.
            // getCouponCode must not return null, or equalsIgnoreCase throws.
            videoHolder.couponAmtLayout.setVisibility(video.getCouponAmt() == 0 ? View.GONE : View.VISIBLE);
            videoHolder.couponCodeLayout.setVisibility(video.getCouponCode().equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
        } else if (holder instanceof VodPpvHistoryAdapter.LoadingViewHolder) {
            LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
            loadingHolder.progress.smoothToShow();
        }
    }

    /**
     * If isPaymentDone is true, a PaymentDialog is set up with this video and shown only when
     * setPaymentsInterface returns true; otherwise a short error toast appears. If it is false,
     * the player starts with the video id and URL.
     */
    public void playVideo(Vod video) {
        if (video.isPaymentDone()){
            PaymentDialog paymentDialog = new PaymentDialog();
            boolean fromPPV = paymentDialog.setPaymentsInterface(context, null, null, video, null, null);
            if (fromPPV) {
                paymentDialog.show(context.getSupportFragmentManager(), paymentDialog.getTag());
            } else UiUtils.showShortToast(context, context.getString(R.string.something_went_wrong));
        } else {
            context.startActivity(new Intent(context, VodVideoPlayerActivtiy.class)
                    .putExtra("video_id", video.getVideoId())
                    .putExtra("videoUrl", video.getVideoUrl())
                    .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }


    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids shift when earlier items are inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return vodVideos == null ? 0 : vodVideos.size();
    }

    /**
     * One request per cycle: the flag drops before the post. The listener gets the list size at
     * the time the posted task runs as its offset, e.g. 15 for fifteen entries.
     */
    public void showLoading() {
        if (canLoadMore && vodVideos != null && listener != null) {
            canLoadMore = false;
            // Posting to the calling thread's looper runs onLoadMore after the current call, not
            // inside it.
            new Handler().post(() -> {
                if (listener != null) {
                    listener.onLoadMore(vodVideos.size());
                }
            });

        }
    }


    public void setLoading(boolean loading) {
        canLoadMore = loading;
    }

    /**
     * Drops the last entry without checking that it is the loading null, so call this only while
     * the spinner row is last.
     */
    public void dismissLoading() {
        if (vodVideos != null && vodVideos.size() > 0) {
            vodVideos.remove(vodVideos.size() - 1);
            // the removed item was at the old last index, which equals the new size
            notifyItemRemoved(vodVideos.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the spinner row; an index past the end throws.
        return vodVideos.get(position) == null ? LOADING : VIDEOS;
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.vodImage)
        ImageView vodImage;
        @BindView(R.id.ppvPaidAmount)
        TextView ppvPaidAmount;
        @BindView(R.id.ppvCoupon)
        TextView ppvCoupon;
        @BindView(R.id.ppvCouponAmount)
        TextView ppvCouponAmount;
        @BindView(R.id.couponCodeLayout)
        LinearLayout couponCodeLayout;
        @BindView(R.id.couponAmtLayout)
        LinearLayout couponAmtLayout;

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
     * Notifies the removal and a change for the rows after it, so they rebind at their new
     * positions.
     */
    private void removeAtPosition(int position) {
        vodVideos.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, vodVideos.size());
    }

}

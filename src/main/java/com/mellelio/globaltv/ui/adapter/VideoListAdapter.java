/*
 * Feeds a RecyclerView with rows built from a list of videos, where a null entry stands for a
 * loading row at the end. The screen type given at construction picks which labels and amounts
 * each video row and its detail dialog show. Live videos show streaming state and earnings, and
 * paid videos show payment status, payment id and coupon figures. showLoading appends the null
 * placeholder and asks the listener for more, then will not do so again until setLoading(true) is
 * called. dismissLoading removes the last entry. The list object is the caller's own, held by
 * reference, so changes made on either side are seen by both.
 */
package com.mellelio.globaltv.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.listener.OnLoadMoreVideosListener;
import com.mellelio.globaltv.model.Video;
import com.mellelio.globaltv.model.VideoListScreenType;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * Adapter for video-recycler (either live or paid videos)
 */

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /***
     * Video list
     * **/
    private ArrayList<Video> videos;

    /***
     * Listener to be called to load more videos
     * **/
    private OnLoadMoreVideosListener listener;

    /***
     * Context
     * **/
    private Context context;

    /***
     * Layout inflater
     * **/
    private LayoutInflater inflater;

    /***
     * View type constants
     * **/
    private final int VIDEOS = 1, LOADING = 2;

    /***
     * Whether the adapter may start loading more videos
     * **/
    private boolean canLoadMore = true;

    /**
     * Type of video screen
     */
    private VideoListScreenType videoListScreenType;

    /**
     * @param context current context
     * @param type    type of video screen
     * @param videos  list of videos to display
     */
    public VideoListAdapter(Context context, VideoListScreenType type, ArrayList<Video> videos, OnLoadMoreVideosListener listener) {
        this.context = context;
        this.listener = listener;
        this.videos = videos;
        this.videoListScreenType = type;

        // Obtained once from the context and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // LOADING rows come from null list entries (see getItemViewType). Both layouts are
        // inflated with attachToRoot false, because RecyclerView attaches rows itself.
        if (viewType == LOADING) {
            View view = inflater.inflate(R.layout.item_loading, viewGroup, false);
            return new LoadingViewHolder(view);
        } else if (viewType == VIDEOS) {
            View view = inflater.inflate(R.layout.view_videos_list, viewGroup, false);
            return new VideoViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Rows are bound by holder class rather than by view type; a loading row only starts its
        // indicator's show animation.
        if (viewHolder instanceof VideoViewHolder) {

            final VideoViewHolder holder = (VideoViewHolder) viewHolder;

            // The entry is non-null here, since getItemViewType returned VIDEOS for this position.
            Video video = videos.get(position);

            /**Loading thumbnail**/
            Glide.with(context).load(video.getPicture()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
            holder.title.setText(video.getTitle());
            // The count is followed directly by the views string with no space added here; the
            // dialog adds one.
            String viewCount = video.getViewCount() + context.getString(R.string.views);
            holder.views.setText(viewCount);

            /**Setting video details**/
            switch (videoListScreenType) {
                // Each case rewrites the shared status, middle, at and amount views with its own
                // labels. The screen type is fixed for the adapter, so all rows take the same
                // case.
                case TYPE_LIVE_VIDEOS:
                    // Live rows offer the expand toggle only for paid items; free live videos hide
                    // it.
                    holder.exapandBtn.setVisibility(video.isPaidItem() ? View.VISIBLE : View.GONE);
                    /**Setting data specific to live videos**/
                    /**Payment status**/
                    holder.paystatustext.setText(context.getResources().getString(R.string.paymentStatus));
                    holder.paystatus.setText(video.isPaidItem() ? context.getString(R.string.paid) : context.getString(R.string.free));

                    /**Streaming status n duration**/
                    holder.middletext.setText(context.getResources().getString(R.string.streaming));
                    // A duration of exactly "0" (case-insensitive) selects the green
                    // currently-streaming label. Any other value, e.g. "45", shows streaming
                    // stopped in red.
                    if (video.getDuration().equalsIgnoreCase("0")) {
                        holder.middle.setTextColor(ContextCompat.getColor(context, R.color.green));
                        holder.middle.setText(context.getString(R.string.curentlyStreaming));
                    } else {
                        holder.middle.setTextColor(ContextCompat.getColor(context, R.color.red));
                        holder.middle.setText(context.getString(R.string.streamingStopped));
                    }

                    /**Started on**/
                    holder.attext.setText(context.getString(R.string.streamingAt));
                    holder.at.setText(video.getDate());
                    // Both screen types open the same detail dialog on a card tap; the lambda
                    // captures this row's video.
                    holder.videodetail.setOnClickListener(v -> showVideoDetailsInfoDialog(video));
                    holder.subscriptionAmountText.setText(context.getString(R.string.videoAmt));
                    holder.paidOrEarnedText.setText(context.getString(R.string.earnings));
                    // The currency text is prefixed to the number with no separator; the second
                    // line shows earnings rather than a paid amount.
                    holder.couponSubAmount.setText(video.getCurrency() + video.getAmount());
                    holder.paidAmount.setText(video.getCurrency() + video.getEarnings());
                    // Coupon values and their labels are hidden for live videos. The paid case
                    // sets their text but does not change their visibility.
                    holder.couponApplied.setVisibility(View.GONE);
                    holder.couponAmount.setVisibility(View.GONE);
                    holder.couponAppliedText.setVisibility(View.GONE);
                    holder.couponAmountText.setVisibility(View.GONE);
                    break;
                case TYPE_PAID_VIDEOS:
                    /**Setting data specific to paid videos**/
                    /**Payment status**/
                    holder.paystatustext.setText(context.getString(R.string.paidStatus));
                    // True shows the success label in green; false shows the pending label in red.
                    if (video.isPaidItem()) {
                        holder.paystatus.setText(context.getString(R.string.sucesssul));
                        holder.paystatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                    } else {
                        holder.paystatus.setText(context.getString(R.string.pending));
                        holder.paystatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                    }

                    holder.middletext.setText(context.getString(R.string.payment_id));
                    holder.middle.setText(video.getPaymentId());

                    /**Paid on**/
                    holder.attext.setText(context.getString(R.string.paidOn));
                    holder.at.setText(video.getPaidAt());

                    holder.videodetail.setOnClickListener(v -> showVideoDetailsInfoDialog(video));

                    /**Video Subscription Amount**/
                    holder.couponSubAmount.setText(video.getCurrency() + video.getAmount());

                    /**Paid amount**/
                    try {

                        // Holds the video's coupon amount, or 0.0 when it has none.
                        Double couponAmt = video.getCouponAmt() != 0.0 ? video.getCouponAmt() : 0.0;
                        // The shown figure is the amount minus the coupon, e.g. amount 10.0 with
                        // coupon 2.5 gives 7.5, and with no coupon the full amount is shown.
                        holder.paidAmount.setText(video.getCurrency() + String.valueOf(video.getAmount() - couponAmt));

                    } catch (Exception err) {
                        // On any exception the trace is printed and paidAmount keeps whatever text
                        // it already had.
                        err.printStackTrace();
                    }

                    /**Coupon applied**/
                    holder.couponApplied.setText(video.getCouponCode() == null || video.getCouponCode().trim().length() == 0 ? "-" : video.getCouponCode());

                    /**Coupon amt**/
                    holder.couponAmount.setText(video.getCouponAmt() != 0.0 ? video.getCurrency() + video.getCouponAmt() : "-");
                    break;
            }

            // Set on every bind, replacing the previous listener. The toggle decides by the
            // current visibility of expandableView, and the arrow swaps between right_icon when
            // collapsed and up_icon when expanded.
            holder.exapandBtn.setOnClickListener(v -> {
                if (holder.expandableView.getVisibility() == View.VISIBLE) {
                    collapseView(holder.expandableView);
                    holder.expandImg.setBackgroundResource(R.drawable.right_icon);
                } else {
                    expandView(holder.expandableView);
                    holder.expandImg.setBackgroundResource(R.drawable.up_icon);
                }
            });

        } else if (viewHolder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) viewHolder).progress.smoothToShow();
        }
    }

    /**
     * Shows a dialog with the details of the video
     *
     * @param video video object
     */
    private void showVideoDetailsInfoDialog(Video video) {
        // The dialog uses the app theme. The title feature must be requested before
        // setContentView, and the transparent window background leaves only the layout's own
        // background visible.
        Dialog dialog = new Dialog(context, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_normal_video_detail);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        /**Close dialog**/
        ImageButton close = dialog.findViewById(R.id.close);
        close.setOnClickListener(v -> dialog.dismiss());
        /**Video Title**/
        TextView title = dialog.findViewById(R.id.title);
        title.setText(video.getTitle());
        /**Video Type**/
        TextView type = dialog.findViewById(R.id.type);
        type.setText(video.getType().toUpperCase());
        // Whatever this branch writes to price is replaced in both switch cases below.
        if (video.getAmount() == 0) {
            /**Video price**/
            TextView price = dialog.findViewById(R.id.price);
            price.setText(video.getCurrency() + video.getAmount());
        } else {
            TextView price = dialog.findViewById(R.id.price);
            price.setText(video.getCurrency());
        }
        /**Video Views**/
        TextView viewCount = dialog.findViewById(R.id.viewCount);
        // Unlike the row, a space separates the count and the label here.
        String viewsCount = video.getViewCount() + " " + context.getString(R.string.views);
        viewCount.setText(viewsCount);

        /**Video status**/
        switch (videoListScreenType) {
            // Live videos show the earnings layout, and show the price row only for paid items.
            case TYPE_LIVE_VIDEOS:
                /**Payment status**/
                TextView paystatustext = dialog.findViewById(R.id.paystatustext);
                paystatustext.setText(context.getString(R.string.payment_status));
                TextView paystatus = dialog.findViewById(R.id.paystatus);
                paystatus.setText(video.isPaidItem() ? "PAID" : "FREE");
                /**Streaming status n duration**/
                TextView middletext = dialog.findViewById(R.id.middletext);
                middletext.setText(context.getString(R.string.streaming));
                /***Start streaming info***/
                TextView attext = dialog.findViewById(R.id.attext);
                attext.setText(context.getString(R.string.streamed_at));
                TextView at = dialog.findViewById(R.id.at);
                at.setText(video.getDate());
                /**Setting data specific to live videos**/
                dialog.findViewById(R.id.earningsLayout).setVisibility(View.VISIBLE);
                /**Video price**/
                TextView price = dialog.findViewById(R.id.price);
                price.setText(video.getCurrency() + video.getAmount());
                // Free live videos hide the price row even though its text was just set.
                dialog.findViewById(R.id.priceLayout).setVisibility(video.isPaidItem() ? View.VISIBLE : View.GONE);
                /**Earnings**/
                TextView earnings = dialog.findViewById(R.id.earnings);
                earnings.setText(video.getCurrency() + video.getEarnings());
                /**Streaming status n duration**/
                if (video.getDuration().equalsIgnoreCase("0")) {
                    ((TextView) dialog.findViewById(R.id.middle)).setTextColor(ContextCompat.getColor(context, R.color.green));
                    ((TextView) dialog.findViewById(R.id.middle)).setText(context.getString(R.string.currentlyStreaming));
                } else {
                    ((TextView) dialog.findViewById(R.id.middle)).setTextColor(ContextCompat.getColor(context, R.color.red));
                    ((TextView) dialog.findViewById(R.id.middle)).setText(R.string.streamingStopped);
                }
                break;
            // Paid videos hide the earnings layout and reuse the status, middle and at views for
            // payment status, payment id and paid date.
            case TYPE_PAID_VIDEOS:
                /**Setting data specific to paid videos**/
                dialog.findViewById(R.id.earningsLayout).setVisibility(View.GONE);

                /**Video price**/
                final TextView price1 = dialog.findViewById(R.id.price);
                price1.setText(video.getCurrency() + video.getAmount());

                /**Payment status**/
                TextView paystatustext1 = dialog.findViewById(R.id.paystatustext);
                paystatustext1.setText(context.getString(R.string.paidStatus));

                if (video.isPaidItem()) {
                    ((TextView) dialog.findViewById(R.id.paystatus)).setText(context.getString(R.string.sucesssul));
                    ((TextView) dialog.findViewById(R.id.paystatus)).setTextColor(ContextCompat.getColor(context, R.color.green));
                } else {
                    ((TextView) dialog.findViewById(R.id.paystatus)).setText(context.getString(R.string.pending));
                    ((TextView) dialog.findViewById(R.id.paystatus)).setTextColor(ContextCompat.getColor(context, R.color.red));
                }

                /**Payment id**/
                TextView middletext1 = dialog.findViewById(R.id.middletext);
                middletext1.setText(context.getString(R.string.payment_id));
                TextView middle = dialog.findViewById(R.id.middle);
                middle.setText(video.getPaymentId());
                /**Paid on**/
                TextView attext1 = dialog.findViewById(R.id.attext);
                attext1.setText(R.string.paidAt);
                TextView at1 = dialog.findViewById(R.id.at);
                at1.setText(video.getPaidAt());
                break;
        }
        // Shown only after every field for the current screen type has been filled.
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. A loading placeholder counts as one item.
        return videos == null ? 0 : videos.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry is the placeholder appended by showLoading, so it gets the LOADING type.
        // The list is non-null here, because a null list gives a count of zero.
        Video video = videos.get(position);
        if (video != null) {
            return VIDEOS;
        } else {
            return LOADING;
        }
    }

    /**
     * Call this function to inform adapter to display loading
     */
    public void showLoading() {

        /**If adapter is not already in loading state**/
        if (canLoadMore && videos != null && listener != null) {
            // canLoadMore works as a permit: true means a load may start. It is cleared at once, so
            // repeated calls add only one placeholder until setLoading(true) is called.
            canLoadMore = false;
            // A Handler created this way uses the calling thread's Looper, so showLoading needs a
            // thread with a Looper. The add, the insert notice and the listener call run later on
            // that thread, in that order, so the listener sees the placeholder already in the
            // list.
            new Handler().post(() -> {
                videos.add(null);
                notifyItemInserted(videos.size() - 1);
                // The count passed leaves out the placeholder, e.g. 20 videos pass 20.
                listener.onLoadMore(videos.size() - 1);
            });
        }
    }

    /**
     * Passing true lets the next showLoading add a placeholder and call the listener. Passing
     * false makes showLoading do nothing.
     */
    public void setLoading(boolean loading) {
        canLoadMore = loading;
    }

    /**
     * call this function to dismiss loading state
     */
    public void dismissLoading() {
        // Removes the last entry, whatever it is, and expects it to be the placeholder. The notice
        // uses the new size, which equals the removed index: with 21 entries, index 20 is removed
        // and 20 is notified. canLoadMore is not changed here.
        if (videos != null && videos.size() > 0) {
            videos.remove(videos.size() - 1);
            notifyItemRemoved(videos.size());
        }
    }

    /**
     * ViewHolder for video
     **/
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fields are filled by ButterKnife.bind in the constructor. They are not private, so the
         * binding class can assign them directly.
         */
        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.viewCount)
        TextView views;
        @BindView(R.id.paystatustext)
        TextView paystatustext;
        @BindView(R.id.paystatus)
        TextView paystatus;
        @BindView(R.id.paymentStatusLayout)
        LinearLayout paymentStatusLayout;
        @BindView(R.id.middletext)
        TextView middletext;
        @BindView(R.id.middle)
        TextView middle;
        @BindView(R.id.attext)
        TextView attext;
        @BindView(R.id.at)
        TextView at;
        @BindView(R.id.expandImg)
        ImageView expandImg;
        @BindView(R.id.exapandBtn)
        LinearLayout exapandBtn;
        @BindView(R.id.subscriptionAmountText)
        TextView subscriptionAmountText;
        @BindView(R.id.paidOrEarnedText)
        TextView paidOrEarnedText;
        @BindView(R.id.couponAmountText)
        TextView couponAmountText;
        @BindView(R.id.couponAppliedText)
        TextView couponAppliedText;
        @BindView(R.id.couponSubAmount)
        TextView couponSubAmount;
        @BindView(R.id.paidAmount)
        TextView paidAmount;
        @BindView(R.id.couponAmount)
        TextView couponAmount;
        @BindView(R.id.couponApplied)
        TextView couponApplied;
        @BindView(R.id.expandableView)
        LinearLayout expandableView;
        @BindView(R.id.followLayout)
        LinearLayout followLayout;
        @BindView(R.id.videodetail)
        CardView videodetail;

        public VideoViewHolder(View view) {
            super(view);
            // Every field is required, so binding fails here if the row layout lacks any bound id.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ViewHolder for loading progress
     **/
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progress)
        AVLoadingIndicatorView progress;

        public LoadingViewHolder(View view) {
            super(view);
            // Binds the single progress view, so it is set before onBindViewHolder starts its
            // animation.
            ButterKnife.bind(this, view);
        }
    }

    private void expandView(View view) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float densityDpi = displayMetrics.densityDpi;

        // The target height converts dp to pixels with densityDpi / 160: 70 dp for live rows and
        // 140 dp for paid rows, e.g. 70 dp at 480 dpi gives 70 * 3 = 210 px, and 140 dp at 320 dpi
        // gives 280 px.
        ValueAnimator heightValue = ValueAnimator.ofInt(0, (int) ((videoListScreenType == VideoListScreenType.TYPE_LIVE_VIDEOS ? 70 : 140) * (densityDpi / 160)));
        heightValue.setInterpolator(new DecelerateInterpolator());
        // Grows over 300 ms and slows toward the end.
        heightValue.setDuration(300);
        // Made visible before the animation starts, so the growth from 0 is seen.
        view.setVisibility(View.VISIBLE);
        heightValue.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        // Each frame writes the animated value into the layout height and asks for a new layout
        // pass.
        heightValue.addUpdateListener(valueAnimator -> {
            view.requestLayout();
            view.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
        });

        heightValue.start();

    }

    private void collapseView(View expandableView) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Same dp-to-pixel factor as expandView, e.g. 480 dpi gives 3.0.
        float density = displayMetrics.densityDpi / 160.0F;

        // Collapse starts from the height the row opened to: 70 dp for live rows, 140 dp for paid.
        ValueAnimator heightValue = ValueAnimator.ofInt((int) ((videoListScreenType == VideoListScreenType.TYPE_LIVE_VIDEOS ? 70 : 140) * density), 0);
        heightValue.setInterpolator(new DecelerateInterpolator());
        heightValue.setDuration(300);
        heightValue.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden only after the height reaches 0, so during the animation the view still
                // reports VISIBLE.
                expandableView.setVisibility(View.GONE);
            }
        });
        heightValue.addUpdateListener(valueAnimator -> {
            // Each frame shrinks the layout height, then requests layout so the row below moves
            // up.
            expandableView.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
            expandableView.requestLayout();
        });
        heightValue.start();

    }

}

/*
 * Shows a user's subscription plans in a RecyclerView and lets the user cancel or re-enable
 * auto-renewal for each plan. A null list entry stands for a loader row during paging.
 * onBindViewHolder fills each plan row, wires the coupon toggle to expandView and collapseView,
 * and routes the cancel button to askForReasonAndCancelPlan (then pauseAutoRenewal) or to
 * enableAutoRenewal; each call reaches the API and, on success, updates the button and the
 * Subscription. showLoading and dismissLoading work as a pair: the first appends the null entry
 * and asks the listener for more, and the second removes the last entry and reopens loading.
 */
package com.mellelio.globaltv.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.listener.OnLoadMoreVideosListener;
import com.mellelio.globaltv.model.Subscription;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.activity.MyPlansActivity;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPlansAdapter extends RecyclerView.Adapter {

    /**
     * Plan entries in display order, kept as the caller's list object and changed in place; a null
     * element marks the loader row, which getItemViewType relies on.
     */
    ArrayList<Subscription> myPlansList;
    MyPlansActivity context;
    LayoutInflater layoutInflater;
    public static final int MY_PLANS = 1;
    public static final int LOADING = 2;
    OnLoadMoreVideosListener listener;
    /**
     * Gates showLoading so the loader row and the load-more callback fire only while this is true.
     * It starts true; showLoading sets it to false and dismissLoading back to true.
     */
    private boolean canLoadMore = true;
    PrefUtils prefUtils;
    APIInterface apiInterface;
    /**
     * The reason dialog opened last, kept in a field so that pauseAutoRenewal's response can close
     * it; opening another dialog replaces the reference.
     */
    Dialog dialog;

    public MyPlansAdapter(MyPlansActivity context, ArrayList<Subscription> myPlansList) {
        this.context = context;
        this.myPlansList = myPlansList;
        // The activity itself receives the load-more requests, so MyPlansActivity must implement
        // OnLoadMoreVideosListener.
        this.listener = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One API proxy and one preference store per adapter, shared by both auto-renewal
        // requests.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        prefUtils = PrefUtils.getInstance(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == LOADING) {
            View view = layoutInflater.inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == MY_PLANS) {
            View view = layoutInflater.inflate(R.layout.item_plan, parent, false);
            return new ViewHolder(view);
        }

        // getItemViewType yields only LOADING or MY_PLANS, so this branch is reached only for
        // another viewType.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {

            ViewHolder viewHolder = ((ViewHolder) holder);

            // The position captured here is reused by the click handlers below and by the network
            // callbacks to find the Subscription to update.
            Subscription subscription = myPlansList.get(position);

            viewHolder.title.setText(subscription.getTitle());
            // For currency "USD" and amount 9.99 the row shows "USD 9.99".
            viewHolder.price.setText(MessageFormat.format("{0} {1}", subscription.getCurrency(), String.valueOf(subscription.getAmount())));
            viewHolder.description.setText(subscription.getDescription());
            viewHolder.expiry.setText(subscription.getExpiry());
            viewHolder.couponSubAmount.setText(subscription.getCurrency() + " " + String.valueOf(subscription.getSubscriptionAmount()));
            viewHolder.couponAmount.setText(String.valueOf(subscription.getCurrency() + " " + subscription.getCouponAmt()));
            viewHolder.couponApplied.setText(String.valueOf(subscription.getCoupon()));

            // A plan with an empty coupon code or a zero coupon amount hides the coupon lines,
            // their labels and the expand arrow; nothing in this method makes them visible again.
            if (subscription.getCoupon().equalsIgnoreCase("") || subscription.getCouponAmt() == 0.0) {
                viewHolder.couponAmount.setVisibility(View.GONE);
                viewHolder.couponApplied.setVisibility(View.GONE);
                viewHolder.couponAmtText.setVisibility(View.GONE);
                viewHolder.couponCodeText.setVisibility(View.GONE);
                viewHolder.expandImg.setVisibility(View.GONE);
            }

            viewHolder.exapandBtn.setOnClickListener(view -> {
                // The toggle acts when a coupon code is set or the amount is nonzero; the current
                // visibility of expandableView decides whether it collapses or expands, and the
                // arrow icon changes to match.
                if (!subscription.getCoupon().equalsIgnoreCase("") || subscription.getCouponAmt() != 0.0) {

                    if (viewHolder.expandableView.getVisibility() == View.VISIBLE) {
                        collapseView(viewHolder.expandableView);
                        viewHolder.expandImg.setBackgroundResource(R.drawable.right_icon);
                    } else {
                        expandView(viewHolder.expandableView);
                        viewHolder.expandImg.setBackgroundResource(R.drawable.up_icon);
                    }
                }
            });

            // The renewal button shows only when isShowAutorenewal is true; isShowEnableAutoRenewa
            // chooses its label.
            if (subscription.isShowAutorenewal()) {
                viewHolder.cancel.setVisibility(View.VISIBLE);
                if (subscription.isShowEnableAutoRenewa()) {
                    viewHolder.cancel.setText(context.getResources().getString(R.string.enableAutoRenewal));
                } else {
                    viewHolder.cancel.setText(context.getResources().getString(R.string.cancelAutoRenewal));
                }
            } else {
                viewHolder.cancel.setVisibility(View.GONE);
            }

            // The request sent depends on isShowPauseAutoRenewal, not on the flags that chose the
            // label. The success handlers flip this flag, so the next click sends the opposite
            // request.
            viewHolder.cancel.setOnClickListener(view -> {
                if (subscription.isShowPauseAutoRenewal()) {
                    askForReasonAndCancelPlan(viewHolder, position);
                } else {
                    enableAutoRenewal(viewHolder, position);
                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progress.smoothToShow();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.exapandBtn)
        LinearLayout exapandBtn;
        @BindView(R.id.expiry)
        TextView expiry;
        @BindView(R.id.container)
        LinearLayout container;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.couponSubAmount)
        TextView couponSubAmount;
        @BindView(R.id.couponApplied)
        TextView couponApplied;
        @BindView(R.id.couponAmount)
        TextView couponAmount;
        @BindView(R.id.expandImg)
        ImageView expandImg;
        @BindView(R.id.expandableView)
        LinearLayout expandableView;
        @BindView(R.id.cancel)
        Button cancel;
        @BindView(R.id.couponAmtText)
        TextView couponAmtText;
        @BindView(R.id.couponCodeText)
        TextView couponCodeText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void expandView(View v) {

        // The target height is 100 dp in pixels: at densityDpi 480 it is 100 × 480 / 160 = 300 px,
        // and at 160 it is 100 px.
        ValueAnimator anim = ValueAnimator.ofInt(0, (int) (100 * (context.getResources().getDisplayMetrics().densityDpi / 160f)));
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(300);
        // The view becomes visible before the animation starts, so it grows from a height of 0.
        v.setVisibility(View.VISIBLE);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        anim.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            v.requestLayout();
            v.getLayoutParams().height = val;
        });
        anim.start();
    }

    private void collapseView(View v) {
        // The animation starts from the fixed 100 dp height, not from the view's current height.
        ValueAnimator anim = ValueAnimator.ofInt((int) (100 * (context.getResources().getDisplayMetrics().densityDpi / 160f)), 0);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(300);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view becomes GONE only when the animation ends, so the shrink stays visible
                // until the height reaches 0.
                v.setVisibility(View.GONE);
            }
        });
        anim.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            v.getLayoutParams().height = val;
            v.requestLayout();
        });
        anim.start();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return myPlansList == null ? 0 : myPlansList.size();
    }

    // Inflate Loader
    public void showLoading() {
        // Each showLoading is gated until a matching dismissLoading resets canLoadMore. A null
        // list or listener makes it do nothing.
        if (canLoadMore && myPlansList != null && listener != null) {
            canLoadMore = false;
            // Posting to a Handler delays the insert to a later message on the calling thread's
            // looper, so the list does not change during the current call, such as a scroll
            // callback.
            new Handler().post(() -> {
                myPlansList.add(null);
                // With 10 plans, the null goes to index 10 and the list size becomes 11.
                notifyItemInserted(myPlansList.size() - 1);
                // The size passed here leaves out the null loader entry.
                listener.onLoadMore(myPlansList.size() - 1);
            });
        }
    }

    // Dismiss Loader
    public void dismissLoading() {
        // The last element is removed whatever it holds, so call this only after showLoading and
        // before new plans are appended. For example, with size 11, index 10 is removed and
        // notifyItemRemoved(10) is sent. canLoadMore is reset even when the list is empty.
        if (myPlansList != null && myPlansList.size() > 0) {
            myPlansList.remove(myPlansList.size() - 1);
            notifyItemRemoved(myPlansList.size());
        }
        canLoadMore = true;
    }


    // View type for Loader
    @Override
    public int getItemViewType(int position) {
        // A null entry, the one added by showLoading, gets the loader layout; every other entry
        // gets a plan row.
        return myPlansList.get(position) == null ? LOADING : MY_PLANS;
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an item's id changes when rows are inserted or removed
        // before it.
        return i;
    }

    // Loader ViewHolder
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progress)
        AVLoadingIndicatorView progress;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void askForReasonAndCancelPlan(ViewHolder viewHolder, int position) {
        // A new dialog is built on every click, and the dialog field now points to it.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.couponBg);
        dialog.setContentView(R.layout.leaving_reason);

        View cancelLayout = dialog.findViewById(R.id.cancelLayout);
        View loadingLayout = dialog.findViewById(R.id.loadingLayout);

        cancelLayout.setVisibility(View.VISIBLE);

        EditText leavingReason = dialog.findViewById(R.id.leavingReasonText);
        TextView errorText = dialog.findViewById(R.id.errorText);
        Button confirmCancel = dialog.findViewById(R.id.cancelConfirm);

        confirmCancel.setOnClickListener(view -> {
            // An empty reason shows a toast and sends nothing. A reason of only spaces is not
            // empty, so it passes this check.
            if (!leavingReason.getText().toString().equalsIgnoreCase("")) {
                pauseAutoRenewal(viewHolder, position, leavingReason.getText().toString());
            } else {
                UiUtils.showShortToast(context, context.getString(R.string.cancelReasonError));
            }
        });

        dialog.show();
    }

    private void pauseAutoRenewal(ViewHolder viewHolder, int position, String reason) {

        // The loading dialog opens before the request and is hidden first in both callbacks.
        UiUtils.showLoadingDialog(context);

        // The user id and session token come from preferences and default to 0 and "" when
        // missing.
        Call<String> call = apiInterface.pauseAutoRenewal(
                prefUtils.getIntValue("userId", 0),
                prefUtils.getStringValue("session_token", ""), reason);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();

                JSONObject jsonObject = null;
                try {
                    // A missing or unparsable body is caught below and leaves jsonObject null.
                    // Then only the loader is hidden and no message appears.
                    jsonObject = new JSONObject(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (jsonObject != null) {
                    // optString turns a boolean true into "true", so a JSON boolean or the string
                    // "true" both count as success.
                    if (jsonObject.optString("success").equals("true")) {
                        UiUtils.showShortToast(context, jsonObject.optString("message"));
                        viewHolder.cancel.setText(context.getResources().getString(R.string.enableAutoRenewal));
                        // The Subscription at the bound position is updated so the next click
                        // sends enableAutoRenewal. Only the button text changes; its visibility
                        // stays as bound.
                        myPlansList.get(position).setShowPauseAutoRenewal(false);
                        // The dialog closes only on success. After an error message it stays open,
                        // so the user can try again.
                        if (dialog.isShowing()) {
                            dialog.cancel();
                        }
                    } else {
                        UiUtils.showShortToast(context, jsonObject.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                // For transport failures, the error handling is left to NetworkUtils.onApiError.
                NetworkUtils.onApiError(context);
            }
        });
    }

    private void enableAutoRenewal(ViewHolder viewHolder, int position) {
        UiUtils.showLoadingDialog(context);

        // Re-enabling asks for no reason and opens no dialog, so it sends the request at once with
        // the stored credentials.
        Call<String> call = apiInterface.enableAutoRenewal(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""));

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (jsonObject != null) {
                    if (jsonObject.optString("success").equals("true")) {
                        UiUtils.showShortToast(context, jsonObject.optString("message"));
                        viewHolder.cancel.setText(context.getResources().getString(R.string.cancelAutoRenewal));
                        // Setting the flag back to true makes the next click open the reason
                        // dialog again.
                        myPlansList.get(position).setShowPauseAutoRenewal(true);
                    } else {
                        UiUtils.showShortToast(context, jsonObject.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(context);
            }
        });
    }
}

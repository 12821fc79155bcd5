/*
 * Lists the signed-in user's paid VOD purchases, paging them from the server into one shared list,
 * and completes PayPal purchases started in the payment dialog. Each resume reloads page 0:
 * updateScreenState hides both views, the response clears videoList, and the callback appends the
 * parsed page and then calls onDataChanged to choose between the list and the empty text. Later
 * pages arrive through onLoadMore from the adapter, whose loading footer the scroll listener turns
 * on. For PayPal, onMakePayPalPayment must store the invoice before onActivityResult can send the
 * payment id, and a confirmed payment ends in onPaymentSucceeded.
 */
package com.mellelio.globaltv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.listener.OnLoadMoreVideosListener;
import com.mellelio.globaltv.model.Invoice;
import com.mellelio.globaltv.model.ScreenState;
import com.mellelio.globaltv.model.Vod;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.adapter.VodPpvHistoryAdapter;
import com.mellelio.globaltv.ui.fragment.dialogfragment.InvoiceDialog;
import com.mellelio.globaltv.ui.fragment.dialogfragment.PaymentDialog;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.ParserUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the user's paid VOD history. A payment from PaymentDialog ends in the invoice; a PayPal
 * payment comes back here and is then sent to the server.
 */
public class PaidVodVideosActivity extends BaseActivity implements OnLoadMoreVideosListener, PaymentDialog.PaymentsInterface {

    @BindView(R.id.ppvRecycler)
    RecyclerView ppvRecycler;

    /**
     * Built over videoList itself, so rows reach the screen by adding to videoList and calling
     * notifyDataSetChanged.
     */
    VodPpvHistoryAdapter vodPpvHistoryAdapter;

    /**
     * Holds every page loaded since the last page-0 response; only STATE_LOADED empties it.
     */
    ArrayList<Vod> videoList = new ArrayList<>();

    PrefUtils prefUtils;

    APIInterface apiInterface;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.heading)
    TextView heading;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.noData)
    TextView noData;

    /**
     * Set by onMakePayPalPayment and read in onActivityResult; while it is null, PayPal results
     * are ignored.
     */
    Invoice invoice;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_paid_vod_videos);

        ButterKnife.bind(this);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        prefUtils = PrefUtils.getInstance(getApplicationContext());

        setSupportActionBar(toolbar);

        heading.setText(getString(R.string.vodPaidVideos));

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                onBackPressed();

            }

        });

        setUpPaidVideosAdapter();

    }

    @Override
    public void onResume() {

        super.onResume();

        // Runs on every resume, including the first, so returning from another screen reloads the
        // history from page 0.
        getPaidVideoList(0);

    }

    private void setUpPaidVideosAdapter() {

        vodPpvHistoryAdapter = new VodPpvHistoryAdapter(this, PaidVodVideosActivity.this, videoList);

        ppvRecycler.setLayoutManager(new LinearLayoutManager(this));

        ppvRecycler.setAdapter(vodPpvHistoryAdapter);

        // The listener is added only here, so once an empty page removes it, later reloads in this
        // activity do not bring it back.
        ppvRecycler.addOnScrollListener(paidVideosScrollListener);

    }

    // Shows the loading footer once the list is scrolled close to its end
    private RecyclerView.OnScrollListener paidVideosScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            super.onScrolled(recyclerView, dx, dy);

            // The cast holds because setUpPaidVideosAdapter installs a LinearLayoutManager.
            int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();

            // This is an exact match, not a threshold: with 12 items the footer is requested only
            // when position 10 is the last fully visible row, not when it is position 11.
            if (lastVisibleItem == vodPpvHistoryAdapter.getItemCount() - 2)
                vodPpvHistoryAdapter.showLoading();

        }
    };

    /**
     * Page 0 hides both the list and the empty text until a response or failure arrives.
     */
    protected void getPaidVideoList(int page) {

        // Only the first page touches screen state, so later pages append without hiding the list.
        if (page == 0) updateScreenState(ScreenState.STATE_LOADING);

        // User id and session token are read from preferences on each call, with 0 and "" when
        // absent; the page is whatever onLoadMore passed through.
        apiInterface.getPaidVideosHistory(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), page).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // STATE_LOADED clears videoList, so page 0 replaces the shown list and later
                // pages append to it.
                if (page == 0) updateScreenState(ScreenState.STATE_LOADED);

                JSONObject jsonObject = null;

                try {

                    // A null or non-JSON body is caught here and leaves jsonObject null; the error
                    // is then shown over the emptied list.
                    jsonObject = new JSONObject(response.body());

                } catch (Exception e) {

                    e.printStackTrace();

                }

                if (jsonObject != null) {

                    // optString turns both a JSON true and the string "true" into "true", and a
                    // missing key into "", which counts as failure.
                    if (jsonObject.optString("success").equals("true")) {

                        JSONArray data = jsonObject.optJSONArray("data");

                        if (data != null) {

                            for (int i = 0; i < data.length(); i++) {

                                // Items are added in server order, each as the parser returns it.
                                Vod parsedVideo = ParserUtils.parseVodVideos(data.optJSONObject(i));

                                videoList.add(parsedVideo);

                            }

                            vodPpvHistoryAdapter.notifyDataSetChanged();

                            vodPpvHistoryAdapter.setLoading(true);

                            // An empty page means there is no more history, so load-more prompts
                            // stop; on page 0 this also leaves the empty text showing through
                            // onDataChanged.
                            if (data.length() == 0)
                                ppvRecycler.removeOnScrollListener(paidVideosScrollListener);

                        }

                        onDataChanged();

                    } else {

                        // The list is redrawn before the toast, so the server's message appears
                        // over the cleared or partial list, with the empty text if nothing is
                        // left.
                        onDataChanged();

                        UiUtils.showShortToast(getApplicationContext(), jsonObject.optString("error_messages"));

                    }

                } else {

                    onDataChanged();

                    NetworkUtils.onApiError(PaidVodVideosActivity.this);

                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                NetworkUtils.onApiError(PaidVodVideosActivity.this);
                
                // STATE_ERROR changes nothing, and because STATE_LOADED was never reached, a
                // failed page-0 reload keeps and redraws the rows already in videoList.
                updateScreenState(ScreenState.STATE_ERROR);

                UiUtils.hideLoadingDialog();

                onDataChanged();

            }

        });

    }

    @Override
    public void onLoadMore(int position) {

        // The position from the adapter is sent to the server unchanged as the page number.
        getPaidVideoList(position);

    }

    /**
     * Chooses by list size alone: an empty videoList shows noData and hides the list, otherwise
     * the reverse; then it refreshes the adapter.
     */
    public void onDataChanged() {

        if (videoList.isEmpty()) {

            noData.setVisibility(View.VISIBLE);

            ppvRecycler.setVisibility(View.GONE);

        } else {

            noData.setVisibility(View.GONE);

            ppvRecycler.setVisibility(View.VISIBLE);

        }

        vodPpvHistoryAdapter.notifyDataSetChanged();

    }

    private void updateScreenState(ScreenState screenState) {

        switch (screenState) {

            case STATE_LOADING:

                ppvRecycler.setVisibility(View.GONE);

                noData.setVisibility(View.GONE);

                break;

            case STATE_LOADED:

                // Clearing happens on the response, not the request, so the old rows stay in
                // memory until new data arrives.
                videoList.clear();

                break;

            case STATE_ERROR:

                break;

        }

    }

    @Override
    public void onMakePayPalPayment(Invoice invoice, int requestCode) {

        this.invoice = invoice;

    }

    @Override
    public void onPaymentSucceeded(Invoice invoice) {

        InvoiceDialog dialog = InvoiceDialog.getInstance(invoice);

        dialog.show(getSupportFragmentManager(), dialog.getTag());

        // Reloads from page 0 so the newly bought video appears in the history.
        getPaidVideoList(0);

    }

    @Override
    public void onPaymentFailed(String cause) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or those arriving with no stored invoice, are left
        // untouched.
        if (requestCode != MainActivity.PAYPAL_REQUEST_CODE || invoice == null) return;
        // A null id, whatever the result code, ends with a generic error toast and no server call.
        String paymentId = PaymentDialog.payPalPaymentId(resultCode, data);
        if (paymentId == null) {
            UiUtils.showShortToast(this, getString(R.string.something_went_wrong));
            return;
        }
        UiUtils.showLoadingDialog(this);
        // Sends the stored invoice's video id and coupon code together with the PayPal payment id.
        apiInterface.makePaymentForVOD(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), invoice.getVideoId(), paymentId, invoice.getCouponCode()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The loading dialog is hidden first, so every response path clears it, including
                // an unparseable body that returns silently.
                UiUtils.hideLoadingDialog();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) return;
                if (jsonObject.optString("success").equals("true")) {
                    // The invoice passed on carries the confirmed payment id.
                    invoice.setPaymentId(paymentId);
                    onPaymentSucceeded(invoice);
                } else {
                    UiUtils.showShortToast(PaidVodVideosActivity.this, jsonObject.optString("error_messages"));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(PaidVodVideosActivity.this);
            }
        });
    }

}

/*
 * Shows the user's redeem requests and lets them ask for a new one or cancel an open one.
 * getRedeemList fills redeemLayout with one row per request. The send button and each row's cancel
 * confirmation pass a prepared Retrofit call to sendChange, which posts it and calls getRedeemList
 * again on success. All responses go through parse, which turns the body into JSON or null.
 */
package com.mellelio.globaltv.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.Redeem;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.ParserUtils;
import com.mellelio.globaltv.util.UiUtils;

import java.text.MessageFormat;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A creator's redeem requests: the list, sending a new request for the earnings, and cancelling
 * an open one. Every change reloads the list.
 */
public class RedeemActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.redeemLayout)
    LinearLayout redeemLayout;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.sendRequest)
    Button sendRequest;

    /**
     * Set in onCreate before the first request; the row and button handlers build their calls from
     * it.
     */
    APIInterface apiInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        ButterKnife.bind(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        getRedeemList();
    }

    protected void getRedeemList() {
        UiUtils.showLoadingDialog(this);
        apiInterface.getRedeemList(id, token).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                // A null result means the body was not usable JSON; then nothing changes and no
                // message is shown.
                JSONObject jsonObject = parse(response);
                if (jsonObject != null) {
                    // Success must be the exact string "true"; otherwise the server's
                    // error_messages text is shown as a toast and the old rows stay.
                    if (jsonObject.optString("success").equals("true")) {
                        // Rows are cleared only after a successful reply, so each reload rebuilds
                        // the list instead of appending to it.
                        redeemLayout.removeAllViews();
                        JSONArray data = jsonObject.optJSONArray("data");
                        for (int i = 0; data != null && i < data.length(); i++)
                            addRedeemRow(ParserUtils.parseRedeem(data.optJSONObject(i)));
                    } else {
                        UiUtils.showShortToast(RedeemActivity.this, jsonObject.optString("error_messages"));
                    }
                }
                // Checked after every reply, so a failed load into an empty layout still shows the
                // empty label.
                noData.setVisibility(redeemLayout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(RedeemActivity.this);
            }
        });
    }

    /**
     * A request that is neither cancelled nor paid can still be cancelled.
     */
    private void addRedeemRow(Redeem redeem) {
        // Inflated against the layout for its params and attached later by addView. The amount
        // line joins currency and amount: "USD" and 50 give "USD 50".
        View row = getLayoutInflater().inflate(R.layout.item_redeem, redeemLayout, false);
        ((TextView) row.findViewById(R.id.amount)).setText(MessageFormat.format("{0} {1}", redeem.getCurrency(), redeem.getRequestAmount()));
        ((TextView) row.findViewById(R.id.status)).setText(redeem.getStatus());
        ((TextView) row.findViewById(R.id.date)).setText(redeem.getRequestedDate());
        View cancel = row.findViewById(R.id.cancel);
        // A gone view receives no taps, so the listener set below only fires for open requests.
        cancel.setVisibility(!redeem.isCancelled() && redeem.getPaid() == 0 ? View.VISIBLE : View.GONE);
        // The cancel call is built only when Yes is tapped, using this row's request id, and then
        // gets sendChange's handling; No just closes the dialog.
        cancel.setOnClickListener(v -> new AlertDialog.Builder(this, R.style.AppTheme_Dialog)
                .setMessage(R.string.redeem_cancel_confirm)
                .setPositiveButton(R.string.yes, (dialog, which) -> sendChange(apiInterface.cancelRedeemRequest(id, token, redeem.getRequestId())))
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel())
                .show());
        redeemLayout.addView(row);
    }

    /**
     * Sends a request or a cancellation, shows the server's message and reloads the list.
     */
    private void sendChange(Call<String> call) {
        UiUtils.showLoadingDialog(this);
        // Each Call object can run only once, so every click or confirmation builds a fresh one
        // before it gets here.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The loading dialog is hidden here, and getRedeemList opens its own before
                // reloading.
                UiUtils.hideLoadingDialog();
                JSONObject jsonObject = parse(response);
                if (jsonObject != null) {
                    if (jsonObject.optString("success").equals("true")) {
                        // On success the toast shows the server's message field, not
                        // error_messages.
                        UiUtils.showShortToast(RedeemActivity.this, jsonObject.optString("message"));
                        getRedeemList();
                    } else {
                        UiUtils.showShortToast(RedeemActivity.this, jsonObject.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(RedeemActivity.this);
            }
        });
    }

    private JSONObject parse(Response<String> response) {
        // Any parse failure is logged and reported as null, which every caller checks before
        // reading fields.
        try {
            return new JSONObject(response.body());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @OnClick({R.id.back, R.id.sendRequest})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this switch; any other id does nothing.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.sendRequest:
                // The request sends only id and token.
                sendChange(apiInterface.getRedeemRequest(id, token));
                break;
        }
    }
}

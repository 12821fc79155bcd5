/*
 * Fetches the plan list from the server, turns each plan into a tappable row and runs a payment
 * for the plan the user picks. getPlans fills plansLayout once the screen is created. A row tap
 * calls openPayment, which hands the plan to a PaymentDialog that reports back through the
 * PaymentsInterface callbacks. For a PayPal payment, onMakePayPalPayment keeps the invoice in a
 * field. onActivityResult later reads that field with the returned payment id and calls
 * payPlanByPayPal; when the server confirms, the invoice dialog opens.
 */
package com.mellelio.globaltv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.Invoice;
import com.mellelio.globaltv.model.Subscription;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.fragment.dialogfragment.InvoiceDialog;
import com.mellelio.globaltv.ui.fragment.dialogfragment.PaymentDialog;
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
 * Lists the subscription plans on offer. Tapping a plan opens PaymentDialog for it; a paid plan
 * ends in the invoice. A PayPal payment comes back here and is then sent to the server.
 */
public class PlansActivity extends BaseActivity implements PaymentDialog.PaymentsInterface {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.plansLayout)
    LinearLayout plansLayout;
    @BindView(R.id.noData)
    TextView noData;

    /**
     * Created once in onCreate before getPlans runs; every request in this screen goes through it.
     */
    APIInterface apiInterface;
    /**
     * Set by onMakePayPalPayment and read by onActivityResult; while it is null, a returning
     * PayPal result is ignored.
     */
    Invoice invoice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plans);
        ButterKnife.bind(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        getPlans();
    }

    protected void getPlans() {
        UiUtils.showLoadingDialog(this);
        apiInterface.getPlans(id, token).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject jsonObject = null;
                // If the body cannot be parsed as JSON, the exception is only logged and
                // jsonObject stays null, so no rows change and no message is shown.
                try {
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    // Success must be the exact string "true"; any other value, including a
                    // missing key, counts as an error, and its error_messages text is shown as a
                    // toast.
                    if (jsonObject.optString("success").equals("true")) {
                        // Old rows are removed only on success, so a failed reload keeps the
                        // previous list on screen.
                        plansLayout.removeAllViews();
                        JSONArray data = jsonObject.optJSONArray("data");
                        // A missing data array gives zero rows rather than an exception.
                        for (int i = 0; data != null && i < data.length(); i++)
                            addPlanRow(ParserUtils.parseSubscription(data.optJSONObject(i)));
                    } else {
                        UiUtils.showShortToast(PlansActivity.this, jsonObject.optString("error_messages"));
                    }
                }
                // Runs after every response, parsed or not, so the empty label follows whatever
                // rows the layout holds now.
                noData.setVisibility(plansLayout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(PlansActivity.this);
            }
        });
    }

    private void addPlanRow(Subscription plan) {
        // Inflated with the layout as parent but not attached, so the row gets LinearLayout params
        // and addView attaches it once. The price line joins currency, amount and duration: "USD",
        // 5 and "month" give "USD 5 / month". If the amount is a number, MessageFormat applies
        // locale grouping, so 1000 shows as "1,000".
        View row = getLayoutInflater().inflate(R.layout.item_subscription_plan, plansLayout, false);
        ((TextView) row.findViewById(R.id.title)).setText(plan.getTitle());
        ((TextView) row.findViewById(R.id.price)).setText(MessageFormat.format("{0} {1} / {2}", plan.getCurrency(), plan.getAmount(), plan.getPlanDuration()));
        ((TextView) row.findViewById(R.id.description)).setText(plan.getDescription());
        // The lambda captures this row's plan, so each row opens the payment for its own plan.
        row.setOnClickListener(v -> openPayment(plan));
        plansLayout.addView(row);
    }

    private void openPayment(Subscription plan) {
        // A new dialog is made for each tap. setPaymentsInterface must return true before show;
        // otherwise a generic error toast appears and nothing opens.
        PaymentDialog dialog = new PaymentDialog();
        if (dialog.setPaymentsInterface(this, plan, null, null, null, null))
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        else
            UiUtils.showShortToast(this, getString(R.string.something_went_wrong));
    }

    @Override
    public void onPaymentSucceeded(Invoice invoice) {
        // Reached both from PaymentDialog and from payPlanByPayPal after the server confirms a
        // PayPal payment.
        InvoiceDialog dialog = InvoiceDialog.getInstance(invoice);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    @Override
    public void onPaymentFailed(String message) {
        UiUtils.showShortToast(this, message);
    }

    @Override
    public void onMakePayPalPayment(Invoice invoice, int requestCode) {
        // Only remembers the invoice; the PayPal result arrives later in onActivityResult, which
        // needs it.
        this.invoice = invoice;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or any result before an invoice has been stored, get
        // only the superclass handling.
        if (requestCode != MainActivity.PAYPAL_REQUEST_CODE || invoice == null) return;
        // A null id is handled as a failed payment, with a generic message.
        String paymentId = PaymentDialog.payPalPaymentId(resultCode, data);
        if (paymentId == null) {
            onPaymentFailed(getString(R.string.something_went_wrong));
            return;
        }
        payPlanByPayPal(paymentId, invoice);
    }

    /**
     * Tells the server about the PayPal payment of the plan (the invoice's id is the plan's).
     */
    private void payPlanByPayPal(String paymentId, Invoice invoice) {
        UiUtils.showLoadingDialog(this);
        // Sends the PayPal payment id and the invoice's coupon code along with id and token.
        apiInterface.makePaypalPaymentForPlan(id, token, invoice.getVideoId(), paymentId, invoice.getCouponCode()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    if (jsonObject.optString("success").equals("true")) {
                        // The payment id is stored on the invoice before it is shown, so the
                        // invoice dialog has it.
                        invoice.setPaymentId(paymentId);
                        onPaymentSucceeded(invoice);
                    } else {
                        // A refusal by the server goes through onPaymentFailed, the same toast
                        // path as a failure reported by the dialog.
                        onPaymentFailed(jsonObject.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Hides the loading dialog and leaves the error report to NetworkUtils.onApiError;
                // the stored invoice stays as it was.
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(PlansActivity.this);
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        onBackPressed();
    }
}

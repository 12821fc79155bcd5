/*
 * Pays for one item chosen through setPaymentsInterface, which must be called on this instance
 * before it is shown, because the item lives only in plain fields that onCreateView reads. The
 * fields total, discount, payable and appliedCoupon are shared by the coupon actions, showAmounts,
 * buildInvoice and the payment calls. Applying a coupon asks the server for the discount and the
 * rest to pay; removing it only resets the fields. A card or free payment is charged by the server
 * and reported to the host through PaymentsInterface; a PayPal payment hands the invoice to the
 * host and starts PayPal, and the host later reads the result with payPalPaymentId.
 */
package com.mellelio.globaltv.ui.fragment.dialogfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.Invoice;
import com.mellelio.globaltv.model.LiveTv;
import com.mellelio.globaltv.model.PopularVideo;
import com.mellelio.globaltv.model.Subscription;
import com.mellelio.globaltv.model.Video;
import com.mellelio.globaltv.model.Vod;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIConstants;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.activity.PaymentActivity;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pays for one live video, VOD or plan: coupon, card (charged by the server), PayPal (started
 * from the host activity, whose onActivityResult finishes it) or free when nothing is left to pay.
 */
public class PaymentDialog extends DialogFragment {

    /**
     * kind picks the coupon and payment endpoints and the invoice flags; PPV covers both Video and
     * PopularVideo.
     */
    private static final int PPV = 1, VOD = 2, PLAN = 3;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.planDetail)
    TextView planDetail;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.couponCode)
    TextView couponCode;
    @BindView(R.id.discountApplied)
    TextView couponDiscount;
    @BindView(R.id.removeCoupon)
    View removeCoupon;
    @BindView(R.id.couponLayout)
    ViewGroup couponLayout;
    @BindView(R.id.couponAmountLayout)
    ViewGroup couponAmountLayout;
    @BindView(R.id.paidAmountLayout)
    LinearLayout paidAmountLayout;
    @BindView(R.id.paidAmount)
    TextView paidAmount;
    @BindView(R.id.freePay)
    View freePay;
    @BindView(R.id.stripePay)
    Button stripePay;
    @BindView(R.id.monthLayout)
    LinearLayout monthLayout;
    /**
     * Found by id in onCreateView rather than bound; they are not cleared on unbind.
     */
    private View applyCoupon, paypalPay;

    private Unbinder unbinder;
    private PaymentsInterface paymentsInterface;
    private APIInterface apiInterface;
    private PrefUtils prefUtils;
    private int kind, itemId;
    private String itemTitle, itemDetail, currency;
    /**
     * total is the full price; discount is the coupon amount from the server; payable is what is
     * left to pay. Without a coupon, discount is 0 and payable equals total.
     */
    private double total, discount, payable;
    /**
     * Null means no coupon; it is passed as is to the payment endpoints.
     */
    private String appliedCoupon;

    /**
     * Takes the one item to pay for (the others null) and the host told about the result. A
     * LiveTv channel is not sold here, so it alone gives false, as does no item at all.
     */
    public boolean setPaymentsInterface(PaymentsInterface paymentsInterface, Subscription plan, Video video, Vod vod, LiveTv liveTv, PopularVideo popularVideo) {
        this.paymentsInterface = paymentsInterface;
        // Checked in this order, so the first non-null item wins: a call with both a video and a
        // vod sells the video as PPV.
        if (video != null) {
            setItem(PPV, video.getVideoId(), video.getTitle(), video.getDescription(), video.getCurrency(), video.getAmount());
        } else if (popularVideo != null) {
            setItem(PPV, popularVideo.getVideoId(), popularVideo.getTitle(), popularVideo.getDescription(), popularVideo.getCurrency(), popularVideo.getAmount());
        } else if (vod != null) {
            setItem(VOD, vod.getVideoId(), vod.getTitle(), vod.getDescription(), vod.getCurrency(), vod.getAmount());
        } else if (plan != null) {
            // For a plan the duration stands as the detail text and later becomes the invoice's
            // plan name.
            setItem(PLAN, plan.getId(), plan.getTitle(), plan.getPlanDuration(), plan.getCurrency(), plan.getAmount());
        } else {
            return false;
        }
        // The item is stored even when the interface is null; the result is then false.
        return paymentsInterface != null;
    }

    private void setItem(int kind, int itemId, String itemTitle, String itemDetail, String currency, double total) {
        this.kind = kind;
        this.itemId = itemId;
        this.itemTitle = itemTitle;
        this.itemDetail = itemDetail;
        this.currency = currency;
        this.total = total;
        // payable starts equal to the full price.
        this.payable = total;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payment, container, false);
        unbinder = ButterKnife.bind(this, view);
        applyCoupon = view.findViewById(R.id.applyCoupon);
        paypalPay = view.findViewById(R.id.paypalPay);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        prefUtils = PrefUtils.getInstance(getActivity());

        toolbar.setNavigationOnClickListener(v -> dismiss());
        title.setText(itemTitle);
        planDetail.setText(itemDetail);
        // The month row is shown only for plans.
        monthLayout.setVisibility(kind == PLAN ? View.VISIBLE : View.GONE);
        amount.setText(money(total));
        applyCoupon.setOnClickListener(v -> applyCoupon());
        // Removing a coupon makes no server call: it clears the code and restores payable to total
        // before redrawing.
        removeCoupon.setOnClickListener(v -> {
            appliedCoupon = null;
            discount = 0;
            payable = total;
            couponCode.setText("");
            showAmounts();
        });
        paypalPay.setOnClickListener(v -> payWithPayPal());
        // First drawing, with no coupon applied yet.
        showAmounts();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private String money(double value) {
        // Plain concatenation of a double: "USD" with 9.5 gives "USD 9.5", and 10 gives "USD
        // 10.0".
        return currency + " " + value;
    }

    /**
     * With a coupon the discount and the rest to pay show, and the code can only be removed.
     * Nothing left to pay offers the free button instead of card and PayPal.
     */
    private void showAmounts() {
        boolean hasCoupon = appliedCoupon != null;
        // The field is locked while a coupon is applied, so its text keeps matching appliedCoupon.
        couponCode.setEnabled(!hasCoupon);
        applyCoupon.setVisibility(hasCoupon ? View.GONE : View.VISIBLE);
        removeCoupon.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        couponAmountLayout.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        paidAmountLayout.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        couponDiscount.setText(money(discount));
        paidAmount.setText(money(payable));
        // An exact comparison: only a payable of exactly 0, for example total 10 with a discount
        // of 10 and remaining_amount 0, offers the free button.
        boolean free = payable == 0;
        freePay.setVisibility(free ? View.VISIBLE : View.GONE);
        stripePay.setVisibility(free ? View.GONE : View.VISIBLE);
        paypalPay.setVisibility(free ? View.GONE : View.VISIBLE);
    }

    private int userId() {
        return prefUtils.getIntValue("userId", 0);
    }

    private String token() {
        return prefUtils.getStringValue("session_token", "");
    }

    /**
     * The server checks the code for this item and answers the discount (data.coupon_amount) and
     * the rest to pay (data.remaining_amount).
     */
    private void applyCoupon() {
        // The code is trimmed; an empty one shows a message and sends no request.
        String code = couponCode.getText().toString().trim();
        if (code.isEmpty()) {
            UiUtils.showShortToast(getActivity(), getString(R.string.dlg_coupon_empty));
            return;
        }
        // PLAN uses the subscription endpoint, VOD its own, and everything else the PPV one.
        Call<String> call = kind == PLAN ? apiInterface.appCouponSubscription(userId(), token(), itemId, code)
                : kind == VOD ? apiInterface.appCouponPPVVOD(userId(), token(), itemId, code)
                : apiInterface.appCouponPPV(userId(), token(), itemId, code);
        UiUtils.showLoadingDialog(getActivity());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject jsonObject = parse(response);
                if (jsonObject == null)
                    return;
                if (jsonObject.optString("success").equals("true")) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    // The coupon state changes only on success, so a rejected code keeps the
                    // previous amounts.
                    appliedCoupon = code;
                    discount = data.optDouble("coupon_amount");
                    payable = data.optDouble("remaining_amount");
                    showAmounts();
                } else {
                    UiUtils.showShortToast(getActivity(), jsonObject.optString("error_messages"));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(getActivity());
            }
        });
    }

    /**
     * Returns null for a missing or non-JSON body; callers then return without a message and the
     * dialog stays open.
     */
    private JSONObject parse(Response<String> response) {
        try {
            return new JSONObject(response.body());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A snapshot of the current item and coupon state. The plan name is set only for plans, which
     * InvoiceDialog uses to tell plan invoices apart; the item id goes into the video id for every
     * kind.
     */
    private Invoice buildInvoice() {
        Invoice invoice = new Invoice();
        invoice.setVideoId(itemId);
        invoice.setVodVideo(kind == VOD);
        invoice.setTitle(itemTitle);
        invoice.setPlanName(kind == PLAN ? itemDetail : null);
        invoice.setCurrency(currency);
        invoice.setTotalAmount(total);
        invoice.setCouponCode(appliedCoupon);
        invoice.setCouponAmount(discount);
        invoice.setPaidAmount(payable);
        return invoice;
    }

    /**
     * Both buttons go to the server's card payment; with nothing left to pay it charges nothing.
     */
    @OnClick({R.id.freePay, R.id.stripePay})
    public void onViewClicked(View view) {
        // Used by both the free and the card button; appliedCoupon may be null.
        Call<String> call = kind == PLAN ? apiInterface.makeStripePaymentForPlan(userId(), token(), itemId, appliedCoupon)
                : kind == VOD ? apiInterface.makeStripePaymentForVOD(userId(), token(), itemId, appliedCoupon)
                : apiInterface.makeStripeForPPV(userId(), token(), itemId, appliedCoupon);
        // Built at click time, so the invoice records the coupon state as it was when the request
        // was sent.
        Invoice invoice = buildInvoice();
        UiUtils.showLoadingDialog(getActivity());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject jsonObject = parse(response);
                if (jsonObject == null)
                    return;
                if (jsonObject.optString("success").equals("true")) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    // A missing data object gives an empty payment id.
                    invoice.setPaymentId(data == null ? "" : data.optString("payment_id"));
                    paymentsInterface.onPaymentSucceeded(invoice);
                    // dismissAllowingStateLoss is used because the answer can arrive after the
                    // host has saved its state, when a plain dismiss throws.
                    dismissAllowingStateLoss();
                } else {
                    String message = jsonObject.optString("error_messages");
                    UiUtils.showShortToast(getActivity(), message);
                    // optInt gives 0 when the error code is missing.
                    int errorCode = jsonObject.optInt("error_code");
                    // No card to charge: the card screen lets the user add one.
                    if (getActivity() != null && (errorCode == APIConstants.ErrorCodes.ADD_CARD_BEFORE_PAYMENT || errorCode == APIConstants.ErrorCodes.ADD_CARD))
                        startActivity(new Intent(getActivity(), PaymentActivity.class));
                    // The host is told of the failure in every error case; the dialog itself stays
                    // open.
                    paymentsInterface.onPaymentFailed(message);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                // On a network failure only the error is shown; the host's interface is not
                // called.
                NetworkUtils.onApiError(getActivity());
            }
        });
    }

    /**
     * The host keeps the invoice and gets PayPal's answer under PAYPAL_REQUEST_CODE.
     */
    private void payWithPayPal() {
        Invoice invoice = buildInvoice();
        PayPalConfiguration config = new PayPalConfiguration()
                .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
                .clientId(APIConstants.Payments.PayPal.CLIENT_ID);
        // PayPal is asked for the payable amount after any coupon, in the fixed currency code from
        // APIConstants rather than the item's currency field.
        PayPalPayment payment = new PayPalPayment(BigDecimal.valueOf(payable),
                APIConstants.Constants.CURRENCY_CODE, itemTitle, PayPalPayment.PAYMENT_INTENT_SALE);
        Intent intent = new Intent(getActivity(), com.paypal.android.sdk.payments.PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        intent.putExtra(com.paypal.android.sdk.payments.PaymentActivity.EXTRA_PAYMENT, payment);
        // The host is given the invoice before PayPal starts, so it holds it when the result comes
        // back.
        paymentsInterface.onMakePayPalPayment(invoice, MainActivity.PAYPAL_REQUEST_CODE);
        // Started from the activity, not the fragment, so the result goes to the activity's
        // onActivityResult under this request code.
        getActivity().startActivityForResult(intent, MainActivity.PAYPAL_REQUEST_CODE);
        // The dialog closes at once; the rest of the payment is handled by the host.
        dismiss();
    }

    /**
     * The PayPal payment id in the answer to payWithPayPal, or null when no payment was made.
     */
    public static String payPalPaymentId(int resultCode, Intent data) {
        // Anything but RESULT_OK, or a missing intent, gives null.
        PaymentConfirmation confirm = resultCode == Activity.RESULT_OK && data != null
                ? data.getParcelableExtra(com.paypal.android.sdk.payments.PaymentActivity.EXTRA_RESULT_CONFIRMATION) : null;
        // The payment id is read from the "response" object of the confirmation's JSON; if that
        // object exists without an id, optString returns an empty string rather than null.
        JSONObject paypalResponse = confirm == null ? null : confirm.toJSONObject().optJSONObject("response");
        return paypalResponse == null ? null : paypalResponse.optString("id");
    }

    /**
     * Implemented by the host that shows the dialog; it receives the finished invoice, the failure
     * message, or the invoice and request code of a PayPal payment.
     */
    public interface PaymentsInterface {
        void onPaymentSucceeded(Invoice invoice);

        void onPaymentFailed(String message);

        void onMakePayPalPayment(Invoice invoice, int requestCode);
    }
}

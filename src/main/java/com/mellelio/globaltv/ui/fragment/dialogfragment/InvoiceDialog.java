/*
 * Dialog that fills its rows from an Invoice given through getInstance and read back from the
 * arguments in onCreateView. Coupon and plan rows are shown or hidden by what the invoice holds.
 * The toolbar closes it, the plans button opens MyPlansActivity and closes it, and the dismiss
 * button can ask the host, through InvoiceInterface, to play the paid video before closing.
 */
package com.mellelio.globaltv.ui.fragment.dialogfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.Invoice;
import com.mellelio.globaltv.model.Video;
import com.mellelio.globaltv.ui.activity.MyPlansActivity;

/**
 * Shows a paid invoice. Coupon rows show only when a coupon was used.
 */
public class InvoiceDialog extends DialogFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.planName)
    TextView planName;
    @BindView(R.id.statusText)
    TextView statusText;
    @BindView(R.id.paymentId)
    TextView paymentId;
    @BindView(R.id.paidAmt)
    TextView paidAmt;
    @BindView(R.id.couponCode)
    TextView couponCode;
    @BindView(R.id.couponCodeLayout)
    LinearLayout couponCodeLayout;
    @BindView(R.id.couponAmt)
    TextView couponAmt;
    @BindView(R.id.couponAmtLayout)
    LinearLayout couponAmtLayout;
    @BindView(R.id.totalAmt)
    TextView totalAmt;
    @BindView(R.id.totalAmtLayout)
    LinearLayout totalAmtLayout;
    @BindView(R.id.myPlans)
    Button myPlans;
    @BindView(R.id.dismiss)
    Button dismiss;
    private Unbinder unbinder;

    /**
     * Use this factory: the invoice goes into the arguments Bundle, which survives the dialog
     * being recreated, and so Invoice must be Serializable.
     */
    public static InvoiceDialog getInstance(Invoice invoice) {
        InvoiceDialog dialog = new InvoiceDialog();
        Bundle args = new Bundle();
        args.putSerializable("invoice", invoice);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invoice, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Requires the arguments set by getInstance; without them getArguments() is null and this
        // line throws.
        Invoice invoice = (Invoice) getArguments().getSerializable("invoice");
        // A null or empty code both count as no coupon.
        boolean hasCoupon = invoice.getCouponCode() != null && !invoice.getCouponCode().isEmpty();
        // Only a plan's invoice has a plan name (its duration).
        boolean isPlan = invoice.getPlanName() != null;

        titleText.setText(invoice.getTitle());
        planName.setText(invoice.getPlanName());
        planName.setVisibility(isPlan ? View.VISIBLE : View.GONE);
        statusText.setText(R.string.paid);
        paymentId.setText(invoice.getPaymentId());
        // Amounts are shown as the currency, a space and the number.
        paidAmt.setText(invoice.getCurrency() + " " + invoice.getPaidAmount());
        couponCode.setText(invoice.getCouponCode());
        couponCodeLayout.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        couponAmt.setText(invoice.getCurrency() + " " + invoice.getCouponAmount());
        // The discount row follows the amount, not the code: a code with a zero discount shows its
        // code row but hides this one.
        couponAmtLayout.setVisibility(invoice.getCouponAmount() == 0 ? View.GONE : View.VISIBLE);
        totalAmt.setText(invoice.getCurrency() + " " + invoice.getTotalAmount());
        // The total row is tied to the coupon code, so without a coupon only the paid amount
        // shows.
        totalAmtLayout.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        myPlans.setVisibility(isPlan ? View.VISIBLE : View.GONE);

        toolbar.setNavigationOnClickListener(v -> dismiss());
        myPlans.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), MyPlansActivity.class));
            dismiss();
        });
        // A paid live video plays once the invoice is closed, when the host can play it.
        dismiss.setOnClickListener(v -> {
            // Only a live video that is neither a plan nor a VOD is played, and only when the host
            // implements InvoiceInterface. The Video passed on carries only the video id.
            if (!isPlan && !invoice.isVodVideo() && getActivity() instanceof InvoiceInterface) {
                Video video = new Video();
                video.setVideoId(invoice.getVideoId());
                ((InvoiceInterface) getActivity()).playVideo(video);
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Implemented by a host that can play a video once its invoice is closed.
     */
    public interface InvoiceInterface {
        void playVideo(Video video);
    }
}

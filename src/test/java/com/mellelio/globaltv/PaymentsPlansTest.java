/*
 * Robolectric tests of the payment screens against the test backend: cards, paying for VOD and
 * live videos by card, PayPal or coupon, buying plans, my plans, paid VOD history and redeem
 * requests. Payments are declined until BackendStandIn.acceptPayments(true) is set, and each test
 * resets it in a finally block so later tests see declines again. PayPal is simulated by answering
 * the PayPal intent the app starts with a PaymentConfirmation built from Parcels and delivered
 * through receiveResult. Helpers wait with waitFor for a condition instead of fixed pauses, and
 * most screens are reached from the shell that start() builds.
 */
package com.mellelio.globaltv;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellelio.globaltv.ui.activity.LiveActivity;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.activity.MyPlansActivity;
import com.mellelio.globaltv.ui.activity.PaidVodVideosActivity;
import com.mellelio.globaltv.ui.activity.PaymentActivity;
import com.mellelio.globaltv.ui.activity.PlansActivity;
import com.mellelio.globaltv.ui.activity.RedeemActivity;
import com.mellelio.globaltv.ui.activity.VodVideoPlayerActivtiy;
import com.mellelio.globaltv.ui.fragment.HomeFragment;
import com.mellelio.globaltv.ui.fragment.VodFragment;
import com.mellelio.globaltv.ui.fragment.dialogfragment.InvoiceDialog;
import com.mellelio.globaltv.ui.fragment.dialogfragment.PaymentDialog;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;
import com.stripe.android.view.CardInputWidget;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


import static com.mellelio.globaltv.TestSupport.post;
import static com.mellelio.globaltv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1-G6: payment methods, paying for videos and plans, my plans, paid VOD history, redeem requests. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "io.card.payment") // PayPal looks for card.io's activity, whose classes carry no stack maps
public class PaymentsPlansTest {

    /** The app started from its launcher with the signed-in user, its main screen up. */
    private static MainActivity start() {
        AppStartTest.launch();
        return Robolectric.buildActivity(MainActivity.class, TestSupport.started(MainActivity.class)).setup().get();
    }

    /**
     * Fails if the screen was never started. It builds the screen from that same intent, so the
     * extras the app passed arrive in the screen.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = TestSupport.started(screen);
        assertNotNull(intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens a screen through its row on the drawer's Payments screen. */
    private static <T extends Activity> T fromPayments(MainActivity main, int row, Class<T> screen) {
        // Calls the shell's menu handler directly with index 7 instead of tapping the drawer, then
        // waits for the wanted row to be inflated before clicking it.
        main.onMenuItemClicked(7);
        waitFor(() -> main.findViewById(row) != null);
        main.findViewById(row).performClick();
        return open(screen);
    }

    /**
     * Resetting after the match means a later toast() with the same text must see a new toast, not
     * this one again.
     */
    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first attached fragment of the type, or null. Tests use the null to prove that
     * no invoice appeared after a declined payment.
     */
    private static <T extends Fragment> T find(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Waits until the fragment is added and has created its view, since dialogs and feeds appear
     * asynchronously.
     */
    private static <T extends Fragment> View shown(FragmentActivity host, Class<T> type) {
        waitFor(() -> find(host, type) != null && find(host, type).getView() != null);
        return find(host, type).getView();
    }

    /**
     * The listener must also be a Fragment, because of the cast. The wait ends when the feed's
     * loading view is gone, meaning the reload finished.
     */
    private static void pullToRefresh(SwipeRefreshLayout.OnRefreshListener feed) {
        feed.onRefresh();
        waitFor(() -> ((Fragment) feed).getView().findViewById(R.id.loading).getVisibility() == View.GONE);
    }

    /** The row of a list whose title reads the given text. */
    private static View row(RecyclerView list, String title) {
        // Waits for a non-empty list, then binds each position in turn. Rows without a title view
        // are skipped, and an AssertionError names the missing title if no row matches.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row.findViewById(R.id.title) != null && title.equals(text(row, R.id.title))) return row;
        }
        throw new AssertionError("no row " + title);
    }

    /** A paid public live video of a new creator who took the free plan. */
    private static JSONObject paidLive(JSONObject creator, String amount) throws Exception {
        post(creator, "api/user/subscriptions_payment_by_card", "subscription_id", "3");
        // payment_status 1 with an amount makes the video paid. The nanoTime suffix keeps the
        // title unique, so row(list, title) finds only this video among those left by other tests.
        return post(creator, "userApi/save_live_video", "title", "Paid live " + System.nanoTime(), "description", "d", "type", "public",
                "payment_status", "1", "amount", amount);
    }

    /** The PayPal service's answer to the payment the app asked for, as its activity returns it. */
    private static Intent payPalResult(Intent request, String paymentId) {
        // Each Parcel is written in the order its CREATOR reads it, then rewound with
        // setDataPosition(0); without the rewind, reading would start at the end. The confirmation
        // carries the original PayPalPayment from the request, so the app sees the amount it asked
        // for.
        Parcel proof = Parcel.obtain(), confirmation = Parcel.obtain();
        for (String s : new String[]{"approved", paymentId, "2026-01-01T10:00:00Z", "sale", paymentId + "-T"}) proof.writeString(s);
        proof.setDataPosition(0);
        confirmation.writeString("sandbox");
        confirmation.writeParcelable(request.<PayPalPayment>getParcelableExtra(com.paypal.android.sdk.payments.PaymentActivity.EXTRA_PAYMENT), 0);
        confirmation.writeParcelable((Parcelable) ProofOfPayment.CREATOR.createFromParcel(proof), 0);
        confirmation.setDataPosition(0);
        return new Intent().putExtra(com.paypal.android.sdk.payments.PaymentActivity.EXTRA_RESULT_CONFIRMATION,
                (PaymentConfirmation) PaymentConfirmation.CREATOR.createFromParcel(confirmation));
    }

    /** Pays through the PayPal button of the shown PaymentDialog; the PayPal service answers the host. */
    private static PayPalPayment payByPayPal(FragmentActivity host, String paymentId) {
        // The click has to start PayPal's own activity. Its RESULT_OK answer goes to the host's
        // onActivityResult, and the requested payment is returned so tests can check the amount.
        // For example, a live video priced "3.50" is requested as "3.5".
        shown(host, PaymentDialog.class).findViewById(R.id.paypalPay).performClick();
        Intent request = TestSupport.started(com.paypal.android.sdk.payments.PaymentActivity.class);
        assertNotNull(request);
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, payPalResult(request, paymentId));
        return request.getParcelableExtra(com.paypal.android.sdk.payments.PaymentActivity.EXTRA_PAYMENT);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The view holder only exists once the scroll has been laid out, so the method waits for
        // it rather than idling once.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void fillCard(Dialog dialog, String number, String expiry, String cvc) {
        CardInputWidget widget = dialog.findViewById(R.id.card_input_widget);
        widget.getNumberEditText().setText(number);
        widget.getExpiryEditText().setText(expiry);
        widget.getCvcEditText().setText(cvc);
        // The three fields are filled before tapping add, so the app reads a complete card.
        dialog.findViewById(R.id.addCard).performClick();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void g1PaymentMethodsAddDefaultDelete() {
        TestSupport.signInNewUser(false);
        MainActivity main = start();
        PaymentActivity screen = fromPayments(main, R.id.cardPayment, PaymentActivity.class);
        RecyclerView modes = screen.findViewById(R.id.paymentModesRecycler), cards = screen.findViewById(R.id.cardsRecycler);
        // The two payment modes load asynchronously. No card exists yet, so the empty state shows.
        waitFor(() -> modes.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noCards).getVisibility());

        screen.findViewById(R.id.add_card).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // This number differs from the valid one below only in its last digit and must be rejected
        // with the invalid-card toast. The same dialog is then reused for the valid card.
        fillCard(add, "4242424242424241", "12/30", "123");
        toast(screen.getString(R.string.invalid_card));
        fillCard(add, "4242424242424242", "12/30", "123");
        waitFor(() -> cards.getAdapter().getItemCount() == 1);
        screen.findViewById(R.id.add_card).performClick();
        fillCard(ShadowDialog.getLatestDialog(), "5555555555554444", "01/31", "321");
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, cards.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.noCards).getVisibility());

        // A server that fails to save the new default: the old one comes back, and the failure is told.
        TestSupport.serverError("api/user/cards_default", () -> {
            // With saving the default failing, the second card's radio button is tapped. The
            // checks below expect row 0 to be checked again and row 1 unchecked.
            row(cards, 1).findViewById(R.id.isDefault).performClick();
            toast(screen.getString(R.string.something_went_wrong));
        });
        assertTrue(((RadioButton) row(cards, 0).findViewById(R.id.isDefault)).isChecked());
        assertFalse(((RadioButton) row(cards, 1).findViewById(R.id.isDefault)).isChecked());
        row(cards, 1).findViewById(R.id.isDefault).performClick();
        toast("Default card changed");

        for (int left = 1; left >= 0; left--) {
            row(cards, 0).findViewById(R.id.delete).performClick();
            confirm();
            // The lambda needs an effectively final copy of the loop variable. Deleting row 0
            // twice takes the count from 2 to 1 to 0.
            int n = left;
            waitFor(() -> cards.getAdapter().getItemCount() == n);
        }
        assertEquals(View.GONE, cards.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noCards).getVisibility());
    }

    @Test
    public void g2PayForVodCouponsAndCardBehindTheSwitch() throws Exception {
        JSONObject me = TestSupport.signInNewUser(false);
        // With a card on file, the Stripe button is declined by the backend instead of asking the
        // user to add a card first.
        post(me, "api/user/cards_add", "card_token", "tok_4242_viewer");
        MainActivity main = start();
        // Menu index 4 opens the VOD feed, as the VodFragment lookup on the next line confirms.
        main.onMenuItemClicked(4);
        RecyclerView list = shown(main, VodFragment.class).findViewById(R.id.homeList);
        row(list, "Bread masterclass").findViewById(R.id.play).performClick();
        View pay = shown(main, PaymentDialog.class);
        assertEquals("$ 5.0", text(pay, R.id.amount));
        ((EditText) pay.findViewById(R.id.couponCode)).setText("NOPE");
        pay.findViewById(R.id.applyCoupon).performClick();
        toast("This coupon code is not valid");
        ((EditText) pay.findViewById(R.id.couponCode)).setText("HALF");
        // HALF halves the 5.0 price to 2.5. Removing the coupon must hide the paid-amount row
        // again, so the later invoice shows the full 5.0.
        pay.findViewById(R.id.applyCoupon).performClick();
        waitFor(() -> pay.findViewById(R.id.removeCoupon).getVisibility() == View.VISIBLE);
        assertEquals("$ 2.5", text(pay, R.id.paidAmount));
        pay.findViewById(R.id.removeCoupon).performClick();
        assertEquals(View.GONE, pay.findViewById(R.id.paidAmountLayout).getVisibility());

        pay.findViewById(R.id.stripePay).performClick();
        toast("The payment was declined");
        assertNull(find(main, InvoiceDialog.class));
        find(main, PaymentDialog.class).dismiss();
        pullToRefresh(find(main, VodFragment.class));
        row(list, "Bread masterclass").findViewById(R.id.play).performClick();
        // The video is still unpaid, so play must open the payment dialog again rather than the
        // player; the dialog is reused on the next payment.
        assertNull(TestSupport.started(VodVideoPlayerActivtiy.class));

        BackendStandIn.acceptPayments(true);
        try {
            shown(main, PaymentDialog.class).findViewById(R.id.stripePay).performClick();
            View invoice = shown(main, InvoiceDialog.class);
            // A card payment's id starts with "card_", unlike PayPal ids, which the invoice shows
            // as given.
            assertTrue(text(invoice, R.id.paymentId).startsWith("card_"));
            assertEquals("$ 5.0", text(invoice, R.id.paidAmt));
        } finally {
            BackendStandIn.acceptPayments(false);
        }
        pullToRefresh(find(main, VodFragment.class));
        row(list, "Bread masterclass").findViewById(R.id.play).performClick();
        assertNotNull(TestSupport.started(VodVideoPlayerActivtiy.class));
    }

    @Test
    public void g2PayPalForLiveVideoFromHome() throws Exception {
        String title = paidLive(TestSupport.signInNewUser(true), "3.50").getJSONObject("data").getString("title");
        TestSupport.signInNewUser(false);
        MainActivity main = start();
        RecyclerView list = shown(main, HomeFragment.class).findViewById(R.id.homeList);
        row(list, title).findViewById(R.id.play).performClick();
        assertEquals("$ 3.5", text(shown(main, PaymentDialog.class), R.id.amount));
        assertEquals("3.5", payByPayPal(main, "PAY-DECLINED").toJSONObject().getString("amount"));
        toast("The payment was declined");
        assertNull(find(main, InvoiceDialog.class));

        // The feed is refreshed so the video's paid state is reloaded before play is tapped.
        pullToRefresh(find(main, HomeFragment.class));
        row(list, title).findViewById(R.id.play).performClick();
        BackendStandIn.acceptPayments(true);
        try {
            payByPayPal(main, "PAY-OK");
            assertEquals("PAY-OK", text(shown(main, InvoiceDialog.class), R.id.paymentId));
        } finally {
            BackendStandIn.acceptPayments(false);
        }
        pullToRefresh(find(main, HomeFragment.class));
        row(list, title).findViewById(R.id.play).performClick();
        // Once paid, play opens the live screen directly.
        assertNotNull(TestSupport.started(LiveActivity.class));
    }

    @Test
    public void g2CouponToZeroPaysFree() throws Exception {
        String title = paidLive(TestSupport.signInNewUser(true), "6").getJSONObject("data").getString("title");
        TestSupport.signInNewUser(false);
        MainActivity main = start();
        row(shown(main, HomeFragment.class).<RecyclerView>findViewById(R.id.homeList), title).findViewById(R.id.play).performClick();
        View pay = shown(main, PaymentDialog.class);
        ((EditText) pay.findViewById(R.id.couponCode)).setText("FREE100");
        pay.findViewById(R.id.applyCoupon).performClick();
        waitFor(() -> pay.findViewById(R.id.freePay).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pay.findViewById(R.id.stripePay).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.paypalPay).getVisibility());
        pay.findViewById(R.id.freePay).performClick();
        View invoice = shown(main, InvoiceDialog.class);
        assertEquals("FREE100", text(invoice, R.id.couponCode));
        assertEquals("$ 0.0", text(invoice, R.id.paidAmt));
    }

    @Test
    public void g3PlansListAndSubscribeLetsCreatorGoLive() throws Exception {
        JSONObject me = TestSupport.signInNewUser(true);
        String[] goLive = {"title", "Show", "description", "d", "type", "public", "payment_status", "0"};
        // A creator without a plan cannot save a live video; the request answers with error_code
        // 154 until a plan is bought.
        assertEquals(154, post(me, "userApi/save_live_video", goLive).getInt("error_code"));
        MainActivity main = start();
        PlansActivity plans = fromPayments(main, R.id.view_plans, PlansActivity.class);
        LinearLayout rows = plans.findViewById(R.id.plansLayout);
        waitFor(() -> rows.getChildCount() == 3);
        assertEquals("Monthly", text(rows.getChildAt(0), R.id.title));
        rows.getChildAt(0).performClick();
        View pay = shown(plans, PaymentDialog.class);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.monthLayout).getVisibility());
        pay.findViewById(R.id.stripePay).performClick();
        // With no card on file, paying by card tells the user and opens the card screen.
        toast("Add a card before making a payment");
        assertNotNull(TestSupport.started(PaymentActivity.class));

        post(me, "api/user/cards_add", "card_token", "tok_4242_creator");
        pay.findViewById(R.id.stripePay).performClick();
        toast("The payment was declined");
        BackendStandIn.acceptPayments(true);
        try {
            pay.findViewById(R.id.stripePay).performClick();
            View invoice = shown(plans, InvoiceDialog.class);
            assertEquals("Monthly", text(invoice, R.id.titleText));
            assertEquals(View.VISIBLE, invoice.findViewById(R.id.myPlans).getVisibility());
        } finally {
            BackendStandIn.acceptPayments(false);
        }
        // The same save that failed above now succeeds, since the Monthly plan was bought.
        assertEquals("true", post(me, "userApi/save_live_video", goLive).getString("success"));
    }

    private static RecyclerView myPlans(MyPlansActivity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.subscription_view);
        // Waits for both the expected row count and a stopped spinner, so a later page is fully
        // loaded before rows are read.
        waitFor(() -> list.getAdapter().getItemCount() == count && !((SwipeRefreshLayout) screen.findViewById(R.id.swipe)).isRefreshing());
        return list;
    }

    @Test
    public void g4MyPlansCancelAutoRenewalWithReasonAndEnable() {
        TestSupport.signInNewUser(true);
        MainActivity main = start();
        PlansActivity plans = fromPayments(main, R.id.view_plans, PlansActivity.class);
        LinearLayout rows = plans.findViewById(R.id.plansLayout);
        waitFor(() -> rows.getChildCount() == 3);
        // The third plan is free: the card button is hidden and free-pay completes it, and the
        // invoice's link leads to My Plans.
        rows.getChildAt(2).performClick();
        View pay = shown(plans, PaymentDialog.class);
        assertEquals(View.GONE, pay.findViewById(R.id.stripePay).getVisibility());
        pay.findViewById(R.id.freePay).performClick();
        shown(plans, InvoiceDialog.class).findViewById(R.id.myPlans).performClick();

        MyPlansActivity screen = open(MyPlansActivity.class);
        View plan = row(myPlans(screen, 1), 0);
        assertEquals("Starter", text(plan, R.id.title));
        Button cancel = plan.findViewById(R.id.cancel);
        assertEquals(screen.getString(R.string.cancelAutoRenewal), cancel.getText().toString());
        cancel.performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        // Confirming without a reason is refused with a toast. Only a non-empty reason pauses
        // renewal and flips the button's label.
        reason.findViewById(R.id.cancelConfirm).performClick();
        toast(screen.getString(R.string.cancelReasonError));
        ((EditText) reason.findViewById(R.id.leavingReasonText)).setText("Too busy");
        reason.findViewById(R.id.cancelConfirm).performClick();
        toast("Auto-renewal paused");
        assertEquals(screen.getString(R.string.enableAutoRenewal), cancel.getText().toString());
        // Enabling needs no reason dialog: one tap turns renewal back on and restores the label.
        cancel.performClick();
        toast("Auto-renewal enabled");
        assertEquals(screen.getString(R.string.cancelAutoRenewal), cancel.getText().toString());
    }

    @Test
    public void g4MyPlansPagesOnceEachWithoutLosingRows() throws Exception {
        JSONObject me = TestSupport.signInNewUser(true);
        // 21 plans make three pages: 10, 20, then 21 rows.
        for (int i = 0; i < 21; i++) post(me, "api/user/subscriptions_payment_by_card", "subscription_id", "3");
        // The log is cleared so the request count below starts with this screen.
        ShadowLog.clear();
        MyPlansActivity screen = Robolectric.buildActivity(MyPlansActivity.class).setup().get();
        RecyclerView list = myPlans(screen, 10);
        for (int n : new int[]{20, 21}) {
            // Scrolling to the second-to-last row triggers the next page. Three requests for three
            // pages shows that no page was fetched twice.
            row(list, list.getAdapter().getItemCount() - 2);
            myPlans(screen, n);
        }
        assertEquals(3, TestSupport.requests("subscribedPlans"));

        TestSupport.backendUnreachable(() -> {
            MyPlansActivity failed = Robolectric.buildActivity(MyPlansActivity.class).setup().get();
            toast(failed.getString(R.string.something_went_wrong));
            // After the failed load, the spinner must stop rather than spin forever.
            assertFalse(((SwipeRefreshLayout) failed.findViewById(R.id.swipe)).isRefreshing());
        });
    }

    @Test
    public void g5PaidHistoryPlaysPaidAndPaysForUsedOne() throws Exception {
        JSONObject me = TestSupport.signInNewUser(false);
        post(me, "api/user/vod_videos_payment_by_card", "vod_video_id", "2", "coupon_code", "FREE100");
        post(me, "api/user/vod_videos_payment_by_card", "vod_video_id", "3", "coupon_code", "FREE100");
        // Video 3 is marked as watched, so its history row asks for payment again, while video 2
        // still plays.
        post(me, "userApi/oncomplete/ppv", "video_id", "3");
        MainActivity main = start();
        PaidVodVideosActivity screen = fromPayments(main, R.id.vodPaidVideos, PaidVodVideosActivity.class);
        RecyclerView list = screen.findViewById(R.id.ppvRecycler);
        // Video 2 was paid with a coupon, so its row shows the coupon amount and its layout.
        assertEquals("5.0", text(row(list, "Bread masterclass"), R.id.ppvCouponAmount));
        assertEquals(View.VISIBLE, row(list, "Bread masterclass").findViewById(R.id.couponAmtLayout).getVisibility());
        row(list, "Bread masterclass").performClick();
        assertEquals(2, TestSupport.started(VodVideoPlayerActivtiy.class).getIntExtra("video_id", 0));

        row(list, "Live session replay").performClick();
        payByPayPal(screen, "PAY-VOD-1");
        toast("The payment was declined");
        // The first PayPal answer was declined, so the row is tapped again to reopen the payment
        // dialog.
        row(list, "Live session replay").performClick();
        BackendStandIn.acceptPayments(true);
        try {
            payByPayPal(screen, "PAY-VOD-2");
            assertEquals("PAY-VOD-2", text(shown(screen, InvoiceDialog.class), R.id.paymentId));
        } finally {
            BackendStandIn.acceptPayments(false);
        }
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Row 0 is now the PayPal purchase, which used no coupon, so its coupon layout is hidden
        // and it plays video 3.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.couponAmtLayout).getVisibility());
        row(list, 0).performClick();
        assertEquals(3, TestSupport.started(VodVideoPlayerActivtiy.class).getIntExtra("video_id", 0));
    }

    @Test
    public void g5PaidHistoryLoadsEveryPage() throws Exception {
        JSONObject me = TestSupport.signInNewUser(false);
        // 21 paid and watched purchases make 21 history rows, loaded in pages of 10, 20, then 21.
        for (int i = 0; i < 21; i++) {
            post(me, "api/user/vod_videos_payment_by_card", "vod_video_id", "3", "coupon_code", "FREE100");
            post(me, "userApi/oncomplete/ppv", "video_id", "3");
        }
        PaidVodVideosActivity screen = Robolectric.buildActivity(PaidVodVideosActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.ppvRecycler);
        for (int n : new int[]{10, 20, 21}) {
            waitFor(() -> list.getAdapter().getItemCount() == n);
            // Scrolling to the second-to-last row loads the next page, and the wait for the next
            // count confirms it.
            row(list, n - 2);
        }

        // A server that fails: the empty state and the failure show instead of a blank screen.
        TestSupport.serverError("userApi/vod/videos/ppv/history", () -> {
            PaidVodVideosActivity failed = Robolectric.buildActivity(PaidVodVideosActivity.class).setup().get();
            toast(failed.getString(R.string.something_went_wrong));
            assertEquals(View.VISIBLE, failed.findViewById(R.id.noData).getVisibility());
        });
    }

    @Test
    public void g6RedeemRequestSendAndCancel() throws Exception {
        JSONObject viewer = TestSupport.signInNewUser(false);
        JSONObject me = TestSupport.signInNewUser(true);
        String live = paidLive(me, "10").getString("video_id");
        post(viewer, "api/user/cards_add", "card_token", "tok_4242_fan");
        BackendStandIn.acceptPayments(true);
        try {
            post(viewer, "api/user/live_videos_payment_by_card", "live_video_id", live);
        } finally {
            BackendStandIn.acceptPayments(false);
        }
        RedeemActivity screen = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        LinearLayout rows = screen.findViewById(R.id.redeemLayout);
        // No redeem request has been sent yet, so the empty state shows first.
        waitFor(() -> screen.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.sendRequest).performClick();
        toast("Redeem request sent");
        waitFor(() -> rows.getChildCount() == 1);
        // The viewer's payment of 10 appears as a request row of $ 8. Sending again is refused,
        // since nothing is left to redeem.
        assertEquals("$ 8", text(rows.getChildAt(0), R.id.amount));
        screen.findViewById(R.id.sendRequest).performClick();
        toast("There is nothing to redeem yet");
        rows.getChildAt(0).findViewById(R.id.cancel).performClick();
        confirm();
        toast("Redeem request cancelled");
        // A cancelled request stays in the list with status "Cancelled", and its cancel button
        // hides.
        waitFor(() -> rows.getChildCount() == 1 && "Cancelled".equals(text(rows.getChildAt(0), R.id.status)));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.cancel).getVisibility());
    }
}

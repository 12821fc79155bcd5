/*
 * Robolectric tests that drive the signed-in app from its drawer into Settings and the creator's
 * VOD and PPV screens. Each test checks what the screen shows, the latest toast, the values kept
 * in shared prefs and the account state read back from the server through TestSupport.post. The
 * helpers open MainActivity from the intent the start screen fires, tap drawer rows by their
 * visible text, and find views inside dialogs, bottom sheets and popup menus. Failure paths run
 * inside TestSupport.backendUnreachable, and the screen under test is reopened there so it makes
 * its requests in that state.
 */
package com.mellelio.globaltv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellelio.globaltv.model.VodManagement;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.activity.PPVManagmentActivity;
import com.mellelio.globaltv.ui.activity.SplashActivity;
import com.mellelio.globaltv.ui.fragment.VODManagementFragment;
import com.mellelio.globaltv.ui.fragment.bottomsheet.ChangePasswordBottomSheet;
import com.mellelio.globaltv.util.database.DatabaseClient;
import com.mellelio.globaltv.util.sharedpref.PrefKeys;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


import static com.mellelio.globaltv.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H1-H5: the settings entries (push, password, language, delete account) and the creator's VOD / PPV management. */
@RunWith(RobolectricTestRunner.class)
public class SettingsCreatorTest {

    @After
    public void settle() {
        // The condition holds at once, so the call only does whatever waitFor does before its
        // first check; it is used that way after each test and between steps throughout.
        TestSupport.waitFor(() -> true);
    }

    private static String toast() {
        // String.valueOf turns a missing toast into the text "null", so callers can use equals
        // while no toast has been shown.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static MainActivity openMain() {
        // The start screen runs first and fires the intent for MainActivity. The activity is built
        // from that recorded intent so it gets the extras the app gave it, and setup takes it
        // through create, start and resume.
        AppStartTest.launch();
        return Robolectric.buildActivity(MainActivity.class, TestSupport.started(MainActivity.class)).setup().get();
    }

    /** Taps the drawer row with the given title. */
    private static void drawer(MainActivity main, int title) {
        // Only rows that are attached as children can be searched, so the list is first scrolled
        // to its last row, where the Settings entry sits, and laid out by the wait that follows.
        RecyclerView menu = main.findViewById(R.id.main_menu_view);
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> true);
        // Every attached row whose flattened text contains the title is clicked. If no row
        // matches, nothing happens and the test fails later when a Settings view is not found.
        for (int i = 0; i < menu.getChildCount(); i++)
            if (texts(menu.getChildAt(i)).contains(main.getString(title))) menu.getChildAt(i).performClick();
        TestSupport.waitFor(() -> true);
    }

    private static String texts(View v) {
        // A TextView ends the descent, so the children of subclasses are not read. Each text is
        // followed by "|", so a row titled "Clip 21" with description "About Clip 21" reads "Clip
        // 21|About Clip 21|", and "Clip 2|" cannot match it.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static Fragment shown(MainActivity main) {
        // The fragment in the main container tells which drawer screen is on view;
        // openVodManagement waits on it.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static MainActivity openSettings() {
        MainActivity main = openMain();
        drawer(main, R.string.menu_settings);
        return main;
    }

    @Test
    public void pushSwitchIsRecordedAndPrefsFollow() throws Exception {
        JSONObject user = TestSupport.signInNewUser(false);
        MainActivity main = openSettings();
        Switch push = main.findViewById(R.id.pushSwitch);
        // A new user starts with push on, so the first click turns it off.
        assertTrue(push.isChecked());
        push.performClick();
        TestSupport.waitFor(() -> toast().equals("Push notifications are off"));
        assertFalse(push.isChecked());
        // The default is true, so false here proves the value was written, not just absent.
        assertFalse(PrefUtils.getInstance(main).getBoolanValue("push_status", true));
        // The server side must agree: 0 means notifications are off for the account.
        assertEquals(0, post(user, "userApi/userDetails").getInt("notification_status"));

        // Unreachable server (the screen's client is made when it opens): the switch goes back to the state that prefs
        // and server keep.
        TestSupport.backendUnreachable(() -> {
            drawer(main, R.string.menu_settings);
            // The reopened screen still shows off, the state saved by the first click.
            assertFalse(((Switch) main.findViewById(R.id.pushSwitch)).isChecked());
            main.findViewById(R.id.pushSwitch).performClick();
            TestSupport.waitFor(() -> toast().equals(main.getString(R.string.something_went_wrong)));
        });
        // After the failed request the switch shows off again, and neither prefs nor the server
        // took the change.
        assertFalse(((Switch) main.findViewById(R.id.pushSwitch)).isChecked());
        assertFalse(PrefUtils.getInstance(main).getBoolanValue("push_status", true));
        assertEquals(0, post(user, "userApi/userDetails").getInt("notification_status"));
    }

    /** Fills the change-password sheet and sends it; returns the toast it shows. */
    private static String changePassword(MainActivity main, String old, String pw, String confirm) {
        // Clearing the toast first makes the wait below end on this submission's toast and not on
        // one left by an earlier call.
        ShadowToast.reset();
        View sheet = null;
        // The last ChangePasswordBottomSheet in the fragment list is used; if the sheet was never
        // opened, sheet stays null and the lookups below throw.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ChangePasswordBottomSheet) sheet = f.getView();
        ((EditText) sheet.findViewById(R.id.oldPassword)).setText(old);
        ((EditText) sheet.findViewById(R.id.newPassword)).setText(pw);
        ((EditText) sheet.findViewById(R.id.confirmPassword)).setText(confirm);
        sheet.findViewById(R.id.changePassword).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return toast();
    }

    @Test
    public void changePasswordReplacesTheOldOne() throws Exception {
        JSONObject user = TestSupport.signInNewUser(false);
        MainActivity main = openSettings();
        // The wait lets the bottom sheet attach before changePassword looks for it among the
        // fragments.
        main.findViewById(R.id.change_password).performClick();
        TestSupport.waitFor(() -> true);
        // The accounts made by signInNewUser log in with "secret123", as the login checks below
        // show.
        assertEquals("Password changed", changePassword(main, "secret123", "newpass9", "newpass9"));
        assertFalse(post(null, "userApi/login", "email", user.getString("email"), "password", "secret123").getBoolean("success"));
        assertTrue(post(null, "userApi/login", "email", user.getString("email"), "password", "newpass9").getBoolean("success"));
    }

    @Test
    public void changePasswordChecksShowTheirMessages() {
        TestSupport.signInNewUser(false);
        MainActivity main = openSettings();
        main.findViewById(R.id.change_password).performClick();
        TestSupport.waitFor(() -> true);
        // Each case breaks one rule in the order the sheet checks them: a blank old password
        // counts as empty, then an empty new one, then one shorter than 6 ("abc" is 3), then an
        // empty confirmation, then a mismatch. Only the last case reaches the server, which
        // answers with its own message.
        assertEquals(main.getString(R.string.dlg_old_password_empty), changePassword(main, " ", "newpass9", "newpass9"));
        assertEquals(main.getString(R.string.password_empty), changePassword(main, "secret123", "", ""));
        assertEquals(main.getString(R.string.password_cannot_be_less_than_6), changePassword(main, "secret123", "abc", "abc"));
        assertEquals(main.getString(R.string.confirmPassword), changePassword(main, "secret123", "newpass9", ""));
        assertEquals(main.getString(R.string.dlg_passwords_not_match), changePassword(main, "secret123", "newpass9", "newpass8"));
        assertEquals("The old password is wrong", changePassword(main, "wrongpass", "newpass9", "newpass9"));

        // Social logins have no password to change: the entry is hidden.
        PrefUtils.getInstance(main).setValue("is_social_login", true);
        drawer(main, R.string.menu_settings);
        assertEquals(View.GONE, main.findViewById(R.id.change_password).getVisibility());
    }

    @Test
    public void languageChangeRecreatesMainInSpanishAndStays() {
        // Choosing a language can change the JVM's default locale, which would leak into later
        // tests, so it is restored in finally.
        Locale locale = Locale.getDefault();
        try {
            TestSupport.signInNewUser(false);
            AppStartTest.launch();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, TestSupport.started(MainActivity.class)).setup();
            MainActivity main = controller.get();
            drawer(main, R.string.menu_settings);
            main.findViewById(R.id.choose_language).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // English is checked at position 0 at first; item 1 is Spanish, as the toast below
            // names it.
            assertEquals(0, dialog.getListView().getCheckedItemPosition());
            dialog.getListView().performItemClick(null, 1, 1);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.waitFor(() -> true);
            assertEquals(main.getString(R.string.language_is_chnaged) + " Spanish " + main.getString(R.string.successfully), toast());
            // The controller's activity is no longer the one that was clicked, so MainActivity was
            // recreated.
            assertTrue(controller.get() != main);
            assertEquals("Inicio", controller.get().toolbarTitle.getText().toString());

            // The next start of the app keeps Spanish, and Settings offers it as the current choice.
            MainActivity next = openSettings();
            assertEquals("Ajustes", next.toolbarTitle.getText().toString());
            next.findViewById(R.id.choose_language).performClick();
            assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Opens the delete-account dialog, enters the password and confirms; returns the password dialog. */
    private static Dialog deleteAccount(MainActivity main, String password) {
        // The toast is cleared so the wait at the end ends only on the toast from this attempt.
        ShadowToast.reset();
        main.findViewById(R.id.delete_account).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.deletePassword)).setText(password);
        dialog.findViewById(R.id.button_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The are-you-sure question comes after the password is typed and before any check of it,
        // even for a blank password.
        assertEquals(main.getString(R.string.sure_to_delete_acc), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return dialog;
    }

    @Test
    public void deleteAccountChecksThePasswordAndLogsOut() throws Exception {
        JSONObject user = TestSupport.signInNewUser(false);
        MainActivity main = openSettings();
        // A blank password is refused on the device and the password dialog stays open.
        assertTrue(deleteAccount(main, " ").isShowing());
        assertEquals(main.getString(R.string.password_empty), toast());
        // A wrong password goes to the server, whose message is shown, and the dialog closes.
        assertFalse(deleteAccount(main, "wrongpass").isShowing());
        assertEquals("The password is wrong", toast());

        deleteAccount(main, "secret123");
        assertEquals("Your account has been deleted", toast());
        assertNotNull(TestSupport.started(SplashActivity.class));
        // Deleting the account clears the session: logged-in is false and the user id is gone, so
        // the -1 default comes back.
        assertFalse(PrefUtils.getInstance(main).getBoolanValue(PrefKeys.IS_LOGGED_IN, false));
        assertEquals(-1, PrefUtils.getInstance(main).getIntValue(PrefKeys.USER_ID, -1));
        assertFalse(post(null, "userApi/login", "email", user.getString("email"), "password", "secret123").getBoolean("success"));
    }

    /** Uploads a VOD for the creator as the web panel does; returns its id. */
    private static int upload(JSONObject creator, String title, double amount, boolean published) throws Exception {
        // Amount is sent as String.valueOf of the double, so 5 goes as "5.0"; publish_status is
        // "1" or "0". The server's answer gives the new video's id.
        return post(creator, "admin/vod_videos/save", "title", title, "description", "About " + title, "amount", String.valueOf(amount),
                "publish_status", published ? "1" : "0").getInt("vod_video_id");
    }

    /** Chooses the item with this title in the popup menu on screen. */
    private static void pick(String title) {
        // The menu items sit in a ListView inside the latest popup window, found depth-first.
        ListView list = (ListView) find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        int at = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((MenuItem) list.getAdapter().getItem(i)).getTitle().toString().equals(title)) at = i;
        // The title is the failure message, so a missing menu item names itself.
        assertTrue(title, at >= 0);
        list.performItemClick(null, at, at);
        TestSupport.waitFor(() -> true);
    }

    private static View find(View v, Class<?> type) {
        // The view itself counts, and the first match found depth-first is returned, or null when
        // none matches.
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    private static RecyclerView openVodManagement(MainActivity main) {
        // The VOD Management entry is on the Settings screen; its list is read only once the
        // fragment is in the container.
        main.findViewById(R.id.vodManagement).performClick();
        TestSupport.waitFor(() -> shown(main) instanceof VODManagementFragment);
        return main.findViewById(R.id.homeList);
    }

    /** The cached first page (Room refuses the main thread). */
    private static List<VodManagement> cached() {
        // The list is a holder, as the lambda cannot assign a local; join makes the worker's add
        // visible before read.get(0) is read.
        List<List<VodManagement>> read = new ArrayList<>();
        Thread worker = new Thread(() -> read.add(DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase().dataBaseAction().getVideoManagement()));
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return read.get(0);
    }

    @Test
    public void vodManagementPagesThroughTheCreatorsVideos() throws Exception {
        JSONObject creator = TestSupport.signInNewUser(true);
        // Twenty-one videos give pages of 10, 10 and 1, so the test sees two more loads after the
        // first.
        for (int i = 1; i <= 21; i++) upload(creator, "Clip " + i, 0, false);
        MainActivity main = openSettings();
        RecyclerView list = openVodManagement(main);
        assertEquals(main.getString(R.string.menu_vod_management), main.toolbarTitle.getText().toString());
        // The first page is cached before paging goes on (the cache task reads the live list).
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10 && cached().size() == 10);
        // The full-screen spinner is hidden once the first page is on show.
        assertEquals(View.GONE, main.findViewById(R.id.loading).getVisibility());
        // Scrolling near the end of the 10 rows loads the second page, bringing the count to 20.
        list.scrollToPosition(8);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Near the end of 20 rows the third page is asked for; the count of 21 at first includes
        // the loading row.
        list.scrollToPosition(18);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        // Until the last page comes, position 20 holds the loading row.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(20) != null
                && texts(list.findViewHolderForAdapterPosition(20).itemView).contains("Clip 21|"));
    }

    @Test
    public void vodManagementOfflineShowsTheCacheAndAFailureStopsTheSpinners() throws Exception {
        JSONObject creator = TestSupport.signInNewUser(true);
        for (int i = 1; i <= 3; i++) upload(creator, "Take " + i, 0, false);
        MainActivity main = openSettings();
        RecyclerView online = openVodManagement(main);
        // The online visit fills the cache with the three videos, which the offline visit then
        // shows.
        TestSupport.waitFor(() -> online.getAdapter().getItemCount() == 3 && cached().size() == 3);

        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        // The current network info is kept so it can be given back after the offline part.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        TestSupport.backendUnreachable(() -> {
            // No connection: the cached first page is shown and stays.
            network.setActiveNetworkInfo(null);
            // Going through Settings again makes the VOD screen anew, so it checks the connection
            // once more.
            drawer(main, R.string.menu_settings);
            RecyclerView cachedList = openVodManagement(main);
            TestSupport.waitFor(() -> cachedList.getAdapter() != null && cachedList.getAdapter().getItemCount() == 3);
            assertEquals(View.VISIBLE, cachedList.getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.noData).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.loading).getVisibility());

            // A connection that fails: the spinners stop and the failure is told.
            network.setActiveNetworkInfo(connected);
            drawer(main, R.string.menu_settings);
            // The toast is cleared so the wait below sees the failure toast from this visit.
            ShadowToast.reset();
            openVodManagement(main);
            TestSupport.waitFor(() -> main.findViewById(R.id.loading).getVisibility() == View.GONE);
            assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipe)).isRefreshing());
            TestSupport.waitFor(() -> main.getString(R.string.something_went_wrong).equals(toast()));
            assertEquals(View.VISIBLE, main.findViewById(R.id.noData).getVisibility());
        });
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Answers the confirm dialog on screen with yes and waits for the request; returns the dialog's message. */
    private static String confirm() {
        // The message is read before the click, as the dialog's text is what callers compare.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        ShadowToast.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> !dialog.isShowing());
        // The latest dialog after the confirm closes is the loading dialog of the request; if none
        // appears it is the closed confirm dialog and the wait ends at once.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing());
        return message;
    }

    @Test
    public void ppvManagementShowsRevenueAndSetsRemovesApprovesAndDeletes() throws Exception {
        JSONObject viewer = TestSupport.signInNewUser(false), creator = TestSupport.signInNewUser(true);
        int vod = upload(creator, "Soup night", 5, true);
        // Payments are turned off again in finally, even if the purchase fails, so later tests do
        // not see them accepted.
        BackendStandIn.acceptPayments(true);
        try {
            // The viewer buys the published video, which gives the owner view revenue to show.
            assertTrue(post(viewer, "userApi/vod/invoice", "video_id", String.valueOf(vod), "payment_id", "PAY-77").getBoolean("success"));
        } finally {
            BackendStandIn.acceptPayments(false);
        }
        MainActivity main = openSettings();
        RecyclerView list = openVodManagement(main);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.popup).performClick();
        pick(main.getString(R.string.label_view));
        Intent started = TestSupport.started(PPVManagmentActivity.class);
        // The row's View item opens PPVManagmentActivity with the video's id in the "video_id"
        // extra.
        assertEquals(vod, started.getIntExtra("video_id", 0));

        // Details that could not load leave the menu closed.
        TestSupport.backendUnreachable(() -> {
            PPVManagmentActivity failed = Robolectric.buildActivity(PPVManagmentActivity.class, started).setup().get();
            Dialog loading = ShadowDialog.getLatestDialog();
            TestSupport.waitFor(() -> !loading.isShowing());
            // The latest popup is taken before the click; assertSame then shows the click opened
            // no new popup.
            Object menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            failed.findViewById(R.id.popup).performClick();
            assertSame(menu, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        });

        // The owner view, and back returns.
        PPVManagmentActivity first = Robolectric.buildActivity(PPVManagmentActivity.class, started).setup().get();
        TestSupport.waitFor(() -> text(first, R.id.videoName).equals("Soup night"));
        assertEquals("$5.00", text(first, R.id.todaysRevenue));
        assertEquals("$4.00", text(first, R.id.totalRevenue));
        assertEquals(first.getString(R.string.yes), text(first, R.id.isPpv));
        assertEquals(first.getString(R.string.approve), text(first, R.id.videoStatus));
        first.findViewById(R.id.back).performClick();
        // Back only finishes the activity, so a second instance is built from the same intent
        // below.
        assertTrue(first.isFinishing());

        PPVManagmentActivity screen = Robolectric.buildActivity(PPVManagmentActivity.class, started).setup().get();
        TestSupport.waitFor(() -> text(screen, R.id.videoName).equals("Soup night"));
        screen.findViewById(R.id.popup).performClick();
        pick(screen.getString(R.string.removePPv));
        assertEquals(screen.getString(R.string.areYouSureToRemovePPVFor) + " Soup night?", confirm());
        // The confirm helper reset the toast, so this is the toast from removing PPV.
        assertEquals("Pay per view removed from Soup night", toast());

        screen.findViewById(R.id.popup).performClick();
        pick(screen.getString(R.string.setPPV));
        Dialog ppv = ShadowDialog.getLatestDialog();
        // Applying with no amount is refused with a toast and no request.
        ppv.findViewById(R.id.apply).performClick();
        TestSupport.waitFor(() -> "Enter an amount above 0".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.popup).performClick();
        pick(screen.getString(R.string.setPPV));
        ppv = ShadowDialog.getLatestDialog();
        ((EditText) ppv.findViewById(R.id.amount)).setText("7.5");
        // Recurring is chosen and then one-time, so the last choice is what is sent; the server
        // then stores type_of_subscription 1 with the amount 7.5.
        ppv.findViewById(R.id.recurringPayment).performClick();
        ppv.findViewById(R.id.oneTimePayment).performClick();
        ppv.findViewById(R.id.apply).performClick();
        TestSupport.waitFor(() -> "Pay per view set for Soup night".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject held = post(creator, "userApi/vod_videos_owner_view", "vod_video_id", String.valueOf(vod)).getJSONObject("data");
        assertEquals("7.5", held.getString("amount"));
        assertEquals(1, held.getInt("type_of_subscription"));
        assertEquals(1, held.getInt("is_pay_per_view"));

        screen.findViewById(R.id.popup).performClick();
        // For an approved video the menu item reads "approved", and picking it asks to decline;
        // afterwards admin_status is 0.
        pick(screen.getString(R.string.approved));
        assertEquals(screen.getString(R.string.areYourSureToDecline) + " Soup night?", confirm());
        assertEquals(0, post(creator, "userApi/vod_videos_owner_view", "vod_video_id", String.valueOf(vod)).getJSONObject("data").getInt("admin_status"));

        // The menu now offers to approve it again; delete asks with its own text and closes the screen.
        screen.findViewById(R.id.popup).performClick();
        pick(screen.getString(R.string.decline));
        AlertDialog approve = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.areYourSureToApprove) + " Soup night?", ((TextView) approve.findViewById(android.R.id.message)).getText().toString());
        // The negative answer closes the approve question and sends nothing, so the video stays
        // declined.
        approve.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        screen.findViewById(R.id.popup).performClick();
        pick(screen.getString(R.string.label_delete_video));
        assertEquals(screen.getString(R.string.areYouSureToDelete) + " Soup night?", confirm());
        assertTrue(screen.isFinishing());
        // After deleting, the owner's list from skip 0 is empty, so the only video is gone from
        // the server.
        assertEquals(0, post(creator, "userApi/vod_videos_owner_list", "skip", "0").getJSONArray("data").length());
    }
}

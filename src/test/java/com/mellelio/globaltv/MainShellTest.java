/*
 * Robolectric tests of the main shell. Each test signs in fresh users through TestSupport, starts
 * the app with AppStartTest.launch, and builds the MainActivity that the launch started. It then
 * drives the shell with drawer taps, Back presses and clicks, and checks toolbar titles, the
 * fragment in R.id.container, toasts and started intents. Time moves in two ways: advance idles
 * the main looper over a span of virtual time, and TestSupport.pause and waitFor wait for network
 * answers. The controller field keeps the last launched shell so tests can pause, restart or
 * recreate it, and prefs reads and plants the login flag and session token.
 */
package com.mellelio.globaltv;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellelio.globaltv.network.event.APIEvent;
import com.mellelio.globaltv.ui.activity.GroupDetailsActivity;
import com.mellelio.globaltv.ui.activity.LiveActivity;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.activity.NotificationsActivity;
import com.mellelio.globaltv.ui.activity.SplashActivity;
import com.mellelio.globaltv.ui.activity.UserProfileActivity;
import com.mellelio.globaltv.ui.fragment.GroupFragment;
import com.mellelio.globaltv.ui.fragment.HomeFragment;
import com.mellelio.globaltv.ui.fragment.LiveTvFragment;
import com.mellelio.globaltv.ui.fragment.PopularFragment;
import com.mellelio.globaltv.ui.fragment.SearchFragment;
import com.mellelio.globaltv.ui.fragment.SettingsFragment;
import com.mellelio.globaltv.ui.fragment.VODManagementFragment;
import com.mellelio.globaltv.ui.fragment.VodFragment;
import com.mellelio.globaltv.util.ConfigParser;
import com.mellelio.globaltv.util.sharedpref.PrefKeys;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;


import static com.mellelio.globaltv.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B: the main shell (drawer, Back, bell badge, notifications, log out, forced log out, remote configuration). */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * Built on the application context, so tests can read the IS_LOGGED_IN flag the app writes and
     * can overwrite SESSION_TOKEN before a launch.
     */
    private final PrefUtils prefs = PrefUtils.getInstance(RuntimeEnvironment.getApplication());
    /**
     * Set by launchMain and null before it. The bell badge test pauses and restarts this shell,
     * and the creator test recreates it.
     */
    private ActivityController<MainActivity> controller;

    /** Starts the app from its launcher with the stored session; returns the MainActivity that Splash opened. */
    private MainActivity launchMain() {
        // The launch has to run first: the intent used below is the one TestSupport reports as
        // started for MainActivity, and setup() takes it through create, start, resume and
        // visible.
        AppStartTest.launch();
        controller = Robolectric.buildActivity(MainActivity.class, TestSupport.started(MainActivity.class)).setup();
        return controller.get();
    }

    /** Lets the screen's first load arrive, as a user looks at a screen before moving on. */
    private static void settle() {
        TestSupport.pause(1500);
    }

    /**
     * Runs every task posted to the main looper that falls due within the given virtual seconds.
     * Delayed callbacks such as the double-Back window or a periodic count refresh fire at once
     * instead of after real waiting.
     */
    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Casts to TextView, so an id naming any other kind of view fails with ClassCastException.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that can match the view itself. It returns the first TextView whose whole
     * text equals the given text, so a partial match never counts, and it returns null when
     * nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Opens the drawer with the toolbar toggle, scrolls the menu to the row with the given title and taps it; false if none. */
    private static boolean drawerItem(MainActivity main, String title) {
        // Clicks every ImageButton child of the toolbar. The drawer toggle is one of them, so the
        // drawer opens before the menu is searched.
        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        RecyclerView menu = main.findViewById(R.id.main_menu_view);
        // Rows are bound lazily. Each position is scrolled into view and the looper is idled so
        // its view holder exists; without that, findViewHolderForAdapterPosition would return
        // null.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = menu.findViewHolderForAdapterPosition(i).itemView;
            if (find(row, title) != null) {
                row.performClick();
                settle();
                return true;
            }
        }
        // Reached only after every row has been checked. The viewers test relies on this false to
        // prove the Groups row is absent.
        return false;
    }

    /**
     * The fragment currently placed in the shell's container, which is how each test tells which
     * screen is showing.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void drawerOpensEachScreenWithItsTitleAndTheOwnProfile() {
        // With true, the user sees Go Live and the Groups row; the next test signs in with false
        // and sees neither.
        TestSupport.signInNewUser(true);
        MainActivity main = launchMain();
        assertEquals("Home", text(main, R.id.toolbar_title));
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.golive).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.goLiveButton).getVisibility());
        // Each entry holds the drawer row's title, the expected toolbar title and the expected
        // fragment class. VOD's toolbar reads "VOD Videos", unlike its row, and Home comes last so
        // the loop ends back on the start screen.
        Object[][] items = {{"Search", "Search", SearchFragment.class}, {"Popular", "Popular", PopularFragment.class},
                {"Live TV", "Live TV", LiveTvFragment.class}, {"VOD", "VOD Videos", VodFragment.class},
                {"Groups", "Groups", GroupFragment.class}, {"Settings", "Settings", SettingsFragment.class}, {"Home", "Home", HomeFragment.class}};
        for (Object[] item : items) {
            // The row title is the failure message, so a missing row is named in the report.
            assertTrue((String) item[0], drawerItem(main, (String) item[0]));
            assertEquals(item[1], text(main, R.id.toolbar_title));
            assertEquals(item[2], shown(main).getClass());
        }
        main.findViewById(R.id.iv_usericon).performClick();
        Intent profile = TestSupport.started(UserProfileActivity.class);
        // The default passed is true, so this assertion only passes when the extra is present and
        // false. The id falls back to 0 whether it is absent or set to 0.
        assertFalse(profile.getBooleanExtra("becomeStream", true));
        assertEquals(0, profile.getIntExtra("id", 0));
    }

    @Test
    public void viewersGetNeitherGroupsNorGoLive() {
        TestSupport.signInNewUser(false);
        MainActivity main = launchMain();
        assertFalse(drawerItem(main, "Groups"));
        assertTrue(drawerItem(main, "Settings"));
        assertEquals(View.GONE, main.findViewById(R.id.golive).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.goLiveButton).getVisibility());
    }

    @Test
    public void backGoesHomeThenExitsOnASecondBackWithinTwoSeconds() {
        TestSupport.signInNewUser(true);
        MainActivity main = launchMain();
        drawerItem(main, "Popular");
        main.onBackPressed();
        // Idling lets the fragment transaction that Back posts commit before the title and
        // fragment are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", text(main, R.id.toolbar_title));
        assertTrue(shown(main) instanceof HomeFragment);

        // VOD management (from Settings) goes back to Settings, not Home.
        drawerItem(main, "Settings");
        // VOD management is opened from the Settings fragment's own view, not from the drawer.
        shown(main).getView().findViewById(R.id.vodManagement).performClick();
        settle();
        assertTrue(shown(main) instanceof VODManagementFragment);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Settings", text(main, R.id.toolbar_title));
        assertTrue(shown(main) instanceof SettingsFragment);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);

        // Timeline of the double-Back rule. At 0 s the first press shows the toast. At 3 s a press
        // comes after the two-second window, counts as a new first press, and the shell stays
        // open. At 4 s a press comes 1 s after the previous one, so the shell finishes.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        advance(3);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        advance(1);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void bellBadgeShowsTheUnreadCountAndKeepsUpdatingAfterAnotherScreen() throws Exception {
        JSONObject other = TestSupport.signInNewUser(false);
        // The user signed in last holds the stored session that launchMain starts with.
        JSONObject me = TestSupport.signInNewUser(true);
        // The other user follows me, which gives me exactly one unread notification.
        post(other, "userApi/add_follower", "follower_id", me.getString("id"));
        MainActivity main = launchMain();
        TextView badge = main.findViewById(R.id.notificationCount);
        assertEquals(View.GONE, badge.getVisibility());
        // Lets the shell's count refresh fire; waitFor then covers the network round trip.
        advance(10);
        TestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        // The shell is paused and stopped as real navigation away would do, so the refresh after
        // restart is also tested.
        controller.pause().stop();
        // The first page, once read, marks the notification as seen.
        NotificationsActivity list = openNotifications(main);
        assertEquals(View.VISIBLE, list.findViewById(R.id.notificationRecycler).getVisibility());
        list.finish();
        // Coming back must refresh the count again: the notification was read on the list, so the
        // badge drops to "0" and hides.
        controller.restart().resume();
        advance(10);
        TestSupport.waitFor(() -> badge.getVisibility() == View.GONE);
        assertEquals("0", badge.getText().toString());
    }

    /** Opens the notifications screen from the bell in the shell and waits for its first page. */
    private NotificationsActivity openNotifications(MainActivity main) {
        // In Robolectric the click only records the start intent, so the screen is built here from
        // that same intent. The method waits for the first load's spinner to stop.
        main.findViewById(R.id.notification).performClick();
        NotificationsActivity list = Robolectric.buildActivity(NotificationsActivity.class, TestSupport.started(NotificationsActivity.class)).setup().get();
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe);
        TestSupport.waitFor(() -> !swipe.isRefreshing());
        settle();
        return list;
    }

    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void notificationsShowEachKindAndOpenItsTarget() throws Exception {
        JSONObject other = TestSupport.signInNewUser(true);
        JSONObject me = TestSupport.signInNewUser(true);
        String meId = me.getString("id"), otherId = other.getString("id");
        // Both users first pay for plan 3, so that each can save a live video below.
        for (JSONObject user : new JSONObject[]{other, me}) post(user, "userApi/pay_now", "subscription_id", "3", "payment_id", "");
        post(other, "userApi/add_follower", "follower_id", meId);
        String group = post(other, "userApi/groups/save", "name", "Chess club", "description", "Weekly games")
                .getJSONObject("data").getString("live_group_id");
        post(other, "userApi/groups/members/add", "live_group_id", group, "member_id", meId);
        post(me, "userApi/add_follower", "follower_id", otherId);
        String[] live = {"title", "Evening show", "description", "Cooking", "type", "public", "payment_status", "0", "amount", "0", "live_group_id", ""};
        int theirs = post(other, "userApi/save_live_video", live).getInt("video_id");
        int mine = post(me, "userApi/save_live_video", live).getInt("video_id");
        // The other user joining my live video creates the newest notification, so it ends up in
        // row 0.
        post(other, "userApi/get_viewers", "video_id", String.valueOf(mine));

        NotificationsActivity list = openNotifications(launchMain());
        RecyclerView rows = list.findViewById(R.id.notificationRecycler);
        assertEquals(View.GONE, list.findViewById(R.id.noNotification).getVisibility());
        assertEquals(4, rows.getAdapter().getItemCount());
        String name = other.getString("name");
        // The expected order is newest first, the reverse of the setup order: join, live, group
        // add, follow.
        String[] texts = {name + " joined your live video", name + " is live now: Evening show",
                name + " added you to the group Chess club", name + " started following you"};
        for (int i = 0; i < texts.length; i++) {
            View row = row(rows, i);
            assertNotNull(texts[i], find(row, texts[i]));
            // The loop clicks every row to show each one is clickable. The targets are then
            // checked one at a time, with rows 1 to 3 clicked again just before their own check.
            row.performClick();
        }
        Intent joined = TestSupport.started(LiveActivity.class);
        assertEquals(mine, joined.getIntExtra(LiveActivity.VIDEO_ID, 0));
        row(rows, 1).performClick();
        assertEquals(theirs, TestSupport.started(LiveActivity.class).getIntExtra(LiveActivity.VIDEO_ID, 0));
        row(rows, 2).performClick();
        // The group id came back from the server as a string, so it is parsed before being
        // compared with the int extra.
        assertEquals(Integer.parseInt(group), TestSupport.started(GroupDetailsActivity.class).getIntExtra(GroupDetailsActivity.LIVE_GROUP_ID, 0));
        row(rows, 3).performClick();
        assertEquals(Integer.parseInt(otherId), TestSupport.started(UserProfileActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void notificationsPageOnScrollAndPullToRefreshReloads() throws Exception {
        // Twelve followers are created, but only eleven follow at first. That makes a full first
        // page of 10 plus one row on the next page, and the twelfth follower is kept to test
        // refresh.
        JSONObject[] followers = new JSONObject[12];
        for (int i = 0; i < followers.length; i++) followers[i] = TestSupport.signInNewUser(false);
        JSONObject me = TestSupport.signInNewUser(false);
        for (int i = 0; i < 11; i++) post(followers[i], "userApi/add_follower", "follower_id", me.getString("id"));
        NotificationsActivity list = openNotifications(launchMain());
        RecyclerView rows = list.findViewById(R.id.notificationRecycler);
        // A failed next page takes its loading row down and is told; scrolling again retries.
        TestSupport.serverError("userApi/user/notifications", () -> {
            rows.scrollBy(0, 100000);
            TestSupport.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The failed next page leaves exactly the first 10 rows, so its loading row was removed
        // rather than left behind.
        assertEquals(10, rows.getAdapter().getItemCount());
        // Scrolling up a little first makes the next scroll to the bottom a fresh scroll event,
        // which triggers the retry.
        rows.scrollBy(0, -100);
        rows.scrollBy(0, 100000);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 11);
        settle();
        assertEquals(11, rows.getAdapter().getItemCount());

        post(followers[11], "userApi/add_follower", "follower_id", me.getString("id"));
        // Calls the same listener a swipe gesture would, without simulating the gesture.
        list.onRefresh();
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe);
        assertTrue(swipe.isRefreshing());
        TestSupport.waitFor(() -> !swipe.isRefreshing());
        // After the refresh, the newest follower's notification is first, so the list was reloaded
        // from page one.
        assertEquals(followers[11].getString("name") + " started following you", ((TextView) row(rows, 0).findViewById(R.id.notificationText)).getText());
        rows.scrollBy(0, 100000);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aFailedNotificationsLoadStopsTheSpinnerShowsTheEmptyStateAndTellsTheError() throws Exception {
        JSONObject other = TestSupport.signInNewUser(false);
        // The signed-in user gets a notification, so the empty state below can only come from the
        // failed load, not from empty data.
        post(other, "userApi/add_follower", "follower_id", TestSupport.signInNewUser(false).getString("id"));
        // The connection fails while the first page loads: the screen's client is built without the stand-in's certificate.
        String trust = System.getProperty("javax.net.ssl.trustStore");
        // Only creation runs with the JDK's default trust store, so the screen's client is built
        // then. The finally block restores the property before start and resume.
        System.setProperty("javax.net.ssl.trustStore", System.getProperty("java.home") + "/lib/security/cacerts");
        ActivityController<NotificationsActivity> screen;
        try {
            screen = Robolectric.buildActivity(NotificationsActivity.class).create();
        } finally {
            System.setProperty("javax.net.ssl.trustStore", trust);
        }
        NotificationsActivity list = screen.start().resume().visible().get();
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe);
        TestSupport.waitFor(() -> !swipe.isRefreshing());
        settle();
        assertFalse(swipe.isRefreshing());
        assertEquals(View.VISIBLE, list.findViewById(R.id.noNotification).getVisibility());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutAsksThenEndsTheSessionAndOpensSplash() throws Exception {
        JSONObject me = TestSupport.signInNewUser(false);
        MainActivity main = launchMain();
        drawerItem(main, "Logout");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to log out?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Cancelling must leave the session logged in and the shell open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(prefs.getBoolanValue(PrefKeys.IS_LOGGED_IN, false));
        assertFalse(main.isFinishing());

        drawerItem(main, "Logout");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(main::isFinishing);
        assertEquals("Logged out successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolanValue(PrefKeys.IS_LOGGED_IN, false));
        assertNotNull(TestSupport.started(SplashActivity.class));
        // The old session's own request now answers with error_code 104 instead of a count, which
        // checks that log out ended the session on the server too.
        assertEquals(104, post(me, "userApi/get/notification/count").getInt("error_code"));
    }

    @Test
    public void aSessionErrorLogsOutWithTheStandInsMessage() {
        TestSupport.signInNewUser(false);
        // An unknown token is planted before launch, so the shell's first authenticated request
        // fails and it logs itself out.
        prefs.setValue(PrefKeys.SESSION_TOKEN, "no-longer-known");
        launchMain();
        TestSupport.waitFor(() -> !prefs.getBoolanValue(PrefKeys.IS_LOGGED_IN, false));
        assertEquals("Your session has expired, please log in again", ShadowToast.getTextOfLatestToast());
        assertNotNull(TestSupport.started(SplashActivity.class));
    }

    /**
     * getNextStartedActivity removes each intent it returns, so this drains the queue of started
     * activities and counts the Splash starts. A second call counts only starts made since the
     * first.
     */
    private static int splashStarts() {
        int n = 0;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(SplashActivity.class.getName())) n++;
        return n;
    }

    @Test
    public void becomingACreatorKeepsTheSessionAndOnlyTheLiveShellHandlesASessionError() {
        TestSupport.signInNewUser(false);
        MainActivity main = launchMain();
        // What the profile screen posts once the stand-in has made the user a creator.
        EventBus.getDefault().post(new APIEvent(main.getString(R.string.you_are_now_content_creator), 200));
        settle();
        assertTrue(prefs.getBoolanValue(PrefKeys.IS_LOGGED_IN, false));
        assertEquals(0, splashStarts());

        // A recreated shell (e.g. after a language change) replaces the old one, which must no longer handle events.
        prefs.setValue(PrefKeys.SESSION_TOKEN, "no-longer-known");
        // After recreate, exactly one Splash start is expected; a count of two would mean the
        // replaced shell still handled the session error.
        controller.recreate();
        TestSupport.waitFor(() -> !prefs.getBoolanValue(PrefKeys.IS_LOGGED_IN, false));
        settle();
        assertEquals(1, splashStarts());
    }

    @Test
    public void remoteConfigurationIsFetchedAtStartForLaterScreens() throws Exception {
        // Parsing an empty object first leaves the payment key empty, so the wait below can only
        // pass once the startup fetch has filled it. Passing null reads the current config.
        ConfigParser.getConfig(new JSONObject());
        TestSupport.signInNewUser(false);
        launchMain();
        TestSupport.waitFor(() -> !ConfigParser.getConfig(null).getPaymentCreds().getStripePubKey().isEmpty());
        // Expected values are read from the stub data file, relative to the test's working
        // directory.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend-data.json"))));
        assertEquals(data.getString("stripe_pub_key"), ConfigParser.getConfig(null).getPaymentCreds().getStripePubKey());
        assertEquals(data.getString("chat_socket_url"), ConfigParser.getConfig(null).getUrls().getChatSocketUrl());
    }
}

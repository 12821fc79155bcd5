/*
 * Tests the main feeds and search end to end under Robolectric, against the test backend reached
 * through TestSupport. Each test creates live creators with api and live, signs in a fresh user
 * and opens MainActivity through the splash. It then drives the drawer, list rows, popup menus and
 * the search box as a user would. Static helpers lay out and walk RecyclerViews, gather visible
 * texts and fetch complete paged lists from the backend for comparison. Every creator started by
 * live is recorded in lives, and endLives closes its stream after each test so later tests do not
 * find it still live.
 */
package com.mellelio.globaltv;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellelio.globaltv.ui.activity.AddGroupMemberActivity;
import com.mellelio.globaltv.ui.activity.LiveActivity;
import com.mellelio.globaltv.ui.activity.LiveTvActivity;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.activity.UserProfileActivity;
import com.mellelio.globaltv.ui.activity.VodVideoPlayerActivtiy;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** C1-C5: home, popular, live TV, VOD and search, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedsSearchTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    /**
     * Creators started by live in the current test. Each entry keeps the registration reply plus
     * its video_id, and endLives reads them.
     */
    private final List<JSONObject> lives = new ArrayList<>();

    @After
    public void endLives() throws Exception {
        // Closes each stream as its own creator, so only videos this test opened are ended. @After
        // runs even when the test fails.
        for (JSONObject l : lives) api("userApi/close_streaming", l, "video_id", l.getInt("video_id"));
    }

    /** Posts a form to the stand-in as the given user (or none) and returns the reply. */
    static JSONObject api(String path, JSONObject as, Object... kv) throws Exception {
        // kv alternates keys and values, and every item becomes text through String.valueOf. For
        // example "skip", 0 is sent as "skip", "0", and a null value is sent as "null".
        String[] form = new String[kv.length];
        for (int i = 0; i < kv.length; i++) form[i] = String.valueOf(kv[i]);
        return TestSupport.post(as, path, form);
    }

    /** A new creator on the free plan who is live now; the reply keeps its id, token, name and video_id. */
    JSONObject live(String title, String type, double amount) throws Exception {
        // nanoTime makes each email unique, so no registration collides with an account left by an
        // earlier call or run.
        JSONObject c = api("userApi/register", null, "email", "c" + System.nanoTime() + "@test.example", "name", "Cara " + title,
                "login_by", "manual", "login_type", "creator", "password", "secret123", "password_confirmation", "secret123");
        api("userApi/pay_now", c, "subscription_id", 3, "payment_id", "");
        // payment_status is 1 only for a positive amount. For example, amount 4 sends
        // payment_status 1 with amount 4.0, while amount 0 sends 0 and 0.0.
        JSONObject v = api("userApi/save_live_video", c, "title", title, "description", "About " + title, "type", type,
                "payment_status", amount > 0 ? 1 : 0, "amount", amount, "live_group_id", "");
        // Adds video_id to the registration reply so that tests and endLives can address the
        // stream.
        c.put("video_id", v.getInt("video_id"));
        lives.add(c);
        return c;
    }

    static MainActivity main() {
        // The splash starts MainActivity only when a session is stored, so a user must be signed
        // in before this is called. The started intent is then built into a real activity.
        AppStartTest.launch();
        return Robolectric.buildActivity(MainActivity.class, TestSupport.started(MainActivity.class)).setup().get();
    }

    static void layout(View v) {
        // Measures at the view's current size and lays it out again. This makes a RecyclerView
        // bind and place rows after adapter changes without a real frame being drawn.
        v.measure(makeMeasureSpec(v.getWidth(), EXACTLY), makeMeasureSpec(v.getHeight(), EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Views that are INVISIBLE or GONE, along with all their children, are skipped, so only
        // text a user could see is returned.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        // Depth-first over the children, so texts come back in layout order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static void drawer(MainActivity m, int title) {
        RecyclerView menu = m.findViewById(R.id.main_menu_view);
        // Searches only the rows currently attached to the drawer list. A row scrolled out of view
        // is not found, and the test fails.
        for (int i = 0; i < menu.getChildCount(); i++)
            if (texts(menu.getChildAt(i)).contains(m.getString(title))) {
                menu.getChildAt(i).findViewById(R.id.menu_root).performClick();
                TestSupport.waitFor(() -> true);
                return;
            }
        fail("no drawer row " + m.getString(title));
    }

    static RecyclerView list(MainActivity m) {
        return m.findViewById(R.id.homeList);
    }

    /** Pulls the shown list down, as a user does. */
    static void pull(MainActivity m) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener and has no getter
        // for it, so reflection reads it. Calling onRefresh directly skips the drag gesture and
        // leaves the layout's own refreshing flag untouched.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(m.findViewById(R.id.swipe))).onRefresh();
    }

    /** Lets the stand-in answer anything still under way. */
    static void settle() {
        // A fixed wait with no condition, for checks that something did not happen, such as no
        // extra request or no replaced adapter.
        TestSupport.pause(700);
    }

    /** The row at a position, scrolled into view; null while it is the loading row. */
    static View rowAt(RecyclerView rv, int i) {
        // Scrolls, lays out, lets queued work run, then lays out again. The second layout places
        // the rows that were bound during the first.
        rv.scrollToPosition(i);
        layout(rv);
        TestSupport.waitFor(() -> true);
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        // A holder whose view contains R.id.progress is the loading footer. It is reported as null
        // so that callers wait for the next page.
        return h == null || h.itemView.findViewById(R.id.progress) != null ? null : h.itemView;
    }

    /** Scrolls down as a user does (near the end the list loads its next pages) to the row with the title, noting titles. */
    static View walk(RecyclerView rv, String find, List<String> titles) {
        // getItemCount is read again on every pass, so rows appended by paging during the walk are
        // visited too.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rowAt(rv, i);
            if (row == null) {
                // at keeps the current position while i steps back one, so continue revisits the
                // same position. For example, with the footer at 20, at becomes 20 and i becomes
                // 19, then 20 again after the loop increments it. The wait ends when row 20 is a
                // real row or the list has no position 20.
                int at = i--;
                TestSupport.waitFor(() -> at >= rv.getAdapter().getItemCount() || rowAt(rv, at) != null);
                continue;
            }
            TextView title = row.findViewById(R.id.title);
            // Rows without a title view are skipped and not recorded.
            if (title == null) continue;
            if (title.getText().toString().equals(find)) return row;
            titles.add(title.getText().toString());
        }
        return null;
    }

    static String firstTitle(RecyclerView rv) {
        // An empty list gives "" without a row lookup. A list whose first row is the loading
        // footer also gives "".
        View row = rv.getAdapter().getItemCount() == 0 ? null : rowAt(rv, 0);
        return row == null ? "" : ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    static List<String> titles(RecyclerView rv) {
        List<String> titles = new ArrayList<>();
        // With find null, no title equals it, so the walk goes through the whole list and records
        // every title.
        walk(rv, null, titles);
        return titles;
    }

    static View row(RecyclerView rv, String title) {
        View row = walk(rv, title, new ArrayList<>());
        // The missing title is used as the assertion message.
        assertNotNull(title, row);
        return row;
    }

    /** Picks an item of the row's popup menu. */
    static void menu(View row, int item) {
        // Opens the row's popup, finds the ListView inside the latest popup window Robolectric
        // recorded, and clicks each entry whose menu item id matches. If no entry matches, nothing
        // is clicked.
        row.findViewById(R.id.popup).performClick();
        ListView items = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == item) items.performItemClick(null, i, 0);
        TestSupport.waitFor(() -> true);
    }

    static <T> T find(View v, Class<T> type) {
        // Depth-first, checking v itself first. Returns the first view of the type, or null if
        // there is none.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /** Every title of a paged list at the stand-in, page by page. */
    static List<String> allAtStandIn(String path, JSONObject as, Object... kv) throws Exception {
        List<String> titles = new ArrayList<>();
        // Appends the skip pair to a copy of kv and asks for skip 0, 10, 20 and so on, stopping at
        // the first page whose data array is empty.
        for (int skip = 0; ; skip += 10) {
            Object[] args = Arrays.copyOf(kv, kv.length + 2);
            args[kv.length] = "skip";
            args[kv.length + 1] = skip;
            JSONArray page = api(path, as, args).getJSONArray("data");
            if (page.length() == 0) return titles;
            for (int i = 0; i < page.length(); i++) titles.add(page.getJSONObject(i).getString("title"));
        }
    }

    @Test
    public void homeShowsLiveVideosAndSuggestionsAndFollowsOne() throws Exception {
        // The nanoTime suffix keeps the title unique, apart from videos left by other tests.
        String title = "Soup night " + System.nanoTime();
        live(title, "public", 0);
        JSONObject me = TestSupport.signInNewUser(false);
        MainActivity main = main();
        TestSupport.waitFor(() -> texts(list(main)).contains(title));
        View first = ((RecyclerView) main.findViewById(R.id.suggestion_view)).getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.name)).getText().toString();
        Button follow = first.findViewById(R.id.follow);
        follow.performClick();
        // The toast must name the followed user exactly, and the button must switch to the
        // following text.
        TestSupport.waitFor(() -> ("You are now following " + name).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(main.getString(R.string.following), follow.getText().toString());
        // The backend must show the follow as the first entry in the new user's followings list.
        assertEquals(name, api("userApi/followings_list", me, "skip", 0).getJSONArray("data").getJSONObject(0).getString("name"));

        // The feed bound again: the followed suggestion still reads Following.
        list(main).getAdapter().notifyDataSetChanged();
        layout(list(main));
        RecyclerView strip = main.findViewById(R.id.suggestion_view);
        layout(strip);
        assertEquals(main.getString(R.string.following), ((Button) strip.getChildAt(0).findViewById(R.id.follow)).getText().toString());
        // Dismissed twice before the strip redraws: only that suggestion goes.
        int shown = strip.getAdapter().getItemCount();
        strip.getChildAt(0).findViewById(R.id.close).performClick();
        strip.getChildAt(0).findViewById(R.id.close).performClick();
        // Both taps hit the child at position 0. The count must drop by exactly one, so the second
        // tap must not remove the next suggestion.
        assertEquals(shown - 1, strip.getAdapter().getItemCount());
    }

    @Test
    public void popularTabsListPublicAndPrivateVideos() throws Exception {
        String open = "Open kitchen " + System.nanoTime(), closed = "Closed kitchen " + System.nanoTime();
        live(open, "public", 0);
        // A private video from a creator the user follows next. The public tab must leave it out,
        // and the private tab must list only it.
        JSONObject friend = live(closed, "private", 0);
        JSONObject me = TestSupport.signInNewUser(false);
        api("userApi/add_follower", me, "follower_id", friend.getInt("id"));
        MainActivity main = main();
        drawer(main, R.string.menu_popular);
        TestSupport.waitFor(() -> list(main).getAdapter().getItemCount() > 0);
        List<String> shown = titles(list(main));
        assertTrue(shown.contains(open));
        assertFalse(shown.contains(closed));
        main.findViewById(R.id.privateButton).performClick();
        TestSupport.waitFor(() -> texts(list(main)).contains(closed));
        assertEquals(Arrays.asList(closed), titles(list(main)));
        // After a pull, the private tab still lists only that video, so refreshing reloads the tab
        // that is shown.
        pull(main);
        settle();
        assertEquals(Arrays.asList(closed), titles(list(main)));
    }

    @Test
    public void popularPagingEndsOnceAfterTheTabsWereSwitched() throws Exception {
        // Twelve public videos make the Popular list long enough to page.
        for (int i = 0; i < 12; i++) live("Tab page " + i + " " + System.nanoTime(), "public", 0);
        TestSupport.signInNewUser(false);
        MainActivity main = main();
        drawer(main, R.string.menu_popular);
        TestSupport.waitFor(() -> list(main).getAdapter().getItemCount() > 0);
        // Switches to private and back before paging. The request count is taken after a full
        // walk, and a second walk to the end must not raise it.
        main.findViewById(R.id.privateButton).performClick();
        settle();
        main.findViewById(R.id.publicButton).performClick();
        TestSupport.waitFor(() -> list(main).getAdapter().getItemCount() > 0);
        // Scrolled to the end, where an empty page ends paging; at the end again, no more pages are asked for.
        titles(list(main));
        settle();
        int sent = TestSupport.requests("popular_videos");
        titles(list(main));
        settle();
        assertEquals(sent, TestSupport.requests("popular_videos"));
    }

    @Test
    public void listsPageToTheEndWithoutDuplicatesOrLoss() throws Exception {
        // Twenty-one videos, so each list below holds more than 20 items, as the size check
        // requires.
        for (int i = 0; i < 21; i++) live("Page " + i + " " + System.nanoTime(), "public", 0);
        JSONObject me = TestSupport.signInNewUser(false);
        MainActivity main = main();
        // Each entry holds the drawer title (0 means home, which is already shown), the backend
        // path, and the extra form pairs for allAtStandIn.
        Object[][] lists = {{0, "userApi/home", new Object[0]}, {R.string.menu_popular, "userApi/popular_videos", new Object[]{"type", "public"}},
                {R.string.menu_live_tv, "userApi/custom/live/videos", new Object[0]}, {R.string.menu_VOD, "userApi/vod/videos/list", new Object[0]}};
        for (Object[] l : lists) {
            if ((int) l[0] != 0) drawer(main, (int) l[0]);
            TestSupport.waitFor(() -> list(main).getAdapter().getItemCount() > 0);
            List<String> expected = allAtStandIn((String) l[1], me, (Object[]) l[2]);
            assertTrue(expected.size() > 20);
            // Exact list equality checks the same order, no duplicates and no missing titles.
            assertEquals(expected, titles(list(main)));
        }
    }

    @Test
    public void rowMenusActOnTheVideosOwner() throws Exception {
        String mine = "Menu test " + System.nanoTime();
        JSONObject owner = live(mine, "public", 0);
        JSONObject me = TestSupport.signInNewUser(false);
        MainActivity main = main();
        // The same avatar, follow and unfollow checks are run on home and then on Popular.
        for (int screen : new int[]{0, R.string.menu_popular}) {
            if (screen != 0) drawer(main, screen);
            TestSupport.waitFor(() -> list(main).getAdapter().getItemCount() > 0);
            View row = row(list(main), mine);
            row.findViewById(R.id.userImage).performClick();
            // Tapping the avatar must start the owner's profile with the owner's id as the "id"
            // extra.
            assertEquals(owner.getInt("id"), TestSupport.started(UserProfileActivity.class).getIntExtra("id", 0));
            menu(row, R.id.follow);
            TestSupport.waitFor(() -> ("You are now following " + owner.optString("name")).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(owner.getInt("id"), api("userApi/followings_list", me, "skip", 0).getJSONArray("data").getJSONObject(0).getInt("id"));
            // Picking follow a second time asks to confirm an unfollow. The positive button
            // confirms it.
            menu(row, R.id.follow);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.waitFor(() -> ("You unfollowed " + owner.optString("name")).equals(ShadowToast.getTextOfLatestToast()));
        }
        row(list(main), mine).findViewById(R.id.share).performClick();
        // The share chooser carries the share intent in EXTRA_INTENT. Its text must end in /live/
        // plus the video's unique_id as the backend reports it.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/live/" + api("userApi/single_video", me, "video_id", owner.getInt("video_id")).getJSONObject("data").getString("unique_id")));
        menu(row(list(main), mine), R.id.block);
        TestSupport.waitFor(() -> ("You blocked " + owner.optString("name")).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(owner.getInt("id"), api("userApi/blockersList", me, "skip", 0).getJSONArray("data").getJSONObject(0).getInt("id"));
    }

    @Test
    public void paidLiveVideoAsksForPaymentFirst() throws Exception {
        String paid = "Paid show " + System.nanoTime();
        JSONObject owner = live(paid, "public", 4);
        JSONObject me = TestSupport.signInNewUser(false);
        MainActivity main = main();
        drawer(main, R.string.menu_popular);
        TestSupport.waitFor(() -> list(main).getAdapter().getItemCount() > 0);
        row(list(main), paid).findViewById(R.id.play).performClick();
        // The payment dialog must name the video. No LiveActivity may start, and the backend must
        // still ask for payment.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(paid));
        assertNull(TestSupport.started(LiveActivity.class));
        assertEquals("Pay for this live video to watch it", api("userApi/single_video", me, "video_id", owner.getInt("video_id")).getString("error_messages"));
    }

    @Test
    public void offlineListsShowTheirCache() throws Exception {
        String title = "Cached stew " + System.nanoTime();
        live(title, "public", 0);
        TestSupport.signInNewUser(false);
        MainActivity online = main();
        TestSupport.waitFor(() -> texts(list(online)).contains(title));
        // The first title of each screen other than home is noted while online, then compared when
        // offline.
        int[] screens = {R.string.menu_popular, R.string.menu_live_tv, R.string.menu_VOD};
        String[] firsts = new String[3];
        for (int i = 0; i < 3; i++) {
            drawer(online, screens[i]);
            TestSupport.waitFor(() -> list(online).getAdapter().getItemCount() > 0);
            firsts[i] = firstTitle(list(online));
        }
        // Home caches its feed again: that must leave the other caches alone.
        drawer(online, R.string.menu_home);
        TestSupport.waitFor(() -> texts(list(online)).contains(title));
        // With no active network, the next MainActivity must show cached lists.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = main();
        TestSupport.waitFor(() -> texts(list(main)).contains(title));
        // The offline home screen has no suggestion strip.
        assertNull(main.findViewById(R.id.suggestion_view));
        for (int i = 0; i < 3; i++) {
            String first = firsts[i];
            drawer(main, screens[i]);
            TestSupport.waitFor(() -> first.equals(firstTitle(list(main))));
            RecyclerView.Adapter<?> adapter = list(main).getAdapter();
            settle();
            // The adapter is unchanged after the wait, so nothing replaces the cached list once it
            // is shown.
            assertSame(adapter, list(main).getAdapter());
        }
    }

    @Test
    public void unreachableServerStopsTheSpinners() throws Exception {
        TestSupport.signInNewUser(false);
        MainActivity main = main();
        TestSupport.backendUnreachable(() -> {
            for (int screen : new int[]{R.string.menu_home, R.string.menu_popular, R.string.menu_live_tv, R.string.menu_VOD}) {
                // Cleared for each screen, so the toast that is checked belongs to that screen.
                ShadowToast.reset();
                drawer(main, screen);
                SwipeRefreshLayout swipe = main.findViewById(R.id.swipe);
                TestSupport.waitFor(() -> main.getString(R.string.something_went_wrong).equals(ShadowToast.getTextOfLatestToast()) && !swipe.isRefreshing());
                View loading = main.findViewById(R.id.loading);
                assertTrue(loading == null || loading.getVisibility() != View.VISIBLE);
                // Either the list or the empty-state view must be showing, never neither.
                assertTrue(list(main).isShown() || main.findViewById(R.id.noData).isShown());
            }
        });
    }

    @Test
    public void liveTvChannelPlaysSwitchesAndEnds() throws Exception {
        String media = "https://admin.streamapp.example/media/";
        // Robolectric's player needs media info for each URL. News lasts 60000 ms and music 1000
        // ms, so only music ends within the 2 seconds idled below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media + "news.m3u8"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media + "music.m3u8"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        TestSupport.signInNewUser(false);
        MainActivity main = main();
        drawer(main, R.string.menu_live_tv);
        TestSupport.waitFor(() -> texts(list(main)).contains("Studio News"));
        rowAt(list(main), 0).findViewById(R.id.play).performClick();
        Intent play = TestSupport.started(LiveTvActivity.class);
        ActivityController<LiveTvActivity> tv = Robolectric.buildActivity(LiveTvActivity.class, play).setup();
        TextView title = tv.get().findViewById(R.id.title);
        TestSupport.waitFor(() -> "Studio News".equals(title.getText().toString()));
        // Pulled down, the list loads its first page again.
        int sent = TestSupport.requests("custom/live/videos");
        pull(main);
        // Exactly one more request, and the spinner must have stopped.
        TestSupport.waitFor(() -> TestSupport.requests("custom/live/videos") == sent + 1 && !((SwipeRefreshLayout) main.findViewById(R.id.swipe)).isRefreshing());
        assertEquals("Studio News", firstTitle(list(main)));
        // Sends a new intent to the running player, switching to channel 2 without building a new
        // activity.
        tv.newIntent(new Intent(app, LiveTvActivity.class).putExtra("video_id", 2));
        TestSupport.waitFor(() -> "Music Live".equals(title.getText().toString()));
        // Advances the main looper's clock by 2 seconds, so the 1000 ms music stream ends and the
        // ended dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog ended = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.video_ended), ((TextView) ended.findViewById(android.R.id.message)).getText().toString());
        // The negative button must close the player.
        ended.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> tv.get().isFinishing());
    }

    @Test
    public void liveTvLinkWithoutAnIdClosesAtOnce() {
        TestSupport.signInNewUser(false);
        LiveTvActivity tv = Robolectric.buildActivity(LiveTvActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://admin.streamapp.example/tv/news"))).setup().get();
        assertTrue(tv.isFinishing());
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vodPlaysFreeAndPaidForVideosAndAsksPaymentForOthers() throws Exception {
        String media = "https://admin.streamapp.example/media/";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media + "pasta.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        JSONObject me = TestSupport.signInNewUser(false);
        MainActivity main = main();
        drawer(main, R.string.menu_VOD);
        TestSupport.waitFor(() -> texts(list(main)).contains("Pasta basics"));
        rowAt(list(main), 0).findViewById(R.id.play).performClick();
        Intent play = TestSupport.started(VodVideoPlayerActivtiy.class);
        // Row 0 is free, so the player starts with its media URL as the videoUrl extra.
        assertEquals(media + "pasta.mp4", play.getStringExtra("videoUrl"));
        VodVideoPlayerActivtiy player = Robolectric.buildActivity(VodVideoPlayerActivtiy.class, play).setup().get();
        // The 1000 ms video ends within 2 seconds. The VOD player shows the ended dialog but,
        // unlike live TV here, stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(app.getString(R.string.video_ended)));
        assertFalse(player.isFinishing());

        // Row 1 is paid and not bought, so the test expects a payment dialog naming it, no player,
        // and an empty pay-per-view history.
        rowAt(list(main), 1).findViewById(R.id.play).performClick();
        TestSupport.waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Bread masterclass"));
        assertNull(TestSupport.started(VodVideoPlayerActivtiy.class));
        assertEquals(0, api("userApi/vod/videos/ppv/history", me, "skip", 0).getJSONArray("data").length());

        // Pays for VOD video 2 at the backend with the coupon. After the VOD list reloads, row 1
        // must start the player with video_id 2.
        api("api/user/vod_videos_payment_by_card", me, "vod_video_id", 2, "coupon_code", "FREE100");
        drawer(main, R.string.menu_VOD);
        TestSupport.waitFor(() -> texts(list(main)).contains("Pasta basics"));
        rowAt(list(main), 1).findViewById(R.id.play).performClick();
        assertEquals(2, TestSupport.started(VodVideoPlayerActivtiy.class).getIntExtra("video_id", 0));
    }

    @Test
    public void searchFindsUsersLiveVideosAndChannelsWithSeeAll() throws Exception {
        // A base-36 nanoTime tag makes the titles, and the query that matches neither, unique to
        // this run.
        String tag = Long.toString(System.nanoTime(), 36), found = "Channel surfing " + tag, other = "Quiet evening " + tag;
        JSONObject owner = live(found, "public", 0);
        live(other, "public", 0);
        TestSupport.signInNewUser(false);
        MainActivity main = main();
        drawer(main, R.string.menu_search);
        SearchView search = main.findViewById(R.id.searchView);
        TextView hint = main.findViewById(R.id.searchHint);
        search.setQuery("ch", false);
        // A two-letter text leaves the search hint in place.
        assertEquals(main.getString(R.string.searchhint), hint.getText().toString());
        search.setQuery("zz" + tag, false);
        TestSupport.waitFor(() -> main.getString(R.string.nothing_found).equals(hint.getText().toString()));
        search.setQuery("channel", false);
        TestSupport.waitFor(() -> main.findViewById(R.id.userContainer).getVisibility() == View.VISIBLE);
        assertTrue(texts(main.findViewById(R.id.searchList)).contains(owner.optString("name")));
        assertTrue(texts(main.findViewById(R.id.searchVideoList)).contains(found));
        assertTrue(texts(main.findViewById(R.id.searchVideoTv)).contains("Channel 3"));

        // A slow reply to an earlier text comes last: the last text's results stay, as does the hint for a short text.
        TestSupport.slowFirst("userApi/search", 1500, () -> {
            search.setQuery(other, false);
            TestSupport.pause(500);
            search.setQuery(found, false);
            TestSupport.waitFor(() -> texts(main.findViewById(R.id.searchVideoList)).contains(found));
            TestSupport.pause(2000);
        });
        assertFalse(texts(main.findViewById(R.id.searchVideoList)).contains(other));
        // The same delay, but the last text is the short "qu". The late reply for other must not
        // replace the hint or show the live videos section.
        TestSupport.slowFirst("userApi/search", 1500, () -> {
            search.setQuery(other, false);
            TestSupport.pause(500);
            search.setQuery("qu", false);
            TestSupport.pause(2000);
        });
        assertEquals(main.getString(R.string.searchhint), hint.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.liveVideoContainer).getVisibility());
        search.setQuery("channel", false);
        TestSupport.waitFor(() -> main.findViewById(R.id.userContainer).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.users_seeall).performClick();
        // Users see-all opens AddGroupMemberActivity, which must list the owner.
        AddGroupMemberActivity users = Robolectric.buildActivity(AddGroupMemberActivity.class, TestSupport.started(AddGroupMemberActivity.class)).setup().get();
        TestSupport.waitFor(() -> texts(users.findViewById(R.id.searchList)).contains(owner.optString("name")));

        main.findViewById(R.id.live_videos_seeall).performClick();
        TestSupport.waitFor(() -> main.findViewById(R.id.homeList) != null && list(main).getAdapter().getItemCount() > 0);
        // The live videos see-all list hides the public and private buttons and holds only
        // matching videos. Opening Popular afterwards shows the buttons again, along with the
        // other video.
        assertEquals(View.GONE, main.findViewById(R.id.publicButton).getVisibility());
        List<String> seeAll = titles(list(main));
        assertTrue(seeAll.contains(found));
        assertFalse(seeAll.contains(other));
        drawer(main, R.string.menu_popular);
        TestSupport.waitFor(() -> list(main).getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.publicButton).getVisibility());
        assertTrue(titles(list(main)).contains(other));

        drawer(main, R.string.menu_search);
        ((SearchView) main.findViewById(R.id.searchView)).setQuery("channel", false);
        TestSupport.waitFor(() -> main.findViewById(R.id.liveTvContainer).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.liveTv_seeall).performClick();
        TestSupport.waitFor(() -> main.findViewById(R.id.homeList) != null && list(main).getAdapter().getItemCount() > 0);
        // The live TV see-all list starts with the matching channel. The live TV drawer must then
        // start with its own first channel again.
        assertEquals("Channel 3", titles(list(main)).get(0));
        drawer(main, R.string.menu_live_tv);
        TestSupport.waitFor(() -> list(main).getAdapter().getItemCount() > 0);
        assertEquals("Studio News", titles(list(main)).get(0));
    }

    @Test
    public void seeAllListsLeftBeforeTheirRepliesCome() throws Exception {
        live("Channel left " + System.nanoTime(), "public", 0);
        TestSupport.signInNewUser(false);
        MainActivity main = main();
        // Pairs of a see-all button and the search path whose first reply is delayed by 1000 ms.
        Object[][] seeAlls = {{R.id.live_videos_seeall, "userApi/search/live/videos"}, {R.id.liveTv_seeall, "userApi/search/livetv"}};
        for (Object[] seeAll : seeAlls) {
            drawer(main, R.string.menu_search);
            ((SearchView) main.findViewById(R.id.searchView)).setQuery("channel", false);
            TestSupport.waitFor(() -> main.findViewById((int) seeAll[0]).isShown());
            TestSupport.slowFirst((String) seeAll[1], 1000, () -> {
                main.findViewById((int) seeAll[0]).performClick();
                main.getSupportFragmentManager().executePendingTransactions();
                // Settings opened over the see-all list before its reply: the list waits in the back stack without its view.
                main.onMenuItemClicked(7);
                main.getSupportFragmentManager().executePendingTransactions();
                settle();
                settle();
            });
            // The toolbar still reads Settings, so the late reply did not bring the list back.
            assertEquals(main.getString(R.string.menu_settings), main.toolbarTitle.getText().toString());
        }
    }
}

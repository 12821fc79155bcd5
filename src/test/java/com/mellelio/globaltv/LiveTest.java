/*
 * Drives the live-video screens end to end under Robolectric against a backend reached through
 * TestSupport. Each test first prepares users and live videos by posting to the backend directly,
 * then builds real activities, taps their views and checks the outcome from outside: toasts,
 * alerts, started intents, request counts kept by TestSupport, and backend state read back with
 * further posts. The private helpers fall into three groups: backend set-up (creator, goLive,
 * streaming), driving the UI (click, pick, fill, say, openSheet, open) and reading what happened
 * (toast, dialog, text, row, find). Time moves in two ways: later advances the paused main looper
 * so the screens' delayed checks fire, while waitFor and settle wait in real time for network
 * replies. Counts such as requests("close_streaming") are compared as absolute numbers, so each
 * test relies on them counting only its own requests.
 */
package com.mellelio.globaltv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mellelio.globaltv.ui.activity.LiveActivity;
import com.mellelio.globaltv.ui.activity.LiveTvActivity;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.activity.PlansActivity;
import com.mellelio.globaltv.ui.fragment.LiveFragment;
import com.mellelio.globaltv.ui.fragment.bottomsheet.GoLiveBottomSheet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import io.socket.client.IO;
import io.socket.client.Socket;

import static com.mellelio.globaltv.TestSupport.post;
import static com.mellelio.globaltv.TestSupport.requests;
import static com.mellelio.globaltv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D1-D5: going live, the broadcaster's and the viewer's live screen, the live chat, and the owner's follow/block/share. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * The Robolectric application context, used here for string resources and the connectivity
     * service.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    // ---- set-up at the backend stand-in, outside the app ----

    /** A signed-in content creator on the free plan. */
    private static JSONObject creator() throws Exception {
        JSONObject u = TestSupport.signInNewUser(true);
        // Pays for the plan through the backend directly rather than the plans screen, so the
        // go-live checks later find a plan; a creator signed in without this call is sent to the
        // plans screen instead.
        post(u, "api/user/subscriptions_payment_by_card", "subscription_id", "3", "coupon_code", "");
        return u;
    }

    /** A public live video of the creator, as the go-live sheet saves it. */
    private static JSONObject goLive(JSONObject creator, String title) throws Exception {
        // Goes live on the backend only, with no app screen. Its reply supplies video_id and
        // unique_id, which the tests hand to LiveActivity or use as the chat room; zero price and
        // an empty group id keep the video free.
        return post(creator, "userApi/save_live_video", "title", title, "description", "Tonight", "type", "public",
                "payment_status", "0", "amount", "0", "live_group_id", "");
    }

    private static boolean streaming(JSONObject user, int videoId) throws Exception {
        // optBoolean gives false when the reply has no success field, so a missing answer reads as
        // not streaming.
        return post(user, "userApi/checkVideoStreaming", "video_id", "" + videoId).optBoolean("success");
    }

    // ---- what the app did, seen from outside ----

    /** Lets replies that should not come arrive if they would. */
    private static void settle() {
        // A real-time wait, not looper time, used just before asserting that something did not
        // happen, such as a second request or a stray message.
        TestSupport.pause(700);
    }

    /** Taps a view; ButterKnife's click handlers take the next tap only after the main looper ran. */
    private static void click(View v) {
        v.performClick();
        // Idling runs everything already posted to the main looper, but not tasks delayed into the
        // future; those need later.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void later(int seconds) {
        // Moves the paused main looper's clock forward and runs every delayed post that falls due,
        // which is how the live screen's periodic checks fire without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String toast() {
        // String.valueOf turns a missing toast into the text "null", so a comparison fails instead
        // of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static String text(Object root, int id) {
        // The root may be an activity or a view; the found view must be a TextView or the cast
        // throws.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The alert on screen, if any. */
    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed alert or a dialog without a message view, such as the go-live bottom sheet,
        // counts as none, so null means no alert is up.
        return d != null && d.isShowing() && d.findViewById(android.R.id.message) != null ? d : null;
    }

    private static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static void yes(Dialog d) {
        // button1 is the positive button of a platform alert.
        click(d.findViewById(android.R.id.button1));
    }

    /** Picks an item of the popup menu the activity shows (androidx PopupMenu, a list in its own window). */
    private static void pick(Activity a, String title) {
        // The popup's list lives in a window of its own, so it is looked up among the window
        // manager's views, taking the newest, last in the list.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        ListView list = find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                // A null view still reaches the menu's item listener; the position doubles as the
                // id.
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Failing loudly keeps a missing entry, such as Follow shown where Unfollow was expected,
        // from passing silently.
        throw new AssertionError("no menu item " + title);
    }

    private static <T> T find(View v, Class<T> type) {
        // Depth-first, in child order, returning the first view of the type or null when the
        // subtree has none.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // Rows exist only after a layout pass, so the list is measured and laid out at a fixed
        // 1080 by 1920 first; a position outside that area still comes back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static ActivityController<LiveActivity> open(int videoId, String uniqueId, boolean broadcaster, String title) {
        // setup runs create, start and resume, so the screen begins loading the video at once.
        ActivityController<LiveActivity> c = Robolectric.buildActivity(LiveActivity.class,
                LiveActivity.getLiveIntent(RuntimeEnvironment.getApplication(), videoId, uniqueId, broadcaster)).setup();
        // Returns only once the backend's title is shown and the progress view is gone, that is,
        // once loading finished.
        waitFor(() -> text(c.get(), R.id.title).equals(title) && c.get().findViewById(R.id.progress).getVisibility() == View.GONE);
        return c;
    }

    /** The other side of the chat: a socket.io client in the video's room. */
    private static Socket chatter(String room, List<JSONObject> heard) throws Exception {
        IO.Options fresh = new IO.Options();
        fresh.forceNew = true; // not a manager cached by an earlier test's screen
        Socket s = IO.socket("https://chat-server.example:3002/", fresh);
        AtomicBoolean joined = new AtomicBoolean();
        // Joining means emitting the room with an acknowledgement; the ack callback is the only
        // sign that the server placed this socket in the room.
        s.on(Socket.EVENT_CONNECT, a -> s.emit("update sender", new Object[]{json("room", room)}, ack -> joined.set(true)));
        // Runs on the socket's own thread, so the caller's list must take concurrent adds; the
        // tests pass a CopyOnWriteArrayList.
        s.on("message", a -> heard.add((JSONObject) a[0]));
        s.connect();
        waitFor(joined::get); // in the room before anyone speaks
        settle();
        return s;
    }

    private static JSONObject json(Object... kv) {
        try {
            JSONObject o = new JSONObject();
            // Arguments are read as key, value pairs; a non-string key or an odd count throws
            // inside the try and comes out wrapped in a RuntimeException.
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
            return o;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Types and sends a comment; the app keeps the text until its socket is connected. */
    private static void say(Activity a, String words) {
        EditText box = a.findViewById(R.id.comment);
        box.setText(words);
        // The send tap is repeated on each poll while text remains, because a tap before the
        // socket connects leaves the box full; an empty box is the sign the message left.
        waitFor(() -> {
            if (box.length() > 0) click(a.findViewById(R.id.send));
            return box.length() == 0;
        });
    }

    // ---- D1 go live ----

    private static GoLiveBottomSheet openSheet(MainActivity main) {
        // Counted before the tap so the wait below sees a new erase request rather than older
        // ones.
        int erased = requests("erase_videos");
        click(main.findViewById(R.id.golive));
        shadowOf(Looper.getMainLooper()).idle();
        GoLiveBottomSheet sheet = null;
        // If several go-live sheets are attached, the last in the fragment list is taken.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof GoLiveBottomSheet) sheet = (GoLiveBottomSheet) f;
        assertNotNull(sheet);
        // the sheet erases the creator's old live videos when it opens
        waitFor(() -> requests("erase_videos") > erased);
        settle();
        assertTrue(sheet.getDialog().isShowing());
        return sheet;
    }

    /**
     * A price or type of 0 leaves that radio group unset, which the validation cases use for the
     * missing-choice messages. The price is chosen by a click, the type by setChecked; the amount
     * is always written, even when empty.
     */
    private static void fill(View sheet, String title, String desc, int price, int type, String amount) {
        ((EditText) sheet.findViewById(R.id.title)).setText(title);
        ((EditText) sheet.findViewById(R.id.desc)).setText(desc);
        if (price != 0) click(sheet.findViewById(price));
        if (type != 0) ((RadioButton) sheet.findViewById(type)).setChecked(true);
        ((EditText) sheet.findViewById(R.id.paidtext)).setText(amount);
    }

    @Test
    public void creatorGoesLiveFromMainAndBroadcasts() throws Exception {
        JSONObject me = creator();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sheet fragment's view holds the form, so its fields are looked up there rather than
        // in the activity.
        View sheet = openSheet(main).getView();
        fill(sheet, "Pasta night", "Fresh pasta live", R.id.free, R.id.publictext, "");
        click(sheet.findViewById(R.id.golive));
        // The going-live toast marks the save reply; only after it is the started LiveActivity
        // intent read.
        waitFor(() -> toast().equals(app.getString(R.string.going_live)));
        Intent live = TestSupport.started(LiveActivity.class);
        assertNotNull(live);
        assertTrue(live.getBooleanExtra("isStreaming", false));
        int id = live.getIntExtra("video_id", 0);
        assertTrue(streaming(me, id));
        assertTrue(live.getStringExtra("unique_id").startsWith("live" + id + "_"));
        // the form is reset for the next time
        assertEquals("", text(sheet, R.id.title));
    }

    @Test
    public void goLiveChecksShowTheirMessagesAndSendNothing() throws Exception {
        JSONObject me = creator();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View sheet = openSheet(main).getView();
        // The active network is kept so each case can restore it right after its tap.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Each row is title, description, price button, type button, amount and expected toast.
        // For example, the second row has no price choice and expects pricevalidation; the last
        // two differ only by an empty and a zero amount.
        Object[][] cases = {
                {"Pasta night", "Live", R.id.free, R.id.publictext, "", R.string.nointernet},
                {"Pasta night", "Live", 0, R.id.publictext, "", R.string.pricevalidation},
                {"Pasta night", "Live", R.id.free, 0, "", R.string.typevalidation},
                {"ab", "Live", R.id.free, R.id.publictext, "", R.string.enter_title_more_than_two},
                {"Pasta night", "", R.id.free, R.id.publictext, "", R.string.desc_required},
                {"Pasta night", "Live", R.id.paid, R.id.privatetext, "", R.string.enter_amount_greater_than_zero},
                {"Pasta night", "Live", R.id.paid, R.id.privatetext, "0", R.string.enter_amount_greater_than_zero}};
        for (Object[] c : cases) {
            ((RadioGroup) sheet.findViewById(R.id.price)).clearCheck();
            ((RadioGroup) sheet.findViewById(R.id.type)).clearCheck();
            fill(sheet, (String) c[0], (String) c[1], (int) c[2], (int) c[3], (String) c[4]);
            boolean offline = (int) c[5] == R.string.nointernet;
            // Only the no-internet case goes offline, and only for its single tap.
            if (offline) shadowOf(cm).setActiveNetworkInfo(null);
            click(sheet.findViewById(R.id.golive));
            shadowOf(cm).setActiveNetworkInfo(online);
            assertEquals(app.getString((int) c[5]), toast());
        }
        settle();
        // Checked once after all cases: none reached the backend's save, no live screen started,
        // and the creator owns no videos.
        assertEquals(0, requests("save_live_video"));
        assertNull(TestSupport.started(LiveActivity.class));
        assertEquals(0, post(me, "userApi/videos/info").getJSONArray("data").length());
    }

    @Test
    public void alreadyStreamingOffersEraseAndNoPlanOpensPlans() throws Exception {
        JSONObject me = creator();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sheet opened with an old live video and closed at once: the late erase reply finds no sheet.
        int left = goLive(me, "Left on").getInt("video_id");
        // slowFirst holds back only the first erase reply, so the back button closes the sheet
        // before it arrives; the two settles let the late reply land while still inside this
        // block.
        TestSupport.slowFirst("userApi/erase_videos", 1000, () -> {
            click(main.findViewById(R.id.golive));
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof GoLiveBottomSheet) click(f.getView().findViewById(R.id.backBtn));
            settle();
            settle();
        });
        // Although the sheet was gone, the erase still ended the earlier live video on the
        // backend.
        assertFalse(streaming(me, left));
        GoLiveBottomSheet sheet = openSheet(main);
        // the creator went live elsewhere while the sheet was open
        int old = goLive(me, "From the other phone").getInt("video_id");
        fill(sheet.getView(), "Pasta night", "Live", R.id.free, R.id.publictext, "");
        click(sheet.getView().findViewById(R.id.golive));
        // The save meets the other live video and the app answers with an alert instead of
        // starting the live screen.
        waitFor(() -> dialog() != null);
        assertTrue(message(dialog()).contains("already streaming"));
        // Accepting erases that video and closes the sheet without going live.
        yes(dialog());
        waitFor(() -> sheet.getDialog() == null || !sheet.getDialog().isShowing());
        assertFalse(streaming(me, old));
        assertNull(TestSupport.started(LiveActivity.class));

        // A second creator signed in without the plan payment; going live sends them to the plans
        // screen with a toast.
        TestSupport.signInNewUser(true);
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        View form = openSheet(other).getView();
        fill(form, "Pasta night", "Live", R.id.free, R.id.publictext, "");
        click(form.findViewById(R.id.golive));
        waitFor(() -> TestSupport.started(PlansActivity.class) != null);
        assertEquals("Subscribe to a plan to go live", toast());
    }

    // ---- D2 broadcast ----

    @Test
    public void broadcasterSeesCameraAndViewersThenEndsOnce() throws Exception {
        JSONObject viewer = TestSupport.signInNewUser(false);
        JSONObject me = creator();
        JSONObject live = goLive(me, "Bread live");
        int id = live.getInt("video_id");
        ActivityController<LiveActivity> c = open(id, live.getString("unique_id"), true, "Bread live");
        LiveActivity a = c.get();
        // The owner menu stays hidden for the broadcaster.
        assertEquals(View.GONE, a.findViewById(R.id.popup).getVisibility());
        SurfaceView preview = a.findViewById(R.id.cameraPreview);
        assertEquals(View.VISIBLE, preview.getVisibility());
        // Robolectric makes no real surface, so the holder callbacks are called by hand to make
        // the fragment open the camera and start previewing.
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(preview.getHolder());
        LiveFragment fragment = (LiveFragment) a.getSupportFragmentManager().findFragmentById(R.id.livecontainer);
        // The fragment's camera is private and read by reflection, so renaming that field breaks
        // this test.
        Field f = LiveFragment.class.getDeclaredField("camera");
        f.setAccessible(true);
        assertTrue(shadowOf((Camera) f.get(fragment)).isPreviewing());

        // A viewer registers through the backend; the count appears only after the screen's next
        // periodic check, hence later(10).
        post(viewer, "userApi/get_viewers", "video_id", "" + id);
        later(10);
        waitFor(() -> text(a, R.id.viewCount).equals("1 " + a.getString(R.string.views)));

        click(a.findViewById(R.id.back));
        assertEquals(a.getString(R.string.sure_to_stop_live_stream), message(dialog()));
        yes(dialog());
        waitFor(() -> toast().equals(a.getString(R.string.live_streaming_stop)));
        assertTrue(a.isFinishing());
        // Driving the lifecycle through destroy after finishing checks that teardown sends no
        // second close request.
        c.pause().stop().destroy();
        settle();
        assertEquals(1, requests("close_streaming"));
        assertFalse(streaming(me, id));
    }

    // ---- D3 watch ----

    @Test
    public void viewerWatchesFromHomeUntilTheStreamEnds() throws Exception {
        JSONObject owner = creator();
        // The nano time suffix keeps this title distinct from other tests' videos, and the title
        // is then read back as the backend stored it.
        int id = goLive(owner, "Soup from home " + System.nanoTime()).getInt("video_id");
        String title = post(owner, "userApi/single_video", "video_id", "" + id).getJSONObject("data").getString("title");
        TestSupport.signInNewUser(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.homeList);
        // Waits until at least two rows exist and row 1 is laid out, since the video may sit at
        // position 0 or 1.
        waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 1 && row(home, 1) != null);
        // the newest live video comes first, after the suggested people
        View row = row(home, 0).findViewById(R.id.title) != null ? row(home, 0) : row(home, 1);
        assertEquals(title, text(row, R.id.title));
        click(row.findViewById(R.id.play));
        Intent watch = TestSupport.started(LiveActivity.class);
        // Playing from the home list opens the screen as a viewer, not a broadcaster.
        assertFalse(watch.getBooleanExtra("isStreaming", true));

        // Robolectric only records the started intent, so the activity is built from it by hand.
        ActivityController<LiveActivity> c = Robolectric.buildActivity(LiveActivity.class, watch).setup();
        LiveActivity a = c.get();
        waitFor(() -> text(a, R.id.title).equals(title) && requests("get_viewers") == 1);
        // A viewer's container holds the player's VideoView where the broadcaster has the camera
        // preview.
        assertNotNull(find(a.findViewById(R.id.livecontainer), tcking.github.com.giraffeplayer2.VideoView.class));
        // the view registered; the 10 s check brings the count
        later(10);
        waitFor(() -> requests("checkVideoStreaming") == 1 && text(a, R.id.viewCount).equals("1 " + a.getString(R.string.views)));
        settle();
        assertNull(dialog());

        // Ends the stream on the backend; the next periodic check finds it gone and shows the
        // ended alert.
        post(owner, "userApi/close_streaming", "video_id", "" + id);
        later(10);
        waitFor(() -> dialog() != null);
        assertEquals(a.getString(R.string.streaming_has_ended), message(dialog()));
        yes(dialog());
        assertTrue(a.isFinishing());
    }

    @Test
    public void viewerPollsInOneChainAndStopsOnLeaving() throws Exception {
        JSONObject owner = creator();
        JSONObject live = goLive(owner, "Tea time");
        int id = live.getInt("video_id");
        TestSupport.signInNewUser(false);
        ActivityController<LiveActivity> c = open(id, "", false, "Tea time");
        // opened again from a notification: the same screen reloads
        c.newIntent(LiveActivity.getLiveIntent(app, id, "", false));
        // Two single_video requests: the first open and the reload from the new intent.
        waitFor(() -> requests("single_video") == 2 && c.get().findViewById(R.id.progress).getVisibility() == View.GONE);
        later(10);
        waitFor(() -> requests("checkVideoStreaming") == 1);
        settle();
        // One check after one step of looper time shows the reload did not leave a second polling
        // chain beside the first.
        assertEquals(1, requests("checkVideoStreaming"));

        click(c.get().findViewById(R.id.back));
        assertEquals(app.getString(R.string.sure_to_stop_viewing_live_stream), message(dialog()));
        yes(dialog());
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        // Thirty more seconds of looper time after destroy bring no further check; a viewer
        // leaving sends no close request and the video stays live.
        later(30);
        settle();
        assertEquals(1, requests("checkVideoStreaming"));
        assertEquals(0, requests("close_streaming"));
        assertTrue(streaming(owner, id));
    }

    // ---- D4 chat ----

    @Test
    public void viewerAndBroadcasterChatInTheVideosRoom() throws Exception {
        JSONObject owner = creator();
        JSONObject live = goLive(owner, "Chat live");
        String room = live.getString("unique_id");
        JSONObject me = TestSupport.signInNewUser(false);
        // The viewer opens with an empty unique id, yet its message arrives in the video's room,
        // so the screen takes the room from the loaded video.
        LiveActivity a = open(live.getInt("video_id"), "", false, "Chat live").get();
        List<JSONObject> heard = new CopyOnWriteArrayList<>();
        Socket broadcaster = chatter(room, heard);
        try {
            say(a, "Hello from the sofa");
            waitFor(() -> heard.size() == 1);
            settle();
            JSONObject got = heard.get(0);
            assertEquals(room, got.getString("room"));
            assertEquals("Hello from the sofa", got.getString("message"));
            assertEquals(me.getString("name"), got.getString("username"));
            // A viewer's message carries type "vu"; the broadcaster's carries "uv", as the next
            // test checks.
            assertEquals("vu", got.getString("type"));

            // Sent from the other socket in the same room, in the same shape as the app's own
            // payload.
            broadcaster.emit("message", json("user_id", owner.getInt("id"), "live_video_id", live.getInt("video_id"),
                    "username", "Chef Ada", "userpicture", "", "message", "Welcome!", "room", room));
            RecyclerView comments = a.findViewById(R.id.commentsView);
            waitFor(() -> comments.getAdapter().getItemCount() == 2);
            // The viewer's own message is shown locally as row 0 and the received one as row 1.
            View mine = row(comments, 0), theirs = row(comments, 1);
            assertEquals(me.getString("name"), text(mine, R.id.commentername));
            assertEquals("Hello from the sofa", text(mine, R.id.commentercomment));
            assertEquals("Chef Ada", text(theirs, R.id.commentername));
            assertEquals("Welcome!", text(theirs, R.id.commentercomment));
        } finally {
            // Closed in finally so a failed assertion does not leave a connected socket behind.
            broadcaster.close();
        }
    }

    @Test
    public void broadcasterKeepsOneSocketOverReloadsAndRefusesEmptyMessages() throws Exception {
        JSONObject me = creator();
        JSONObject live = goLive(me, "One socket");
        int id = live.getInt("video_id");
        String room = live.getString("unique_id");
        ActivityController<LiveActivity> c = open(id, room, true, "One socket");
        LiveActivity a = c.get();
        List<JSONObject> heard = new CopyOnWriteArrayList<>();
        Socket viewer = chatter(room, heard);
        try {
            say(a, "Welcome all");
            waitFor(() -> heard.size() == 1);
            assertEquals("uv", heard.get(0).getString("type"));
            // the screen loads the video again (opened once more): its socket is replaced, not doubled
            c.newIntent(LiveActivity.getLiveIntent(app, id, room, true));
            // Waits for the reload to finish before speaking, so the second message goes through
            // the replaced socket.
            waitFor(() -> requests("single_video") == 2 && a.findViewById(R.id.progress).getVisibility() == View.GONE);
            say(a, "Still here");
            waitFor(() -> heard.size() == 2);
            settle();
            viewer.emit("message", json("user_id", 9, "live_video_id", id, "username", "Ben", "userpicture", "", "message", "Hi!", "room", room));
            RecyclerView comments = a.findViewById(R.id.commentsView);
            waitFor(() -> comments.getAdapter().getItemCount() >= 3);
            settle();
            // Waiting for at least three rows, pausing, then requiring exactly three shows the
            // incoming message was added once after the reload: two sent plus one received.
            assertEquals(3, comments.getAdapter().getItemCount());

            ((EditText) a.findViewById(R.id.comment)).setText("   ");
            click(a.findViewById(R.id.send));
            assertEquals(a.getString(R.string.cant_sent_empty_msg), toast());
            settle();
            assertEquals(2, heard.size());
            assertEquals(3, comments.getAdapter().getItemCount());
        } finally {
            viewer.close();
        }
    }

    // ---- D5 follow, unfollow, block, share ----

    private static void ownerActions(Activity a, JSONObject me, int ownerId, String shareUrl) throws Exception {
        click(a.findViewById(R.id.share));
        // Share starts a chooser wrapping a text intent whose text ends with the video's path.
        Intent share = shadowOf(a).getNextStartedActivity();
        assertNotNull(share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(shareUrl));

        click(a.findViewById(R.id.popup));
        // Follow, unfollow and block each go through the popup menu and a toast, then are checked
        // against the backend's lists; menu titles follow the current state, so this order
        // matters.
        pick(a, a.getString(R.string.follow));
        waitFor(() -> toast().startsWith("You are now following"));
        assertEquals(ownerId, post(me, "userApi/followings_list").getJSONArray("data").getJSONObject(0).getInt("follower_id"));
        click(a.findViewById(R.id.popup));
        pick(a, a.getString(R.string.unfollow));
        waitFor(() -> toast().startsWith("You unfollowed"));
        assertEquals(0, post(me, "userApi/followings_list").getJSONArray("data").length());
        click(a.findViewById(R.id.popup));
        pick(a, a.getString(R.string.block));
        waitFor(() -> toast().startsWith("You blocked"));
        // Blocking the owner also closes the screen.
        assertTrue(a.isFinishing());
        assertEquals(ownerId, post(me, "userApi/blockersList").getJSONArray("data").getJSONObject(0).getInt("blocked_user_id"));
    }

    @Test
    public void viewerFollowsUnfollowsBlocksAndSharesFromLiveAndLiveTv() throws Exception {
        JSONObject owner = creator();
        JSONObject live = goLive(owner, "Follow me");
        JSONObject me = TestSupport.signInNewUser(false);
        // Before the video has loaded (here it never does), the menu and share do nothing.
        TestSupport.backendUnreachable(() -> {
            // Both screens are built while the backend is unreachable, so their video never loads
            // and each tap must start nothing.
            for (Activity early : new Activity[]{
                    Robolectric.buildActivity(LiveActivity.class, LiveActivity.getLiveIntent(app, live.optInt("video_id"), "", false)).setup().get(),
                    Robolectric.buildActivity(LiveTvActivity.class, new Intent(app, LiveTvActivity.class).putExtra("video_id", 1)).setup().get()}) {
                click(early.findViewById(R.id.popup));
                click(early.findViewById(R.id.share));
                assertNull(shadowOf(early).getNextStartedActivity());
            }
        });
        LiveActivity a = open(live.getInt("video_id"), "", false, "Follow me").get();
        // A live video is shared by its unique id under /live/, a TV channel by its id under /tv/.
        ownerActions(a, me, owner.getInt("id"), "/live/" + live.getString("unique_id"));

        // A new viewer, since the first one has blocked the owner.
        me = TestSupport.signInNewUser(false);
        // The TV screen takes the channel id as an extra and is checked the same way, with its
        // expected title and owner id given as constants.
        LiveTvActivity tv = Robolectric.buildActivity(LiveTvActivity.class, new Intent(app, LiveTvActivity.class).putExtra("video_id", 1)).setup().get();
        waitFor(() -> text(tv, R.id.title).equals("Studio News"));
        ownerActions(tv, me, 3, "/tv/1");
    }
}

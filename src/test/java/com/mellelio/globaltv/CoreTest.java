/*
 * Checks the shared layers below the screens. It covers the Room DAO for cached lists, used on a
 * worker thread, and the session keys PrefHelper writes through PrefUtils. It also covers the
 * OkHttp client inside APIClient, whose handling of error_code replies shows up as APIEvents on
 * EventBus, and ParserUtils, which turns JSON objects and arrays into model objects. Each test
 * builds its own input and reads results back through public calls; network traffic goes only to a
 * local MockWebServer.
 */
package com.mellelio.globaltv;

import android.content.Context;

import com.mellelio.globaltv.model.LiveTv;
import com.mellelio.globaltv.model.Notification;
import com.mellelio.globaltv.model.PopularVideo;
import com.mellelio.globaltv.model.Video;
import com.mellelio.globaltv.model.User;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.event.APIEvent;
import com.mellelio.globaltv.util.ParserUtils;
import com.mellelio.globaltv.util.database.DatabaseClient;
import com.mellelio.globaltv.util.database.OnDataBaseAction;
import com.mellelio.globaltv.util.sharedpref.PrefHelper;
import com.mellelio.globaltv.util.sharedpref.PrefKeys;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The parts every job stands on: the offline list cache, the session store, the API error codes, the parsers. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void offlineCacheStoresReadsBackAndTruncates() throws Exception {
        // The DAO comes from the JVM-wide DatabaseClient singleton, so this test works on the same
        // database that every other test in the run uses.
        OnDataBaseAction dao = DatabaseClient.getInstance(context).getAppDatabase().dataBaseAction();
        // "type":"private" and "amount":5 are the inputs the checks below expect back as
        // isPrivate() true and getAmount() 5.0.
        PopularVideo video = ParserUtils.parsePopularVideos(new JSONObject("{\"id\":7,\"title\":\"Cats\",\"type\":\"private\",\"amount\":5}"));
        LiveTv channel = ParserUtils.parseLiveTvVideos(new JSONObject("{\"id\":3,\"title\":\"News\"}"));
        // Results leave the worker through this list. worker.join() below makes the worker's
        // writes visible to this thread before the assertions read them.
        List<List<?>> read = new ArrayList<>();
        // Room refuses the main thread, as the app's AsyncTasks do not use it.
        Thread worker = new Thread(() -> {
            // The database is one per JVM (AppDatabase keeps it), so other tests' rows may be there.
            dao.trancatePopularVideos();
            dao.trancateLiveTv();
            // The same object is inserted twice and must read back as two rows, as the size check
            // of 2 expects.
            dao.insertPopularVideos(Arrays.asList(video, video));
            dao.insertLiveTvData(Arrays.asList(channel));
            read.add(dao.getPopularVideos());
            // Truncating popular videos between reads shows that each truncate empties only its
            // own table. read 1 is empty, while read 2 still holds the live TV channel inserted
            // earlier.
            dao.trancatePopularVideos();
            read.add(dao.getPopularVideos());
            read.add(dao.getLiveTvData());
        });
        worker.start();
        worker.join();
        assertEquals(2, read.get(0).size());
        PopularVideo stored = (PopularVideo) read.get(0).get(0);
        assertEquals("Cats", stored.getTitle());
        assertTrue(stored.isPrivate());
        assertEquals(5.0, stored.getAmount(), 0);
        assertTrue(read.get(1).isEmpty());
        assertEquals("News", ((LiveTv) read.get(2).get(0)).getTitle());
    }

    @Test
    public void sessionIsStoredAndCleared() {
        // Writes a full session. Only the logged-in flag, user id 12, token "tok" and the
        // content-creator flag are read back below.
        PrefHelper.setUserLoggedIn(context, 12, "tok", "manual", "a@b.example", "Ann", "", "hi", "pic", true, false, true);
        PrefUtils prefs = PrefUtils.getInstance(context);
        assertTrue(prefs.getBoolanValue(PrefKeys.IS_LOGGED_IN, false));
        assertEquals(12, prefs.getIntValue(PrefKeys.USER_ID, -1));
        assertEquals("tok", prefs.getStringValue(PrefKeys.SESSION_TOKEN, ""));
        PrefHelper.setUserLoggedOut(context);
        assertFalse(prefs.getBoolanValue(PrefKeys.IS_LOGGED_IN, false));
        // After logout the id reads back as -1, the default passed here, so no stored user id is
        // left behind.
        assertEquals(-1, prefs.getIntValue(PrefKeys.USER_ID, -1));
        // Left in place on logout, as PrefHelper says.
        assertTrue(prefs.getBoolanValue(PrefKeys.IS_CONTENT_CREATOR, false));
    }

    /**
     * Collects what EventBus delivers to onEvent while this object is registered. JUnit makes a
     * new instance for each test, so the list starts empty.
     */
    private final List<APIEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(APIEvent event) {
        events.add(event);
    }

    @Test
    public void sessionErrorCodesPostAnEventAndPassTheBodyOn() throws Exception {
        MockWebServer server = new MockWebServer();
        // Three queued replies answer the three calls in order: error code 104 with an
        // error_message, error code 101 with error_messages, and a bare JSON array.
        server.enqueue(new MockResponse().setBody("{\"success\":false,\"error_code\":104,\"error_message\":\"Session expired\"}"));
        server.enqueue(new MockResponse().setBody("{\"success\":false,\"error_code\":101,\"error_messages\":\"Other\"}"));
        server.enqueue(new MockResponse().setBody("[]"));
        server.start();
        EventBus.getDefault().register(this);
        try {
            // Reuses the OkHttpClient inside APIClient's Retrofit instance, so its interceptors
            // see these raw calls even though they go to the mock server's URL.
            OkHttpClient client = (OkHttpClient) APIClient.getClient().callFactory();
            // The 104 reply's body must still reach the caller intact after the event is posted.
            String body = client.newCall(new Request.Builder().url(server.url("/x")).build()).execute().body().string();
            assertTrue(body.contains("Session expired"));
            // The 101 reply and the array are sent as well. The count of 1 below requires that
            // neither of them posts an event.
            client.newCall(new Request.Builder().url(server.url("/x")).build()).execute().close();
            client.newCall(new Request.Builder().url(server.url("/x")).build()).execute().close();
        } finally {
            EventBus.getDefault().unregister(this);
            server.shutdown();
        }
        assertEquals(1, events.size());
        assertEquals("Session expired", events.get(0).getMessage());
    }

    @Test
    public void parsersReadEachListKind() throws Exception {
        // Traced through the checks: user_id 4 becomes getUserId, type "public" gives isPrivate
        // false, payment_status 1 gives isPaidItem true, and mobile_live_streaming_url becomes
        // getVideoUrl.
        Video live = ParserUtils.parseLiveVideos(new JSONObject(
                "{\"id\":1,\"user_id\":4,\"title\":\"Live\",\"type\":\"public\",\"payment_status\":1,"
                        + "\"mobile_live_streaming_url\":\"https://s/x.m3u8\",\"unique_id\":\"u1\"}"));
        assertEquals(4, live.getUserId());
        assertFalse(live.isPrivate());
        assertTrue(live.isPaidItem());
        assertEquals("https://s/x.m3u8", live.getVideoUrl());
        assertEquals("u1", live.getUniqueId());

        // Four objects plus a bare 7. The size of 4 expects the non-object entry to be dropped,
        // and the fourth check expects the unknown type "SOMETHING_NEW" to map to
        // TYPE_USER_JOINED_VIDEO.
        ArrayList<Notification> notes = ParserUtils.parseNotifications(new JSONArray(
                "[{\"notify_id\":1,\"type\":\"USER_FOLLOW\",\"status\":1},{\"type\":\"USER_GROUP_ADD\"},"
                        + "{\"type\":\"LIVE_STREAM_STARTED\"},{\"type\":\"SOMETHING_NEW\"},7]"));
        assertEquals(4, notes.size());
        assertEquals(Notification.NotificationType.TYPE_USER_FOLLOWED, notes.get(0).getNotificationType());
        assertEquals(Notification.NotificationType.TYPE_ADDED_TO_GROUP, notes.get(1).getNotificationType());
        assertEquals(Notification.NotificationType.TYPE_LIVE_STREAM_STARTED, notes.get(2).getNotificationType());
        assertEquals(Notification.NotificationType.TYPE_USER_JOINED_VIDEO, notes.get(3).getNotificationType());

        // follower_id 9, not id 2, must become getFollowerId. status 1 reads as following and
        // is_block 0 as not blocked.
        User follower = ParserUtils.parseFollowData(new JSONObject("{\"id\":2,\"follower_id\":9,\"name\":\"Bo\",\"status\":1,\"is_block\":0}"));
        assertEquals(9, follower.getFollowerId());
        assertTrue(follower.isFollow());
        assertFalse(follower.isBlockedStatus());

        // The second group has no live_group_id and still counts toward the size of 2, so a
        // missing id must not drop the entry.
        assertEquals(2, ParserUtils.parseGroupForGroupsScreen(new JSONArray(
                "[{\"live_group_name\":\"G\",\"live_group_id\":3},{\"live_group_name\":\"H\"}]")).size());
        assertEquals("Gold", ParserUtils.parseSubscription(new JSONObject("{\"title\":\"Gold\",\"amount\":9.5}")).getTitle());
    }
}

/*
 * Drives the profile, people-list and video-list screens under Robolectric and checks them against
 * what the backend reports through TestSupport.post. Each test creates fresh users with
 * TestSupport.signInNewUser and sets up their relations or purchases with posts. It then opens the
 * own profile, acts through clicks or menu picks, and waits for the screen, a toast or the shared
 * preferences to settle. A screen opened by a tap is rebuilt from the Intent that
 * TestSupport.started reports, since Robolectric records started activities rather than launching
 * them. Helpers lay out RecyclerView rows on demand and find toolbar items by title, and a small
 * ContentProvider serves picked images from the temp folder.
 */
package com.mellelio.globaltv;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.mellelio.globaltv.model.VideoListScreenType;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.activity.MyPlansActivity;
import com.mellelio.globaltv.ui.activity.UserListActivity;
import com.mellelio.globaltv.ui.activity.UserProfileActivity;
import com.mellelio.globaltv.ui.activity.VideoListActivity;
import com.mellelio.globaltv.util.sharedpref.PrefHelper;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import static com.mellelio.globaltv.TestSupport.post;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs E: own and peer profiles, editing (with the picture upload), people lists, video lists, becoming a creator. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePeopleTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Reads the shared preferences the app writes, so tests can check values a screen cached, such
     * as the follower count, the currency or the creator flag.
     */
    private final PrefUtils prefs = PrefUtils.getInstance(app);

    /** ButterKnife lets one click through per main-loop turn; a turn another test dropped at its end must not block ours. */
    @Before
    public void clicksLetThrough() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so it is set with a null receiver; true re-opens the gate that a
        // click closes until its posted re-enable runs.
        enabled.setBoolean(null, true);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so a started activity, toast or
        // dialog is in place before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores the user's session as the app does at login. */
    private void use(JSONObject u) throws Exception {
        // The creator flag is true only when is_content_creator is exactly 1. optString and optInt
        // fall back to an empty string and 0, so a reply lacking about, picture or that key still
        // stores a session.
        PrefHelper.setUserLoggedIn(app, u.getInt("id"), u.getString("token"), "manual", u.getString("email"), u.getString("name"),
                "", u.optString("about"), u.optString("picture"), true, true, u.optInt("is_content_creator") == 1);
    }

    /** The own profile, opened as the drawer's avatar does. */
    private UserProfileActivity ownProfile() {
        return profile(new Intent(app, UserProfileActivity.class).putExtra("becomeStream", false));
    }

    /**
     * A device draws the first frame, and with it the toolbar menu, before the server's reply comes in; the stand-in in
     * this JVM answers sooner, so its reply is held back (at the main queue's lock) until then.
     */
    private static UserProfileActivity profile(Intent intent) {
        UserProfileActivity a;
        // Posting to a MessageQueue takes the queue's own lock, so while this block holds it, a
        // reply handed to the main thread from another thread has to wait. Meanwhile setup()
        // creates, starts and resumes the screen, and 100 ms of main-loop time lets the first
        // frame and its menu be built.
        synchronized (Looper.getMainLooper().getQueue()) {
            a = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Once the lock is released, the held reply can be queued; a filled-in name shows it was
        // applied, so callers always get a loaded profile.
        TestSupport.waitFor(() -> text(a, R.id.tv_username).length() > 0);
        return a;
    }

    private static <T extends Activity> T open(Class<T> type) {
        // The recorded Intent is replayed into a new instance; a null means the preceding tap
        // started nothing of that type.
        Intent started = TestSupport.started(type);
        assertNotNull(started);
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static MenuItem menu(Activity a, int title) {
        // Items are matched by their shown title against a string resource. Null means no such
        // item, which tests use to assert absence; a hidden item is still returned and must be
        // checked with isVisible.
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            MenuItem item = toolbar.getMenu().getItem(i);
            if (item.getTitle().toString().equals(a.getString(title))) return item;
        }
        return null;
    }

    private static void pick(Activity a, int title) {
        // The handler is called directly rather than through a tap; if no item has that title,
        // null is passed on.
        a.onOptionsItemSelected(menu(a, title));
    }

    private static void toastSays(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean loadingShown() {
        // Only the most recent dialog is checked, so an older one still on screen does not count.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** A row of a list, laid out now (a device lays it out on its next frame). */
    private static View row(RecyclerView list, int row) {
        list.scrollToPosition(row);
        // An exact 480 by 800 size makes the list lay out the scrolled-to row; without this pass
        // findViewHolderForAdapterPosition returns null and itemView throws. Laying out the last
        // row is also how the video list is made to fetch its next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    private static Button rowButton(RecyclerView list, int row) {
        return row(list, row).findViewById(R.id.btn_addmember);
    }

    @Test
    public void ownProfileShowsCountsSubscriptionAndCreatorCards() throws Exception {
        // me is signed in last, and the own profile shows that session. The post by fan makes fan
        // a follower of me, which gives "1 Followers" below.
        JSONObject fan = TestSupport.signInNewUser(false), me = TestSupport.signInNewUser(true);
        post(fan, "userApi/add_follower", "follower_id", me.getString("id"));
        // Subscribes me to plan 3 with an empty payment id; the test then expects "$0 / 30 days
        // left" on screen and "$" cached as the currency.
        post(me, "userApi/pay_now", "subscription_id", "3", "payment_id", "");
        UserProfileActivity a = ownProfile();

        assertEquals(me.getString("name"), text(a, R.id.tv_username));
        assertEquals(me.getString("email"), text(a, R.id.tv_useremail));
        assertEquals("1 Followers", text(a, R.id.followers));
        assertEquals("0 Following", text(a, R.id.following));
        assertEquals("$0 / 30 days left", text(a, R.id.subscriptioninfo));
        assertEquals(View.VISIBLE, a.findViewById(R.id.subscriptionListStreamerOnly).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.liveVideoInfoStreamerOnly).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.becomeCreator).getVisibility());
        assertNotNull(menu(a, R.string.my_plans));
        assertEquals(me.getString("name"), prefs.getStringValue("name", ""));
        assertEquals(1, prefs.getIntValue("noOfFollowers", -1));
        assertEquals("$", prefs.getStringValue("currency", ""));

        // Tapping the subscription card shows the plan's end date in a toast, matched by pattern
        // because it depends on the day of the run.
        click(a, R.id.subscriptionListStreamerOnly);
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Plan expires on \\d{4}-\\d\\d-\\d\\d"));
        pick(a, R.string.my_plans);
        assertNotNull(TestSupport.started(MyPlansActivity.class));
    }

    @Test
    public void peerProfileFollowsAndBlocksFromTheMenu() throws Exception {
        // peer follows me, so me's follower list holds a single row, peer, and tapping that row
        // opens peer's profile.
        JSONObject peer = TestSupport.signInNewUser(true), me = TestSupport.signInNewUser(false);
        post(peer, "userApi/add_follower", "follower_id", me.getString("id"));
        click(ownProfile(), R.id.followersLayout);
        RecyclerView followers = open(UserListActivity.class).findViewById(R.id.userList);
        TestSupport.waitFor(() -> followers.getAdapter().getItemCount() == 1);
        row(followers, 0).performClick();
        // Opened through profile() so its reply is held like the own one's; this is a peer's
        // profile, so it has no edit item and no creator-only cards.
        UserProfileActivity a = profile(TestSupport.started(UserProfileActivity.class));
        assertEquals(peer.getString("name"), text(a, R.id.tv_username));
        assertEquals(View.GONE, a.findViewById(R.id.becomeCreator).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.liveVideoInfoStreamerOnly).getVisibility());
        assertNull(menu(a, R.string.edit_profile));
        assertEquals("1 Following", text(a, R.id.following));
        click(a, R.id.followingLayout);
        RecyclerView theirs = open(UserListActivity.class).findViewById(R.id.userList);
        // peer follows only me, so the first row of peer's following list carries me's name.
        assertEquals(me.getString("name"), ((TextView) row(theirs, 0).findViewById(R.id.userName)).getText());

        // Each pick swaps the menu item for its opposite once the server answers; the state is
        // then read back from peerProfile as seen by me.
        pick(a, R.string.follow);
        TestSupport.waitFor(() -> menu(a, R.string.unfollow) != null);
        assertEquals(1, post(me, "userApi/peerProfile", "peer_id", peer.getString("id")).getInt("is_follow"));

        // Blocking also drops the follow: is_follow reads 0 afterwards and the follow item is
        // hidden until the unblock shows it again.
        pick(a, R.string.block);
        TestSupport.waitFor(() -> menu(a, R.string.unblock) != null);
        assertFalse(menu(a, R.string.follow).isVisible());
        JSONObject seen = post(me, "userApi/peerProfile", "peer_id", peer.getString("id"));
        assertEquals(1, seen.getInt("is_block"));
        assertEquals(0, seen.getInt("is_follow"));

        pick(a, R.string.unblock);
        TestSupport.waitFor(() -> menu(a, R.string.block) != null);
        assertTrue(menu(a, R.string.follow).isVisible());
        pick(a, R.string.follow);
        TestSupport.waitFor(() -> menu(a, R.string.unfollow) != null);
        pick(a, R.string.unfollow);
        TestSupport.waitFor(() -> menu(a, R.string.follow) != null);
        toastSays("You unfollowed " + peer.getString("name"));
        seen = post(me, "userApi/peerProfile", "peer_id", peer.getString("id"));
        assertEquals(0, seen.getInt("is_block"));
        assertEquals(0, seen.getInt("is_follow"));
    }

    private static void edit(UserProfileActivity a, String name, String email, String about) {
        ((EditText) a.findViewById(R.id.editName)).setText(name);
        ((EditText) a.findViewById(R.id.editEmail)).setText(email);
        ((EditText) a.findViewById(R.id.editAbout)).setText(about);
        // The fields are filled before the tap, and click() idles the main loop, so a local
        // check's toast is already shown when this returns.
        click(a, R.id.update);
    }

    @Test
    public void editProfileSavesTextOnly() throws Exception {
        JSONObject me = TestSupport.signInNewUser(false);
        UserProfileActivity a = ownProfile();
        pick(a, R.string.edit_profile);
        assertEquals(View.VISIBLE, a.findViewById(R.id.editProfileLayout).getVisibility());
        assertEquals(me.getString("name"), text(a, R.id.editName));

        // nanoTime keeps the address unique, so the server does not refuse it as already in use.
        String email = "renamed" + System.nanoTime() + "@test.example";
        edit(a, "Renamed", email, "Films and tea");
        toastSays("Profile updated");
        // After a text-only save the loading dialog is expected to be down and the form closed.
        assertFalse(loadingShown());
        assertEquals(View.GONE, a.findViewById(R.id.editProfileLayout).getVisibility());
        assertEquals("Renamed", text(a, R.id.tv_username));
        assertEquals("Films and tea", text(a, R.id.tv_userabout));
        assertEquals(email, prefs.getStringValue("email", ""));
        // The server keeps the about text under description.
        JSONObject stored = post(me, "userApi/userDetails");
        assertEquals("Renamed", stored.getString("name"));
        assertEquals("Films and tea", stored.getString("description"));
    }

    /** A gallery: its images are files of the same name in the temp folder, named in the "_data" column. */
    public static class Gallery extends ContentProvider {
        private static File file(Uri uri) {
            // Only the last path segment is used, so the Uri's authority and folders do not
            // matter.
            return new File(System.getProperty("java.io.tmpdir"), uri.getLastPathSegment());
        }
        @Override public boolean onCreate() { return true; }
        /** A name starting "nopath" is an image whose provider keeps no file path (no _data column). */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Exactly one row comes back: the file's path under _data or, for nopath names, only
            // the name under _display_name, which leaves openFile as the route to the bytes.
            boolean path = !uri.getLastPathSegment().startsWith("nopath");
            MatrixCursor c = new MatrixCursor(new String[]{path ? "_data" : "_display_name"});
            c.addRow(new Object[]{path ? file(uri).getPath() : uri.getLastPathSegment()});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // pickImage writes the file before the pick; a missing file makes this throw
            // FileNotFoundException.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Every Uri is reported as a PNG; insert, delete and update change nothing.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Written out as each picked image, and later compared byte for byte with what the upload URLs
     * serve.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private static void pickImage(UserProfileActivity a, int view, String name) throws Exception {
        // Written before the tap so that both the _data path and openFile find the file.
        Files.write(new File(System.getProperty("java.io.tmpdir"), name).toPath(), PNG);
        click(a, view);
        // The tap must have asked for an ACTION_PICK result. The reply goes back as RESULT_OK with
        // a content Uri under the e.gallery authority that the test registers.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://e.gallery/images/" + name)));
    }

    @Test
    public void editProfileUploadsProfileAndCoverPictures() throws Exception {
        // Registering under e.gallery lets the ContentResolver reach Gallery for the Uris
        // pickImage returns; the grant covers the read-storage permission check.
        Robolectric.buildContentProvider(Gallery.class).create("e.gallery");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        JSONObject other = TestSupport.signInNewUser(false), me = TestSupport.signInNewUser(false);
        UserProfileActivity a = ownProfile();
        pick(a, R.string.edit_profile);
        // nanoTime keeps the names unique in the shared temp folder.
        String face = "face" + System.nanoTime() + ".png", wide = "wide" + System.nanoTime() + ".png";
        // The same view is picked twice, first through a Uri with no _data column and then with
        // one, before the cover gets its own image.
        pickImage(a, R.id.iv_usericon, "nopath" + face);
        pickImage(a, R.id.iv_usericon, face);
        pickImage(a, R.id.cover, wide);

        // Refused (the e-mail is taken): the upload's loading dialog goes, the form stays.
        Dialog before = ShadowDialog.getLatestDialog();
        // Another user's e-mail makes the server refuse the save; the dialog captured just before
        // forces the wait to see a newer dialog, the upload's, go away.
        edit(a, "Pictured", other.getString("email"), "With pictures");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before && !loadingShown());
        assertEquals(View.VISIBLE, a.findViewById(R.id.editProfileLayout).getVisibility());
        toastSays("This email is already in use");

        edit(a, "Pictured", me.getString("email"), "With pictures");
        toastSays("Profile updated");
        assertFalse(loadingShown());
        assertEquals("Pictured", text(a, R.id.tv_username));
        String picture = prefs.getStringValue("picture", ""), cover = prefs.getStringValue("cover", "");
        // The picture URL is the failure message, so a mismatch shows what was stored; the cover
        // is checked against what userDetails returns.
        assertTrue(picture, picture.matches("https://.*/uploads/\\d+\\.png"));
        assertEquals(cover, post(me, "userApi/userDetails").getString("cover"));
        for (String url : new String[]{picture, cover}) {
            // A fresh OkHttpClient downloads each URL, and each must serve exactly the PNG bytes.
            assertArrayEquals(PNG, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
        }
    }

    @Test
    public void editChecksShowTheirMessagesAndFailuresTakeTheLoadingDialogDown() throws Exception {
        JSONObject other = TestSupport.signInNewUser(false), me = TestSupport.signInNewUser(false);
        UserProfileActivity a = ownProfile();
        pick(a, R.string.edit_profile);
        // These three are refused before any request, so each toast is read at once without
        // waiting: a blank name, a malformed e-mail, then a blank about text.
        edit(a, "  ", me.getString("email"), "About");
        assertEquals(a.getString(R.string.name_cant_be_empty), ShadowToast.getTextOfLatestToast());
        edit(a, "Name", "not-an-email", "About");
        assertEquals(a.getString(R.string.emailerror), ShadowToast.getTextOfLatestToast());
        edit(a, "Name", me.getString("email"), " ");
        assertEquals(a.getString(R.string.desc_empty), ShadowToast.getTextOfLatestToast());

        // Refused by the server: its message, the dialog gone, still editing.
        edit(a, "Name", other.getString("email"), "About");
        toastSays("This email is already in use");
        assertFalse(loadingShown());
        assertEquals(View.VISIBLE, a.findViewById(R.id.editProfileLayout).getVisibility());

        // The server cannot be reached.
        Field api = UserProfileActivity.class.getDeclaredField("apiInterface");
        api.setAccessible(true);
        api.set(a, new Retrofit.Builder().baseUrl("https://127.0.0.1:9/").addConverterFactory(ScalarsConverterFactory.create())
                .build().create(com.mellelio.globaltv.network.APIInterface.class));
        edit(a, "Name", me.getString("email"), "About");
        toastSays(a.getString(R.string.something_went_wrong));
        assertFalse(loadingShown());
    }

    @Test
    public void followersFollowingAndBlockedListsWithRowActions() throws Exception {
        // fan follows me, me follows star and me blocks pest, so the followers, following and
        // blocked lists each start with one row.
        JSONObject fan = TestSupport.signInNewUser(false), star = TestSupport.signInNewUser(true), pest = TestSupport.signInNewUser(false);
        JSONObject me = TestSupport.signInNewUser(true);
        post(fan, "userApi/add_follower", "follower_id", me.getString("id"));
        post(me, "userApi/add_follower", "follower_id", star.getString("id"));
        post(me, "userApi/block_user", "blocker_id", pest.getString("id"));
        UserProfileActivity a = ownProfile();

        click(a, R.id.followersLayout);
        UserListActivity followers = open(UserListActivity.class);
        RecyclerView list = followers.findViewById(R.id.userList);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Button follow = rowButton(list, 0);
        assertEquals("Follow", follow.getText().toString());
        // Following fan back from its row flips the label to Unfollow and leaves me following two
        // users.
        follow.performClick();
        TestSupport.waitFor(() -> rowButton(list, 0).getText().toString().equals("Unfollow"));
        assertEquals(1, post(me, "userApi/peerProfile", "peer_id", fan.getString("id")).getInt("is_follow"));

        click(a, R.id.followingLayout);
        UserListActivity following = open(UserListActivity.class);
        RecyclerView list2 = following.findViewById(R.id.userList);
        // Two rows now, fan and star; star sits at row 1, and fan's row 0 reads Unfollow.
        TestSupport.waitFor(() -> list2.getAdapter().getItemCount() == 2);
        assertEquals(star.getString("name"), ((TextView) row(list2, 1).findViewById(R.id.userName)).getText());
        assertEquals("Unfollow", rowButton(list2, 0).getText().toString());
        // Unfollowing star from its row flips it to Follow, and peerProfile then reports is_follow
        // 0.
        rowButton(list2, 1).performClick();
        TestSupport.waitFor(() -> rowButton(list2, 1).getText().toString().equals("Follow"));
        assertEquals(0, post(me, "userApi/peerProfile", "peer_id", star.getString("id")).getInt("is_follow"));

        pick(a, R.string.blocked_users);
        UserListActivity blocked = open(UserListActivity.class);
        RecyclerView list3 = blocked.findViewById(R.id.userList);
        TestSupport.waitFor(() -> list3.getAdapter().getItemCount() == 1);
        assertEquals(pest.getString("name"), ((TextView) row(list3, 0).findViewById(R.id.userName)).getText());
        assertEquals("Unblock", rowButton(list3, 0).getText().toString());
        // Unblocking pest from its row flips the label to Block and clears is_block on the server.
        rowButton(list3, 0).performClick();
        TestSupport.waitFor(() -> rowButton(list3, 0).getText().toString().equals("Block"));
        assertEquals(0, post(me, "userApi/peerProfile", "peer_id", pest.getString("id")).getInt("is_block"));
    }

    @Test
    public void emptyCountsShowTheirMessageInsteadOfAList() throws Exception {
        // A new creator has no followers, followings, live videos or paid videos, so each of the
        // four cards shows its empty message instead of opening a list.
        TestSupport.signInNewUser(true);
        UserProfileActivity a = ownProfile();
        int[][] cases = {{R.id.followersLayout, R.string.no_followers}, {R.id.followingLayout, R.string.no_following},
                {R.id.liveVideoInfoStreamerOnly, R.string.no_live_videos_streamed}, {R.id.paidvideoslist, R.string.no_paid_videos_streamed}};
        for (int[] c : cases) {
            click(a, c[0]);
            assertEquals(a.getString(c[1]), ShadowToast.getTextOfLatestToast());
        }
        // No Intent was recorded across the four taps, so none of them started a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static List<String> titles(RecyclerView list) {
        // Lays out every row in turn; a row without a title view, such as a loading row, adds
        // null.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = row(list, i).findViewById(R.id.title);
            titles.add(title == null ? null : title.getText().toString());
        }
        return titles;
    }

    @Test
    public void liveAndPaidVideoListsPage() throws Exception {
        JSONObject star = TestSupport.signInNewUser(true), fan = TestSupport.signInNewUser(false);
        post(star, "userApi/pay_now", "subscription_id", "3", "payment_id", "");
        // Twenty-one live videos: Show 0 to Show 19 are closed at once, while Show 20 stays on
        // air, is paid at 4 and is bought by fan with coupon FREE100.
        for (int i = 0; i < 21; i++) {
            JSONObject live = post(star, "userApi/save_live_video", "title", "Show " + i, "type", "public",
                    "payment_status", i == 20 ? "1" : "0", "amount", "4");
            if (i == 20) post(fan, "userApi/video_subscription", "video_id", live.getString("video_id"), "coupon_code", "FREE100", "payment_id", "");
            if (i < 20) post(star, "userApi/close_streaming", "video_id", live.getString("video_id"));
        }

        // Swaps fan's session, which was signed in last, for star's so that the own profile is
        // star's.
        use(star);
        UserProfileActivity profile = ownProfile();
        click(profile, R.id.liveVideoInfoStreamerOnly);
        RecyclerView list = open(VideoListActivity.class).findViewById(R.id.videoList);
        // The first page holds ten videos; laying out the last row loads the next page, giving 20
        // and then 21.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        for (int want : new int[]{20, 21}) {
            row(list, list.getAdapter().getItemCount() - 1);
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == want);
        }
        // Reaching the last row asks for a fourth page, which is empty: paging ends with no loading row left.
        TestSupport.waitFor(() -> titles(list).get(20) != null && TestSupport.requests("userApi/videos/info") == 4
                && list.getAdapter().getItemCount() == 21);
        // Newest first: Show 20 at row 0 down to Show 0 at row 20.
        List<String> expected = new ArrayList<>();
        for (int i = 20; i >= 0; i--) expected.add("Show " + i);
        assertEquals(expected, titles(list));
        // Only Show 20 is still open, and it is the paid one.
        assertEquals("Currently streaming", ((TextView) row(list, 0).findViewById(R.id.middle)).getText());
        assertEquals("Streaming stopped", ((TextView) row(list, 1).findViewById(R.id.middle)).getText());
        assertEquals(app.getString(R.string.paid), ((TextView) row(list, 0).findViewById(R.id.paystatus)).getText());

        use(fan);
        click(ownProfile(), R.id.paidvideoslist);
        Intent paid = TestSupport.started(VideoListActivity.class);
        // The recorded Intent must carry the same extras as the paid-videos Intent that
        // VideoListActivity builds.
        assertEquals(VideoListActivity.getVideoListIntent(app, VideoListScreenType.TYPE_PAID_VIDEOS).getExtras().toString(), paid.getExtras().toString());
        RecyclerView bought = Robolectric.buildActivity(VideoListActivity.class, paid).setup().get().findViewById(R.id.videoList);
        TestSupport.waitFor(() -> bought.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Show 20"), titles(bought));
        // fan's purchase shows as successful, and with the coupon the amount paid reads $0.0.
        assertEquals(app.getString(R.string.sucesssul), ((TextView) row(bought, 0).findViewById(R.id.paystatus)).getText());
        assertEquals(app.getString(R.string.videoAmt), ((TextView) row(bought, 0).findViewById(R.id.subscriptionAmountText)).getText());
        assertEquals("$0.0", ((TextView) row(bought, 0).findViewById(R.id.couponSubAmount)).getText());
    }

    @Test
    public void becomeCreatorMakesTheViewerACreatorAndKeepsTheSession() throws Exception {
        JSONObject me = TestSupport.signInNewUser(false);
        // The app is started the way a device starts it, and MainActivity is set up from its
        // recorded Intent before the profile opens.
        AppStartTest.launch();
        Robolectric.buildActivity(MainActivity.class, TestSupport.started(MainActivity.class)).setup();
        UserProfileActivity a = ownProfile();
        assertEquals(View.GONE, a.findViewById(R.id.liveVideoInfoStreamerOnly).getVisibility());
        assertNull(menu(a, R.string.my_plans));
        click(a, R.id.becomeCreator);
        toastSays(a.getString(R.string.you_are_now_content_creator));
        // Becoming a creator sets the cached flag and the server's flag, and leaves the login in
        // place.
        assertTrue(prefs.getBoolanValue("is_content_creator", false));
        assertEquals(1, post(me, "userApi/userDetails").getInt("is_content_creator"));
        assertTrue(prefs.getBoolanValue("isLoggedIn", false));

        // A reopened profile reads the new flag: the creator card and the my_plans and
        // blocked_users items appear, and the offer to become a creator is gone.
        UserProfileActivity again = ownProfile();
        assertEquals(View.VISIBLE, again.findViewById(R.id.liveVideoInfoStreamerOnly).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.becomeCreator).getVisibility());
        assertNotNull(menu(again, R.string.my_plans));
        assertNotNull(menu(again, R.string.blocked_users));
    }
}

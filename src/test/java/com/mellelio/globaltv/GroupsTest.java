/*
 * Robolectric tests for the groups screens: the drawer's groups list with its create dialog,
 * GroupDetailsActivity, and AddGroupMemberActivity in both its member-search and see-all-users
 * modes. Each test signs in fresh users through TestSupport and builds its starting groups
 * straight on the backend with post, newGroup and details. It then drives the real screens and
 * checks the result twice, once on screen and once by asking the backend. Picture picks are
 * answered by the Gallery provider, whose static path decides what a picked image resolves to.
 * Replies arrive asynchronously, so every check after a click waits through TestSupport.waitFor or
 * until.
 */
package com.mellelio.globaltv;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellelio.globaltv.ui.activity.AddGroupMemberActivity;
import com.mellelio.globaltv.ui.activity.GroupDetailsActivity;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.fragment.bottomsheet.GoLiveBottomSheet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Base64;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F1-F3: the groups list and creating a group, a group's details, adding members. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    /**
     * These bytes are written to disk by pngFile and later compared byte for byte with what the
     * backend serves from the saved picture URL, so a match shows the upload arrived unchanged.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** The gallery: answers a picked image's _data column with a file path, as MediaStore does; with no path, it has only a name. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; pickPicture sets it
         * just before delivering the result, so query reads the value for the current pick.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Returns one row and ignores the projection, selection and URI. With a path, the
            // cursor has a _data column holding it; with null, it has only a display-name column
            // holding "pic.png", so code looking for _data finds no such column.
            MatrixCursor c = new MatrixCursor(new String[]{path == null ? MediaStore.Images.ImageColumns.DISPLAY_NAME : MediaStore.Images.ImageColumns.DATA});
            c.addRow(new Object[]{path == null ? "pic.png" : path});
            return c;
        }
        /**
         * Every URI reports image/png, so the pick always looks like a PNG image.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * The writes do nothing and report nothing changed, since the screens only read from the
         * gallery.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Answers the screen's ACTION_PICK with an image at path (a real PNG unless it does not exist). */
    static void pickPicture(Activity screen, String path) {
        // Registers the provider under the authority used in the result URI below, so the screen's
        // query of that URI reaches Gallery.
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        Gallery.path = path;
        // Takes the pending start-for-result that the screen made. The assert proves the icon
        // click opened a picker rather than asking for a permission or doing nothing.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // receiveResult matches this intent to the request code the screen used, so the screen's
        // onActivityResult gets RESULT_OK with a content URI under the test.gallery authority.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/images/1")));
    }

    /**
     * Writes PNG to a fresh temp file that is removed when the JVM exits, and returns its path for
     * Gallery.path, so the screen reads a real file from disk.
     */
    static String pngFile() throws Exception {
        File f = File.createTempFile("pic", ".png");
        f.deleteOnExit();
        Files.write(f.toPath(), PNG);
        return f.getPath();
    }

    /** A request to the backend stand-in as the given user (setting up what a test starts from). */
    static JSONObject post(JSONObject user, String path, String... kv) throws Exception {
        // Prefixes "userApi/", so "groups/save" is sent as "userApi/groups/save"; kv holds
        // alternating keys and values.
        return TestSupport.post(user, "userApi/" + path, kv);
    }

    /**
     * Saves with an empty live_group_id and reads the id of the group it made from
     * data.live_group_id. The description is the name plus " talk", so "Book club" gets "Book club
     * talk", which a details test reads back. Members are then added one request each, by user id.
     */
    static int newGroup(JSONObject owner, String name, JSONObject... members) throws Exception {
        int id = post(owner, "groups/save", "live_group_id", "", "name", name, "description", name + " talk")
                .getJSONObject("data").getInt("live_group_id");
        for (JSONObject m : members) post(owner, "groups/members/add", "member_id", m.getString("id"), "live_group_id", "" + id);
        return id;
    }

    /**
     * Callers read data.group_details, data.members, or the top-level success field, which reads
     * "false" once the group is gone.
     */
    static JSONObject details(JSONObject user, int group) throws Exception {
        return post(user, "groups/view", "live_group_id", "" + group);
    }

    /**
     * Lets a check call post and the JSON getters, which declare checked exceptions.
     */
    interface Check {
        boolean holds() throws Exception;
    }

    /** Waits until the backend stand-in shows what the screen asked of it. */
    static void until(Check check) {
        // Any exception from the check is rethrown as a RuntimeException, so a failed request or
        // missing JSON key ends the wait with that error.
        TestSupport.waitFor(() -> {
            try {
                return check.holds();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * A fresh client fetches the whole body in one blocking call, for comparing an uploaded
     * picture with PNG.
     */
    static byte[] download(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /**
     * Starts the app, then builds MainActivity from the intent the launch started, and clicks the
     * drawer row whose title matches the given string resource.
     */
    static MainActivity openDrawerItem(int title) {
        AppStartTest.launch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.started(MainActivity.class)).setup().get();
        RecyclerView menu = main.findViewById(R.id.main_menu_view);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            // Rows off screen are not laid out, so each position is scrolled to and pending
            // main-looper work is allowed to run before findViewByPosition can return its view.
            menu.scrollToPosition(i);
            TestSupport.waitFor(() -> true);
            View row = menu.getLayoutManager().findViewByPosition(i);
            if (((TextView) row.findViewById(R.id.menu_title)).getText().toString().equals(main.getString(title))) {
                row.findViewById(R.id.menu_root).performClick();
                // Lets the click's posted work run, so the chosen screen has begun loading when
                // the activity is returned.
                TestSupport.waitFor(() -> true);
                return main;
            }
        }
        // Reached only when no row's title matches the resource's text.
        throw new AssertionError("no drawer item " + main.getString(title));
    }

    static RecyclerView waitForRows(Activity screen, int list, int rows) {
        TestSupport.waitFor(() -> {
            RecyclerView r = screen.findViewById(list);
            // getChildCount counts laid-out child views, not adapter items, so the wait needs
            // exactly that many rows on screen. Three rows never match a wait for two.
            return r != null && r.isShown() && r.getChildCount() == rows;
        });
        // Looked up again because the condition's view is local to the lambda.
        return screen.findViewById(list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searches the whole window through the decor view, so any view id on the screen can be
        // read.
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * The create and edit dialogs share the groupName, description and create ids, so one helper
     * fills and submits both.
     */
    static void fill(Dialog dialog, String name, String description) {
        ((EditText) dialog.findViewById(R.id.groupName)).setText(name);
        ((EditText) dialog.findViewById(R.id.description)).setText(description);
        dialog.findViewById(R.id.create).performClick();
    }

    static GroupDetailsActivity openGroup(int group) {
        // The "liveid" extra carries the group id, and the screen loads that group.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailsActivity.class).putExtra("liveid", group);
        GroupDetailsActivity screen = Robolectric.buildActivity(GroupDetailsActivity.class, intent).setup().get();
        // contentLayout shows once the group's details have loaded, so callers can read fields
        // right away.
        TestSupport.waitFor(() -> screen.findViewById(R.id.contentLayout).isShown());
        return screen;
    }

    static GroupDetailsActivity openFromList(MainActivity main, int row) {
        // Waits for row + 1 rows so the chosen index exists. For row 0 the list needs one row.
        waitForRows(main, R.id.groups_list, row + 1).getChildAt(row).findViewById(R.id.group).performClick();
        // Robolectric records the start instead of launching it, so the test builds the activity
        // from that intent, which proves the row passed the right extras.
        Intent intent = TestSupport.started(GroupDetailsActivity.class);
        GroupDetailsActivity screen = Robolectric.buildActivity(GroupDetailsActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> screen.findViewById(R.id.contentLayout).isShown());
        return screen;
    }

    /**
     * Presses the positive button of the newest AlertDialog, such as the confirmation after an
     * exit or delete.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** ButterKnife's click debounce re-enables clicks through a main-looper post; let it run before the next test. */
    @After
    public void settle() {
        // A condition that is already true only lets the queued main-looper work run.
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void groupsListCreateWithPictureAndPullToRefresh() throws Exception {
        // The group made directly on the backend lists with "0 Members", so the owner is not
        // counted.
        JSONObject me = TestSupport.signInNewUser(true);
        newGroup(me, "Book club");
        MainActivity main = openDrawerItem(R.string.menu_groups);
        RecyclerView list = waitForRows(main, R.id.groups_list, 1);
        assertEquals("Book club", text(list.getChildAt(0), R.id.group_title));
        assertEquals("0 Members", text(list.getChildAt(0), R.id.noOfPeople));

        main.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Granted before the icon click so the click goes straight to the picker that pickPicture
        // expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.groupicon).performClick();
        String png = pngFile();
        pickPicture(main, png);
        fill(dialog, "Chess club", "Weekly games");
        // The dialog closes only after the save replies, so the toast and row count below follow a
        // finished save.
        TestSupport.waitFor(() -> !dialog.isShowing());
        assertEquals("Group created", ShadowToast.getTextOfLatestToast());
        list = waitForRows(main, R.id.groups_list, 2);
        // Index 1 is taken as the group made through the dialog, second after "Book club".
        JSONArray groups = post(me, "groups/index").getJSONObject("data").getJSONArray("groups");
        assertEquals("Chess club", groups.getJSONObject(1).getString("live_group_name"));
        assertArrayEquals(PNG, download(groups.getJSONObject(1).getString("live_group_picture")));

        newGroup(me, "Film club");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe);
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection and onRefresh is called as a pull-down would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        list = waitForRows(main, R.id.groups_list, 3);
        // The list must turn the spinner off itself once the refresh loads.
        assertFalse(swipe.isRefreshing());
        assertEquals("Film club", text(list.getChildAt(2), R.id.group_title));
    }

    @Test
    public void groupDialogsNeedNameAndDescription() throws Exception {
        JSONObject me = TestSupport.signInNewUser(true);
        MainActivity main = openDrawerItem(R.string.menu_groups);
        // With no groups, the empty view shows, which also means the list's first load has
        // finished.
        TestSupport.waitFor(() -> main.findViewById(R.id.noGroups).isShown());
        main.findViewById(R.id.fab).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        // A name of only spaces is refused like an empty one, with the name error toast.
        fill(create, "  ", "Weekly games");
        assertEquals(main.getString(R.string.groupNameError), ShadowToast.getTextOfLatestToast());
        fill(create, "Chess club", " ");
        assertEquals(main.getString(R.string.desc_empty), ShadowToast.getTextOfLatestToast());
        // The dialog stays open after both errors, and a total of zero below proves no save
        // reached the backend.
        assertTrue(create.isShowing());
        assertEquals(0, post(me, "groups/index").getJSONObject("data").getInt("total_groups"));

        int group = newGroup(me, "Book club");
        GroupDetailsActivity screen = openGroup(group);
        screen.findViewById(R.id.edit_group).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog checks the same two fields, here with truly empty strings.
        fill(edit, "", "Novels");
        assertEquals(main.getString(R.string.groupNameError), ShadowToast.getTextOfLatestToast());
        fill(edit, "Reading club", "");
        assertEquals(main.getString(R.string.desc_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());
        // The name on the backend is unchanged, so neither refused edit was sent.
        assertEquals("Book club", details(me, group).getJSONObject("data").getJSONObject("group_details").getString("live_group_name"));
    }

    @Test
    public void ownerSeesDetailsAndEditsWithAndWithoutPicture() throws Exception {
        // The member signs in first and the owner last, so the screens run as the owner.
        JSONObject member = TestSupport.signInNewUser(false);
        JSONObject me = TestSupport.signInNewUser(true);
        int group = newGroup(me, "Book club", member);
        GroupDetailsActivity screen = openFromList(openDrawerItem(R.string.menu_groups), 0);
        assertEquals("Book club", text(screen, R.id.group_Title));
        assertEquals("Book club talk", text(screen, R.id.tv_group_desc));
        // One member is counted, matching the list's rule that the owner is not counted.
        assertEquals("1 Members", text(screen, R.id.tv_no_of_members));
        // Only the part of created_at before the first space is shown, so "D T" appears as "D".
        String date = details(me, group).getJSONObject("data").getJSONObject("group_details").getString("created_at").split(" ")[0];
        assertEquals("Created by " + me.getString("name") + " at " + date, text(screen, R.id.createdBy));
        RecyclerView members = waitForRows(screen, R.id.members, 1);
        assertEquals(member.getString("name"), text(members.getChildAt(0), R.id.member_name));
        // As owner, the exit button reads as delete and the add-member button is shown.
        assertEquals(screen.getString(R.string.delete_group), text(screen, R.id.exit_group));
        assertTrue(screen.findViewById(R.id.addParticipant).isShown());

        screen.findViewById(R.id.edit_group).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog opens with the current name filled in.
        assertEquals("Book club", ((EditText) edit.findViewById(R.id.groupName)).getText().toString());
        fill(edit, "Reading club", "Novels");
        TestSupport.waitFor(() -> !edit.isShowing());
        assertEquals("Group updated", ShadowToast.getTextOfLatestToast());
        // The title updates on screen after the save's reply, so the test waits for it.
        TestSupport.waitFor(() -> text(screen, R.id.group_Title).equals("Reading club"));
        assertEquals("Novels", text(screen, R.id.tv_group_desc));

        // This second edit changes only the picture; the fields keep what the dialog fills in, so
        // the name stays "Reading club".
        screen.findViewById(R.id.edit_group).performClick();
        Dialog withPicture = ShadowDialog.getLatestDialog();
        withPicture.findViewById(R.id.groupicon).performClick();
        pickPicture(screen, pngFile());
        withPicture.findViewById(R.id.create).performClick();
        TestSupport.waitFor(() -> !withPicture.isShowing());
        assertEquals("Group updated", ShadowToast.getTextOfLatestToast());
        JSONObject saved = details(me, group).getJSONObject("data").getJSONObject("group_details");
        assertEquals("Reading club", saved.getString("live_group_name"));
        assertArrayEquals(PNG, download(saved.getString("live_group_picture")));
    }

    @Test
    public void ownerRemovesMemberAndDeletesGroup() throws Exception {
        JSONObject member = TestSupport.signInNewUser(false);
        JSONObject me = TestSupport.signInNewUser(true);
        int group = newGroup(me, "Book club", member);
        GroupDetailsActivity screen = openGroup(group);
        // Clicking a member row opens a dialog whose delete button removes that member.
        waitForRows(screen, R.id.members, 1).getChildAt(0).findViewById(R.id.member).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        TestSupport.waitFor(() -> text(screen, R.id.tv_no_of_members).equals("0 Members"));
        assertEquals("The member was removed", ShadowToast.getTextOfLatestToast());
        // Screen, adapter and backend all drop to zero, so the removal is not only a screen
        // change.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.members)).getAdapter().getItemCount());
        assertEquals(0, details(me, group).getJSONObject("data").getJSONArray("members").length());

        // For the owner, exit_group deletes the whole group after the confirmation.
        screen.findViewById(R.id.exit_group).performClick();
        confirm();
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("The group was deleted", ShadowToast.getTextOfLatestToast());
        // After deletion the backend's view of the group reports no success.
        assertEquals("false", details(me, group).getString("success"));
    }

    @Test
    public void memberLeavesGroup() throws Exception {
        // The owner signs in first and the member last, so the screen runs as a plain member.
        JSONObject owner = TestSupport.signInNewUser(true);
        JSONObject me = TestSupport.signInNewUser(false);
        int group = newGroup(owner, "Book club", me);
        GroupDetailsActivity screen = openGroup(group);
        // A member sees the exit label and no add-member button.
        assertEquals(screen.getString(R.string.exit_group), text(screen, R.id.exit_group));
        assertFalse(screen.findViewById(R.id.addParticipant).isShown());
        screen.findViewById(R.id.exit_group).performClick();
        confirm();
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("You left the group", ShadowToast.getTextOfLatestToast());
        // After the member leaves, the owner's view of the group lists no members.
        assertEquals(0, details(owner, group).getJSONObject("data").getJSONArray("members").length());
    }

    @Test
    public void goLiveFromGroupPresetsTheGroup() throws Exception {
        JSONObject me = TestSupport.signInNewUser(true);
        // A second group exists so the go-live sheet has a real choice; it must preselect the
        // group it was opened from, not simply the first one.
        newGroup(me, "Other club");
        GroupDetailsActivity screen = openGroup(newGroup(me, "Book club"));
        screen.findViewById(R.id.golive).performClick();
        TestSupport.waitFor(() -> true);
        // The sheet is found among the activity's fragments by type.
        GoLiveBottomSheet sheet = (GoLiveBottomSheet) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoLiveBottomSheet).findFirst().get();
        TestSupport.waitFor(() -> sheet.getDialog().findViewById(R.id.spinner).isShown());
        // The spinner's selected group name is read from the sheet's dialog window.
        assertEquals("Book club", text(sheet.getDialog().getWindow().getDecorView(), R.id.spinner));
    }

    @Test
    public void failedPictureUploadClosesLoadingDialog() throws Exception {
        JSONObject me = TestSupport.signInNewUser(true);
        GroupDetailsActivity screen = openGroup(newGroup(me, "Book club"));
        screen.findViewById(R.id.edit_group).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.groupicon).performClick();
        // A nanoTime-named file in the temp dir is expected not to exist, so the screen's upload
        // of the picked path fails.
        pickPicture(screen, new File(System.getProperty("java.io.tmpdir"), "gone-" + System.nanoTime() + ".png").getPath());
        edit.findViewById(R.id.create).performClick();
        // Submitting opens a separate loading dialog, which must close when the upload fails while
        // the edit dialog stays open.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading != edit && loading.isShowing());
        TestSupport.waitFor(() -> !loading.isShowing());
        assertTrue(edit.isShowing());
        assertEquals(screen.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());

        // A gallery that keeps no file path: the edit and the new group fail with a message, not a crash.
        ShadowToast.reset();
        edit.findViewById(R.id.groupicon).performClick();
        // A null path makes the gallery return only a display name, so the picked image has no
        // file path.
        pickPicture(screen, null);
        edit.findViewById(R.id.create).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        // The newest dialog, the loading one if any, must not be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        MainActivity main = openDrawerItem(R.string.menu_groups);
        main.findViewById(R.id.fab).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        // The create dialog needs the same storage permission before its icon opens the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        create.findViewById(R.id.groupicon).performClick();
        pickPicture(main, null);
        // Reset after the pick and before submitting, so only the create attempt's toast counts.
        ShadowToast.reset();
        fill(create, "Chess club", "Weekly games");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        // The create dialog stays open after the failure, so the user can retry.
        assertTrue(create.isShowing());
    }

    @Test
    public void unknownGroupShowsMessageAndCloses() {
        TestSupport.signInNewUser(true);
        // 999999 is taken as an id with no group for a freshly signed-in user.
        GroupDetailsActivity screen = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetailsActivity.class).putExtra("liveid", 999999)).setup().get();
        TestSupport.waitFor(screen::isFinishing);
        // The toast joins the screen's own prefix with the backend's message, with nothing between
        // them.
        assertEquals(screen.getString(R.string.couldnt_fetch_group) + "This group was not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupsListFailureStopsSpinners() {
        TestSupport.signInNewUser(true);
        // No route to the backend: every request of the screens opened from here fails.
        TestSupport.backendUnreachable(() -> {
            MainActivity main = openDrawerItem(R.string.menu_groups);
            SwipeRefreshLayout swipe = main.findViewById(R.id.swipe);
            // Every request fails here, so the spinner stopping, the loading view hiding and the
            // empty view showing must all follow from the failure path.
            TestSupport.waitFor(() -> !swipe.isRefreshing());
            assertFalse(main.findViewById(R.id.loadingLayout).isShown());
            assertTrue(main.findViewById(R.id.noGroups).isShown());
            assertEquals(main.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void addAndRemoveMembersFromDetails() throws Exception {
        JSONObject friend = TestSupport.signInNewUser(false);
        JSONObject me = TestSupport.signInNewUser(true);
        int group = newGroup(me, "Book club");
        // The controller is kept so the details screen can be paused, stopped and later resumed
        // around the add screen, as when another activity covers it.
        ActivityController<GroupDetailsActivity> details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetailsActivity.class).putExtra("liveid", group)).setup();
        TestSupport.waitFor(() -> details.get().findViewById(R.id.noMember).isShown());
        details.get().findViewById(R.id.addParticipant).performClick();
        // Stopped before the add screen starts, so its resume below reloads the members.
        details.pause().stop();
        AddGroupMemberActivity add = Robolectric.buildActivity(AddGroupMemberActivity.class, TestSupport.started(AddGroupMemberActivity.class)).setup().get();
        ((SearchView) add.findViewById(R.id.searchView)).setQuery(friend.getString("email"), false);
        // The search for the friend's email must list exactly one user.
        Button button = (Button) waitForRows(add, R.id.searchList, 1).getChildAt(0).findViewById(R.id.btn_addmember);
        assertEquals(add.getString(R.string.add_member), button.getText().toString());
        button.performClick();
        // The label flips as soon as it is clicked; the backend change is polled for next.
        assertEquals(add.getString(R.string.remove_member), button.getText().toString());
        until(() -> details(me, group).getJSONObject("data").getJSONArray("members").length() == 1);
        add.findViewById(R.id.back).performClick();
        assertTrue(add.isFinishing());
        // Coming back to the details screen must reload it, showing the new member without
        // reopening.
        details.restart().start().resume();
        RecyclerView members = waitForRows(details.get(), R.id.members, 1);
        assertEquals(friend.getString("name"), text(members.getChildAt(0), R.id.member_name));

        details.get().findViewById(R.id.addParticipant).performClick();
        add = Robolectric.buildActivity(AddGroupMemberActivity.class, TestSupport.started(AddGroupMemberActivity.class)).setup().get();
        ((SearchView) add.findViewById(R.id.searchView)).setQuery(friend.getString("email"), false);
        button = (Button) waitForRows(add, R.id.searchList, 1).getChildAt(0).findViewById(R.id.btn_addmember);
        // Opened again, the search marks the friend as already a member, so the same button now
        // removes them.
        assertEquals(add.getString(R.string.remove_member), button.getText().toString());
        button.performClick();
        until(() -> details(me, group).getJSONObject("data").getJSONArray("members").length() == 0);
    }

    @Test
    public void memberSearchShowsHintOrNothingFound() {
        TestSupport.signInNewUser(true);
        AddGroupMemberActivity add = Robolectric.buildActivity(AddGroupMemberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddGroupMemberActivity.class).putExtra("liveid", 1)).setup().get();
        SearchView search = add.findViewById(R.id.searchView);
        // nanoTime makes the query unlikely to match any user, so the empty-result view shows.
        search.setQuery("nobody-" + System.nanoTime(), false);
        TestSupport.waitFor(() -> add.findViewById(R.id.noData).isShown());
        // Clearing the query shows the hint and hides the list without another search.
        search.setQuery("", false);
        assertTrue(add.findViewById(R.id.searchhint).isShown());
        assertFalse(add.findViewById(R.id.searchList).isShown());
    }

    @Test
    public void memberSearchKeepsTheLastQuerysReplyAndShowsAFailedOne() throws Exception {
        // Three users are signed in so that searches have other users to find; the one signed in
        // last runs the screen.
        TestSupport.signInNewUser(false);
        String friend = TestSupport.signInNewUser(false).getString("email");
        TestSupport.signInNewUser(true);
        AddGroupMemberActivity add = Robolectric.buildActivity(AddGroupMemberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddGroupMemberActivity.class).putExtra("liveid", 1)).setup().get();
        SearchView search = add.findViewById(R.id.searchView);
        // The first text's reply, held back at the stand-in, comes after the second's.
        TestSupport.slowFirst("userApi/searchUser", 1500, () -> {
            search.setQuery("Tess", false);
            TestSupport.pause(500);
            search.setQuery(friend, false);
            waitForRows(add, R.id.searchList, 1);
            TestSupport.pause(2000);
        });
        // Still one item, so the stale reply for the older query did not replace the newer one.
        assertEquals(1, ((RecyclerView) add.findViewById(R.id.searchList)).getAdapter().getItemCount());

        // With a server error reply, the list gives way to the empty view and a failure toast.
        TestSupport.serverError("userApi/searchUser", () -> {
            search.setQuery("Tess", false);
            TestSupport.waitFor(() -> add.findViewById(R.id.noData).isShown());
        });
        assertEquals(add.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seeAllUsersFromSearchFollowsAndUnfollows() throws Exception {
        JSONObject other = TestSupport.signInNewUser(false);
        JSONObject me = TestSupport.signInNewUser(true);
        MainActivity main = openDrawerItem(R.string.menu_search);
        ((SearchView) main.findViewById(R.id.searchView)).setQuery(other.getString("email"), false);
        TestSupport.waitFor(() -> main.findViewById(R.id.users_seeall).isShown());
        main.findViewById(R.id.users_seeall).performClick();
        Intent intent = TestSupport.started(AddGroupMemberActivity.class);
        // The see-all link opens the same activity as member search, flagged by the see_all_users
        // extra.
        assertTrue(intent.getBooleanExtra("see_all_users", false));
        AddGroupMemberActivity all = Robolectric.buildActivity(AddGroupMemberActivity.class, intent).setup().get();
        // In see-all mode the search box is hidden and the toolbar shows the query instead.
        assertFalse(all.findViewById(R.id.searchView).isShown());
        assertEquals(other.getString("email"), text(all, R.id.titleToolbar));
        Button button = (Button) waitForRows(all, R.id.searchList, 1).getChildAt(0).findViewById(R.id.btn_addmember);
        // Here the row button follows and unfollows instead of adding members.
        assertEquals(all.getString(R.string.follow), button.getText().toString());
        button.performClick();
        assertEquals(all.getString(R.string.unfollow), button.getText().toString());
        // Each toggle is confirmed by polling the signed-in user's followings list from its start,
        // skip 0.
        until(() -> post(me, "followings_list", "skip", "0").getJSONArray("data").length() == 1);
        button.performClick();
        assertEquals(all.getString(R.string.follow), button.getText().toString());
        until(() -> post(me, "followings_list", "skip", "0").getJSONArray("data").length() == 0);
    }
}

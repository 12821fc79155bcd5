package com.mellelio.globaltv;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.fragment.bottomsheet.ChangePasswordBottomSheet;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** H1-H5: the settings entries (push, password, language, delete account) and the creator's VOD / PPV management. */
@RunWith(RobolectricTestRunner.class)
public class SettingsCreatorTest {

    /** A POST to the backend stand-in as the given user (what the server holds, or what no app screen does). */
    private static JSONObject post(JSONObject user, String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        if (user != null) form.add("id", user.getString("id")).add("token", user.getString("token"));
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        return new JSONObject(new OkHttpClient().newCall(new Request.Builder().url("https://admin.streamapp.example/" + path)
                .post(form.build()).build()).execute().body().string());
    }

    /** Runs the step with the network unreachable for the app (every connection goes to a closed port). */
    private static void offline(Runnable step) {
        ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }
            @Override public void connectFailed(URI uri, SocketAddress sa, IOException ioe) { }
        });
        try {
            step.run();
        } finally {
            ProxySelector.setDefault(previous);
        }
    }

    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static MainActivity openMain() {
        AppStartTest.launch();
        return Robolectric.buildActivity(MainActivity.class, TestSupport.started(MainActivity.class)).setup().get();
    }

    /** Taps the drawer row with the given title. */
    private static void drawer(MainActivity main, int title) {
        RecyclerView menu = main.findViewById(R.id.main_menu_view);
        for (int i = 0; i < menu.getChildCount(); i++)
            if (texts(menu.getChildAt(i)).contains(main.getString(title))) menu.getChildAt(i).performClick();
        TestSupport.waitFor(() -> true);
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static Fragment shown(MainActivity main) {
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
        assertTrue(push.isChecked());
        push.performClick();
        TestSupport.waitFor(() -> toast().equals("Push notifications are off"));
        assertFalse(push.isChecked());
        assertFalse(PrefUtils.getInstance(main).getBoolanValue("push_status", true));
        assertEquals(0, post(user, "userApi/userDetails").getInt("notification_status"));

        // Unreachable server (the screen's client is made when it opens): the switch keeps the state the user gave it,
        // prefs and server keep the old one.
        offline(() -> {
            drawer(main, R.string.menu_settings);
            assertFalse(((Switch) main.findViewById(R.id.pushSwitch)).isChecked());
            main.findViewById(R.id.pushSwitch).performClick();
            TestSupport.waitFor(() -> toast().equals(main.getString(R.string.something_went_wrong)));
        });
        assertTrue(((Switch) main.findViewById(R.id.pushSwitch)).isChecked());
        assertFalse(PrefUtils.getInstance(main).getBoolanValue("push_status", true));
        assertEquals(0, post(user, "userApi/userDetails").getInt("notification_status"));
    }

    /** Fills the change-password sheet and sends it; returns the toast it shows. */
    private static String changePassword(MainActivity main, String old, String pw, String confirm) {
        ShadowToast.reset();
        View sheet = null;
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
        main.findViewById(R.id.change_password).performClick();
        TestSupport.waitFor(() -> true);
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
        Locale locale = Locale.getDefault();
        try {
            TestSupport.signInNewUser(false);
            AppStartTest.launch();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, TestSupport.started(MainActivity.class)).setup();
            MainActivity main = controller.get();
            drawer(main, R.string.menu_settings);
            main.findViewById(R.id.choose_language).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(0, dialog.getListView().getCheckedItemPosition());
            dialog.getListView().performItemClick(null, 1, 1);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.waitFor(() -> true);
            assertEquals(main.getString(R.string.language_is_chnaged) + " Spanish " + main.getString(R.string.successfully), toast());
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
}

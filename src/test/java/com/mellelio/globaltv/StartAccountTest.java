/*
 * Robolectric tests of the way into the app: picking log in or sign up and a role on
 * SplashActivity, the sign-up form with and without a picture, Google sign-in, the login form and
 * the terms and privacy pages. Each test starts from the launcher, builds the next screen from the
 * intent the app recorded, fills fields and clicks, then checks toasts, started intents and the
 * session values the app writes to PrefUtils. A success is awaited by polling until MainActivity
 * has been started, and PrefHelper.setUserLoggedOut clears the session between sign-ins in one
 * test.
 */
package com.mellelio.globaltv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.mellelio.globaltv.ui.activity.LoginActivity;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.activity.RegisterActivity;
import com.mellelio.globaltv.ui.activity.SplashActivity;
import com.mellelio.globaltv.ui.activity.WebContentActivity;
import com.mellelio.globaltv.util.sharedpref.PrefHelper;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2-A7: role choice, sign-up by form, with a picture and with Google, log-in, terms and privacy pages. */
@RunWith(RobolectricTestRunner.class)
public class StartAccountTest {

    /**
     * Prefs are read through the same application context the activities use, so they see what the
     * screens wrote.
     */
    private final PrefUtils prefs = PrefUtils.getInstance(RuntimeEnvironment.getApplication());

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // animations end, the click debounce resets
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** From the launcher: log in or sign up, then the creator or viewer card; returns the screen the card opened. */
    private static Activity choose(boolean login, boolean creator) {
        // The role cards sit on the launcher, so each flow first opens it and picks log in or sign
        // up.
        Activity splash = AppStartTest.launch();
        click(splash, login ? R.id.button_login : R.id.button_signup);
        click(splash, creator ? R.id.streamerCard : R.id.viewerCard);
        Class<? extends Activity> screen = login ? LoginActivity.class : RegisterActivity.class;
        // The screen is built from the intent the card fired, so it gets the role the app passed
        // in.
        return Robolectric.buildActivity(screen, TestSupport.started(screen)).setup().get();
    }

    private static void awaitMain() {
        Intent[] main = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found; the wait ends once
        // MainActivity has been started.
        TestSupport.waitFor(() -> (main[0] = TestSupport.started(MainActivity.class)) != null);
    }

    private static Activity fillRegister(Activity reg, String name, String email, String pw, String confirm, boolean terms) {
        type(reg, R.id.registerName, name);
        type(reg, R.id.registerEmail, email);
        type(reg, R.id.registerPassword, pw);
        type(reg, R.id.registerConfirmPassword, confirm);
        ((CheckBox) reg.findViewById(R.id.termsConditionCheck)).setChecked(terms);
        click(reg, R.id.button_signup);
        return reg;
    }

    private static String newEmail() {
        // nanoTime makes each address new to the server, so sign-up never hits an existing account
        // by chance.
        return "a" + System.nanoTime() + "@test.example";
    }

    @Test
    public void roleCardsOpenLoginOrRegisterWithTheRoleAndBackReturnsToTheButtons() {
        SplashActivity splash = (SplashActivity) AppStartTest.launch();
        click(splash, R.id.button_login);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.optionPane).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.loginSignUpPane).getVisibility());
        assertEquals(splash.getString(R.string.login_as), ((TextView) splash.findViewById(R.id.enterAsText)).getText().toString());
        click(splash, R.id.streamerCard);
        assertNotNull(TestSupport.started(LoginActivity.class));
        // The creator card sets loginType to 1; the viewer card below sets it to 0.
        assertEquals(1, SplashActivity.loginType);

        // Back from the role cards returns to the log-in and sign-up buttons and does not close
        // the launcher.
        splash.onBackPressed();
        assertEquals(View.GONE, splash.findViewById(R.id.optionPane).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.loginSignUpPane).getVisibility());
        assertFalse(splash.isFinishing());

        click(splash, R.id.button_signup);
        assertEquals(splash.getString(R.string.signup_as), ((TextView) splash.findViewById(R.id.enterAsText)).getText().toString());
        click(splash, R.id.viewerCard);
        assertNotNull(TestSupport.started(RegisterActivity.class));
        assertEquals(0, SplashActivity.loginType);
    }

    @Test
    public void registerFormShowsEachCheckMessage() {
        Activity reg = choose(false, false);
        // Each case breaks one rule and reuses the same form: a blank name counts as empty, the
        // email must be present and well formed, the password must not be blank and must be at
        // least 6 long. A confirmation of "abc" gets the length message, not a mismatch, so its
        // length is checked first. The last case fails only on the unticked terms.
        Object[][] cases = {
                {"  ", "x@test.example", "secret123", "secret123", true, R.string.name_cant_be_empty},
                {"Ann", "", "secret123", "secret123", true, R.string.email_cannot_be_empty},
                {"Ann", "not-an-email", "secret123", "secret123", true, R.string.emailerror},
                {"Ann", "x@test.example", "   ", "secret123", true, R.string.password_empty},
                {"Ann", "x@test.example", "abc", "secret123", true, R.string.password_cannot_be_less_than_6},
                {"Ann", "x@test.example", "secret123", " ", true, R.string.confirmPassword},
                {"Ann", "x@test.example", "secret123", "abc", true, R.string.password_cannot_be_less_than_6},
                {"Ann", "x@test.example", "secret123", "secret123", false, R.string.please_agree_terms_and_condition}};
        for (Object[] c : cases) {
            fillRegister(reg, (String) c[0], (String) c[1], (String) c[2], (String) c[3], (Boolean) c[4]);
            assertEquals(reg.getString((Integer) c[5]), ShadowToast.getTextOfLatestToast());
        }
        // None of the cases got past the form, so MainActivity was never started.
        assertNull(TestSupport.started(MainActivity.class));
    }

    @Test
    public void registerByFormStoresTheSessionAndOpensMainThenTheSameEmailOpensLogin() {
        String email = newEmail();
        fillRegister(choose(false, true), "Rita Form", email, "secret123", "secret123", true);
        awaitMain();
        assertTrue(prefs.getBoolanValue("isLoggedIn", false));
        assertEquals(email, prefs.getStringValue("email", ""));
        assertEquals("Rita Form", prefs.getStringValue("name", ""));
        assertEquals("manual", prefs.getStringValue("login_by", ""));
        assertTrue(prefs.getBoolanValue("is_content_creator", false));
        // The default is true, so false proves the form sign-up stored it.
        assertFalse(prefs.getBoolanValue("is_social_login", true));
        assertTrue(prefs.getIntValue("userId", 0) > 0);

        // Logging out keeps the account on the server, so a second sign-up with the same email is
        // refused there.
        PrefHelper.setUserLoggedOut(RuntimeEnvironment.getApplication());
        Activity again = fillRegister(choose(false, false), "Rita Again", email, "secret123", "secret123", true);
        // The refused sign-up closes the register screen and opens Login, and no session is
        // stored.
        TestSupport.waitFor(again::isFinishing);
        assertEquals("This email is already registered, please log in", ShadowToast.getTextOfLatestToast());
        assertNotNull(TestSupport.started(LoginActivity.class));
        assertFalse(prefs.getBoolanValue("isLoggedIn", false));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked PNG as a device does
    public void pickedPictureIsShownAndSentWithTheRegistration() throws Exception {
        RegisterActivity reg = (RegisterActivity) choose(false, false);
        ImageView picture = reg.findViewById(R.id.profile_image);
        Object before = picture.getDrawable();
        click(reg, R.id.profile_image);
        // Tapping the picture asks for an image with ACTION_PICK for a result.
        ShadowActivity.IntentForResult pick = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File png = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 8 bitmap is written as PNG, so its exact bytes can be checked after upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(reg).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The chosen image replaces the drawable shown before the pick.
        assertNotSame(before, picture.getDrawable());

        fillRegister(reg, "Pia Picture", newEmail(), "secret123", "secret123", true);
        awaitMain();
        String url = prefs.getStringValue("picture", "");
        // The stored picture is an https address, and downloading it gives back the same bytes, so
        // the file was sent unchanged.
        assertTrue(url, url.startsWith("https://"));
        byte[] kept = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(png.toPath()), kept);
    }

    @Test
    public void googleSignInResultRegistersWithGoogleAndACancelShowsLoginCancelled() throws Exception {
        RegisterActivity reg = (RegisterActivity) choose(false, false);
        click(reg, R.id.google_signin);
        ShadowActivity.IntentForResult signIn = shadowOf(reg).getNextStartedActivityForResult();
        // The test expects sign-in to be started with request code 101.
        assertEquals(101, signIn.requestCode);

        // A cancelled result only shows the login-cancelled toast.
        shadowOf(reg).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals(reg.getString(R.string.login_cancelled), ShadowToast.getTextOfLatestToast());

        // Play services hands back the signed-in account in the result intent.
        String email = newEmail();
        // GoogleSignInAccount.zab builds the account from these JSON fields; its email, display
        // name and photo URL are what the app stores.
        GoogleSignInAccount account = GoogleSignInAccount.zab(new JSONObject().put("id", "g" + System.nanoTime())
                .put("email", email).put("displayName", "Gus Google").put("photoUrl", "https://pics.example/gus.png")
                .put("expirationTime", "4102444800").put("obfuscatedIdentifier", "gus").put("grantedScopes", new org.json.JSONArray()).toString());
        click(reg, R.id.google_signin);
        signIn = shadowOf(reg).getNextStartedActivityForResult();
        shadowOf(reg).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        awaitMain();
        assertEquals(email, prefs.getStringValue("email", ""));
        assertEquals("Gus Google", prefs.getStringValue("name", ""));
        assertEquals("google", prefs.getStringValue("login_by", ""));
        assertEquals("https://pics.example/gus.png", prefs.getStringValue("picture", ""));
        // The default is false, so true proves a Google sign-up counts as a social login.
        assertTrue(prefs.getBoolanValue("is_social_login", false));
    }

    @Test
    public void loginAsViewerAndAsCreatorAndTheChecksAndAWrongPassword() {
        JSONObject viewer = TestSupport.signInNewUser(false), creator = TestSupport.signInNewUser(true);
        for (JSONObject user : new JSONObject[]{viewer, creator}) {
            PrefHelper.setUserLoggedOut(RuntimeEnvironment.getApplication());
            // Reference comparison picks the creator pass of the loop, which taps the creator
            // card.
            boolean isCreator = user == creator;
            Activity login = choose(true, isCreator);
            type(login, R.id.loginEmail, user.optString("email"));
            type(login, R.id.loginPassword, "secret123");
            click(login, R.id.button_login);
            awaitMain();
            assertEquals(user.optInt("id"), prefs.getIntValue("userId", 0));
            // The default is the wrong answer for each role, so a missing value fails.
            assertEquals(isCreator, prefs.getBoolanValue("is_content_creator", !isCreator));
        }

        PrefHelper.setUserLoggedOut(RuntimeEnvironment.getApplication());
        Activity login = choose(true, false);
        // Each case fails on the device in the order the form checks: empty email, a malformed
        // one, a blank password, then one shorter than 6.
        String[][] cases = {{"", "secret123", login.getString(R.string.email_cannot_be_empty)},
                {"nobody", "secret123", login.getString(R.string.emailerror)},
                {viewer.optString("email"), " ", login.getString(R.string.password_empty)},
                {viewer.optString("email"), "abc", login.getString(R.string.password_cannot_be_less_than_6)}};
        for (String[] c : cases) {
            type(login, R.id.loginEmail, c[0]);
            type(login, R.id.loginPassword, c[1]);
            click(login, R.id.button_login);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        type(login, R.id.loginEmail, viewer.optString("email"));
        type(login, R.id.loginPassword, "wrong-password");
        click(login, R.id.button_login);
        // A wrong password passes the form and is refused by the server, whose message is shown.
        TestSupport.waitFor(() -> "The email or password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestSupport.started(MainActivity.class));
        assertFalse(prefs.getBoolanValue("isLoggedIn", false));
    }

    @Test
    public void termsAndPrivacyLinksOpenTheStandInsPages() {
        Activity reg = choose(false, false);
        TextView links = reg.findViewById(R.id.termsPrivacy);
        Spanned text = (Spanned) links.getText();
        String[][] pages = {{"Terms", "Terms and conditions", "Be respectful"}, {"Privacy Policy", "Privacy policy", "never sell it"}};
        for (String[] page : pages) {
            // The first place each label appears holds its clickable span, which is clicked as a
            // tap would.
            int at = text.toString().indexOf(page[0]);
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(links);
            Intent open = TestSupport.started(WebContentActivity.class);
            // The page is chosen by the "type" extra: 1 for Terms, 0 for Privacy Policy.
            assertEquals(page[0].equals("Terms") ? 1 : 0, open.getIntExtra("type", -1));
            Activity web = Robolectric.buildActivity(WebContentActivity.class, open).setup().get();
            TextView content = web.findViewById(R.id.content);
            // The page text is loaded after the screen opens, so the test waits for a phrase from
            // it.
            TestSupport.waitFor(() -> content.getText().toString().contains(page[2]));
            assertEquals(page[1], ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        }
    }
}

/*
 * Writes the signed-in user's session and profile data under the key names from PrefKeys, and
 * removes it on logout, always through the PrefUtils instance for the given context.
 * setUserLoggedIn stores the isLoggedIn flag as true together with the user id, session token,
 * login method, contact and profile text, picture and the notification settings. setUserLoggedOut
 * removes keys rather than writing blanks or false, so any read after logout finds them absent.
 */
package com.mellelio.globaltv.util.sharedpref;

import android.content.Context;

import static com.mellelio.globaltv.util.sharedpref.PrefKeys.ABOUT;
import static com.mellelio.globaltv.util.sharedpref.PrefKeys.EMAIL;
import static com.mellelio.globaltv.util.sharedpref.PrefKeys.EMAIL_STATUS;
import static com.mellelio.globaltv.util.sharedpref.PrefKeys.IS_CONTENT_CREATOR;
import static com.mellelio.globaltv.util.sharedpref.PrefKeys.IS_LOGGED_IN;
import static com.mellelio.globaltv.util.sharedpref.PrefKeys.LOGIN_BY;
import static com.mellelio.globaltv.util.sharedpref.PrefKeys.MOBILE;
import static com.mellelio.globaltv.util.sharedpref.PrefKeys.NAME;
import static com.mellelio.globaltv.util.sharedpref.PrefKeys.PICTURE;
import static com.mellelio.globaltv.util.sharedpref.PrefKeys.PUSH_STATUS;
import static com.mellelio.globaltv.util.sharedpref.PrefKeys.SESSION_TOKEN;
import static com.mellelio.globaltv.util.sharedpref.PrefKeys.USER_ID;

public class PrefHelper {

    /**
     * Each argument is stored under its own key with no checks. Calling this again overwrites each
     * of those keys with the new values.
     */
    public static void setUserLoggedIn(Context context,
                                       int userId,
                                       String sessionToken,
                                       String loginBy,
                                       String email,
                                       String name,
                                       String mobile,
                                       String about,
                                       String picture,
                                       boolean pushStatus,
                                       boolean emailStatus,
                                       boolean isContentCreator) {

        PrefUtils sharedPrefHelper = PrefUtils.getInstance(context);

        sharedPrefHelper.setValue(IS_LOGGED_IN, true);
        sharedPrefHelper.setValue(USER_ID, userId);
        sharedPrefHelper.setValue(SESSION_TOKEN, sessionToken);
        sharedPrefHelper.setValue(LOGIN_BY, loginBy);
        sharedPrefHelper.setValue(EMAIL, email);
        sharedPrefHelper.setValue(NAME, name);
        sharedPrefHelper.setValue(MOBILE, mobile);
        sharedPrefHelper.setValue(ABOUT, about);
        sharedPrefHelper.setValue(PICTURE, picture);
        // The two notification settings and the creator flag use the boolean setValue, the user id
        // uses the int one, and the rest are stored as strings, so readers must ask for the same
        // types.
        sharedPrefHelper.setValue(PUSH_STATUS, pushStatus);
        sharedPrefHelper.setValue(EMAIL_STATUS, emailStatus);
        sharedPrefHelper.setValue(IS_CONTENT_CREATOR, isContentCreator);

    }

    public static void setUserLoggedOut(Context context) {

        PrefUtils sharedPrefHelper = PrefUtils.getInstance(context);

        // The flag is removed rather than set to false, so a reader must treat a missing key as
        // logged out.
        sharedPrefHelper.removeKey(IS_LOGGED_IN);
        sharedPrefHelper.removeKey(USER_ID);
        sharedPrefHelper.removeKey(SESSION_TOKEN);
        sharedPrefHelper.removeKey(LOGIN_BY);
        sharedPrefHelper.removeKey(EMAIL);
        sharedPrefHelper.removeKey(NAME);
        sharedPrefHelper.removeKey(MOBILE);
        sharedPrefHelper.removeKey(ABOUT);
        sharedPrefHelper.removeKey(PICTURE);
        sharedPrefHelper.removeKey(PUSH_STATUS);
        sharedPrefHelper.removeKey(EMAIL_STATUS);

    }

}

/*
 * String names under which app settings and user data are stored. PrefHelper uses the login set:
 * the keys from IS_LOGGED_IN through PICTURE, skipping DEVICE_TOKEN, plus the push, email and
 * content-creator flags. The values must stay the same over time, since data saved under an old
 * name is not found under a new one.
 */
package com.mellelio.globaltv.util.sharedpref;

public class PrefKeys {

    public static final String APP_LANGUAGE = "applanguage";
    public static final String APP_LANGUAGE_STRING = "applanguagestr";

    public static final String CURRENCY = "currency";

    public static final String COVER = "cover";

    /**
     * The stored name is "USERS", which differs from the constant's own name; only the string
     * value matters for lookups.
     */
    public static final String USER = "USERS";

    public static final String COVER_IMAGE = "coverImage";

    public static final String FOLLOWING = "following";

    public static final String FOLLOWERS = "followers";

    public static final String IS_LOGGED_IN = "isLoggedIn";
    public static final String USER_ID = "userId";
    public static final String SESSION_TOKEN = "session_token";
    /**
     * Although it sits inside the login block, PrefHelper never writes or removes this key, so its
     * value survives logout.
     */
    public static final String DEVICE_TOKEN = "device_token";
    public static final String LOGIN_BY = "login_by";
    public static final String EMAIL = "email";
    public static final String NAME = "name";
    public static final String MOBILE = "mobile";
    public static final String ABOUT = "about";
    public static final String PICTURE = "picture";

    public static final String USER_IMAGE = "userImage";
    public static final String PUSH_STATUS = "push_status";
    public static final String EMAIL_STATUS = "email_status";
    public static final String PASSWORD = "password";
    public static final String SOCIAL_ID = "social_id";
    public static final String NO_OF_FOLLOWING = "noOfFollowing";
    public static final String NO_OF_FOLLOWERS = "noOfFollowers";

    public static final String USER_STATUS = "user_status";

    public static final String IS_SOCIAL_LOGIN = "is_social_login";
    public static final String IS_CONTENT_CREATOR = "is_content_creator";
    public static final String CHAT_PICTURE = "chat_picture";

    public static final String SHOW_LIST_TOUR = "showListTour";
    public static final String FIRST_TIME_LOGIN = "first_time_login";

    /**
     * These two key names are upper case, while most others are lower or camel case. Lookups match
     * the exact string, so readers should use the constant rather than retype the name.
     */
    public static final String UNIQUE_ID = "UNIQUE_ID";
    public static final String FCM_TOKEN = "FCM_TOKEN";

    public static final String SEARCH = "search";

    public static final String SEARCH_KEY = "search_key";


}

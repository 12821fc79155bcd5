/*
 * Holds the string and integer constants the network layer shares: request and response field
 * names, endpoint paths, hosts, static page links, server error codes and fixed values. APIClient
 * takes URLs.BASE_URL as Retrofit's base URL. It reads Params.ERROR_CODE from each body and
 * compares it with ErrorCodes, and it takes the event text from Params.ERROR_MSG. Each field is
 * static final and set from a literal or from a concatenation of other constants. That makes each
 * one a compile-time constant, usable as a switch label or an annotation value, and no field holds
 * runtime state.
 */
package com.mellelio.globaltv.network;

/**
 * The private constructor means the outer class is never instantiated; only its nested classes'
 * static fields are used.
 */
public class APIConstants {
    private APIConstants() {
    }

    public static class Params {
        /**
         * Several names share one wire key. ID and USER_ID are both "id"; USERID, COMMENT_USER_ID
         * and LIVE_TV_USER_ID are all "user_id"; CARD_NAME and CRAD_NAME are both "card_type";
         * GROUP_ID and LIVE_GROUP_ID are both "live_group_id". Editing one alias leaves the others
         * unchanged, so renaming a server field means updating every alias that names it.
         */
        public static final String ABOUT = "about", ALL = "all", LOGIN_BY = "login_by", IMAGE = "image", CURRENCY =
                "currency", SHARE_LINK = "share_link", CARD_NAME = "card_type", CARD_TOKEN =
                "card_token", EMAIL = "email", USER_TYPE = "user_type", PASSWORD = "password", ERROR_MSG =
                "error_message", STATUS = "status", SKIP = "skip", ID = "id", USER_PICTURE =
                "user_picture", NOTIFI_PUSH_STATUS =
                "notification_status", NOTIFI_EMAIL_STATUS = "email_status", EXCELLENT =
                "excellent", POOR = "poor", MEMBER_DESCRIPTION = "member_description", MODERATE =
                "moderate", MEMBER_PICTURE = "member_picture", GROUP_NAME = "live_group_name",
                AMOUNT = "amount", STREAMED_AT = "streamed_at",
                VIEWER = "viewer", MEMBER_ID = "member_id", UNKNOWN = "unknown", AMOUNT_PAID =
                "amount_paid", PRIVATE = "private", ROOM = "room", VOD_VIDEO_ID = "vod_video_id",
                LIVE_GROUP_MEMBER_ID = "live_group_member_id", BLOCKED_USER_ID =
                "blocked_user_id", CONTENT =
                "content", PAID = "paid", USERS = "users", HEADING = "heading", PLAN = "plan",
                SUCCESS =
                "success", DESCRIPTION = "description", NAME = "name", PAYMENT_STATUS =
                "payment_status", SUBSCRIPTON = "subscription", CHROME = "chrome", SHOW_ENABLE_AUTORENWAL =
                "show_enable_autorenewal", NUM_MIN = "no_of_minutes", MESSAGE = "message", IS_CANCELLED =
                "is_cancelled", ADMIN_VIDEO_ID = "admin_video_id", VIDEO_TYPE =
                "video_type", VIEWER_COUNT = "viewer_cnt", PEER_ID =
                "peer_id", CARDS = "cards", LIVE_USER_NAME =
                "user_name", IS_DEFAULT = "is_default", DATA = "data", FOLLOWINGS =
                "followings", IS_BLOCKED = "is_blocked", PICTURE = "picture",
                IS_FOLLOWING = "is_following", USER_ID = "id", ERROR_CODE = "error_code", MEMBERS =
                "members", OLD_PASSWORD =
                "old_password", IS_BLOCK = "is_block", DAYS_LEFT =
                "no_of_days_left", LIVE_VIDEO_VIEWER_ID = "live_video_viewer_id", OWNER_NAME =
                "owner_name", USER_NAME = "username", IS_MEMBER = "is_member", PAID_DATE =
                "paid_date", IS_FOLLOW =
                "is_follow", LINK_ID = "link_id", EARNINGS = "earnings", TOKEN =
                "token", SHOW_AUTORENEWAL_OPTION =
                "show_autorenewal_options", COUPON_AMT = "coupon_amount", IS_USER_LIVE =
                "is_userLive", MEMBER_NAME = "member_name",
                LIVE_GROUP_PICTURE = "live_group_picture", USERPICTURE =
                "userpicture", CRAD_NAME =
                "card_type", MOBILE_LIVE_STREAMING_URL =
                "mobile_live_streaming_url", PAYMENT_ID = "payment_id", DATE = "date", USERNAME =
                "user_name",
                SNAPSHOT = "snapshot", IS_OWNER = "is_owner", IS_PAY_PER_VIEW = "is_pay_per_view", REDIRECT_WEB_URL =
                "redirect_web_url", CARD_LAST_FOUR = "last_four", LIVE_GROUP_NAME =
                "live_group_name", LIVE_GROUP_DESCRIPTION =
                "live_group_description", CANCEL_REASON =
                "cancel_reason", LIVE_GROUP_ID =
                "live_group_id", CUSTOM_LIVE_VIDEO_ID = "custom_live_video_id", TITLE =
                "title", MEMBER_STATUS = "live_group_member_status", COVER =
                "cover", COMMENT_USER_NAME = "username", COMMENT_LIVE_VIDEO_ID = "live_video_id",
                COMMENT_MESSAGE = "message", COMMENT_USER_ID =
                "user_id", COMMENT_USER_PICTURE = "userpicture", COUPON_CODE = "coupon_code",
                IS_STREAMING = "is_streaming", POPULAR_STATUS = "popular_status", PPV_STATUS = "ppv_status", ERROR = "error", CONFIRM_PASSWORD = "password_confirmation", MOBILE = "mobile", FOLLOWERS =
                "followers", GOOD =
                "good", LIVE_VIDEOS = "live-videos", LIVE_VIDEO_ID =
                "live_video_id", TERM =
                "term", REMAINING_AMT = "remaining_amount", BROWSER =
                "browser", WEB = "web", TYPE = "type", CREATOR = "creator",
                ADMIN_STATUS = "admin_status", FOLLOWER_ID = "follower_id", REDEEM_REQUEST_ID =
                "redeem_request_id", CHAT_PICTURE = "chat_picture", GROUPS =
                "groups", PUBLIC = "public", TOTAL = "total", ERROR_MESSAGE =
                "error_messages", TOTAL_PAID_VIDEOS_COUNT =
                "total_paid_videos_count", TODAY_REVENUE =
                "today_revenue_formatted", TOTAL_USER_AMOUNT_FORMATTED =
                "total_user_amount_formatted", PAYMENT_MODES =
                "payment_modes", GROUP_DETAILS = "group_details", DEVICE_TOKEN = "device_token", USER_CARD_ID = "user_card_id", CARD_ID = "card_id", PAYMENT_MODE_IMAGE =
                "image",
                EXPIRY_DATE = "expiry_date", TRUE =
                "true", REQUESTED_DATE = "requested_date", PAID_AT =
                "paid_at",
                BECOME_STREAM =
                "becomeStream", PAID_AMOUNT = "paid_amount", TOTAL_ADMIN_FORMATTED =
                "total_admin_formatted",
                TOTAL_GROUPS = "total_groups", VIEWERS = "viewers", TOTAL_REVENUE_FORMATTED =
                "total_revenue_formatted", NO_OF_FOLLOWINGS =
                "no_of_followings", SUGGESTIONS =
                "suggestion", UNIQUE_ID = "unique_id",
                GROUP_ID = "live_group_id", REDEEM_AMOUNT = "request_amount", PROFILE_ID =
                "profile_id", SOCIAL_UNIQUE_ID = "social_unique_id", TOTAL_VIDEOS =
                "total_videos", TOTAL_MEMBERS =
                "total_members", BLOCKER_ID = "blocker_id",
                NOTIFICATION = "notification", USERID =
                "user_id", VOD_ID = "vod_id", TYPE_OF_SUBSCRIPTION = "type_of_subscription";
        /**
         * From here each constant is mostly declared in its own statement; the compile-time
         * constant rules are the same as in the block above.
         */
        public static final String SUBSCRIPTION_AMOUNT = "subscription_amount";
        public static final String DEVICE_TYPE = "device_type";

        public static final String SHOW_PAUSE_AUTORENWAL = "show_pause_autorenewal";
        public static final String REDEEM_STATUS = "redeem_status";
        /**
         * PUSH_NOTIFICATION_STATUS maps to "push_status", while PUSH_STATUS further down maps to
         * plain "status", the same key as STATUS.
         */
        public static final String PUSH_NOTIFICATION_STATUS = "push_status";
        public static final String VIDEO_PAYMENT_STATUS = "video_payment_status";
        public static final String LOGIN_TYPE = "login_type";
        public static final String SUBSCRIPTION_ID = "subscription_id";
        public static final String NO_OF_FOLLOWERS = "no_of_followers";
        public static final String VIDEO_STOPPED_STATUS = "video_stopped_status";
        /**
         * Two constants share this declaration, so deleting the statement removes
         * IS_CONTENT_CREATOR as well.
         */
        public static final String PUBLISH_STATUS = "publish_status",
                IS_CONTENT_CREATOR = "is_content_creator";
        public static final String CREATED_AT = "created_at";
        public static final String REDEEM_CANCEL_STATUS =
                "redeem_cancel_status";
        /**
         * VIEWER_TO_STREAMER and STREAMER_TO_VIEWER hold the same two letters in opposite order,
         * so transposing them while editing silently swaps the meanings of the two constants.
         */
        public static final String VIEWER_TO_STREAMER = "vu";
        public static final String STREAMER_TO_VIEWER = "uv";
        public static final String PUBLISH_TIME = "publish_time";
        public static final String RTMP_VIDEO_VIDEO_URL = "rtmp_video_url";
        public static final String IS_PAID = "is_paid";
        public static final String NOTIFICATION_ID = "notify_id";
        /**
         * LIVE_TV and LIVE_VIDEOS use hyphens, unlike the snake_case field keys around them.
         */
        public static final String LIVE_TV = "live-tv";
        public static final String LIVE_TV_USER_ID = "user_id";
        public static final String PAGE = "page";
        public static final String PUSH_STATUS = "status";
        public static final String VIDEO = "video";
        public static final String VIDEO_ID = "video_id";

        /**
         * This constructor is package-private, unlike the private constructors of APIConstants,
         * APIs, URLs and ErrorCodes, so code in this package can still create a Params.
         */
        Params() {
        }

        /**
         * NotificationType is an inner, non-static class. Its fields are constant variables, which
         * Java allows in inner classes, so they can be read as Params.NotificationType.USER_FOLLOW
         * without any Params instance. Each value spells the field name exactly.
         */
        public class NotificationType {
            public static final String LIVE_STREAM_STARTED =
                    "LIVE_STREAM_STARTED",
                    USER_GROUP_ADD = "USER_GROUP_ADD",
                    USER_JOIN_VIDEO = "USER_JOIN_VIDEO",
                    USER_FOLLOW = "USER_FOLLOW";

        }
    }

    /**
     * Entries starting with userApi/ are relative paths that Retrofit resolves against
     * URLs.BASE_URL. For example, LOGIN becomes the base URL followed by userApi/login; this works
     * because the base ends in a slash and the paths do not start with one. Entries built from
     * URLs.HOST_URL are absolute, and Retrofit uses them in place of the base.
     */
    public static class APIs {
        public static final String DELETE_ACCOUNT = "userApi/deleteAccount";
        public static final String REDEEM_REQUEST = "userApi/redeems/request";
        public static final String POPULAR_VIDEOS = "userApi/popular_videos";
        public static final String SINGLE_VIDEO = "userApi/single_video";
        /**
         * GET_SINGLE_LIVE_VIDEO and SINGLE_LIVE_VIDEO hold the same path, so either name reaches
         * the same endpoint.
         */
        public static final String GET_SINGLE_LIVE_VIDEO =
                "userApi/single/live/video";
        public static final String CHANGE_PASSWORD = "userApi/changePassword";
        public static final String SEARCH_USER = "userApi/searchUser";
        public static final String UPDATE_PROFILE = "userApi/updateProfile";
        public static final String FOLLOWINGS_LIST = "userApi/followings_list";
        public static final String PRIVACY = "userApi/privacy";
        public static final String FOLLOWERS_LIST = "userApi/followers_list";
        public static final String GROUPS_INDEX = "userApi/groups/index";
        public static final String TERMS = "userApi/terms_condition";
        public static final String FOLLOW_USER = "userApi/add_follower";
        public static final String SEARCH_LIVE_TV = "userApi/search/livetv";
        public static final String SEARCH_LIVE_VIDEOS = "userApi/search/live/videos";
        public static final String HOME = "userApi/home";
        public static final String VOD_VIDEO_LIST = "userApi/vod/videos/list";
        public static final String CANCEL_AUTORENEWAL = "userApi/cancel/subscription";
        public static final String SINGLE_LIVE_VIDEO = "userApi/single/live/video";
        public static final String SAVE_LIVE_VIDEO = "userApi/save_live_video";
        public static final String GROUPS_DETAIL = "userApi/groups/view";
        public static final String SEARCH = "userApi/search";
        public static final String ADD_MEMBER = "userApi/groups/members/add";
        /**
         * The card endpoints live under api/user/ rather than userApi/, so they are written as
         * full URLs; they follow HOST_URL, not BASE_URL.
         */
        public static final String ADD_CARD = URLs.HOST_URL + "api/user/cards_add";
        public static final String DELETE_CARD = URLs.HOST_URL + "api/user/cards_delete";
        public static final String STOP_STREAMING = "userApi/close_streaming";
        public static final String SUBSCRIPTION_PLANS = "userApi/subscription_plans";
        public static final String MY_PLANS = "userApi/subscribedPlans";
        public static final String CHECK_VIDEO_STREAMING =
                "userApi/checkVideoStreaming";
        public static final String LOGOUT = "userApi/logout";
        public static final String VOD_PAYMENT_INVOICE =
                "userApi/vod/invoice";
        public static final String VOD_VIDEOS_OWNER_VIEW =
                "userApi/vod_videos_owner_view";
        public static final String FORGOT_PASSWORD = "userApi/forgotpassword";
        public static final String UNFOLLOW_USER = "userApi/remove_follower";
        public static final String SEARCH_ALL_USERS = "userApi/search/user";
        public static final String USER_PROFILE = "userApi/userDetails";
        public static final String REDEEM_REQUEST_CANCEL =
                "userApi/redeem/request/cancel";
        public static final String APPROVE_DECLINE_VIDEO = "userApi/vod/videos/status";
        public static final String REDEEM_REQUEST_LIST = "userApi/redeem/request/list";
        /**
         * NOTIFICATION_STATUS ends in a slash, as API_STR does, unlike the other relative entries,
         * which name a complete path.
         */
        public static final String NOTIFICATIONS =
                "userApi/user/notifications", NOTIFICATION_STATUS = "userApi/user/", GET_PAYMENT_METHODS_LIST =
                "userApi/cards_list", DELETE_VIDEO = "userApi/vod/videos/delete", MAKE_PAYPAL_PAYMENT_FOR_PLAN = "userApi/pay_now";
        public static final String REGISTER = "userApi/register";
        public static final String MAKE_PAYPAL_PAYMENT_FOR_PPV = "userApi/video_subscription";
        public static final String PAID_VIDEOS_LIST = "userApi/videos/paid-info";
        public static final String AUTORENEWAL_ENABLE = "userApi/autorenewal/enable",
                VOD_VIDEOS_PPV_HISTORY = "userApi/vod/videos/ppv/history";
        public static final String MAKE_STRIPE_PAYMENT_FOR_PLAN =
                URLs.HOST_URL + "api/user/subscriptions_payment_by_card";
        public static final String UPDATE_VIEW_COUNT =
                "userApi/get_viewers";
        /**
         * Four constants share this declaration; the three coupon paths differ only in their last
         * segment.
         */
        public static final String REMOVE_PPV_VIDEO =
                "userApi/vod/videos/remove/ppv", APPLY_COUPON_SUBSCRIPTION = "userApi/apply/coupon/subscription", APPLY_COUPON_LIVE_VIDEO = "userApi/apply/coupon/live-videos", APPLY_COUPON_VOD_VIDEO = "userApi/apply/coupon/vod-videos";
        public static final String BECOME_CREATOR =
                "userApi/become/operator";
        /**
         * CONFIG_DATA sits under project/ and ERASE_LIVE_STREAMING directly under the host root,
         * so neither shares the userApi/ or api/user/ prefixes.
         */
        public static final String CONFIG_DATA = URLs.HOST_URL + "project/configurations";
        public static final String BLOCKED_LIST =
                "userApi/blockersList";
        public static final String SET_PPV_VIDEO =
                "userApi/vod/videos/set/ppv";
        public static final String DELETE_GROUP =
                "userApi/groups/delete", PEER_PROFILE = "userApi/peerProfile", API_STR = "userApi/", UN_BLOCK_USER = "userApi/unblock_user";
        public static final String BELL_NOTIFICATION_COUNT =
                "userApi/get/notification/count", PUSH_TOGGLE = "userApi/settings";
        public static final String MAKE_DEFAULT_CARD = URLs.HOST_URL + "api/user/cards_default";
        public static final String VOD_STRIPE_PAYMENT_INVOICE =
                URLs.HOST_URL + "api/user/live_videos_payment_by_card", ERASE_LIVE_STREAMING = URLs.HOST_URL +
                "live_videos_erase_old_streamings";
        public static final String CREATE_UPDATE_GROUP =
                "userApi/groups/save";
        public static final String PPV_END =
                "userApi/oncomplete/ppv";
        public static final String LIST_CARDS = URLs.HOST_URL + "api/user/cards_list";
        /**
         * This statement mixes path styles: MAKE_STRIPE_PAYMENT_FOR_PPV is an absolute URL, while
         * LOGIN, VOD_VIDEO_MANAGEMENT_LIST, CUSTOM_LIVE_VIDEO, ERASE_VIDEO, BLOCK_USER and
         * REMOVE_MEMBER are relative.
         */
        public static final String LOGIN = "userApi/login",
                VOD_VIDEO_MANAGEMENT_LIST = "userApi/vod_videos_owner_list", CUSTOM_LIVE_VIDEO = "userApi/custom/live/videos", ERASE_VIDEO = "userApi/erase_videos",
                MAKE_STRIPE_PAYMENT_FOR_PPV =
                        URLs.HOST_URL + "api/user/vod_videos_payment_by_card", BLOCK_USER =
                "userApi/block_user", REMOVE_MEMBER = "userApi/groups/members/remove";
        public static final String LIVE_VIDEOS_LIST = "userApi/videos/info";

        private APIs() {
        }
    }

    public static class URLs {
        /**
         * BASE_URL is package-private, so only this package reads it. HOST_URL is a separate
         * public field holding the same string, and APIs builds its absolute endpoints from it.
         * Neither refers to the other, so changing the host means editing both.
         */
        static final String BASE_URL = "https://admin.streamapp.example/";
        /**
         * SOCKET_URL names the same host as HOST_URL with an explicit port 3002 added.
         */
        public static final String HOST_URL = "https://admin.streamapp.example/", SOCKET_URL = "https://admin.streamapp.example:3002/";
        public static final String LIVE_URL = "https://streamapp.example/";

        private URLs() {
        }
    }

    /**
     * The short page keys (ABOUT, HELP, TERMS, PRIVACY) and the matching *_URL links are
     * independent fields with no lookup between them. Keeping a key and its link consistent is up
     * to whoever reads them.
     */
    public static class STATIC_PAGES {
        /**
         * SPEED_TEST_URL points to an outside public service, not to this app's hosts.
         */
        public static final String SPEED_TEST_URL = "https://fast.com", ABOUT =
                "about", HELP = "help", TERMS = "terms", PRIVACY = "privacy";
        public static final String ABOUT_URL = "http://demo.vendor.example/#/page/3", HELP_URL =
                "http://demo.vendor.example/#/page/5", PRIVACY_URL =
                "http://demo.vendor.example/#/page/6", TERMS_URL = "http://demo.vendor.example/#/page/7";
    }

    /**
     * 502, 503, 504, 103, 104 and 3000 are the codes the interceptor reacts to. NOT_SUBSCRIBED and
     * NEED_TO_SUBSCRIBE are both 154, so one switch cannot use both as case labels.
     * SUCCESSFULLY_CONTENT_CREATOR is 200, the same number as HTTP OK.
     */
    public static class ErrorCodes {
        /**
         * ADD_CARD_BEFORE_PAYMENT is 901 and VERIFY_ACCOUNT is 9001; the two differ by one digit.
         */
        public static final int ADD_CARD_BEFORE_PAYMENT = 901;
        public static final int SUCCESSFULLY_CONTENT_CREATOR = 200;
        public static final int ADD_CARD = 163;
        /**
         * The package-private codes can be used only inside this package. Of these, every one
         * except NOT_SUBSCRIBED is a case label in APIClient's interceptor.
         */
        static final int USER_DOESNT_EXIST = 504;
        static final int EMAIL_NOT_ACTIVATED = 503;
        static final int USER_LOGIN_DECLINED = 502;
        static final int USER_RECORD_DELETED_CONTACT_ADMIN = 3000;
        static final int TOKEN_EXPIRED = 103;
        public static final int VERIFY_ACCOUNT = 9001;
        static final int INVALID_TOKEN = 104;
        static final int NOT_SUBSCRIBED = 154;
        /**
         * ALREADY_STREAMING, 101, is not among the interceptor's cases, so a body carrying it
         * produces no event and is left to whatever reads the body.
         */
        public static final int ALREADY_STREAMING = 101, NEED_TO_SUBSCRIBE = 154;

        private ErrorCodes() {
        }
    }

    public static class Payments {
        public static class PayPal {
            public static final String CLIENT_ID = "";
        }
    }

    /**
     * TRUE, FALSE, SUCCESS and ERROR repeat values also held by Params.TRUE, Params.SUCCESS and
     * Params.ERROR as separate fields, so editing one copy does not change the other.
     */
    public static class Constants {
        /**
         * COUNTRY_CODE follows the ISO 3166-1 two-letter form and CURRENCY_CODE the ISO 4217
         * three-letter form. MANUAL_LOGIN, GOOGLE_LOGIN and FACEBOOK_LOGIN are lower-case values.
         */
        public static final String MANUAL_LOGIN = "manual",
                GOOGLE_LOGIN = "google",
                FACEBOOK_LOGIN = "facebook", FALSE =
                "false", ANDROID = "android",
                TRUE = "true", SUCCESS = "success", COUNTRY_CODE = "US", CURRENCY_CODE = "USD", ERROR = "error";

    }
}

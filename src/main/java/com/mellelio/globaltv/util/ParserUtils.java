/*
 * Turns org.json objects and arrays into the app's model objects by copying named keys onto
 * setters, with no state shared between calls, so the methods can be called in any order.
 * Single-object parsers build and return one new model; the array parsers return a new list, empty
 * when the array is null; the two search parsers and the user search parser instead read a "data"
 * array and append into a list the caller owns. Missing keys fall back to the opt* defaults of
 * org.json: 0 for ints, an empty string for strings, false for booleans, and NaN for optDouble
 * when no default is given. Flags sent as integers become booleans by comparing with 1, so any
 * other number, or a missing key, reads as false.
 */
package com.mellelio.globaltv.util;

import com.mellelio.globaltv.model.GroupDetail;
import com.mellelio.globaltv.model.LiveTv;
import com.mellelio.globaltv.model.Notification;
import com.mellelio.globaltv.model.PopularVideo;
import com.mellelio.globaltv.model.Redeem;
import com.mellelio.globaltv.model.Subscription;
import com.mellelio.globaltv.model.Suggestion;
import com.mellelio.globaltv.model.User;
import com.mellelio.globaltv.model.Video;
import com.mellelio.globaltv.model.Vod;
import com.mellelio.globaltv.model.VodManagement;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers only; nothing is cached, and each call creates fresh model objects from the JSON
 * it is handed.
 */
public class ParserUtils {

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private ParserUtils() {
    }

    /**
     * Maps one live broadcast entry onto a Video. Unlike the TV and popular parsers, the date
     * comes from "streamed_at", the playable URL comes from "mobile_live_streaming_url", and
     * paid_at and payment_id are also copied.
     */
    public static Video parseLiveVideos(JSONObject jObject) {
        Video mVideo = new Video();
        mVideo.setDummyEntryForSuggestion(false);
        mVideo.setId(jObject.optInt("id"));
        mVideo.setUserId(jObject.optInt("user_id"));
        mVideo.setCustomLiveVideoId(jObject.optInt("custom_live_video_id"));
        mVideo.setUserName(jObject.optString("name"));
        mVideo.setLiveUserName(jObject.optString("user_name"));
        mVideo.setUserEmail(jObject.optString("email"));
        mVideo.setUserImageURL(jObject.optString("user_picture"));
        mVideo.setVideoId(jObject.optInt("video_id"));
        mVideo.setTitle(jObject.optString("title"));
        // Privacy is derived from the same "type" string that is stored raw below: only the exact
        // lowercase value "private" sets it, so "Private" or a missing key gives false.
        mVideo.setPrivate(jObject.optString("type").equals("private"));
        mVideo.setDescription(jObject.optString("description"));
        // The explicit 0 default keeps amount at 0 rather than NaN when the key is absent or not
        // numeric.
        mVideo.setAmount(jObject.optDouble("amount", 0));
        mVideo.setThumbnail(jObject.optString("snapshot"));
        mVideo.setImage(jObject.optString("image"));
        mVideo.setViewCount(jObject.optInt("viewers"));
        mVideo.setDuration(jObject.optString("no_of_minutes"));
        mVideo.setDate(jObject.optString("streamed_at"));
        mVideo.setFollowingUser(jObject.optInt("is_follow") == 1);
        mVideo.setCurrency(jObject.optString("currency"));
        mVideo.setUniqueId(jObject.optString("unique_id"));
        mVideo.setPaidAt(jObject.optString("paid_at"));
        mVideo.setShareUrl(jObject.optString("share_link"));
        // payment_status feeds both the paid-item flag here and the payment-done flag further
        // down, so the two always agree for live videos; for example, a payment_status of 2 clears
        // both.
        mVideo.setPaidItem(jObject.optInt("payment_status") == 1);
        mVideo.setVideoUrl(jObject.optString("mobile_live_streaming_url"));
        mVideo.setRtmp_video_url(jObject.optString("rtmp_video_url"));
        mVideo.setEarnings(jObject.optInt("earnings"));
        mVideo.setType(jObject.optString("type"));
        mVideo.setPicture(jObject.optString("picture"));
        mVideo.setPaymentId(jObject.optString("payment_id"));
        mVideo.setPaymentDone(jObject.optInt("payment_status") == 1);
        // Marks the entry as not video-on-demand; the VOD parser sets this to true.
        mVideo.setVODVideo(false);

        return mVideo;

    }

    /**
     * Same key mapping as parseLiveVideos except that the date comes from "date", the playable URL
     * from "redirect_web_url", and no paid_at or payment_id is read.
     */
    public static LiveTv parseLiveTvVideos(JSONObject jObject) {
        LiveTv mVideo = new LiveTv();
        mVideo.setDummyEntryForSuggestion(false);
        mVideo.setId(jObject.optInt("id"));
        mVideo.setUserId(jObject.optInt("user_id"));
        mVideo.setCustomLiveVideoId(jObject.optInt("custom_live_video_id"));
        mVideo.setUserName(jObject.optString("name"));
        mVideo.setLiveUserName(jObject.optString("user_name"));
        mVideo.setUserEmail(jObject.optString("email"));
        mVideo.setUserImageURL(jObject.optString("user_picture"));
        mVideo.setVideoId(jObject.optInt("video_id"));
        mVideo.setTitle(jObject.optString("title"));
        mVideo.setPrivate(jObject.optString("type").equals("private"));
        mVideo.setDescription(jObject.optString("description"));
        mVideo.setAmount(jObject.optDouble("amount", 0));
        mVideo.setThumbnail(jObject.optString("snapshot"));
        mVideo.setImage(jObject.optString("image"));
        mVideo.setViewCount(jObject.optInt("viewers"));
        mVideo.setDuration(jObject.optString("no_of_minutes"));
        mVideo.setDate(jObject.optString("date"));
        mVideo.setFollowingUser(jObject.optInt("is_follow") == 1);
        mVideo.setCurrency(jObject.optString("currency"));
        mVideo.setUniqueId(jObject.optString("unique_id"));
        mVideo.setShareUrl(jObject.optString("share_link"));
        mVideo.setPaidItem(jObject.optInt("payment_status") == 1);
        mVideo.setVideoUrl(jObject.optString("redirect_web_url"));
        mVideo.setRtmp_video_url(jObject.optString("rtmp_video_url"));
        mVideo.setEarnings(jObject.optInt("earnings"));
        mVideo.setType(jObject.optString("type"));
        mVideo.setPicture(jObject.optString("picture"));
        mVideo.setPaymentDone(jObject.optInt("payment_status") == 1);
        mVideo.setVODVideo(false);

        return mVideo;

    }


    /**
     * Field for field the same key mapping as parseLiveTvVideos, only building a PopularVideo; a
     * change to one mapping is not reflected in the other.
     */
    public static PopularVideo parsePopularVideos(JSONObject jObject) {
        PopularVideo mVideo = new PopularVideo();
        mVideo.setDummyEntryForSuggestion(false);
        mVideo.setId(jObject.optInt("id"));
        mVideo.setUserId(jObject.optInt("user_id"));
        mVideo.setCustomLiveVideoId(jObject.optInt("custom_live_video_id"));
        mVideo.setUserName(jObject.optString("name"));
        mVideo.setLiveUserName(jObject.optString("user_name"));
        mVideo.setUserEmail(jObject.optString("email"));
        mVideo.setUserImageURL(jObject.optString("user_picture"));
        mVideo.setVideoId(jObject.optInt("video_id"));
        mVideo.setTitle(jObject.optString("title"));
        mVideo.setPrivate(jObject.optString("type").equals("private"));
        mVideo.setDescription(jObject.optString("description"));
        mVideo.setAmount(jObject.optDouble("amount", 0));
        mVideo.setThumbnail(jObject.optString("snapshot"));
        mVideo.setImage(jObject.optString("image"));
        mVideo.setViewCount(jObject.optInt("viewers"));
        mVideo.setDuration(jObject.optString("no_of_minutes"));
        mVideo.setDate(jObject.optString("date"));
        mVideo.setFollowingUser(jObject.optInt("is_follow") == 1);
        mVideo.setCurrency(jObject.optString("currency"));
        mVideo.setUniqueId(jObject.optString("unique_id"));
        mVideo.setShareUrl(jObject.optString("share_link"));
        mVideo.setPaidItem(jObject.optInt("payment_status") == 1);
        mVideo.setVideoUrl(jObject.optString("redirect_web_url"));
        mVideo.setRtmp_video_url(jObject.optString("rtmp_video_url"));
        mVideo.setEarnings(jObject.optInt("earnings"));
        mVideo.setType(jObject.optString("type"));
        mVideo.setPicture(jObject.optString("picture"));
        mVideo.setPaymentDone(jObject.optInt("payment_status") == 1);
        mVideo.setVODVideo(false);

        return mVideo;

    }

    /**
     * Maps a video-on-demand entry; it differs from the live parsers in the keys it reads for user
     * name ("username") and video id ("vod_id"), and it also reads coupon data.
     */
    public static Vod parseVodVideos(JSONObject jObject) {
        Vod mVideo = new Vod();
        mVideo.setDummyEntryForSuggestion(false);
        mVideo.setId(jObject.optInt("id"));
        mVideo.setUserId(jObject.optInt("user_id"));
        mVideo.setCustomLiveVideoId(jObject.optInt("custom_live_video_id"));
        mVideo.setUserName(jObject.optString("username"));
        mVideo.setLiveUserName(jObject.optString("user_name"));
        mVideo.setUserEmail(jObject.optString("email"));
        mVideo.setUserImageURL(jObject.optString("user_picture"));
        mVideo.setVideoId(jObject.optInt("vod_id"));
        mVideo.setTitle(jObject.optString("title"));
        mVideo.setPrivate(jObject.optString("type").equals("private"));
        mVideo.setDescription(jObject.optString("description"));
        mVideo.setAmount(jObject.optDouble("amount", 0));
        mVideo.setThumbnail(jObject.optString("snapshot"));
        mVideo.setImage(jObject.optString("image"));
        mVideo.setViewCount(jObject.optInt("viewers"));
        mVideo.setDuration(jObject.optString("no_of_minutes"));
        mVideo.setDate(jObject.optString("date"));
        mVideo.setFollowingUser(jObject.optInt("is_follow") == 1);
        mVideo.setCurrency(jObject.optString("currency"));
        mVideo.setUniqueId(jObject.optString("unique_id"));
        mVideo.setShareUrl(jObject.optString("share_link"));
        // Paid state comes from the boolean "ppv_status" rather than payment_status; optBoolean
        // also accepts the strings "true" and "false", but a numeric 1 reads as false.
        mVideo.setPaidItem(jObject.optBoolean("ppv_status"));
        mVideo.setVideoUrl(jObject.optString("video"));
        // The same "video" value fills both the playback URL and the RTMP URL, so code that picks
        // either one gets the same address.
        mVideo.setRtmp_video_url(jObject.optString("video"));
        mVideo.setEarnings(jObject.optInt("earnings"));
        mVideo.setType(jObject.optString("type"));
        mVideo.setPicture(jObject.optString("picture"));
        mVideo.setCouponCode(jObject.optString("coupon_code"));
        // As with amount, a missing coupon amount becomes 0 instead of NaN.
        mVideo.setCouponAmt(jObject.optDouble("coupon_amount", 0));
        mVideo.setPaymentDone(jObject.optInt("payment_status") == 1);
        mVideo.setVODVideo(true);

        return mVideo;

    }

    /**
     * Near copy of parseVodVideos for the management list: paid state comes from is_pay_per_view
     * == 1, no coupon keys are read, and setVODVideo is never called, so that flag keeps whatever
     * default VodManagement has.
     */
    public static VodManagement parseVideoManagement(JSONObject jObject) {
        VodManagement mVideo = new VodManagement();
        mVideo.setDummyEntryForSuggestion(false);
        mVideo.setId(jObject.optInt("id"));
        mVideo.setUserId(jObject.optInt("user_id"));
        mVideo.setCustomLiveVideoId(jObject.optInt("custom_live_video_id"));
        mVideo.setUserName(jObject.optString("username"));
        mVideo.setLiveUserName(jObject.optString("user_name"));
        mVideo.setUserEmail(jObject.optString("email"));
        mVideo.setUserImageURL(jObject.optString("user_picture"));
        mVideo.setVideoId(jObject.optInt("vod_id"));
        mVideo.setTitle(jObject.optString("title"));
        mVideo.setPrivate(jObject.optString("type").equals("private"));
        mVideo.setDescription(jObject.optString("description"));
        mVideo.setAmount(jObject.optDouble("amount", 0));
        mVideo.setThumbnail(jObject.optString("snapshot"));
        mVideo.setImage(jObject.optString("image"));
        mVideo.setViewCount(jObject.optInt("viewers"));
        mVideo.setDuration(jObject.optString("no_of_minutes"));
        mVideo.setDate(jObject.optString("date"));
        mVideo.setFollowingUser(jObject.optInt("is_follow") == 1);
        mVideo.setCurrency(jObject.optString("currency"));
        mVideo.setUniqueId(jObject.optString("unique_id"));
        mVideo.setShareUrl(jObject.optString("share_link"));
        mVideo.setPaidItem(jObject.optInt("is_pay_per_view") == 1);
        mVideo.setVideoUrl(jObject.optString("video"));
        mVideo.setRtmp_video_url(jObject.optString("video"));
        mVideo.setEarnings(jObject.optInt("earnings"));
        mVideo.setType(jObject.optString("type"));
        // Picture is filled from "image", so picture and image hold the same value for these
        // entries.
        mVideo.setPicture(jObject.optString("image"));
        mVideo.setPaymentDone(jObject.optInt("payment_status") == 1);

        return mVideo;

    }

    /**
     * Copies the five suggestion keys; follower_id is kept separate from id.
     */
    public static Suggestion parseSuggestion(JSONObject jObject) {
        Suggestion suggestion = new Suggestion();
        suggestion.setId(jObject.optInt("id"));
        suggestion.setFollowerId(jObject.optInt("follower_id"));
        suggestion.setName(jObject.optString("name"));
        suggestion.setDescription(jObject.optString("description"));
        suggestion.setPicture(jObject.optString("picture"));
        return suggestion;

    }

    /**
     * Parses the groups shown on the groups screen
     *
     * @return List of groups
     */

    public static ArrayList<GroupDetail> parseGroupForGroupsScreen(JSONArray jsonArray) {
        // A null array yields an empty list, not null, so callers can iterate the result without a
        // null check.
        ArrayList<GroupDetail> groupList = new ArrayList<>();
        if (jsonArray == null) {
            return groupList;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jObject = jsonArray.optJSONObject(i);
            GroupDetail group = new GroupDetail();
            group.setTitle(jObject.optString("live_group_name"));
            // live_group_id is kept apart from any generic id; it is the group identifier callers
            // get from this list.
            group.setLiveGroupId(jObject.optInt("live_group_id"));

            group.setImage(jObject.optString("live_group_picture"));
            group.setDescription(jObject.optString("live_group_description"));
            group.setTotalMembers(jObject.optInt("total_members"));
            groupList.add(group);
        }
        return groupList;
    }

    /**
     * Builds one User per group-member entry. The user id comes from "member_id", while the
     * membership row id is kept separately in liveGroupMemberId.
     */
    public static ArrayList<User> parseUsersForGroupList(JSONArray jsonArray) {
        ArrayList<User> userList = new ArrayList<>();

        if (jsonArray == null) {
            return userList;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jObject = jsonArray.optJSONObject(i);
            User mUser = new User();
            mUser.setId(jObject.optInt("member_id"));
            mUser.setLiveGroupMemberId(jObject.optInt("live_group_member_id"));
            mUser.setName(jObject.optString("member_name"));
            mUser.setProfilePic(jObject.optString("member_picture"));
            // The member status integer is stored as-is, not reduced to a boolean.
            mUser.setStatus(jObject.optInt("live_group_member_status"));
            mUser.setDescription(jObject.optString("member_description"));
            // Read as a boolean, so a server that sends 1 here instead of true gives false.
            mUser.setLive(jObject.optBoolean("is_userLive"));
            userList.add(mUser);
        }
        return userList;


    }

    /**
     * The plan price has no default, so a missing or non-numeric "amount" becomes NaN;
     * "popular_status" is stored as the plan status string.
     */
    public static Subscription parseSubscription(JSONObject jObject) {
        Subscription subscription = new Subscription();
        subscription.setId(jObject.optInt("subscription_id"));
        subscription.setTitle(jObject.optString("title"));
        subscription.setDescription(jObject.optString("description"));
        subscription.setPlanDuration(jObject.optString("plan"));
        subscription.setAmount(jObject.optDouble("amount"));
        subscription.setCurrency(jObject.optString("currency"));
        subscription.setStatus(jObject.optString("popular_status"));
        subscription.setPaymentId(jObject.optString("payment_id"));
        return subscription;

    }

    /**
     * request_amount and paid_amount are read with optInt, which truncates fractions: 12.75
     * becomes 12.
     */
    public static Redeem parseRedeem(JSONObject jObject) {
        Redeem redeem = new Redeem();
        redeem.setRequestId(jObject.optInt("redeem_request_id"));
        redeem.setRequestAmount(jObject.optInt("request_amount"));
        redeem.setRedeemStatus(jObject.optString("redeem_status"));
        redeem.setCurrency(jObject.optString("currency"));
        redeem.setRequestedDate(jObject.optString("requested_date"));
        redeem.setPaidDate(jObject.optString("paid_date"));
        redeem.setPaid(jObject.optInt("paid_amount"));
        // The cancelled flag comes from redeem_cancel_status, separate from the free-text "status"
        // stored below.
        redeem.setCancelled(jObject.optInt("redeem_cancel_status") == 1);
        redeem.setStatus(jObject.optString("status"));


        return redeem;

    }

    /**
     * Reads the same base keys as parseSubscription but no payment_id, and adds the expiry,
     * cancellation, coupon and auto-renewal keys for plans the user already holds.
     */
    public static Subscription parseMyPlans(JSONObject jObject) {
        Subscription subscription = new Subscription();
        subscription.setId(jObject.optInt("subscription_id"));
        subscription.setTitle(jObject.optString("title"));
        subscription.setDescription(jObject.optString("description"));
        subscription.setPlanDuration(jObject.optString("plan"));
        subscription.setAmount(jObject.optDouble("amount"));
        subscription.setCurrency(jObject.optString("currency"));
        subscription.setStatus(jObject.optString("popular_status"));
        subscription.setExpiry(jObject.optString("expiry_date"));
        subscription.setCancelled(jObject.optInt("is_cancelled") == 1);//1 for cancelled
        subscription.setCoupon(jObject.optString("coupon_code"));
        // Both coupon and subscription amounts are read as ints, so 4.99 is stored as 4, unlike
        // "amount" above, which keeps its decimals.
        subscription.setCouponAmt(jObject.optInt("coupon_amount"));
        subscription.setSubscriptionAmount(jObject.optInt("subscription_amount"));
        // Each of the three auto-renewal switches is its own key and is true only when that key
        // equals 1.
        subscription.setShowAutorenewal(jObject.optInt("show_autorenewal_options") == 1);
        subscription.setShowPauseAutoRenewal(jObject.optInt("show_pause_autorenewal") == 1);
        subscription.setShowEnableAutoRenewa(jObject.optInt("show_enable_autorenewal") == 1);
        return subscription;

    }


    /**
     * Walks the array and skips any element that is not a JSON object, so the returned list can be
     * shorter than the input.
     */
    public static ArrayList<Notification> parseNotifications(JSONArray jsonArray) {
        ArrayList<Notification> notificationsList = new ArrayList<>();
        if (jsonArray == null) {
            return notificationsList;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jObject = jsonArray.optJSONObject(i);

            if (jObject != null) {
                Notification notification = new Notification();

                notification.setNotificationId(jObject.optInt("notify_id"));
                notification.setNotificationText(jObject.optString("notification"));
                notification.setPicture(jObject.optString("picture"));
                notification.setName(jObject.optString("name"));
                notification.setUserId(jObject.optInt("user_id"));
                notification.setType(jObject.optString("type"));
                notification.setLinkId(jObject.optInt("link_id"));
                notification.setCreatedAt(jObject.optString("created_at"));
                // "status" of 1 means read; 0 or a missing key leaves the notification unread.
                notification.setIsRead(jObject.optInt("status") == 1);


                Notification.NotificationType notificationType;


                // The raw type string is stored above and is also mapped to the enum here; the
                // switch is case-sensitive, so "user_follow" would not match.
                String type = jObject.optString("type");
                switch (type) {
                    case "USER_FOLLOW":

                        notificationType = Notification.NotificationType.TYPE_USER_FOLLOWED;
                        break;

                    case "USER_GROUP_ADD":

                        notificationType = Notification.NotificationType.TYPE_ADDED_TO_GROUP;


                        break;

                    case "USER_JOIN_VIDEO":

                        notificationType = Notification.NotificationType.TYPE_USER_JOINED_VIDEO;

                        break;

                    case "LIVE_STREAM_STARTED":

                        notificationType = Notification.NotificationType.TYPE_LIVE_STREAM_STARTED;

                        break;


                    // Any other value, including the empty string from a missing "type", is
                    // treated like "USER_JOIN_VIDEO".
                    default:
                        notificationType = Notification.NotificationType.TYPE_USER_JOINED_VIDEO;

                }

                notification.setNotificationType(notificationType);


                notificationsList.add(notification);
            }


        }
        return notificationsList;
    }


    //CHECKING PARSING FOR SEARCH INTERFACE
    public static void parseUserListForSearch(ArrayList<User> userList, JSONObject jsonObject) {


        // The list is filled in place and never cleared, so entries from the "data" array are
        // appended after whatever the caller's list already holds; a null response leaves the list
        // untouched.
        if (jsonObject == null) {
            return;
        }

        JSONArray jsonArray = jsonObject.optJSONArray("data");

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObject = jsonArray.optJSONObject(i);

                if (jObject != null) {

                    User mUser = new User();
                    // Both id and followerId are set from "follower_id", so the two are equal for
                    // search results.
                    mUser.setId(jObject.optInt("follower_id"));

                    mUser.setFollowerId(jObject.optInt("follower_id"));
                    mUser.setName(jObject.optString("name"));
                    mUser.setDescription(jObject.optString("description"));
                    mUser.setFollow(jObject.optInt("is_follow") == 1);
                    mUser.setProfilePic(jObject.optString("picture"));
                    mUser.setFollowerCount(jObject.optInt("no_of_followers"));

                    userList.add(mUser);
                }

            }
        }
    }

    /**
     * Same mapping as a user search result, plus an is_member flag that is true only when it
     * equals 1.
     */
    public static User parseGroupMembers(JSONObject jObject) {
        User mUser = new User();
        mUser.setId(jObject.optInt("follower_id"));
        mUser.setFollowerId(jObject.optInt("follower_id"));
        mUser.setName(jObject.optString("name"));
        mUser.setDescription(jObject.optString("description"));
        mUser.setFollow(jObject.optInt("is_follow") == 1);
        mUser.setProfilePic(jObject.optString("picture"));
        mUser.setFollowerCount(jObject.optInt("no_of_followers"));
        mUser.setMember(jObject.optInt("is_member") == 1);

        return mUser;
    }

    /**
     * A single "status" value drives both follow and blocked, so both are true or both false;
     * "is_block" fills a separate blocked-status flag.
     */
    public static User parseFollowData(JSONObject jObject) {
        User mUser = new User();
        mUser.setId(jObject.optInt("id"));
        mUser.setFollowerId(jObject.optInt("follower_id"));
        mUser.setBlockedUserId(jObject.optInt("blocked_user_id"));
        mUser.setName(jObject.optString("name"));
        mUser.setFollow(jObject.optInt("status") == 1);
        mUser.setBlocked(jObject.optInt("status") == 1);
        mUser.setBlockedStatus(jObject.optInt("is_block") == 1);
        mUser.setDescription(jObject.optString("description"));
        mUser.setProfilePic(jObject.optString("picture"));
        mUser.setFollowerCount(jObject.optInt("no_of_followers"));

        return mUser;
    }

    /**
     * Appends minimal Video entries from the "data" array into the caller's list; the broadcaster
     * "name" goes into the description, and the thumbnail comes from "snapshot".
     */
    public static void parseLiveVideosForSearch(ArrayList<Video> liveVideoList, JSONObject jsonObject) {


        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        if (jsonArray != null) {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObject = jsonArray.optJSONObject(i);
                if (jObject != null) {
                    Video video = new Video();
                    video.setId(jObject.optInt("id"));
                    video.setDescription(jObject.optString("name"));
                    video.setTitle(jObject.optString("title"));
                    video.setThumbnail(jObject.optString("snapshot"));
                    video.setVideoId(jObject.optInt("video_id"));

                    liveVideoList.add(video);
                }

            }

        }

    }

    /**
     * Fills the same Video list type as parseLiveVideosForSearch, but the thumbnail comes from
     * "image" and videoId comes from "custom_live_video_id" instead of "video_id".
     */
    public static void parseLiveTvForSearch(ArrayList<Video> liveVideoList, JSONObject jsonObject) {


        if (jsonObject == null) {
            return;
        }

        JSONArray jsonArray = jsonObject.optJSONArray("data");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObject = jsonArray.optJSONObject(i);
                if (jObject != null) {
                    Video video = new Video();
                    video.setId(jObject.optInt("id"));
                    video.setDescription(jObject.optString("name"));
                    video.setTitle(jObject.optString("title"));
                    video.setThumbnail(jObject.optString("image"));
                    video.setVideoId(jObject.optInt("custom_live_video_id"));

                    liveVideoList.add(video);
                }

            }
        }

    }

}

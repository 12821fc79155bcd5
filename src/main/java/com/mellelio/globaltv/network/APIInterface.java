/*
 * Declares, as a Retrofit service interface, the HTTP endpoints the app's networking layer calls;
 * each abstract method describes one request, and Retrofit builds the implementation at runtime
 * from the annotations. Most calls identify the signed-in user by the same id and token pair, so a
 * caller needs both from login or registration before using the rest. Each method returns a
 * Call<String> that sends nothing until execute() or enqueue() runs it, and the response body
 * comes back as a String for the caller to parse. Relative paths resolve against the Retrofit base
 * URL, while the card and configuration calls near the end carry absolute URLs that replace it.
 */
package com.mellelio.globaltv.network;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface APIInterface {

    /**
     * The six values become form fields, so fcmToken travels as device_token. A null String
     * argument is left out of the body instead of being sent empty, which the server sees as a
     * missing field.
     */
    @FormUrlEncoded
    @POST("userApi/login")
    Call<String> loginUser(@Field("email") String email,
                           @Field("password") String password,
                           @Field("login_by") String login_by,
                           @Field("device_token") String fcmToken,
                           @Field("device_type") String device_type,
                           @Field("login_type") String login_type);


    /**
     * Profile edits send text fields only; unlike doUserRegistration there is no file part, so a
     * new picture cannot go through this call.
     */
    @FormUrlEncoded
    @POST("userApi/updateProfile")
    Call<String> doEditProfile(@Field("id") int id,
                               @Field("token") String token,
                               @Field("email") String email,
                               @Field("name") String name,
                               @Field("description") String desc);



    /**
     * Shares the register path with doUserRegistration but is form-encoded and sends
     * social_unique_id and a picture string instead of a password and a file, so one path receives
     * two body encodings.
     */
    @FormUrlEncoded
    @POST("userApi/register")
    Call<String> doSocialLogin(@Field("email") String email,
                               @Field("name") String name,
                               @Field("mobile") String mobile,
                               @Field("login_by") String login_by,
                               @Field("device_type") String device_type,
                               @Field("login_type") String login_type,
                               @Field("device_token") String device_token,
                               @Field("social_unique_id") String social_unique_id,
                               @Field("picture") String picture);

    /**
     * Every value must be wrapped as a RequestBody, e.g. built from a string with a text media
     * type, and each becomes a named part. The last part is unnamed, so it must carry its own name
     * and filename, as MultipartBody.Part.createFormData gives; a null part is skipped, so
     * registration can go without a file.
     */
    @Multipart
    @POST("userApi/register")
    Call<String> doUserRegistration(@Part("email") RequestBody email,
                                    @Part("name") RequestBody name,
                                    @Part("login_by") RequestBody login_by,
                                    @Part("device_type") RequestBody device_type,
                                    @Part("login_type") RequestBody login_type,
                                    @Part("device_token") RequestBody device_token,
                                    @Part("password") RequestBody password,
                                    @Part("password_confirmation") RequestBody password_confirmation,
                                    @Part MultipartBody.Part part);



    /**
     * New password and password_confirmation are sent separately and never compared here, so any
     * match check happens before the call or on the server.
     */
    @FormUrlEncoded
    @POST("userApi/changePassword")
    Call<String> changePassword(@Field("id") int id,
                                @Field("token") String sessionToken,
                                @Field("password") String newPassword,
                                @Field("old_password") String oldPassword,
                                @Field("password_confirmation") String conPassword);

    /**
     * id is the caller and peer_id the profile being looked at; both are ints, so both are always
     * sent.
     */
    @FormUrlEncoded
    @POST("userApi/peerProfile")
    Call<String> getPeerProfile(@Field("id") int id,
                                @Field("token") String token,
                                @Field("peer_id") int peerId);

    /**
     * Same three fields as getVodMangementList; only the path differs, and skip is passed through
     * unchanged for the server to page by.
     */
    @FormUrlEncoded
    @POST("userApi/vod/videos/list")
    Call<String> getVodList(@Field("id") int id,
                                @Field("token") String token,
                                @Field("skip") int skip);



    @FormUrlEncoded
    @POST("userApi/vod_videos_owner_list")
    Call<String> getVodMangementList(@Field("id") int id,
                            @Field("token") String token,
                            @Field("skip") int skip);




    /**
     * The type string is forwarded verbatim; this interface defines no set of allowed values.
     */
    @FormUrlEncoded
    @POST("userApi/groups/index")
    Call<String> getGroupsList(@Field("id") int id,
                                     @Field("token") String token,
                                     @Field("type") String type);

    /**
     * Multipart unlike the other group calls, so id and live_group_id arrive as text RequestBody
     * parts and the caller must convert numbers to bodies. One path serves both create and update,
     * and the trailing image part may be null and then is omitted.
     */
    @Multipart
    @POST("userApi/groups/save")
    Call<String> createOrUpdateGroup(@Part("id") RequestBody id,
                                     @Part("token") RequestBody token,
                                     @Part("live_group_id") RequestBody live_group_id,
                                     @Part("name") RequestBody name,
                                     @Part("description") RequestBody description,
                                     @Part MultipartBody.Part part);

    /**
     * Here live_group_id is an int form field, whereas createOrUpdateGroup sends it as a part and
     * saveLiveVideo as a String.
     */
    @FormUrlEncoded
    @POST("userApi/groups/view")
    Call<String> getGroupDetails(@Field("id") int id,
                               @Field("token") String token,
                               @Field("live_group_id") int live_group_id);


    /**
     * member_id names the user being added to the group given by live_group_id; the caller's own
     * id and token go alongside.
     */
    @FormUrlEncoded
    @POST("userApi/groups/members/add")
    Call<String> addMember(@Field("id") int id,
                           @Field("token") String token,
                           @Field("member_id") int member_id,
                           @Field("live_group_id") int live_group_id);


    /**
     * Same four fields as addMember; only the path decides removal instead of addition.
     */
    @FormUrlEncoded
    @POST("userApi/groups/members/remove")
    Call<String> removeMember(@Field("id") int id,
                           @Field("token") String token,
                           @Field("member_id") int member_id,
                           @Field("live_group_id") int live_group_id);

    /**
     * Sends just credentials and the group id; members are not listed, so the request carries
     * nothing about them.
     */
    @FormUrlEncoded
    @POST("userApi/groups/delete")
    Call<String> deleteGroup(@Field("id") int id,
                              @Field("token") String token,
                              @Field("live_group_id") int live_group_id);


    /**
     * Paged by skip like the other list calls.
     */
    @FormUrlEncoded
    @POST("userApi/user/notifications")
    Call<String> getNotifications(@Field("id") int id,
                              @Field("token") String token,
                                  @Field("skip") int skip);


    /**
     * Needs only the credentials, so it can be polled cheaply to refresh a counter.
     */
    @FormUrlEncoded
    @POST("userApi/get/notification/count")
    Call<String> getBellNotificationCount(@Field("id") int id,
                              @Field("token") String token);


    /**
     * amount is a String, so the caller's formatting such as "4.99" reaches the server unchanged;
     * type_of_subscription is an int and always present.
     */
    @FormUrlEncoded
    @POST("userApi/vod/videos/set/ppv")
    Call<String> setPPVAmount(@Field("id") int id,
                              @Field("token") String token,
                              @Field("video_id") int video_id,
                              @Field("amount") String amount,
                              @Field("type_of_subscription") int type_of_subscription);


    /**
     * Posts to the videos delete path, while removePPV posts to the remove ppv path with the same
     * three fields.
     */
    @FormUrlEncoded
    @POST("userApi/vod/videos/delete")
    Call<String> deletePPV(@Field("id") int id,
                              @Field("token") String token,
                              @Field("video_id") int video_id);


    /**
     * Same fields as deletePPV; the path alone separates clearing the pay-per-view setting from
     * deleting the video.
     */
    @FormUrlEncoded
    @POST("userApi/vod/videos/remove/ppv")
    Call<String> removePPV(@Field("id") int id,
                              @Field("token") String token,
                              @Field("video_id") int video_id);

    /**
     * payment_id and coupon_code are Strings; passing null for coupon_code drops that field from
     * the body.
     */
    @FormUrlEncoded
    @POST("userApi/vod/invoice")
    Call<String> makePaymentForVOD(@Field("id") int id,
                           @Field("token") String token,
                           @Field("video_id") int video_id,
                           @Field("payment_id") String payment_id,
                           @Field("coupon_code") String coupon_code);


    /**
     * Takes only credentials and returns the list of redeem requests.
     */
    @FormUrlEncoded
    @POST("userApi/redeem/request/list")
    Call<String> getRedeemList(@Field("id") int id,
                                    @Field("token") String token);


    /**
     * Also credentials only; the path, not a field, tells the server a new request is wanted.
     */
    @FormUrlEncoded
    @POST("userApi/redeems/request")
    Call<String> getRedeemRequest(@Field("id") int id,
                                  @Field("token") String token);


    /**
     * The Java parameter request_id is sent as redeem_request_id.
     */
    @FormUrlEncoded
    @POST("userApi/redeem/request/cancel")
    Call<String> cancelRedeemRequest(@Field("id") int id,
                                     @Field("token") String token,
                                     @Field("redeem_request_id") int request_id);



    /**
     * A GET with no parameters, one of the few calls without the user's credentials, so it can run
     * before sign-in.
     */
    @GET("userApi/privacy")
    Call<String> getPrivacyPolicy();


    /**
     * Like getPrivacyPolicy, a parameterless GET usable before sign-in.
     */
    @GET("userApi/terms_condition")
    Call<String> getTerms();

    /**
     * Sends the id as vod_video_id, while most video calls name the same kind of value video_id.
     */
    @FormUrlEncoded
    @POST("userApi/vod_videos_owner_view")
    Call<String> videoViewDetails(@Field("id") int id,
                           @Field("token") String token,
                           @Field("vod_video_id") int vod_video_id);


    /**
     * Only the video id goes with the credentials; no status value is part of this request.
     */
    @FormUrlEncoded
    @POST("userApi/vod/videos/status")
    Call<String> approveDeclineVideo(@Field("id") int id,
                                  @Field("token") String token,
                                  @Field("video_id") int video_id);





    /**
     * The parameter followingId is sent as follower_id, the field name the server expects on this
     * path.
     */
    @FormUrlEncoded
    @POST("userApi/add_follower")
    Call<String> followUser(@Field("id") int id,
                            @Field("token") String token,
                            @Field("follower_id") int followingId);

    /**
     * Mirrors followUser with the same field name; only the path differs.
     */
    @FormUrlEncoded
    @POST("userApi/remove_follower")
    Call<String> unFollowUser(@Field("id") int id,
                              @Field("token") String token,
                              @Field("follower_id") int followingId);

    /**
     * The target user's id travels as blocker_id.
     */
    @FormUrlEncoded
    @POST("userApi/block_user")
    Call<String> blockUser(@Field("id") int id,
                           @Field("token") String token,
                           @Field("blocker_id") int blocker_id);



    /**
     * Same fields as blockUser on the unblock path.
     */
    @FormUrlEncoded
    @POST("userApi/unblock_user")
    Call<String> unBlockUser(@Field("id") int id,
                           @Field("token") String token,
                           @Field("blocker_id") int blocker_id);

    /**
     * Credentials only; the path names the action.
     */
    @FormUrlEncoded
    @POST("userApi/become/operator")
    Call<String> becomCreator(@Field("id") int id,
                          @Field("token") String token);

    /**
     * A GET, so id and token go in the URL query string rather than a body; id 7 and token "a b"
     * become ?id=7&token=a%20b after URL encoding.
     */
    @GET("userApi/userDetails")
    Call<String> getUserProfile(@Query("id") int id,
                                @Query("token") String token);


    /**
     * Sends the pair being ended; a Call made after this with the same token depends on what the
     * server then accepts.
     */
    @FormUrlEncoded
    @POST("userApi/logout")
    Call<String> logoutUser(@Field("id") int id,
                            @Field("token") String token);

    /**
     * Besides the credentials, the password is sent as a form field for the server to check before
     * deletion.
     */
    @FormUrlEncoded
    @POST("userApi/deleteAccount")
    Call<String> deleteAccount(@Field("id") int id,
                               @Field("token") String token,
                               @Field("password") String password);


    /**
     * status is an int passed through as given; this code defines no meaning for its values.
     */
    @FormUrlEncoded
    @POST("userApi/settings")
    Call<String> togglePushStatus(@Field("id") int id,
                            @Field("token") String token,
                                  @Field("status") int status);


    /**
     * Posts to the cancel subscription path with a free-text cancel_reason; a null reason leaves
     * the field out.
     */
    @FormUrlEncoded
    @POST("userApi/cancel/subscription")
    Call<String> pauseAutoRenewal(@Field("id") int id,
                            @Field("token") String token,
                            @Field("cancel_reason") String reason);

    /**
     * Credentials only, the counterpart of pauseAutoRenewal.
     */
    @FormUrlEncoded
    @POST("userApi/autorenewal/enable")
    Call<String> enableAutoRenewal(@Field("id") int id,
                                  @Field("token") String token);



    /**
     * Followers are paged by skip, as are the following and blocked lists below.
     */
    @FormUrlEncoded
    @POST("userApi/followers_list")
    Call<String> getFollowersList(@Field("id") int id,
                                  @Field("token") String token,
                                  @Field("skip") int skip);

    /**
     * Same fields as getFollowersList; only the path changes.
     */
    @FormUrlEncoded
    @POST("userApi/followings_list")
    Call<String> getFollowingList(@Field("id") int id,
                                  @Field("token") String token,
                                  @Field("skip") int skip);

    /**
     * Same fields again, for the users this account has blocked.
     */
    @FormUrlEncoded
    @POST("userApi/blockersList")
    Call<String> getBlockedList(@Field("id") int id,
                                  @Field("token") String token,
                                  @Field("skip") int skip);

    /**
     * A GET with query parameters, while closeVideoStreaming sends the same three values as a form
     * POST.
     */
    @GET("userApi/checkVideoStreaming")
    Call<String> checkVideoStreaming(@Query("id") int id,
                                     @Query("token") String token,
                                     @Query("video_id") int video_id);

    /**
     * Form-encoded counterpart of checkVideoStreaming for the same video id.
     */
    @FormUrlEncoded
    @POST("userApi/close_streaming")
    Call<String> closeVideoStreaming(@Field("id") int id,
                                     @Field("token") String token,
                                     @Field("video_id") int video_id);

    /**
     * amount is a double and is turned into text by toString, so 5 becomes "5.0" on the wire.
     * live_group_id is a String here, so passing null omits it entirely.
     */
    @FormUrlEncoded
    @POST("userApi/save_live_video")
    Call<String> saveLiveVideo(@Field("id") int id,
                                     @Field("token") String token,
                                     @Field("title") String title,
                                     @Field("description") String description,
                                     @Field("type") String type,
                                     @Field("payment_status") int payment_status,
                                     @Field("amount") double amount,
                               @Field("live_group_id") String live_group_id);


    /**
     * Posts to the get_viewers path with the video id.
     */
    @FormUrlEncoded
    @POST("userApi/get_viewers")
    Call<String> updateViewCountForVideo(@Field("id") int id,
                                  @Field("token") String token,
                                  @Field("video_id") int video_id);

    /**
     * term is sent as typed; form encoding takes care of spaces and symbols.
     */
    @FormUrlEncoded
    @POST("userApi/search")
    Call<String> makeSearch(@Field("id") int id,
                                  @Field("token") String token,
                                    @Field("term") String term);

    /**
     * type and skip together choose which popular list and which page come back.
     */
    @FormUrlEncoded
    @POST("userApi/popular_videos")
    Call<String> getPopularVideos(@Field("id") int id,
                                  @Field("token") String token,
                                  @Field("type") String type,
                                    @Field("skip") int skip);

    /**
     * Unlike searchUser, this search is not tied to a group.
     */
    @FormUrlEncoded
    @POST("userApi/search/user")
    Call<String> searchAllUsers(@Field("id") int id,
                             @Field("token") String token,
                             @Field("type") String type,
                                @Field("term") String term);

    /**
     * Scopes the user search to the group given by live_group_id.
     */
    @FormUrlEncoded
    @POST("userApi/searchUser")
    Call<String> searchUser(@Field("id") int id,
                                @Field("token") String token,
                                @Field("live_group_id") int live_group_id,
                                @Field("term") String term);


    /**
     * Combines a type filter, the search term and skip paging.
     */
    @FormUrlEncoded
    @POST("userApi/search/live/videos")
    Call<String> searchLiveVideos(@Field("id") int id,
                         @Field("token") String token,
                         @Field("type") String type,
                                  @Field("term") String term,
                         @Field("skip") int skip);



    /**
     * Same five fields as searchLiveVideos on the live TV search path.
     */
    @FormUrlEncoded
    @POST("userApi/search/livetv")
    Call<String> searchLiveTv(@Field("id") int id,
                                  @Field("token") String token,
                                  @Field("type") String type,
                                  @Field("term") String term,
                                  @Field("skip") int skip);



    /**
     * Home data is paged with skip like the lists.
     */
    @FormUrlEncoded
    @POST("userApi/home")
    Call<String> getHomeData(@Field("id") int id,
                             @Field("token") String token,
                             @Field("skip") int skip);

    /**
     * device_type and browser are free strings added beside the video id.
     */
    @FormUrlEncoded
    @POST("userApi/single_video")
    Call<String> getSingleVideo(@Field("id") int id,
                                @Field("token") String token,
                                @Field("video_id") int video_id,
                                @Field("device_type") String device_type,
                                @Field("browser") String browser);

    /**
     * The Java name video_id is sent as custom_live_video_id.
     */
    @FormUrlEncoded
    @POST("userApi/single/live/video")
    Call<String> getSingleLiveVideoInfo(@Field("id") int id,
                                @Field("token") String token,
                                @Field("custom_live_video_id") int video_id);


    /**
     * Paged list of paid videos.
     */
    @FormUrlEncoded
    @POST("userApi/videos/paid-info")
    Call<String> getPaidVideosList(@Field("id") int id,
                                @Field("token") String token,
                                @Field("skip") int skip);


    /**
     * Paged history of pay-per-view purchases of video-on-demand items.
     */
    @FormUrlEncoded
    @POST("userApi/vod/videos/ppv/history")
    Call<String> getPaidVideosHistory(@Field("id") int id,
                                   @Field("token") String token,
                                   @Field("skip") int skip);


    /**
     * Paged list from the videos info path.
     */
    @FormUrlEncoded
    @POST("userApi/videos/info")
    Call<String> getLiveVideosList(@Field("id") int id,
                                @Field("token") String token,
                                @Field("skip") int skip);

    /**
     * Paged list from the custom live videos path.
     */
    @FormUrlEncoded
    @POST("userApi/custom/live/videos")
    Call<String> getLiveTv(@Field("id") int id,
                                   @Field("token") String token,
                                   @Field("skip") int skip);



    /**
     * Sends a payment_id and an optional coupon_code for one video; a null coupon is omitted.
     */
    @FormUrlEncoded
    @POST("userApi/video_subscription")
    Call<String> makePayPalForPPV(@Field("id") int id,
                            @Field("token") String token,
                            @Field("video_id") int video_id,
                            @Field("payment_id") String payment_id,
                                  @Field("coupon_code") String coupon_code);


    @FormUrlEncoded
    @POST("userApi/searchUser")
    Call<String> informPaymentDone(@Field("id") int id,
                                  @Field("token") String token,
                                  @Field("video_id") int video_id,
                                  @Field("payment_id") String payment_id,
                                   @Field("coupon_code") String coupon_code);




    /**
     * Credentials only; the path names the action.
     */
    @FormUrlEncoded
    @POST("userApi/erase_videos")
    Call<String> eraseVideos(@Field("id") int id,
                                   @Field("token") String token);

    /**
     * Reports the given video id on the pay-per-view completion path.
     */
    @FormUrlEncoded
    @POST("userApi/oncomplete/ppv")
    Call<String> onPpvComplete(@Field("id") int id,
                            @Field("token") String token,
                               @Field("video_id") int video_id);



    /**
     * Lists the plans on offer; no paging field is sent.
     */
    @FormUrlEncoded
    @POST("userApi/subscription_plans")
    Call<String> getPlans(@Field("id") int id,
                                @Field("token") String token);

    /**
     * The user's own plans, paged with skip unlike getPlans.
     */
    @FormUrlEncoded
    @POST("userApi/subscribedPlans")
    Call<String> getMyPlans(@Field("id") int id,
                          @Field("token") String token,
                          @Field("skip") int skip);

    /**
     * The three coupon calls differ in path and in the id field name: live_video_id here, video_id
     * for video on demand, subscription_id for plans.
     */
    @FormUrlEncoded
    @POST("userApi/apply/coupon/live-videos")
    Call<String> appCouponPPV(@Field("id") int id,
                             @Field("token") String token,
                             @Field("live_video_id") int video_id,
                             @Field("coupon_code") String coupon_code);

    /**
     * Coupon check for a video-on-demand item, sending its id as video_id.
     */
    @FormUrlEncoded
    @POST("userApi/apply/coupon/vod-videos")
    Call<String> appCouponPPVVOD(@Field("id") int id,
                              @Field("token") String token,
                              @Field("video_id") int video_id,
                              @Field("coupon_code") String coupon_code);


    /**
     * Coupon check for a plan, sending subscription_id.
     */
    @FormUrlEncoded
    @POST("userApi/apply/coupon/subscription")
    Call<String> appCouponSubscription(@Field("id") int id,
                                 @Field("token") String token,
                                 @Field("subscription_id") int subscription_id,
                                 @Field("coupon_code") String coupon_code);

    /**
     * Pays for a plan by payment_id, with an optional coupon_code that is dropped when null.
     */
    @FormUrlEncoded
    @POST("userApi/pay_now")
    Call<String> makePaypalPaymentForPlan(@Field("id") int id,
                                     @Field("token") String token,
                                     @Field("subscription_id") int subscription_id,
                                     @Field("payment_id") String payment_id,
                                          @Field("coupon_code") String coupon_code);



    /*For web requests*/

    @FormUrlEncoded
    @POST("https://admin.streamportal.example/api/user/cards_list")
    Call<String> listCards(@Field("id") int id,
                                  @Field("token") String token);


    /**
     * An absolute URL in the annotation makes Retrofit ignore the base URL, so this and the
     * following calls reach a different host than the userApi paths and do not move when the base
     * URL changes.
     */
    @FormUrlEncoded
    @POST("https://admin.streamportal.example/api/user/live_videos_payment_by_card")
    Call<String> makeStripeForPPV(@Field("id") int id,
                                  @Field("token") String token,
                                  @Field("live_video_id") int video_id,
                                  @Field("coupon_code") String coupon_code);


    /**
     * Card payment for a video-on-demand item, sending its id as vod_video_id.
     */
    @FormUrlEncoded
    @POST("https://admin.streamportal.example/api/user/vod_videos_payment_by_card")
    Call<String> makeStripePaymentForVOD(@Field("id") int id,
                                  @Field("token") String token,
                                  @Field("vod_video_id") int video_id,
                                  @Field("coupon_code") String coupon_code);



    /**
     * Card payment for a plan by subscription_id, with an optional coupon.
     */
    @FormUrlEncoded
    @POST("https://admin.streamportal.example/api/user/subscriptions_payment_by_card")
    Call<String> makeStripePaymentForPlan(@Field("id") int id,
                                          @Field("token") String token,
                                          @Field("subscription_id") int subscription_id,
                                          @Field("coupon_code") String coupon_code);


    /**
     * Fetches configuration from the absolute host while still sending the user's credentials.
     */
    @FormUrlEncoded
    @POST("https://admin.streamportal.example/project/configurations")
    Call<String> getConfigFromWeb(@Field("id") int id,
                               @Field("token") String token);

    /**
     * card_id is a String, not an int, so ids are sent exactly as the card list returned them.
     */
    @FormUrlEncoded
    @POST("https://admin.streamportal.example/api/user/cards_delete")
    Call<String> deleteCard(@Field("id") int id,
                            @Field("token") String token,
                            @Field("card_id") String card_id);


    /**
     * Same fields as deleteCard; the path makes the card the default.
     */
    @FormUrlEncoded
    @POST("https://admin.streamportal.example/api/user/cards_default")
    Call<String> makeCardDefault(@Field("id") int id,
                            @Field("token") String token,
                            @Field("card_id") String card_id);


    /**
     * Sends a card token string rather than card numbers, so the token must be created before this
     * call.
     */
    @FormUrlEncoded
    @POST("https://admin.streamportal.example/api/user/cards_add")
    Call<String> addCard(@Field("id") int id,
                         @Field("token") String token,
                         @Field("card_token") String card_token);


}

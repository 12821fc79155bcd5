/*
 * Holds the columns shared by the video entities, as a Serializable bean that Room maps through
 * its getters and setters and that screens can pass around whole. Room takes inherited fields into
 * each subclass table, so a field added here becomes a column of every one of them. Fields without
 * @ColumnInfo take their Java names as column names. Only newId is filled by the database.
 */
package com.mellelio.globaltv.model;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The columns that the five video tables (Vod, VodManagement, PopularVideo, LiveTv, Video) share, as
 * OnDataBaseAction_Impl reads and writes them.
 */
public abstract class BaseVideo implements Serializable {

    /**
     * Local row key. Room treats 0 as unset on insert and generates the next value, so an object
     * whose newId is still 0 gets a new row on each insert. It is separate from id and videoId,
     * which are only set through their setters.
     */
    @PrimaryKey(autoGenerate = true)
    public int newId;
    private String title;
    /**
     * Kept apart from videoId and newId; the three can hold different values for the same row.
     */
    private int id;
    private boolean isDummyEntryForSuggestion;
    /**
     * The column name is given explicitly so the Java field can differ from the stored name.
     * Renaming the field leaves the table unchanged, but changing the name here changes the
     * schema.
     */
    @ColumnInfo(name = "is_private") private boolean isPrivate;
    @ColumnInfo(name = "video_id") private int videoId;
    @ColumnInfo(name = "user_id") private int userId;
    @ColumnInfo(name = "view_count") private int viewCount;
    private String description;
    private String thumbnail;
    @ColumnInfo(name = "user_name") private String userName;
    @ColumnInfo(name = "user_email") private String userEmail;
    @ColumnInfo(name = "user_image_url") private String userImageURL;
    @ColumnInfo(name = "video_url") private String videoUrl;
    private String duration;
    private String date;
    @ColumnInfo(name = "share_url") private String shareUrl;
    /**
     * The price is a double stored beside currency and currencyCode; the two paid-state flags
     * below are independent booleans.
     */
    private double amount;
    @ColumnInfo(name = "is_payment_done") private boolean isPaymentDone;
    @ColumnInfo(name = "is_paid_item") private boolean isPaidItem;
    @ColumnInfo(name = "is_following_user") private boolean isFollowingUser;
    @ColumnInfo(name = "unique_id") private String uniqueId;
    private String currency;
    @ColumnInfo(name = "currency_code") private String currencyCode;
    private String image;
    private String picture;
    /**
     * Stored as a String column, unlike the boolean flags around it.
     */
    @ColumnInfo(name = "check_suggestion") private String checkSuggestion;
    private String type;
    /**
     * The column is called earning, singular, while the field and its accessors use earnings;
     * queries must use the column name.
     */
    @ColumnInfo(name = "earning") private int earnings;
    private String rtmp_video_url;
    /**
     * customLiveVideoId and isVODVideo sit beside videoId; nothing in this class ties them
     * together, so each one is set on its own.
     */
    @ColumnInfo(name = "custom_live_video_id") private int customLiveVideoId;
    @ColumnInfo(name = "is_vod_video") private boolean isVODVideo;
    /**
     * Stored under the column liveUserName, the field name, unlike the user_name column behind
     * userName.
     */
    private String liveUserName;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public boolean isDummyEntryForSuggestion() { return isDummyEntryForSuggestion; }
    public void setDummyEntryForSuggestion(boolean isDummyEntryForSuggestion) { this.isDummyEntryForSuggestion = isDummyEntryForSuggestion; }
    public boolean isPrivate() { return isPrivate; }
    public void setPrivate(boolean isPrivate) { this.isPrivate = isPrivate; }
    public int getVideoId() { return videoId; }
    public void setVideoId(int videoId) { this.videoId = videoId; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public int getViewCount() { return viewCount; }
    public void setViewCount(int viewCount) { this.viewCount = viewCount; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserEmail() { return userEmail; }
    public void setUserEmail(String userEmail) { this.userEmail = userEmail; }
    public String getUserImageURL() { return userImageURL; }
    public void setUserImageURL(String userImageURL) { this.userImageURL = userImageURL; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getShareUrl() { return shareUrl; }
    public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public boolean isPaymentDone() { return isPaymentDone; }
    public void setPaymentDone(boolean isPaymentDone) { this.isPaymentDone = isPaymentDone; }
    public boolean isPaidItem() { return isPaidItem; }
    public void setPaidItem(boolean isPaidItem) { this.isPaidItem = isPaidItem; }
    public boolean isFollowingUser() { return isFollowingUser; }
    public void setFollowingUser(boolean isFollowingUser) { this.isFollowingUser = isFollowingUser; }
    public String getUniqueId() { return uniqueId; }
    public void setUniqueId(String uniqueId) { this.uniqueId = uniqueId; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getCurrencyCode() { return currencyCode; }
    public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }
    public String getCheckSuggestion() { return checkSuggestion; }
    public void setCheckSuggestion(String checkSuggestion) { this.checkSuggestion = checkSuggestion; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getEarnings() { return earnings; }
    public void setEarnings(int earnings) { this.earnings = earnings; }
    public String getRtmp_video_url() { return rtmp_video_url; }
    public void setRtmp_video_url(String rtmp_video_url) { this.rtmp_video_url = rtmp_video_url; }
    public int getCustomLiveVideoId() { return customLiveVideoId; }
    public void setCustomLiveVideoId(int customLiveVideoId) { this.customLiveVideoId = customLiveVideoId; }
    public boolean isVODVideo() { return isVODVideo; }
    public void setVODVideo(boolean isVODVideo) { this.isVODVideo = isVODVideo; }
    public String getLiveUserName() { return liveUserName; }
    public void setLiveUserName(String liveUserName) { this.liveUserName = liveUserName; }
}

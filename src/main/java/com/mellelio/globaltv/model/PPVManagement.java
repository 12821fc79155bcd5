/*
 * Holds one pay-per-view video record as plain mutable state: identity, text and media references,
 * pricing and revenue figures kept as strings, and flags for admin approval, publishing, following
 * and membership. No constructor is declared, so every field starts at Java's default (null, 0 or
 * false) until a setter runs. The class is Serializable, so instances can be passed around in
 * serialized form with all of these fields.
 */
package com.mellelio.globaltv.model;

import java.io.Serializable;

public class PPVManagement implements Serializable {

    private int vod_video_id;
    /**
     * These four strings are stored exactly as the setters receive them, with no format or null
     * check in this class.
     */
    private String title, description, image, video;
    private int user_id;
    /**
     * amount, adminAmount and the revenue fields are Strings, so this class does no arithmetic,
     * parsing or rounding on money, and callers get back the same text they set.
     */
    private String amount;
    private String typeOfSubscription;
    private String typeOfUser;
    private String adminAmount;
    private String publishTime;
    private boolean adminStatus;
    private boolean publishStatus;

    /**
     * The accessors for this flag are isPayPerView and setPayPerView, so the setter drops the is
     * prefix. isFollowing and isMember follow the same pattern.
     */
    private boolean isPayPerView;

    public String getTodaysRevenue() {
        return todaysRevenue;
    }

    public void setTodaysRevenue(String todaysRevenue) {
        this.todaysRevenue = todaysRevenue;
    }

    private String todaysRevenue;

    /**
     * These three pre-formatted totals are stored as received. Nothing here derives them from
     * amount or adminAmount, so they can differ from the per-video values.
     */
    private String totalRevenueFormatted;
    private String totalAdminAmountFormatted;
    private String totalUserAmountFormatted;

    /**
     * Both flags are false on a new instance until setFollowing or setMember is called.
     */
    private boolean isFollowing;
    private boolean isMember;


    public int getVod_video_id() {
        return vod_video_id;
    }

    public void setVod_video_id(int vod_video_id) {
        this.vod_video_id = vod_video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getTypeOfSubscription() {
        return typeOfSubscription;
    }

    public void setTypeOfSubscription(String typeOfSubscription) {
        this.typeOfSubscription = typeOfSubscription;
    }

    public String getTypeOfUser() {
        return typeOfUser;
    }

    public void setTypeOfUser(String typeOfUser) {
        this.typeOfUser = typeOfUser;
    }

    public String getAdminAmount() {
        return adminAmount;
    }

    public void setAdminAmount(String adminAmount) {
        this.adminAmount = adminAmount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public boolean isPayPerView() {
        return isPayPerView;
    }

    public void setPayPerView(boolean payPerView) {
        isPayPerView = payPerView;
    }

    public String getTotalRevenueFormatted() {
        return totalRevenueFormatted;
    }

    public void setTotalRevenueFormatted(String totalRevenueFormatted) {
        this.totalRevenueFormatted = totalRevenueFormatted;
    }

    public String getTotalAdminAmountFormatted() {
        return totalAdminAmountFormatted;
    }

    public void setTotalAdminAmountFormatted(String totalAdminAmountFormatted) {
        this.totalAdminAmountFormatted = totalAdminAmountFormatted;
    }

    public String getTotalUserAmountFormatted() {
        return totalUserAmountFormatted;
    }

    public void setTotalUserAmountFormatted(String totalUserAmountFormatted) {
        this.totalUserAmountFormatted = totalUserAmountFormatted;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    /**
     * adminStatus and publishStatus are independent booleans, and nothing in this class links one
     * to the other.
     */
    public boolean isAdminStatus() {
        return adminStatus;
    }

    public void setAdminStatus(boolean adminStatus) {
        this.adminStatus = adminStatus;
    }

    public boolean isPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(boolean publishStatus) {
        this.publishStatus = publishStatus;
    }
}

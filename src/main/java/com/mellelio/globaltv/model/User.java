/*
 * Holds a user profile as mutable Serializable state and builds display strings from it. The
 * get...Text methods join fields with localized string resources read from the passed Context,
 * using MessageFormat, which applies the default locale's number formatting to numeric arguments.
 * Only getSubscriptionText reads subscriptionNumDaysLeft, through a private getter. That value can
 * therefore be set from outside but is read back only as part of that text.
 */
package com.mellelio.globaltv.model;

import android.content.Context;

import com.mellelio.globaltv.R;

import java.io.Serializable;
import java.text.MessageFormat;

public class User implements Serializable {

    private boolean isLive;
    private int id;
    private int subscriptionNumDaysLeft;
    private int status;
    private int liveGroupMemberId;
    private int followerId;
    private int blockedUserId;
    /**
     * followerCount and numFollowers are separate fields with their own setters. getFollowersText
     * reads numFollowers only, so setting followerCount alone leaves that text unchanged.
     */
    private int followerCount;
    private String name;
    private String email;
    private String about;
    private String description;
    private String profilePic;
    private String coverPic;
    private String currency;
    private boolean isFollow;
    private boolean isBlocked;
    /**
     * isBlockedStatus is a separate flag from isBlocked, with its own accessor pair, and the two
     * are not kept in sync here.
     */
    private boolean isBlockedStatus;
    private int numFollowers;
    private int numFollowing;
    private int paidVideosCount;
    private int liveVideosCount;
    /**
     * Kept as a double, so MessageFormat's default number format shows at most three fraction
     * digits, for example 12.3456 is shown as 12.346.
     */
    private double totalAmountSpentOnLiveSubscription;
    private boolean isStreamer;
    private boolean isMember;


    public boolean isBlockedStatus() {
        return isBlockedStatus;
    }

    public void setBlockedStatus(boolean blockedStatus) {
        isBlockedStatus = blockedStatus;
    }

    /**
     * Private, so subscriptionNumDaysLeft can only be observed through getSubscriptionText.
     */
    private int getSubscriptionNumDaysLeft() {
        return subscriptionNumDaysLeft;
    }

    public void setSubscriptionNumDaysLeft(int subscriptionNumDaysLeft) {
        this.subscriptionNumDaysLeft = subscriptionNumDaysLeft;
    }

    public double getTotalAmountSpentOnLiveSubscription() {
        return totalAmountSpentOnLiveSubscription;
    }

    public void setTotalAmountSpentOnLiveSubscription(double totalAmountSpentOnLiveSubscription) {
        this.totalAmountSpentOnLiveSubscription = totalAmountSpentOnLiveSubscription;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getNumFollowers() {
        return numFollowers;
    }

    public void setNumFollowers(int numFollowers) {
        this.numFollowers = numFollowers;
    }

    public int getNumFollowing() {
        return numFollowing;
    }

    public void setNumFollowing(int numFollowing) {
        this.numFollowing = numFollowing;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public int getPaidVideosCount() {
        return paidVideosCount;
    }

    public void setPaidVideosCount(int paidVideosCount) {
        this.paidVideosCount = paidVideosCount;
    }

    public int getLiveVideosCount() {
        return liveVideosCount;
    }

    public void setLiveVideosCount(int liveVideosCount) {
        this.liveVideosCount = liveVideosCount;
    }

    public boolean isStreamer() {
        return isStreamer;
    }

    public void setStreamer(boolean streamer) {
        isStreamer = streamer;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getBlockedUserId() {
        return blockedUserId;
    }

    public void setBlockedUserId(int blockedUserId) {
        this.blockedUserId = blockedUserId;
    }

    public int getFollowerId() {
        return followerId;
    }

    public void setFollowerId(int followerId) {
        this.followerId = followerId;
    }

    public int getLiveGroupMemberId() {
        return liveGroupMemberId;
    }

    public void setLiveGroupMemberId(int liveGroupMemberId) {
        this.liveGroupMemberId = liveGroupMemberId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    /**
     * With currency "$", a total of 20.0 and 5 days left, MessageFormat drops the zero fraction
     * and yields "$20 / 5 " followed by the daysLeft resource. A null currency is printed as the
     * word null, and the Context must not be null because it is needed for the resource lookup.
     */
    public String getSubscriptionText(Context context) {
        return MessageFormat.format("{0}{1} / {2} {3}", currency, totalAmountSpentOnLiveSubscription, getSubscriptionNumDaysLeft(), context.getString(R.string.daysLeft));
    }

    /**
     * The output reads as the totalCount resource, a colon, the count, then the videos resource.
     * Integers get locale grouping, so 1500 becomes 1,500 under an English locale.
     */
    public String getLiveVideosText(Context context) {
        return MessageFormat.format("{0}: {1} {2}", context.getString(R.string.totalCount), liveVideosCount, context.getString(R.string.videos));
    }

    /**
     * Same layout as getLiveVideosText, but it uses the paidVideosCount resource as the label and
     * paidVideosCount as the number.
     */
    public String getPaidVideosText(Context context) {
        return MessageFormat.format("{0}: {1} {2}", context.getString(R.string.paidVideosCount), paidVideosCount, context.getString(R.string.videos));
    }

    /**
     * The number comes first: numFollowing 3 gives "3 " followed by the following resource. Zero
     * is printed as 0 rather than left out.
     */
    public String getFollowingText(Context context) {
        return MessageFormat.format("{0} {1}", numFollowing, context.getString(R.string.following));
    }

    /**
     * Reads numFollowers, not followerCount, so the two counts must be set consistently by callers
     * if both are shown.
     */
    public String getFollowersText(Context context) {
        return MessageFormat.format("{0} {1}", numFollowers, context.getString(R.string.followers));
    }
}

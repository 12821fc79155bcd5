/*
 * Holds one group. It is filled either field by field through setters for a list row, or in one
 * pass by parseGroupDetails from the detail response. The member list starts empty and createdAt
 * starts as the empty string, so getNumMembers and getDate work before any parse.
 */
package com.mellelio.globaltv.model;

import com.mellelio.globaltv.util.ParserUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A group: a row of the groups list, or the full details from groups/view
 * (data.group_details plus data.members).
 */
public class GroupDetail {

    private int liveGroupId;
    private String title;
    private String description;
    private String image;
    private int totalMembers;
    private String ownerName;
    private boolean isOwner;
    private String createdAt = "";
    private ArrayList<User> groupMembers = new ArrayList<>();

    /**
     * Fills this group from the "data" of groups/view. A null object leaves it unchanged.
     */
    public void parseGroupDetails(JSONObject data) {
        if (data == null) return;
        // A missing group_details leaves the scalar fields as they were, but the member list is
        // still replaced.
        JSONObject group = data.optJSONObject("group_details");
        if (group != null) {
            // optInt and optString give 0 and the empty string for missing keys, so absent values
            // overwrite earlier ones instead of being skipped.
            liveGroupId = group.optInt("live_group_id");
            title = group.optString("live_group_name");
            description = group.optString("live_group_description");
            image = group.optString("live_group_picture");
            totalMembers = group.optInt("total_members");
            ownerName = group.optString("owner_name");
            // The server flag is an int, and only exactly 1 counts as owner: 0, 2 or a missing key
            // all give false.
            isOwner = group.optInt("is_owner") == 1;
            createdAt = group.optString("created_at");
        }
        groupMembers = ParserUtils.parseUsersForGroupList(data.optJSONArray("members"));
    }

    public int getLiveGroupId() { return liveGroupId; }
    public void setLiveGroupId(int liveGroupId) { this.liveGroupId = liveGroupId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public int getTotalMembers() { return totalMembers; }
    public void setTotalMembers(int totalMembers) { this.totalMembers = totalMembers; }
    public String getOwnerName() { return ownerName; }
    public boolean isOwner() { return isOwner; }
    /**
     * getDate splits this string at the first space, so "x y" gives "x", and a value with no space
     * comes back whole.
     */
    public String getCreatedAt() { return createdAt; }
    public ArrayList<User> getGroupMembers() { return groupMembers; }

    /**
     * Counts the loaded member list, so it follows removals.
     */
    public int getNumMembers() { return groupMembers.size(); }

    /**
     * The day part of createdAt ("yyyy-MM-dd hh:mm").
     */
    public String getDate() { return createdAt.split(" ")[0]; }
}

/*
 * A suggested user with their id, follower id, name, description, picture and follow state.
 */
package com.mellelio.globaltv.model;

/**
 * A suggested user to follow on the home feed.
 */
public class Suggestion {

    private int id;
    /**
     * followerId is kept apart from id; each has its own setter, and nothing here keeps the two
     * related.
     */
    private int followerId;
    private String name;
    private String description;
    private String picture;
    private boolean following;

    public void setId(int id) { this.id = id; }
    public int getFollowerId() { return followerId; }
    public void setFollowerId(int followerId) { this.followerId = followerId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }
    public boolean isFollowing() { return following; }
    /**
     * The follow state starts false and changes only through this setter.
     */
    public void setFollowing(boolean following) { this.following = following; }
}

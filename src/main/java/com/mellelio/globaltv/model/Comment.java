/*
 * One chat line with its author's id, name and image and the text, built either empty or with
 * every value at once.
 */
package com.mellelio.globaltv.model;

/**
 * One live chat message.
 */
public class Comment {

    private int id;
    private int userId;
    private int liveVideoId;
    private String userName;
    private String userImage;
    private String userComment;

    /**
     * Leaves every field at its default: zero ids and null strings.
     */
    public Comment() {
    }

    public Comment(int id, int userId, int liveVideoId, String userName, String userImage, String userComment) {
        this.id = id;
        this.userId = userId;
        this.liveVideoId = liveVideoId;
        this.userName = userName;
        this.userImage = userImage;
        this.userComment = userComment;
    }

    public int getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getUserImage() { return userImage; }
    public String getUserComment() { return userComment; }
    /**
     * The only setter, so the text can be replaced after construction while the author details
     * stay fixed.
     */
    public void setUserComment(String userComment) { this.userComment = userComment; }
}

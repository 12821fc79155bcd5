/*
 * One notification with its text, sender picture and name, sender id, link id, time and read flag.
 * It carries both a raw type string and a NotificationType value.
 */
package com.mellelio.globaltv.model;

/**
 * One entry of the notifications list; notificationType decides where a tap leads.
 */
public class Notification {

    /**
     * The four kinds of notification the app tells apart; notificationType stays null until set,
     * because the class gives it no default.
     */
    public enum NotificationType {
        TYPE_USER_FOLLOWED, TYPE_ADDED_TO_GROUP, TYPE_USER_JOINED_VIDEO, TYPE_LIVE_STREAM_STARTED
    }

    private int notificationId;
    private String notificationText;
    private String picture;
    private String name;
    private int userId;
    /**
     * The raw type string and notificationType have separate setters, and nothing here keeps them
     * in step, so both must be set.
     */
    private String type;
    private int linkId;
    private String createdAt;
    private boolean isRead;
    private NotificationType notificationType;

    public void setNotificationId(int notificationId) { this.notificationId = notificationId; }
    public String getNotificationText() { return notificationText; }
    public void setNotificationText(String notificationText) { this.notificationText = notificationText; }
    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public void setType(String type) { this.type = type; }
    public int getLinkId() { return linkId; }
    public void setLinkId(int linkId) { this.linkId = linkId; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public boolean isRead() { return isRead; }
    /**
     * isRead starts false, so a notification counts as unread until this is called with true.
     */
    public void setIsRead(boolean isRead) { this.isRead = isRead; }
    public NotificationType getNotificationType() { return notificationType; }
    public void setNotificationType(NotificationType notificationType) { this.notificationType = notificationType; }
}

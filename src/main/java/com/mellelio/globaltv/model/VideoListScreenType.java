/*
 * The two kinds of video list a screen can show: paid or live.
 */
package com.mellelio.globaltv.model;

public enum VideoListScreenType {
    TYPE_PAID_VIDEOS, TYPE_LIVE_VIDEOS
}

/*
 * A single callback contract that receives the page number to load next.
 */
package com.mellelio.globaltv.listener;

public interface OnLoadMoreVideosListener {
    void onLoadMore(int currentPage);
}

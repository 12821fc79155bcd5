/*
 * A drawer row with an id, icon, title and selected flag.
 */
package com.mellelio.globaltv.model;

import android.graphics.drawable.Drawable;

/**
 * One drawer entry; the id picks the screen in MainActivity.onMenuItemClicked.
 */
public class SimpleMenuItem {

    private int id;
    private boolean selected;
    private Drawable icon;
    private String title;

    public SimpleMenuItem(int id, boolean selected, Drawable icon, String title) {
        this.id = id;
        this.selected = selected;
        this.icon = icon;
        this.title = title;
    }

    public int getId() { return id; }
    public Drawable getIcon() { return icon; }
    public String getTitle() { return title; }
    public boolean isSelected() { return selected; }
    /**
     * Only the selection can change. Each item keeps its own flag, so setting one item does not
     * clear the flag on another.
     */
    public void setSelected(boolean selected) { this.selected = selected; }
}

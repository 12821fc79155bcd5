package com.mellelio.globaltv.model;

/**
 * A group offered in the Go Live group picker. toString gives the name, which the spinner shows.
 */
public class Group {

    private String name;
    private int groupId;

    public Group(String name, int groupId) {
        this.name = name;
        this.groupId = groupId;
    }

    public String getName() { return name; }
    public int getGroupId() { return groupId; }

    @Override
    public String toString() {
        return name;
    }
}

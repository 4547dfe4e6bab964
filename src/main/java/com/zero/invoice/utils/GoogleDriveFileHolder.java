/*
 * Mutable holder for one Google Drive file's metadata: id, name, size, starred flag and created
 * and modified times as Google API client DateTime values, set and read through plain accessors.
 */
package com.zero.invoice.utils;

import com.google.api.client.util.DateTime;

public class GoogleDriveFileHolder {
    private DateTime createdTime;
    private String id;
    private DateTime modifiedTime;
    private String name;
    /**
     * A primitive long, so it reads 0 until setSize is called.
     */
    private long size;
    /**
     * A Boolean object rather than a primitive, so it stays null until set and callers unboxing it
     * must handle that.
     */
    private Boolean starred;

    public DateTime getCreatedTime() {
        return this.createdTime;
    }

    public String getId() {
        return this.id;
    }

    public DateTime getModifiedTime() {
        return this.modifiedTime;
    }

    public String getName() {
        return this.name;
    }

    public long getSize() {
        return this.size;
    }

    public Boolean getStarred() {
        return this.starred;
    }

    public void setCreatedTime(DateTime createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifiedTime(DateTime modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStarred(Boolean starred) {
        this.starred = starred;
    }
}

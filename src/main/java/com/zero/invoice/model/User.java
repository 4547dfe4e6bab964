/*
 * Plain holder for a user record: an int local id, long user and organization ids, a unique key,
 * email, creation date, epoch time and int mode and flag codes. It has no logic; each accessor
 * reads or writes one field.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class User {
    private int id, userMode, flag;
    /**
     * epochTime is kept as a String, so it must be parsed before any numeric comparison or
     * arithmetic.
     */
    private String uniqueKey, epochTime, createdDate, emailId;
    /**
     * Longs, so these ids can exceed the int range used by id.
     */
    private long userId, organizationId;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getEpochTime() {
        return epochTime;
    }

    public int getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserMode() {
        return userMode;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setEpochTime(String epochTime) {
        this.epochTime = epochTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserMode(int userMode) {
        this.userMode = userMode;
    }
}

/*
 * Result of a user call: an int status and message, user and organization ids, an organization
 * expiry time, a purchase status, a user count, a mode, an email and an access token. No field is
 * derived from another; each accessor reads or writes one field.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class UserResponse {
    private int status, userCount, userMode, organizationPurchaseStatus;
    /**
     * userAccessToken is held here as a plain String, and nothing in this class clears it.
     */
    private String message, email, userAccessToken;
    /**
     * organizationExpiryTime is a long, and this class fixes neither its unit nor its epoch.
     */
    private long userID, organizationID, organizationExpiryTime;

    public String getEmail() {
        return email;
    }

    public String getMessage() {
        return message;
    }

    public long getOrganizationExpiryTime() {
        return organizationExpiryTime;
    }

    public long getOrganizationID() {
        return organizationID;
    }

    public int getOrganizationPurchaseStatus() {
        return organizationPurchaseStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getUserAccessToken() {
        return userAccessToken;
    }

    public int getUserCount() {
        return userCount;
    }

    public long getUserID() {
        return userID;
    }

    public int getUserMode() {
        return userMode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrganizationExpiryTime(long organizationExpiryTime) {
        this.organizationExpiryTime = organizationExpiryTime;
    }

    public void setOrganizationID(long organizationID) {
        this.organizationID = organizationID;
    }

    public void setOrganizationPurchaseStatus(int organizationPurchaseStatus) {
        this.organizationPurchaseStatus = organizationPurchaseStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserAccessToken(String userAccessToken) {
        this.userAccessToken = userAccessToken;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUserMode(int userMode) {
        this.userMode = userMode;
    }
}

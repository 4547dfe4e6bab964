/*
 * Lightweight user summary with a name, email, mode code and long ids for the user details and
 * organization details; UserListDetails holds a list of these.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class UserHalfDetails {
    private String userName, email;
    private int userMode;
    /**
     * Longs, the same type User uses for userId and organizationId.
     */
    private long userDetailsId, organizationDetailsId;

    public String getEmail() {
        return email;
    }

    public long getOrganizationDetailsId() {
        return organizationDetailsId;
    }

    public long getUserDetailsId() {
        return userDetailsId;
    }

    public int getUserMode() {
        return userMode;
    }

    public String getUserName() {
        return userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOrganizationDetailsId(long organizationDetailsId) {
        this.organizationDetailsId = organizationDetailsId;
    }

    public void setUserDetailsId(long userDetailsId) {
        this.userDetailsId = userDetailsId;
    }

    public void setUserMode(int userMode) {
        this.userMode = userMode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

/*
 * Pairs a user id and name with a Rights object that holds that user's access settings.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class UserRights {
    private long userId;
    private String userName;
    /**
     * Null until setRightsAccess is called, so readers must check it before use.
     */
    private Rights rightsAccess;

    public Rights getRightsAccess() {
        return rightsAccess;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setRightsAccess(Rights rightsAccess) {
        this.rightsAccess = rightsAccess;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

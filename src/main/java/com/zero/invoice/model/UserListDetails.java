/*
 * Wraps a list of UserHalfDetails; the list is public, is also reachable through the getter and
 * setter, and stays null until set.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class UserListDetails {
    public List<UserHalfDetails> users;

    public List<UserHalfDetails> getUsers() {
        return users;
    }

    public void setUsers(List<UserHalfDetails> users) {
        this.users = users;
    }
}

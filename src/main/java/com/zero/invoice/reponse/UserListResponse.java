/*
 * Holds a list of UserHalfDetails objects named users, with a message and an int status. Unlike
 * the classes around it, it carries no @Keep annotation.
 */
package com.zero.invoice.reponse;

import com.zero.invoice.model.UserHalfDetails;

import java.util.List;

public class UserListResponse {
    private List<UserHalfDetails> users;

    private String message;
    /**
     * Status starts at 0, and the list and message start as null, until their setters run.
     */
    private int status;

    public List<UserHalfDetails> getUsers() {
        return users;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setUsers(List<UserHalfDetails> users) {
        this.users = users;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

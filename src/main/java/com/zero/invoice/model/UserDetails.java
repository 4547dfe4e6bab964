/*
 * Holds four strings for a new user, name, email, password and country code, with getters and
 * setters and no validation, so an empty or malformed value is kept as given.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

/**
 * The user part of a UserRegistrationRequest.
 */
@Keep
public class UserDetails {

    private String userName;
    private String email;
    /**
     * Held as a plain String and returned unchanged by getPassword; nothing here transforms or
     * clears it.
     */
    private String password;
    private String countryCode;

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}

/*
 * Holds a contact's id, name and one mobile number as plain strings; the id is text, not a number,
 * and nothing checks the number's format.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

/**
 * A phone contact picked from the device address book.
 */
@Keep
public class Contact {

    private String id;
    private String name;
    private String mobileNo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}

/*
 * Holds one sale agent's record: identifiers, contact details, timestamps and two int markers, all
 * reached through plain getters and setters. It is Serializable so it can be passed or stored as a
 * whole, and @Keep stops an Android code shrinker from removing or renaming it.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SaleAgent implements Serializable {
    private int id;
    /**
     * Each String field starts as an empty string, so until a setter runs its getter returns ""
     * rather than null; the setters still accept null and store it as given.
     */
    private String uniqueKey = "";
    /**
     * The two owner identifiers are long, while the record's own id is int.
     */
    private long userId;
    private long organizationId;
    private String agentName = "";
    private String address = "";
    private String email = "";
    private String contactNo = "";
    /**
     * Stored as text rather than as a number, and kept separately from createdDate.
     */
    private String epochTime = "";
    /**
     * flag and deleted are plain ints that start at 0; no value is interpreted here.
     */
    private int flag;
    private int deleted;
    private String createdDate = "";

    public String getAddress() {
        return address;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getEmail() {
        return email;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setEmail(String email) {
        this.email = email;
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
}

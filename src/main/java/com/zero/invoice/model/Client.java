/*
 * Holds one client's contact, address, balance and bookkeeping values as a mutable, serializable
 * bean. Its identity for equals and hashCode is the company name alone. Every string except the
 * two dates starts empty rather than null, so a freshly built Client already compares equal to any
 * other fresh one. Callers fill it through the setters, and nothing here validates or derives a
 * value.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

@Keep
public class Client implements Serializable {

    private int id, type, flag, deleted;
    /**
     * serverEpochTime is a long while epochTime below is a String; they are set separately and
     * nothing here converts one into the other.
     */
    private long organizationId, contactClientId, serverEpochTime, userId;
    /**
     * These strings start as empty, so their getters return an empty string rather than null until
     * set, though a setter can still store null.
     */
    private String companyName = "", name = "", address = "", shippingAddress = "";
    private String email = "", contactNo = "", businessId = "", epochTime = "", uniqueKey = "";
    private double openingBalance;
    /**
     * Unlike the strings above, both dates start as null.
     */
    private String openingDate, createdDate;
    private boolean isNew;

    public Client() {
    }

    /**
     * Two clients are equal when their company names match, whatever their ids, keys or balances
     * differ. For example, clients with ids 1 and 2 and the same company name are equal. Two
     * clients whose names were both set to null are equal too, since Objects.equals treats null as
     * equal to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so an instance of a subclass never
        // equals a plain Client.
        if (o == null || getClass() != o.getClass()) return false;
        Client client = (Client) o;
        return Objects.equals(companyName, client.companyName);
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public long getContactClientId() {
        return contactClientId;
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

    public String getName() {
        return name;
    }

    public double getOpeningBalance() {
        return openingBalance;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public long getServerEpochTime() {
        return serverEpochTime;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public int getType() {
        return type;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Hashes only companyName to stay consistent with equals. Calling setCompanyName on a client
     * already held in a HashSet, or used as a HashMap key, leaves it filed under its old hash, so
     * lookups stop finding it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(companyName);
    }

    public boolean isNew() {
        return isNew;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContactClientId(long contactClientId) {
        this.contactClientId = contactClientId;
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

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The field is isNew, so the getter is isNew() and this setter is setNew; bean tools see the
     * property as new.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setOpeningBalance(double openingBalance) {
        this.openingBalance = openingBalance;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setServerEpochTime(long serverEpochTime) {
        this.serverEpochTime = serverEpochTime;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

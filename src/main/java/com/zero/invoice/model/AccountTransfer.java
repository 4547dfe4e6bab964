/*
 * Records one transfer of an amount between two account categories, each identified by its unique
 * key. It also holds its own transaction key, a date, a serial number, remarks, a sign marker, a
 * deleted marker, timestamps and a flag. It only stores values, and AccountCategoryDetail reads
 * the date and deleted fields to choose which transfers to show for an account.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

/**
 * Unlike Account, this class does not implement Serializable, so a transfer cannot be written
 * through Java serialization the way an Account can.
 */
@Keep
public class AccountTransfer {
    private int id;
    private long organizationId;
    private long userId;
    private String uniqueKeyTransaction;
    private String uniqueKeyFromCategory;
    private String uniqueKeyToCategory;
    /**
     * Stored as text and compared with String.compareTo against the account's opening date, so it
     * must use the same sortable format.
     */
    private String date;
    private String serialNumber;
    private int posNeg;
    /**
     * Stored as a double, so amounts added up over many transfers carry floating-point rounding.
     */
    private double amount;
    private String remarks;
    /**
     * AccountCategoryDetail keeps a transfer only when this is 0, so any non-zero value hides it
     * from the filtered lists.
     */
    private int deleted;
    private String createdDate;
    private String epochTime;
    private int flag;
    private long serverEpochTime;

    public double getAmount() {
        return amount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDate() {
        return date;
    }

    public int getDeleted() {
        return deleted;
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

    public int getPosNeg() {
        return posNeg;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public long getServerEpochTime() {
        return serverEpochTime;
    }

    public String getUniqueKeyFromCategory() {
        return uniqueKeyFromCategory;
    }

    public String getUniqueKeyToCategory() {
        return uniqueKeyToCategory;
    }

    public String getUniqueKeyTransaction() {
        return uniqueKeyTransaction;
    }

    public long getUserId() {
        return userId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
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

    public void setPosNeg(int posNeg) {
        this.posNeg = posNeg;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setServerEpochTime(long serverEpochTime) {
        this.serverEpochTime = serverEpochTime;
    }

    public void setUniqueKeyFromCategory(String uniqueKeyFromCategory) {
        this.uniqueKeyFromCategory = uniqueKeyFromCategory;
    }

    public void setUniqueKeyToCategory(String uniqueKeyToCategory) {
        this.uniqueKeyToCategory = uniqueKeyToCategory;
    }

    public void setUniqueKeyTransaction(String uniqueKeyTransaction) {
        this.uniqueKeyTransaction = uniqueKeyTransaction;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

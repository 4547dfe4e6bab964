/*
 * Holds one money account's record: its keys, owner ids, type, name, opening balance and date, a
 * disable marker, timestamps and a flag, with a plain getter and setter for each field.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * It is Serializable with no serialVersionUID, so the default id derived from the class structure
 * applies, and changing the fields changes it.
 */
@Keep
public class Account implements Serializable {
     private int id;
     private long organizationId;
     private long userId;
     private String uniqueKey;
     private int accountType;
     private String accountName;
     /**
      * Stored as a double, so sums built from it carry binary floating-point rounding.
      */
     private double openingBalance;
     /**
      * Kept as a String. AccountCategoryDetail compares entry dates against it with
      * String.compareTo, so the stored format must sort in date order as text.
      */
     private String openingDate;
     private int disable;
     private String createdDate;
     /**
      * epochTime is a String while serverEpochTime is a long, so comparing the two needs an
      * explicit conversion.
      */
     private String epochTime;
     private int flag;
     private long serverEpochTime;

    public String getAccountName() {
        return accountName;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getDisable() {
        return disable;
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

    public String getUniqueKey() {
        return uniqueKey;
    }

    public long getUserId() {
        return userId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDisable(int disable) {
        this.disable = disable;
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

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

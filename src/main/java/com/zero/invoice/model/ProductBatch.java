/*
 * Describes a product batch: its own unique key, the unique key of the product it belongs to, the
 * batch number, manufacture and expiry dates, purchase rate, organization and timestamps. It is a
 * plain holder in which each getter returns a field unchanged and each setter replaces one. Every
 * String field starts as an empty string rather than null, so a freshly built instance gives ""
 * until a setter stores something else.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

/**
 * The androidx Keep annotation asks code shrinking to leave this class and its members unremoved
 * and unrenamed, so anything that relies on its field names keeps working.
 */
@Keep
public class ProductBatch {
    private int id;
    /**
     * The empty default lasts only until a setter runs; the setters do not check their argument,
     * so passing null stores null.
     */
    private String uniqueKeyBatch = "";
    /**
     * Links the batch to its product by key rather than by holding a product object.
     */
    private String uniqueKeyProduct = "";
    private String batchNumber = "";
    private String expiryDate = "";
    private String manufactureDate = "";
    private double purchaseRate;
    private int flag;
    /**
     * Kept as an int, not a boolean; the class itself does not limit which values are stored.
     */
    private int deleted;
    private String createdDate = "";
    private long organizationId;
    /**
     * Two separate time fields are kept side by side, this one as text and serverEpochTime as a
     * long, and neither is derived from the other here.
     */
    private String epochTime = "";
    private long serverEpochTime;

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getEpochTime() {
        return epochTime;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    public String getManufactureDate() {
        return manufactureDate;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public double getPurchaseRate() {
        return purchaseRate;
    }

    public long getServerEpochTime() {
        return serverEpochTime;
    }

    public String getUniqueKeyBatch() {
        return uniqueKeyBatch;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setEpochTime(String epochTime) {
        this.epochTime = epochTime;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setManufactureDate(String manufactureDate) {
        this.manufactureDate = manufactureDate;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setPurchaseRate(double purchaseRate) {
        this.purchaseRate = purchaseRate;
    }

    public void setServerEpochTime(long serverEpochTime) {
        this.serverEpochTime = serverEpochTime;
    }

    public void setUniqueKeyBatch(String uniqueKeyBatch) {
        this.uniqueKeyBatch = uniqueKeyBatch;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }
}

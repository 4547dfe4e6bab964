/*
 * Carries one inventory movement of a product: its date, rate, quantity and unit, the product it
 * belongs to via uniqueKeyProduct, and the direction held in inOut. It also holds ownership by
 * organization and user plus bookkeeping values (flag, createdDate, epochTime, serverEpochTime,
 * deleted). Every accessor only reads or writes its field, so any link between values, such as
 * rate times quantity, is kept by the caller.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class Inventory {
    private int id;
    private String uniqueKey;
    private String description;
    private String date;
    /**
     * Rate and quantity are doubles, so fractional amounts such as 0.5 of a unit are kept.
     */
    private double rate;
    private double quantity;
    private String uniqueKeyProduct;
    private String unit;
    //in or out
    private int inOut;
    private long organizationId;
    private long userId;
    private int flag;
    private String createdDate;
    /**
     * epochTime is a String while serverEpochTime is a long; the two are set separately and
     * nothing here converts one to the other.
     */
    private String epochTime;
    private long serverEpochTime;
    /**
     * deleted and flag are plain ints with no range check; any value a caller sets is stored.
     */
    private int deleted;

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public int getInOut() {
        return inOut;
    }

    public String getUnit() {
        return unit;
    }

    public double getRate() {
        return rate;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getDescription() {
        return description;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getFlag() {
        return flag;
    }

    public String getEpochTime() {
        return epochTime;
    }

    public int getDeleted() {
        return deleted;
    }

    public long getUserId() {
        return userId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInOut(int inOut) {
        this.inOut = inOut;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEpochTime(String epochTime) {
        this.epochTime = epochTime;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setServerEpochTime(long serverEpochTime) {
        this.serverEpochTime = serverEpochTime;
    }

    public long getServerEpochTime() {
        return serverEpochTime;
    }
}

/*
 * Holds one product line of a production record: product key and name, quantity, rate and unit. It
 * is tied to a record through uniqueKeyBill and to its own line through uniqueKeyBillProduct. It
 * repeats the sync fields of ProductionEntity (createdDate, deleted, epochTime, flag, id,
 * organizationId, serverEpochTime, userId) with the same types. All fields are public with plain
 * accessors and nothing is validated.
 */
package com.zero.invoice.model;

public class ProductionProductEntity {

    public String createdDate;

    /**
     * An int marker rather than a boolean. Its meaning is not fixed in this class.
     */
    public int deleted;

    /**
     * Stored as a String, while serverEpochTime below is a long.
     */
    public String epochTime;

    public int flag;

    public int id;

    public long organizationId;

    public String productName;

    /**
     * quantity and rate are stored separately. No line amount is kept here, so a total such as 2
     * at rate 15 giving 30 has to be computed by the reader.
     */
    public double quantity;

    public double rate;

    public long serverEpochTime;

    /**
     * Nothing in this class checks that this key matches the uniqueKey of a ProductionEntity. The
     * link holds only if the caller sets it.
     */
    public String uniqueKeyBill;

    public String uniqueKeyBillProduct;

    public String uniqueKeyProduct;

    public String unit;

    public long userId;

    public String getCreatedDate() {
        return createdDate;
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

    public String getProductName() {
        return productName;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getRate() {
        return rate;
    }

    public long getServerEpochTime() {
        return serverEpochTime;
    }

    public String getUniqueKeyBill() {
        return uniqueKeyBill;
    }

    public String getUniqueKeyBillProduct() {
        return uniqueKeyBillProduct;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public String getUnit() {
        return unit;
    }

    public long getUserId() {
        return userId;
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

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setServerEpochTime(long serverEpochTime) {
        this.serverEpochTime = serverEpochTime;
    }

    public void setUniqueKeyBill(String uniqueKeyBill) {
        this.uniqueKeyBill = uniqueKeyBill;
    }

    public void setUniqueKeyBillProduct(String uniqueKeyBillProduct) {
        this.uniqueKeyBillProduct = uniqueKeyBillProduct;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

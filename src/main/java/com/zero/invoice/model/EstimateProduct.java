/*
 * Holds one estimate line as plain fields with matching getters and setters, with no computation
 * or validation. Price inputs (rate, quantity, the two discount values with their mode, and the
 * tax list) sit beside string keys and bookkeeping values for organization, creation, deletion and
 * time. Being Serializable, it can be passed whole, but writing it also serializes
 * taxEntityArrayList, so that list and each TaxEntity in it must be serializable then.
 */
package com.zero.invoice.model;

import java.io.Serializable;
import androidx.annotation.Keep;

import java.util.List;

/**
 * One line of an estimate: the row of table estimateProduct, tied to its estimate by uniqueKeyBill.
 */
@Keep
public class EstimateProduct implements Serializable {

    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String productName;
    /**
     * No line total is stored here, so any total must be worked out from these values: rate 40.0
     * with quantity 2.5 gives 100.0 before discount and tax, and it changes after either setter.
     */
    private double rate;
    private double quantity;
    /**
     * discountAmount and discountPercentage are independent fields: setting one never updates the
     * other, and discountMode is a bare int kept beside them.
     */
    private double discountAmount;
    private double discountPercentage;
    private int discountMode;
    /**
     * Stored by reference by the setter, not copied, and null until set, so later edits to the
     * passed list show through the getter.
     */
    private List<TaxEntity> taxEntityArrayList;
    private String description;
    private String productCode;
    private String unit;
    /**
     * All three keys are plain strings with no format or existence check here; each reads null
     * until set.
     */
    private String uniqueKeyBillProduct;
    private String uniqueKeyBill;
    private String uniqueKeyProduct;
    private long organizationId;
    private String createdDate;
    /**
     * deleted and flag are ints and epochTime is a String, not a number; unset they read 0, 0 and
     * null.
     */
    private int deleted;
    private String epochTime;
    private int flag;

    public int getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public double getRate() {
        return rate;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public int getDiscountMode() {
        return discountMode;
    }

    public List<TaxEntity> getTaxEntityArrayList() {
        return taxEntityArrayList;
    }

    public String getDescription() {
        return description;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getUnit() {
        return unit;
    }

    public String getUniqueKeyBillProduct() {
        return uniqueKeyBillProduct;
    }

    public String getUniqueKeyBill() {
        return uniqueKeyBill;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public long getOrganizationId() {
        return organizationId;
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

    public int getFlag() {
        return flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setDiscountMode(int discountMode) {
        this.discountMode = discountMode;
    }

    public void setTaxEntityArrayList(List<TaxEntity> taxEntityArrayList) {
        this.taxEntityArrayList = taxEntityArrayList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUniqueKeyBillProduct(String uniqueKeyBillProduct) {
        this.uniqueKeyBillProduct = uniqueKeyBillProduct;
    }

    public void setUniqueKeyBill(String uniqueKeyBill) {
        this.uniqueKeyBill = uniqueKeyBill;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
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
}

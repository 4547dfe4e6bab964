/*
 * Holds one product line as a Serializable bean: name, description, code and unit, quantity and
 * rate, discount values, its own tax entries, three keys and bookkeeping values. Only getters and
 * setters exist, and no total, discount or tax is computed here, so callers must keep quantity,
 * rate and the discount fields consistent. @Keep stops code shrinking from removing or renaming
 * the class and its members.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SubscriptionProduct implements Serializable {

    private int id;
    /**
     * The text fields start empty, so their getters do not return null on a new object.
     * taxEntityArrayList starts null.
     */
    private String productName = "";
    private String description = "";
    /**
     * Stored as doubles, so fractional quantities and rates are allowed, and nothing rejects 0 or
     * negative values.
     */
    private double quantity;
    private double rate;
    /**
     * discountAmount, discountMode and discountPercentage are stored independently, so setting one
     * never updates the others.
     */
    private double discountAmount;
    private int discountMode;
    private double discountPercentage;
    private String productCode = "";
    private String unit = "";
    /**
     * uniqueKeyBillProduct, uniqueKeyBill and uniqueKeyProduct start empty and are set
     * independently. Nothing here checks that they match any stored record.
     */
    private String uniqueKeyBillProduct = "";
    private String uniqueKeyBill = "";
    private String uniqueKeyProduct = "";
    private String createdDate = "";
    private String epochTime = "";
    private int deleted;
    private int flag;
    private long organizationId;

    private List<TaxEntity> taxEntityArrayList;

    public String getCreatedDate() {
        return createdDate;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getDescription() {
        return description;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getDiscountMode() {
        return discountMode;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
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

    public String getProductCode() {
        return productCode;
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

    /**
     * Returns the stored list itself, not a copy, and it stays null until setTaxEntityArrayList is
     * called.
     */
    public List<TaxEntity> getTaxEntityArrayList() {
        return taxEntityArrayList;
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

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountMode(int discountMode) {
        this.discountMode = discountMode;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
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

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Any double is stored as given.
     */
    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setTaxEntityArrayList(List<TaxEntity> taxEntityArrayList) {
        this.taxEntityArrayList = taxEntityArrayList;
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
}

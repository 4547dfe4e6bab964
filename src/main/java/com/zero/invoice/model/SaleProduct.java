/*
 * Carries one line item: quantity, rate, discount values, product code, name and unit, keys tying
 * it to a bill and a product, and its own tax list. Each field has a getter and setter that store
 * or return the value without computation. The line total is therefore not held here; the caller
 * must work it out from quantity, rate and the discount fields. The tax list is held by the
 * reference passed in.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SaleProduct {


    /**
     * discountAmount and discountPercentage are stored side by side and never derived from each
     * other. For example, setting discountPercentage to 10 on a line with quantity 2 and rate 50
     * leaves discountAmount at its previous value, not 10.
     */
    private double discountAmount, discountPercentage, quantity, rate;
    private long organizationId;
    /**
     * These ints start at 0. discountMode is a raw int whose values are not defined in this class.
     */
    private int deleted, discountMode, flag, id;
    /**
     * These strings start null. The three unique-key fields are plain text with no uniqueness
     * enforced here, and epochTime is text rather than a number.
     */
    private String createdDate, description, epochTime, productCode, productName, uniqueKeyBill, uniqueKeyBillProduct, uniqueKeyProduct, unit;
    /**
     * Starts null, not empty. Its declared type is any List, so an ArrayList is not guaranteed.
     */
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
     * quantity is a double, so fractional amounts are accepted. Nothing rejects zero or negative
     * values.
     */
    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    /**
     * Stores the list reference unchanged, so later edits by the caller appear through
     * getTaxEntityArrayList.
     */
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

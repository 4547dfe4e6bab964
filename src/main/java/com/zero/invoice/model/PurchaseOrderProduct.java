/*
 * Holds one product line of a purchase order as a plain mutable record: name, code, quantity,
 * rate, unit, discount settings, its tax entries and several string keys. Every accessor just
 * reads or writes one field, so no value is computed, checked or kept in step with another here,
 * and any line total has to be worked out by the caller. Serializable lets a whole line, with its
 * tax list, pass through Java serialization, which only succeeds if the list and its elements are
 * serializable too.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Keep tells code shrinking tools such as R8 to leave this class and its members in place and
 * unrenamed, which matters when fields are read or written by name, for example through
 * reflection-based mapping.
 */
@Keep
public class PurchaseOrderProduct implements Serializable {

    private String productName;
    private String description;
    private String productCode;
    private double quantity;
    private double rate;
    private String unit;
    /**
     * Both a percentage and an absolute discount are stored, with discountMode alongside them;
     * nothing here keeps the two in agreement or decides which one applies.
     */
    private double discountPercentage;
    private double discountAmount;
    /**
     * Stays null until set, and the setter stores the caller's list reference itself, so later
     * changes to that list are seen through this object.
     */
    private List<TaxEntity> taxEntityArrayList;
    private String createdDate;
    /**
     * Held as an int rather than a boolean and left at 0 by default; the values it takes are
     * decided by callers.
     */
    private int deleted;
    private String epochTime;
    private int flag;
    private int id;
    private long organizationId;
    /**
     * These three separate string keys relate this line to itself, to a product and to a bill;
     * none is generated or validated here.
     */
    private String uniqueKeyBillProduct;
    private String uniqueKeyProduct;
    private String uniqueKeyBill;
    private int discountMode;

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

/*
 * Holds one product line of a purchase bill, with quantity, rate, unit, discount settings, tax
 * entries and string keys linking it to a product, a bill and, through two further keys, a return
 * bill and its line. Every method reads or writes one field, and nothing is computed or validated.
 * PurchaseTaxReportModel reads the tax list of each of these objects when it gathers tax entries
 * across a purchase's products. Unlike PurchaseOrderProduct, it does not implement Serializable,
 * so it cannot go through Java serialization as it stands.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Keep leaves this class and its members out of renaming and removal by code shrinking, so
 * name-based mapping of these fields keeps working.
 */
@Keep
public class PurchaseProduct {

    /**
     * discountAmount, discountMode and discountPercentage are separate values; which one a total
     * uses is decided by the caller, and setting one leaves the others unchanged.
     */
    private double discountAmount;
    private int discountMode;
    private double discountPercentage;
    private String productName;
    private String productCode;
    private double rate;
    private double quantity;
    private String unit;
    private String description;
    /**
     * Null until set and stored by reference. When PurchaseTaxReportModel collects tax entries, a
     * product whose list is null is skipped, and the entries it does add are the same objects, so
     * editing a TaxEntity here also changes it in that collected list.
     */
    private List<TaxEntity> taxEntityArrayList;
    private String uniqueKeyBillProduct;
    private String createdDate;
    /**
     * deleted and flag are ints left at 0 by default; the values they take come from callers.
     */
    private int deleted;
    private String epochTime;
    private int flag;
    private int id;
    private long organizationId;
    private String uniqueKeyProduct;
    private String uniqueKeyBill;
    /**
     * These two keys stay null unless set, and they are the only fields this class has beyond
     * those of PurchaseOrderProduct.
     */
    private String uniqueKeyReturnBill;
    private String uniqueKeyReturnBillProduct;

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

    public String getUniqueKeyReturnBill() {
        return uniqueKeyReturnBill;
    }

    public String getUniqueKeyReturnBillProduct() {
        return uniqueKeyReturnBillProduct;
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

    public void setUniqueKeyReturnBill(String uniqueKeyReturnBill) {
        this.uniqueKeyReturnBill = uniqueKeyReturnBill;
    }

    public void setUniqueKeyReturnBillProduct(String uniqueKeyReturnBillProduct) {
        this.uniqueKeyReturnBillProduct = uniqueKeyReturnBillProduct;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

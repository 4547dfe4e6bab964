/*
 * Describes one product line on a bill: keys tying it to its bill, product and bill-product
 * record, plus optional return-bill keys, with code, name, quantity, rate, unit, description, line
 * discount and a list of tax entries. Accessors only read or write fields; no line amount,
 * discount or tax is computed here, so callers derive totals from quantity, rate and the discount
 * values. Bookkeeping values (organizationId, flag, createdDate, epochTime, deleted) are carried
 * unchanged.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class InvoiceProduct {
    private int id;

    private String uniqueKeyBill;
    private String uniqueKeyProduct;
    private String uniqueKeyBillProduct;
    private String productCode;
    private String productName;
    /**
     * quantity and rate are doubles; a line of 2.5 at 4.0 has a product of 10.0, but that product
     * is not stored in any field.
     */
    private double quantity;
    private double rate;
    /**
     * discountAmount, discountMode and discountPercentage are set separately; changing the
     * percentage does not update the amount, so callers must keep them consistent.
     */
    private double discountAmount;
    private int discountMode;

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getDiscountMode() {
        return discountMode;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    /**
     * Declared after its getter; Java fields may sit anywhere in the class.
     */
    private double discountPercentage;


    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    private String unit;
    private String description;

    private long organizationId;

    private int flag;
    private String createdDate;
    private String epochTime;
    /**
     * deleted and flag are ints stored as given, with no range check.
     */
    private int deleted;

    /**
     * Return-bill keys stay null unless set, so a line can exist with no return link.
     */
    private String uniqueKeyReturnBill;
    private String uniqueKeyReturnBillProduct;

    public String getUniqueKeyReturnBill() {
        return uniqueKeyReturnBill;
    }

    public void setUniqueKeyReturnBill(String uniqueKeyReturnBill) {
        this.uniqueKeyReturnBill = uniqueKeyReturnBill;
    }

    public String getUniqueKeyReturnBillProduct() {
        return uniqueKeyReturnBillProduct;
    }

    public void setUniqueKeyReturnBillProduct(String uniqueKeyReturnBillProduct) {
        this.uniqueKeyReturnBillProduct = uniqueKeyReturnBillProduct;
    }

    /**
     * Typed as List, so any List implementation can be stored; the setter keeps the caller's
     * reference rather than a copy, and the getter returns that same reference.
     */
    private List<TaxEntity> taxEntityArrayList;

    public List<TaxEntity> getTaxEntityArrayList() {
        return taxEntityArrayList;
    }

    public void setTaxEntityArrayList(List<TaxEntity> taxEntityArrayList) {
        this.taxEntityArrayList = taxEntityArrayList;
    }

    public int getId() {
        return id;
    }

    public String getUniqueKeyBill() {
        return uniqueKeyBill;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public String getUniqueKeyBillProduct() {
        return uniqueKeyBillProduct;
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


    public void setId(int id) {
        this.id = id;
    }

    public void setUniqueKeyBill(String uniqueKeyBill) {
        this.uniqueKeyBill = uniqueKeyBill;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    /**
     * The parameter is named uniqueKeyInvoiceProduct, but the value goes into
     * uniqueKeyBillProduct, which getUniqueKeyBillProduct returns.
     */
    public void setUniqueKeyBillProduct(String uniqueKeyInvoiceProduct) {
        this.uniqueKeyBillProduct = uniqueKeyInvoiceProduct;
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


    public void setDescription(String description) {
        this.description = description;
    }


    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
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

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountMode(int discountMode) {
        this.discountMode = discountMode;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }
}

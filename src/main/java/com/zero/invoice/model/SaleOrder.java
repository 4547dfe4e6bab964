/*
 * Carries one sale order as a plain mutable record: amounts, discount and tax settings, ids, dates
 * kept as strings, and lists of line items, taxes, custom fields and status entries. Every member
 * is a field with a getter and a setter that read or store it without computation, so no value
 * here is derived from another. Lists are held by reference, so changes made through a returned
 * list are visible in this object. The exchangeCurrency field sits apart at the end with its own
 * accessors.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SaleOrder {

    /**
     * Money values are doubles, so sums built from them carry binary floating-point rounding.
     * Nothing here rounds or links them; for example, balance is not recomputed when totalAmount
     * or paidAmount changes.
     */
    private double balance, baseAmount, discount, discountPercentage, paidAmount, shippingAmount, totalAmount;
    private int discountType, taxType;
    /**
     * These are longs while epochTime is a String, so the two time values cannot be compared
     * without first parsing epochTime.
     */
    private long organizationId, serverEpochTime, userId;
    /**
     * Int fields start at 0, so an order that is built but not filled reads 0 for id, deleted,
     * flag and the status and mode codes. The class defines no named constants for these codes.
     */
    private int currentStatus, deleted, deliveryPeriod, discountMode, flag, id,  saleOrderMode;
    /**
     * String fields start as null rather than empty. Dates such as saleOrderDate and createdDate
     * are kept as text with no format enforced here.
     */
    private String companyName, createdDate, description, epochTime, invoiceGenerated,  notes, saleOrderDate, saleOrderDeliveryDate, saleOrderNumber, shippingAddress, terms, uniqueKeyClient, uniqueKeyInvoice, uniqueKeySaleOrder, reference;
    /**
     * All four lists start null, not empty, so callers must check for null before iterating a
     * fresh instance.
     */
    private List<CustomField> customFieldList;
    private List<OrderStatus> orderStatusList;
    /**
     * This list is not linked to saleProductList in SaleOrderData. The two are set separately and
     * can differ.
     */
    private List<SaleProduct> saleOrderProductList;
    private List<TaxEntity> taxEntityList;

    public double getBalance() {
        return balance;
    }

    public double getBaseAmount() {
        return baseAmount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public List<CustomField> getCustomFieldList() {
        return customFieldList;
    }

    public int getDeleted() {
        return deleted;
    }

    public int getDeliveryPeriod() {
        return deliveryPeriod;
    }

    public String getDescription() {
        return description;
    }

    public double getDiscount() {
        return discount;
    }

    public int getDiscountMode() {
        return discountMode;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public int getDiscountType() {
        return discountType;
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

    public String getInvoiceGenerated() {
        return invoiceGenerated;
    }

    public String getNotes() {
        return notes;
    }

    public List<OrderStatus> getOrderStatusList() {
        return orderStatusList;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public String getReference() {
        return reference;
    }

    public String getSaleOrderDate() {
        return saleOrderDate;
    }

    public String getSaleOrderDeliveryDate() {
        return saleOrderDeliveryDate;
    }

    public int getSaleOrderMode() {
        return saleOrderMode;
    }

    public String getSaleOrderNumber() {
        return saleOrderNumber;
    }

    public List<SaleProduct> getSaleOrderProductList() {
        return saleOrderProductList;
    }

    public long getServerEpochTime() {
        return serverEpochTime;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public double getShippingAmount() {
        return shippingAmount;
    }

    public List<TaxEntity> getTaxEntityList() {
        return taxEntityList;
    }

    public int getTaxType() {
        return taxType;
    }

    public String getTerms() {
        return terms;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public String getUniqueKeyInvoice() {
        return uniqueKeyInvoice;
    }

    public String getUniqueKeySaleOrder() {
        return uniqueKeySaleOrder;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * setBalance, like every setter here, stores its argument as is: there is no check for
     * negative amounts or NaN, and no update of related totals.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBaseAmount(double baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    /**
     * Stores the caller's list reference without copying it, so later edits to that list show
     * through getCustomFieldList. The same holds for the other list setters.
     */
    public void setCustomFieldList(List<CustomField> customFieldList) {
        this.customFieldList = customFieldList;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDeliveryPeriod(int deliveryPeriod) {
        this.deliveryPeriod = deliveryPeriod;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * discount and discountPercentage are independent fields, and setting one leaves the other
     * untouched. Callers must keep them consistent with discountMode and discountType.
     */
    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountMode(int discountMode) {
        this.discountMode = discountMode;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setEpochTime(String epochTime) {
        this.epochTime = epochTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * id is an int while organizationId and userId are longs, so values above Integer.MAX_VALUE
     * cannot be held in id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setInvoiceGenerated(String invoiceGenerated) {
        this.invoiceGenerated = invoiceGenerated;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrderStatusList(List<OrderStatus> orderStatusList) {
        this.orderStatusList = orderStatusList;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSaleOrderDate(String saleOrderDate) {
        this.saleOrderDate = saleOrderDate;
    }

    public void setSaleOrderDeliveryDate(String saleOrderDeliveryDate) {
        this.saleOrderDeliveryDate = saleOrderDeliveryDate;
    }

    public void setSaleOrderMode(int saleOrderMode) {
        this.saleOrderMode = saleOrderMode;
    }

    public void setSaleOrderNumber(String saleOrderNumber) {
        this.saleOrderNumber = saleOrderNumber;
    }

    public void setSaleOrderProductList(List<SaleProduct> saleOrderProductList) {
        this.saleOrderProductList = saleOrderProductList;
    }

    /**
     * Takes a long, unlike setEpochTime, which takes a String.
     */
    public void setServerEpochTime(long serverEpochTime) {
        this.serverEpochTime = serverEpochTime;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setShippingAmount(double shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    public void setTaxEntityList(List<TaxEntity> taxEntityList) {
        this.taxEntityList = taxEntityList;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setUniqueKeyInvoice(String uniqueKeyInvoice) {
        this.uniqueKeyInvoice = uniqueKeyInvoice;
    }

    public void setUniqueKeySaleOrder(String uniqueKeySaleOrder) {
        this.uniqueKeySaleOrder = uniqueKeySaleOrder;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Currency of the order when it differs from the setting's currency; empty or null otherwise.
     * No column of saleOrder.
     */
    private String exchangeCurrency;

    public String getExchangeCurrency() {
        return exchangeCurrency;
    }

    /**
     * Stores any string, including one equal to the setting's currency. Nothing here compares it
     * with that setting.
     */
    public void setExchangeCurrency(String exchangeCurrency) {
        this.exchangeCurrency = exchangeCurrency;
    }
}

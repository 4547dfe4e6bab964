/*
 * Holds one sale order as plain fields plus four lists: status entries, custom fields, tax entries
 * and sale product lines. Every value goes in and out through a matching setter and getter that
 * store and return it unchanged. Three separate String keys (sale order, invoice, client) sit side
 * by side, and the class never links, fills or checks them. Strings and lists stay null, and
 * numbers stay 0, until set.
 */
package com.zero.invoice.synModel;

import androidx.annotation.Keep;

import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.OrderStatus;
import com.zero.invoice.model.SaleProduct;
import com.zero.invoice.model.TaxEntity;

import java.util.List;

@Keep
public class SynSaleOrder {
    /**
     * uniqueKeyInvoice is a separate field from uniqueKeySaleOrder; either can be set while the
     * other stays null.
     */
    private String uniqueKeyInvoice;
    /**
     * Each amount is stored on its own. Setting discountPercentage to 10 on a baseAmount of 200
     * does not set discount to 20 or lower totalAmount, so the caller must set every related
     * amount itself.
     */
    private double baseAmount, discount, discountPercentage, totalAmount, paidAmount, balance, shippingAmount;
    private String saleOrderNumber;

    private String invoiceGenerated;
    /**
     * Dates are kept as Strings with no parsing.
     */
    private String saleOrderDate;

    private String createdDate;
    /**
     * Nothing checks that saleOrderDeliveryDate falls after saleOrderDate, and the int
     * deliveryPeriod is not tied to either date.
     */
    private String saleOrderDeliveryDate;

    private String epochTime;
    /**
     * currentStatus is a single int stored apart from orderStatusList; it is not refreshed from
     * that list, so the two match only if the caller sets both.
     */
    private int currentStatus;
    private long organizationId;
    private String reference;
    private String shippingAddress;
    private int discountMode;
    private int deliveryPeriod;
    private String description;
    private String notes;
    private int discountType;
    private int flag;
    private int saleOrderMode;
    /**
     * id is an int while organizationId and userId are longs, so id alone tops out at
     * Integer.MAX_VALUE.
     */
    private int id;
    private long userId;
    private String terms;
    private String uniqueKeySaleOrder;
    private String uniqueKeyClient;
    /**
     * serverEpochTime is a long whereas epochTime is a String; neither is derived from the other.
     */
    private long serverEpochTime;
    /**
     * taxType and deleted share one declaration and both start at 0.
     */
    private int taxType,deleted;

    /**
     * All four lists start null rather than empty; callers must set them or handle null before
     * iterating.
     */
    private List<OrderStatus> orderStatusList;
    private List<CustomField> customFieldList;
    private List<TaxEntity> taxEntityList;
    private List<SaleProduct> saleOrderProductList;

    public double getBalance() {
        return balance;
    }

    public double getBaseAmount() {
        return baseAmount;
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

    /**
     * Hands back the stored list object, so changes made through it alter this order's status
     * entries directly.
     */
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

    /**
     * The field is named for sale order products, but its elements are SaleProduct items.
     */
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

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBaseAmount(double baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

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

    public void setId(int id) {
        this.id = id;
    }

    public void setInvoiceGenerated(String invoiceGenerated) {
        this.invoiceGenerated = invoiceGenerated;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Stores the given reference without copying, and leaves currentStatus untouched.
     */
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

    /**
     * The list is kept by reference, so the caller's later edits to it show up here; baseAmount
     * and totalAmount do not change.
     */
    public void setSaleOrderProductList(List<SaleProduct> saleOrderProductList) {
        this.saleOrderProductList = saleOrderProductList;
    }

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
}

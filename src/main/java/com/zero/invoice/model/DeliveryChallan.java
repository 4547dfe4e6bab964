/*
 * Holds one delivery challan: header values such as number, date, reference, transport and
 * shipping details, money amounts, and three lists of custom fields, delivered products and tax
 * entries. It is a plain mutable bean. Setters store values and list references as given, and
 * getters hand them back. Nothing here computes totalAmount or baseAmount from the products,
 * discount or taxes. It refers to its client by the string in uniqueKeyClient rather than holding
 * a Client, and equality is by identity because equals is not overridden.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DeliveryChallan {

    /**
     * Mode and type codes are ints with no range check. discountMode and discountType are stored
     * separately, and nothing here relates them to each other or to discountPercentage.
     */
    private int id, deliveryMode, taxType, discountMode, flag, deleted, discountType;
    /**
     * Amounts are doubles, so adding many of them can carry binary rounding error; for example 0.1
     * + 0.2 gives 0.30000000000000004.
     */
    private double totalAmount, shippingAmount, discountPercentage, discount, baseAmount;
    /**
     * serverEpochTime is a long while epochTime below is a String; nothing here converts between
     * them.
     */
    private long userId, organizationId, serverEpochTime;
    private String uniqueKeyDelivery, uniqueKeyClient, deliveryNumber, transportMode, vehicleNumber, shippingAddress;
    /**
     * All these strings start as null, unlike Client, whose strings start empty.
     */
    private String companyName, deliveryDate, reference, epochTime, description, terms, notes, createdDate;
    /**
     * The three lists stay null until their setters run, so callers must check before iterating.
     */
    private List<CustomField> customFieldList;
    private List<DeliveryProduct> deliveryProductList;
    private List<TaxEntity> taxEntityList;

    public DeliveryChallan() {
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

    /**
     * Returns the stored list itself, so adding or removing through it changes this challan.
     */
    public List<CustomField> getCustomFieldList() {
        return customFieldList;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public int getDeliveryMode() {
        return deliveryMode;
    }

    public String getDeliveryNumber() {
        return deliveryNumber;
    }

    /**
     * Returns the live product list. Editing it changes this challan's products but leaves
     * totalAmount as it was.
     */
    public List<DeliveryProduct> getDeliveryProductList() {
        return deliveryProductList;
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

    public String getNotes() {
        return notes;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public String getReference() {
        return reference;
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

    /**
     * Returns the stored tax list itself, or null if none was set.
     */
    public List<TaxEntity> getTaxEntityList() {
        return taxEntityList;
    }

    public int getTaxType() {
        return taxType;
    }

    public String getTerms() {
        return terms;
    }

    /**
     * Returns whatever was last set; it is never recalculated here from products, discount or
     * shipping.
     */
    public double getTotalAmount() {
        return totalAmount;
    }

    public String getTransportMode() {
        return transportMode;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public String getUniqueKeyDelivery() {
        return uniqueKeyDelivery;
    }

    public long getUserId() {
        return userId;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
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

    /**
     * Stores the caller's reference, not a copy, so later changes to that list show up in this
     * challan.
     */
    public void setCustomFieldList(List<CustomField> customFieldList) {
        this.customFieldList = customFieldList;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryMode(int deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setDeliveryNumber(String deliveryNumber) {
        this.deliveryNumber = deliveryNumber;
    }

    /**
     * Keeps the given list by reference. Totals are not updated when it is replaced.
     */
    public void setDeliveryProductList(List<DeliveryProduct> deliveryProductList) {
        this.deliveryProductList = deliveryProductList;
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

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setReference(String reference) {
        this.reference = reference;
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

    /**
     * Stores the tax list by reference; nothing here checks it against taxType.
     */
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

    public void setTransportMode(String transportMode) {
        this.transportMode = transportMode;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setUniqueKeyDelivery(String uniqueKeyDelivery) {
        this.uniqueKeyDelivery = uniqueKeyDelivery;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}

/*
 * Holds one delivery record as plain fields with a getter and setter for each. It carries product
 * lines, tax entries and custom fields as lists, plus transportMode and vehicleNumber as text.
 * Unlike the order records, it has no paidAmount or balance field, only base, discount, shipping
 * and total amounts. The class performs no calculation or validation; strings and lists are null
 * and numbers 0 until their setters run.
 */
package com.zero.invoice.synModel;

import androidx.annotation.Keep;

import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.DeliveryProduct;
import com.zero.invoice.model.TaxEntity;

import java.util.List;

@Keep
public class SyncDelivery {

    /**
     * A free-form String key with no uniqueness or format check in this class.
     */
    private String uniqueKeyDelivery;
    private String deliveryNumber;
    /**
     * The five amounts are independent; totalAmount is not recomputed when baseAmount, discount,
     * discountPercentage or shippingAmount changes.
     */
    private double baseAmount, discount, discountPercentage, totalAmount, shippingAmount;
    private String deliveryDate;
    private String createdDate;
    private long serverEpochTime;
    private String epochTime;
    private long organizationId;
    private String reference;
    private String shippingAddress;
    /**
     * discountMode and deliveryMode are unchecked ints, so any value is stored as given.
     */
    private int discountMode,deliveryMode;
    private String description;
    private String notes;
    private int discountType;
    private int flag,taxType,deleted;
    private int id;
    private long userId;
    /**
     * terms, transportMode and vehicleNumber are declared together, all start null, and are stored
     * exactly as passed.
     */
    private String terms, transportMode, vehicleNumber;

    private List<TaxEntity> taxEntityList;
    private List<CustomField> customFieldList;
    /**
     * deliveryProductList, like the tax and custom field lists, is null until its setter runs.
     */
    private List<DeliveryProduct> deliveryProductList;
    private String uniqueKeyClient;


    public double getBaseAmount() {
        return baseAmount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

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
     * Returns the stored list itself rather than a copy, so edits through it change this
     * delivery's product lines.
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

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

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
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getDeliveryProductList; no amount is recalculated.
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

/*
 * Holds one record as a flat, mutable bean made of identifiers, date and time strings, monetary
 * amounts, integer codes and three lists of related objects. Each field is private and is reached
 * only through a plain getter and setter pair, which store and return values exactly as given,
 * with no validation, conversion or derived computation. No field is tied to any other, so totals,
 * discount figures and codes stay consistent only if callers set them that way, and the setters
 * may be called in any order.
 */
package com.zero.invoice.synModel;

import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.SubscriptionProduct;
import com.zero.invoice.model.TaxEntity;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a no-argument one, and a new instance starts with
 * null strings and lists and zero numbers.
 */
public class SyncSubscription {
    private int id;
    /**
     * These two identifiers are long while id is an int, so only these can hold values beyond the
     * int range.
     */
    private long organizationId, userId;
    /**
     * Dates and times are kept as strings with no format enforced, and epochTime is a String while
     * serverEpochTime is a long.
     */
    private String startDate, sequenceNumber, notes, terms,
            createdDate, reference,epochTime,uniqueKeySubscription,uniqueKeyClient
            ,shippingAddress,renewalDate;
    /**
     * The three lists start as null rather than empty, so code reading them before any setter call
     * must handle null.
     */
    private List<CustomField> customFieldList=null;
    private List<TaxEntity> taxEntityList=null;
    private List<SubscriptionProduct> subscriptionProducts=null;
    /**
     * All amounts are doubles, and totalAmount is never computed from baseAmount, discount or
     * shippingAmount, so it holds only whatever was last set.
     */
    private double baseAmount,discount,discountPercentage, shippingAmount, totalAmount;
    /**
     * duePeriod and currentStatus are set to 0 explicitly, which matches the int default, so every
     * int in this declaration starts at 0 and none is range-checked.
     */
    private int discountType, taxType, duePeriod=0, currentStatus=0, flag, deleted,discountMode;
    private long serverEpochTime;

    public double getBaseAmount() {
        return baseAmount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Returns the stored list reference itself, so changes made to the returned list change this
     * object's list, and null comes back if no list was set.
     */
    public List<CustomField> getCustomFieldList() {
        return customFieldList;
    }

    public int getDeleted() {
        return deleted;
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

    public int getDuePeriod() {
        return duePeriod;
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

    public String getRenewalDate() {
        return renewalDate;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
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

    public String getStartDate() {
        return startDate;
    }

    public List<SubscriptionProduct> getSubscriptionProducts() {
        return subscriptionProducts;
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

    public String getUniqueKeySubscription() {
        return uniqueKeySubscription;
    }

    public long getUserId() {
        return userId;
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

    /**
     * Stores the caller's reference without copying, so later changes the caller makes to that
     * list show up here too.
     */
    public void setCustomFieldList(List<CustomField> customFieldList) {
        this.customFieldList = customFieldList;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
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

    public void setDuePeriod(int duePeriod) {
        this.duePeriod = duePeriod;
    }

    /**
     * Any string is accepted, including a non-numeric one, because nothing parses it.
     */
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

    public void setRenewalDate(String renewalDate) {
        this.renewalDate = renewalDate;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * This value is independent of epochTime, and setting one never updates the other.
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

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubscriptionProducts(List<SubscriptionProduct> subscriptionProducts) {
        this.subscriptionProducts = subscriptionProducts;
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

    /**
     * Nothing checks this against the base amount, discount or shipping amount.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setUniqueKeySubscription(String uniqueKeySubscription) {
        this.uniqueKeySubscription = uniqueKeySubscription;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

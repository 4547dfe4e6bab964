/*
 * Holds one subscription record as a Serializable bean. It has bill-style data (sequence number,
 * start and renewal dates, due period, shipping, discount, tax and totals), product lines, tax
 * entries, custom fields, keys tying it to a client and to invoices, and bookkeeping values such
 * as flag, deleted and the two epoch times. It has only plain getters and setters with no
 * validation or derived values, so totalAmount and baseAmount are whatever the caller stored.
 * @Keep stops code shrinking from removing or renaming the class and its members. Setters keep
 * references as given, so any list is shared with the caller rather than copied.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class Subscription implements Serializable {

    private int id;
    /**
     * The text fields start empty, so their getters do not return null on a new object.
     * companyName and the lists have no such default.
     */
    private String sequenceNumber = "";
    private String startDate = "";
    private String renewalDate = "";
    /**
     * Null until set. SubscriptionWithClient carries its own separate companyName next to this
     * object.
     */
    private String companyName;
    private int duePeriod = 0;
    private String reference = "";
    private String notes = "";
    private String terms = ""; // terms and condition
    private String shippingAddress = "";
    private double shippingAmount;
    private double discount;
    private int discountType;
    private int discountMode;
    private int taxType;
    private double totalAmount;
    /**
     * Null until set. SubscriptionData also holds its own product list, and nothing here keeps the
     * two in step.
     */
    private List<SubscriptionProduct> subscriptionProducts;
    private List<TaxEntity> taxEntityList;
    /**
     * SubscriptionListActivity uses this key to open, delete and print a subscription.
     */
    private String uniqueKeySubscription = "";
    private String uniqueKeyClient = "";
    private String createdDate = "";
    /**
     * Stored as text, while serverEpochTime is a long; nothing here converts one into the other.
     */
    private String epochTime = "";
    private int flag;
    /**
     * Stays 0 until setUserId is called.
     */
    private long userId = 0;
    private int deleted;
    private long organizationId;
    private double baseAmount;
    private double discountPercentage;
    private List<CustomField> customFieldList;
    private List<String> invoiceKeys;
    private long serverEpochTime;
    /**
     * Starts at 0, and setCurrentStatus accepts any int without a range check.
     */
    private int currentStatus = 0;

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

    /**
     * Returns the stored list itself, so a caller that changes it changes this object; the other
     * list getters behave the same.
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

    public List<String> getInvoiceKeys() {
        return invoiceKeys;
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
     * Stores the given list without copying, and passing null clears it.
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

    public void setEpochTime(String epochTime) {
        this.epochTime = epochTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvoiceKeys(List<String> invoiceKeys) {
        this.invoiceKeys = invoiceKeys;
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

    public void setUniqueKeySubscription(String uniqueKeySubscription) {
        this.uniqueKeySubscription = uniqueKeySubscription;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

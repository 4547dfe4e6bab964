/*
 * Holds one estimate's header, money totals, keys, sync fields and child lists as plain fields
 * with getters and setters and no logic. Totals are stored, not computed: baseAmount, discount,
 * shippingAmount and totalAmount keep whatever the caller set, so code that edits a line or a rate
 * must recompute them. Being Serializable, the whole object, child lists included, can be written
 * by Java serialization, which needs every element type inside to be Serializable too.
 */
package com.zero.invoice.model;

import java.io.Serializable;
import androidx.annotation.Keep;

import java.util.List;

/**
 * Room entity for table estimate. currentStatus is the latest status code; estimateStatusList keeps the
 * status history and is stored as one JSON text column. estimateProductList holds the lines and is no column.
 */
@Keep
public class Estimate implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
     * removing a field makes copies serialized before the change fail to read.
     */
    private int id;
    private String estimateNumber;
    private String estimateDate;
    private String reference;
    private int estimateMode;
    private String description;
    private double baseAmount;
    /**
     * discount and discountPercentage are stored separately beside discountMode and discountType;
     * nothing here keeps them consistent, so a change to one must be mirrored by the caller.
     */
    private double discount;
    private double discountPercentage;
    private int discountMode;
    private int discountType;
    /**
     * taxType is an int code and taxEntityList the taxes themselves; the list is held by
     * reference, so editing the list passed in also changes this estimate.
     */
    private int taxType;
    private List<TaxEntity> taxEntityList;
    private double shippingAmount;
    private double totalAmount;
    private String notes;
    private String terms;
    private String shippingAddress;
    private long organizationId;
    /**
     * uniqueKeyEstimate identifies this estimate apart from the int id, and uniqueKeyClient points
     * to its client by key only; neither is checked for null.
     */
    private String uniqueKeyEstimate;
    private String uniqueKeyClient;
    private String createdDate;
    /**
     * Two times are kept: epochTime as text and serverEpochTime as a long, so comparing them needs
     * the first parsed.
     */
    private String epochTime;
    private int flag;
    /**
     * flag and deleted are plain int codes; this class attaches no behaviour to any value, so
     * filtering on them is up to the code that reads them.
     */
    private int deleted;
    private List<CustomField> customFieldList;
    private long serverEpochTime;
    private long userId;
    /**
     * followUpDate is text and followPeriod an int; nothing here derives the date from the period
     * or the reverse.
     */
    private String followUpDate;
    private int followPeriod;
    /**
     * currentStatus is not derived from estimateStatusList; code that adds a status must also
     * update currentStatus itself.
     */
    private int currentStatus;
    private List<OrderStatus> estimateStatusList;
    /**
     * Lines are held by reference, so getEstimateProductList returns the stored list itself and
     * changes to it alter this estimate.
     */
    private List<EstimateProduct> estimateProductList;

    public int getId() {
        return id;
    }

    public String getEstimateNumber() {
        return estimateNumber;
    }

    public String getEstimateDate() {
        return estimateDate;
    }

    public String getReference() {
        return reference;
    }

    public int getEstimateMode() {
        return estimateMode;
    }

    public String getDescription() {
        return description;
    }

    public double getBaseAmount() {
        return baseAmount;
    }

    public double getDiscount() {
        return discount;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public int getDiscountMode() {
        return discountMode;
    }

    public int getDiscountType() {
        return discountType;
    }

    public int getTaxType() {
        return taxType;
    }

    public List<TaxEntity> getTaxEntityList() {
        return taxEntityList;
    }

    public double getShippingAmount() {
        return shippingAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getNotes() {
        return notes;
    }

    public String getTerms() {
        return terms;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public String getUniqueKeyEstimate() {
        return uniqueKeyEstimate;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getEpochTime() {
        return epochTime;
    }

    public int getFlag() {
        return flag;
    }

    public int getDeleted() {
        return deleted;
    }

    public List<CustomField> getCustomFieldList() {
        return customFieldList;
    }

    public long getServerEpochTime() {
        return serverEpochTime;
    }

    public long getUserId() {
        return userId;
    }

    public String getFollowUpDate() {
        return followUpDate;
    }

    public int getFollowPeriod() {
        return followPeriod;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public List<OrderStatus> getEstimateStatusList() {
        return estimateStatusList;
    }

    public List<EstimateProduct> getEstimateProductList() {
        return estimateProductList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setEstimateNumber(String estimateNumber) {
        this.estimateNumber = estimateNumber;
    }

    public void setEstimateDate(String estimateDate) {
        this.estimateDate = estimateDate;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setEstimateMode(int estimateMode) {
        this.estimateMode = estimateMode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBaseAmount(double baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setDiscountMode(int discountMode) {
        this.discountMode = discountMode;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public void setTaxEntityList(List<TaxEntity> taxEntityList) {
        this.taxEntityList = taxEntityList;
    }

    public void setShippingAmount(double shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setUniqueKeyEstimate(String uniqueKeyEstimate) {
        this.uniqueKeyEstimate = uniqueKeyEstimate;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setEpochTime(String epochTime) {
        this.epochTime = epochTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setCustomFieldList(List<CustomField> customFieldList) {
        this.customFieldList = customFieldList;
    }

    public void setServerEpochTime(long serverEpochTime) {
        this.serverEpochTime = serverEpochTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setFollowUpDate(String followUpDate) {
        this.followUpDate = followUpDate;
    }

    public void setFollowPeriod(int followPeriod) {
        this.followPeriod = followPeriod;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setEstimateStatusList(List<OrderStatus> estimateStatusList) {
        this.estimateStatusList = estimateStatusList;
    }

    /**
     * Replaces the whole line list; passing null leaves the estimate with no lines, and the getter
     * then returns null.
     */
    public void setEstimateProductList(List<EstimateProduct> estimateProductList) {
        this.estimateProductList = estimateProductList;
    }
}

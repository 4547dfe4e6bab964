/*
 * Holds one purchase order as flat fields plus three lists: product lines, tax entries and custom
 * fields. It is read and written only through one getter and one setter per field, with no other
 * logic. Each setter stores its argument unchanged and each getter returns the stored value, so
 * nothing here computes, checks or links values; whoever fills the object must keep amounts and
 * keys consistent. Until a setter runs, strings and lists are null and numbers are 0.
 */
package com.zero.invoice.synModel;

import androidx.annotation.Keep;

import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.PurchaseOrderProduct;
import com.zero.invoice.model.TaxEntity;

import java.util.List;

@Keep
public class SynPurchaseOrder {
    /**
     * Stored as a String with no format check; nothing here generates the key or ensures it is
     * unique.
     */
    private String uniqueKeyPurchaseOrder;
    private String purchaseOrderNumber;
    private String purchaseOrderDate;
    private String purchaseGenerated;
    /**
     * These seven amounts are independent doubles. The class never derives totalAmount from
     * baseAmount, discount and shippingAmount, nor balance from totalAmount minus paidAmount.
     * Setting paidAmount to 40 on a totalAmount of 100 leaves balance at whatever was last set,
     * not 60.
     */
    private double baseAmount, discount, discountPercentage, totalAmount, paidAmount, balance, shippingAmount;
    private String notes;
    private String createdDate;
    /**
     * serverEpochTime is a long while epochTime is a String; the class never converts or compares
     * the two, so each must be set on its own.
     */
    private long serverEpochTime;
    private String epochTime;
    private long organizationId;
    private String reference;
    private String shippingAddress;
    /**
     * discountMode, purchaseOrderMode and discountType are plain ints with no range check, so any
     * value, including a negative one, is stored as given.
     */
    private int discountMode;
    private int purchaseOrderMode;
    private String description;
    private int discountType;
    /**
     * Declared together, all three start at 0; deleted is an int rather than a boolean, so any
     * value passed to setDeleted is kept as it is.
     */
    private int flag,taxType,deleted;
    /**
     * id is an int while organizationId and userId are longs, so only id is limited to
     * Integer.MAX_VALUE.
     */
    private int id;
    private long userId;

    /**
     * The three lists start null, not empty, so code reading them before their setters run must
     * handle null.
     */
    private List<PurchaseOrderProduct> purchaseOrderProductList;
    private List<TaxEntity> taxEntityList;
    private List<CustomField> customFieldList;
    private String terms;
    private String uniqueKeyClient;


    public double getBalance() {
        return balance;
    }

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

    public double getPaidAmount() {
        return paidAmount;
    }

    public String getPurchaseGenerated() {
        return purchaseGenerated;
    }

    public String getPurchaseOrderDate() {
        return purchaseOrderDate;
    }

    public int getPurchaseOrderMode() {
        return purchaseOrderMode;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * object's product lines too.
     */
    public List<PurchaseOrderProduct> getPurchaseOrderProductList() {
        return purchaseOrderProductList;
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

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public String getUniqueKeyPurchaseOrder() {
        return uniqueKeyPurchaseOrder;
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

    public void setCustomFieldList(List<CustomField> customFieldList) {
        this.customFieldList = customFieldList;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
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

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPurchaseGenerated(String purchaseGenerated) {
        this.purchaseGenerated = purchaseGenerated;
    }

    public void setPurchaseOrderDate(String purchaseOrderDate) {
        this.purchaseOrderDate = purchaseOrderDate;
    }

    public void setPurchaseOrderMode(int purchaseOrderMode) {
        this.purchaseOrderMode = purchaseOrderMode;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show through getPurchaseOrderProductList.
     */
    public void setPurchaseOrderProductList(List<PurchaseOrderProduct> purchaseOrderProductList) {
        this.purchaseOrderProductList = purchaseOrderProductList;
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
     * The tax list is stored by reference as well; setting it does nothing to taxType or to any
     * amount field.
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

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setUniqueKeyPurchaseOrder(String uniqueKeyPurchaseOrder) {
        this.uniqueKeyPurchaseOrder = uniqueKeyPurchaseOrder;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

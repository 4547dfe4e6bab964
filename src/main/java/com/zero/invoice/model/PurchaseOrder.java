/*
 * Carries one purchase order: its amounts, discount and tax settings, dates, identifiers, custom
 * fields and product lines, plus a purchaseGenerated string. Each method reads or writes exactly
 * one field, with no calculation, validation or copying. It implements Serializable, so an
 * instance can be written with Java serialization, and @Keep stops it from being removed when code
 * is minified. Unlike Purchase, it has no payment list, due date, due period or return field.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's structure. Adding,
 * removing or retyping a field changes it, and data serialized before the change then fails to
 * read with InvalidClassException.
 */
@Keep
public class PurchaseOrder implements Serializable {

    /**
     * Java serialization writes every non-transient field, including the three lists and their
     * elements. Each object they hold at runtime must therefore be serializable too, or writing
     * throws NotSerializableException.
     */
    private double balance;
    private double baseAmount;
    private String companyName;
    private String createdDate;
    private List<CustomField> customFieldList;
    /**
     * deleted, flag, discountMode, discountType, taxType and purchaseOrderMode are ints that this
     * class accepts without any range check or meaning attached.
     */
    private int deleted;
    private String description;
    /**
     * discount and discountPercentage are stored side by side without being linked. Setting
     * discountPercentage to 10 leaves discount as it was, and totalAmount is not recomputed
     * either.
     */
    private double discount;
    private int discountMode;
    private double discountPercentage;
    private int discountType;
    /**
     * epochTime is a String and serverEpochTime is a long, and they are never converted into each
     * other. serverEpochTime reads 0 when never set.
     */
    private String epochTime;
    private int flag;
    private int id;
    private String notes;
    private long organizationId;
    /**
     * paidAmount and balance are separate doubles; changing paidAmount does not adjust balance or
     * totalAmount.
     */
    private double paidAmount;
    /**
     * purchaseGenerated is a String, not a boolean, and this class stores whatever text it is
     * given without interpreting it.
     */
    private String purchaseGenerated;
    /**
     * purchaseOrderDate and createdDate are unparsed Strings, so their format is whatever the code
     * that sets them uses.
     */
    private String purchaseOrderDate;
    private int purchaseOrderMode;
    private String purchaseOrderNumber;
    /**
     * The list getters return the stored reference rather than a copy, so edits made through a
     * returned list change this order directly.
     */
    private List<PurchaseOrderProduct> purchaseOrderProductList;
    private String reference;
    private long serverEpochTime;
    private String shippingAddress;
    private double shippingAmount;
    private List<TaxEntity> taxEntityList;
    private int taxType;
    private String terms;
    private double totalAmount;
    private String uniqueKeyClient;
    /**
     * uniqueKeyPurchaseOrder and uniqueKeyClient are stored as given, with no null, empty or
     * duplicate check.
     */
    private String uniqueKeyPurchaseOrder;
    private long userId;


    public double getBalance() {
        return this.balance;
    }


    public double getBaseAmount() {
        return this.baseAmount;
    }


    public String getCompanyName() {
        return this.companyName;
    }


    public String getCreatedDate() {
        return this.createdDate;
    }


    public List<CustomField> getCustomFieldList() {
        return this.customFieldList;
    }


    public int getDeleted() {
        return this.deleted;
    }


    public String getDescription() {
        return this.description;
    }


    public double getDiscount() {
        return this.discount;
    }


    public int getDiscountMode() {
        return this.discountMode;
    }


    public double getDiscountPercentage() {
        return this.discountPercentage;
    }


    public int getDiscountType() {
        return this.discountType;
    }


    public String getEpochTime() {
        return this.epochTime;
    }


    public int getFlag() {
        return this.flag;
    }


    public int getId() {
        return this.id;
    }


    public String getNotes() {
        return this.notes;
    }


    public long getOrganizationId() {
        return this.organizationId;
    }


    public double getPaidAmount() {
        return this.paidAmount;
    }


    public String getPurchaseGenerated() {
        return this.purchaseGenerated;
    }


    public String getPurchaseOrderDate() {
        return this.purchaseOrderDate;
    }


    public int getPurchaseOrderMode() {
        return this.purchaseOrderMode;
    }


    public String getPurchaseOrderNumber() {
        return this.purchaseOrderNumber;
    }


    public List<PurchaseOrderProduct> getPurchaseOrderProductList() {
        return this.purchaseOrderProductList;
    }


    public String getReference() {
        return this.reference;
    }


    public long getServerEpochTime() {
        return this.serverEpochTime;
    }


    public String getShippingAddress() {
        return this.shippingAddress;
    }


    public double getShippingAmount() {
        return this.shippingAmount;
    }


    public List<TaxEntity> getTaxEntityList() {
        return this.taxEntityList;
    }


    public int getTaxType() {
        return this.taxType;
    }


    public String getTerms() {
        return this.terms;
    }


    public double getTotalAmount() {
        return this.totalAmount;
    }


    public String getUniqueKeyClient() {
        return this.uniqueKeyClient;
    }


    public String getUniqueKeyPurchaseOrder() {
        return this.uniqueKeyPurchaseOrder;
    }


    public long getUserId() {
        return this.userId;
    }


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

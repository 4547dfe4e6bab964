/*
 * Carries one purchase as plain fields: its figures, dates, keys, product lines and payments.
 * Every getter hands back its field and every setter stores its argument unchanged, with no
 * validation and nothing computed. Totals, paid amount, balance and due date must therefore be
 * kept consistent by whoever fills the object. Unset numbers read 0, and unset strings and lists
 * read null. @Keep holds the class and its members through code shrinking, so the field names stay
 * as written.
 */
package com.zero.invoice.synModel;

import androidx.annotation.Keep;

import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.PurchaseProduct;
import com.zero.invoice.model.TaxEntity;

import java.util.List;

/**
 * Sync upload DTO: a purchase with its lines and payments.
 */
@Keep
public class SynPurchase {

    /**
     * The row id is an int, while organizationId and userId are longs.
     */
    private int id;
    private String purchaseNumber;
    /**
     * Dates are strings in whatever format the caller supplies; nothing here parses them.
     */
    private String purchaseDate;
    /**
     * purchaseDueDate and duePeriod are independent fields: setting duePeriod to 15 does not
     * change purchaseDueDate.
     */
    private String purchaseDueDate;
    private int duePeriod;
    private String reference;
    private int purchaseMode;
    private String description;
    /**
     * Amounts are doubles kept as given, with no rounding to the decimal places of the settings.
     */
    private double baseAmount;
    private double discount;
    /**
     * discount and discountPercentage are stored side by side; neither is recomputed from the
     * other.
     */
    private double discountPercentage;
    private int discountMode;
    private int discountType;
    private int taxType;
    private List<TaxEntity> taxEntityList;
    private double shippingAmount;
    /**
     * totalAmount is not summed from baseAmount, discount, taxes and shippingAmount; it reads 0
     * until set.
     */
    private double totalAmount;
    private double paidAmount;
    /**
     * balance is not derived: with a total of 300 and 120 paid it stays 0 until setBalance(180) or
     * another value is called.
     */
    private double balance;
    private String notes;
    private String terms;
    private String shippingAddress;
    private long organizationId;
    private String uniqueKeyPurchase;
    private String uniqueKeyClient;
    /**
     * uniqueKeyPurchaseOrder stays null unless set; nothing here requires a purchase to carry one.
     */
    private String uniqueKeyPurchaseOrder;
    /**
     * purchaseReturn is an int whose values this class does not restrict.
     */
    private int purchaseReturn;
    private String createdDate;
    /**
     * epochTime is a string, while serverEpochTime is a long; this class converts neither.
     */
    private String epochTime;
    private int flag;
    private int deleted;
    private List<CustomField> customFieldList;
    private long serverEpochTime;
    private long userId;
    private List<PurchaseProduct> purchaseProductList;
    /**
     * Null until setPaymentList is called, so readers must check before iterating.
     */
    private List<Payment> paymentList;

    public int getId() {
        return id;
    }

    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getPurchaseDueDate() {
        return purchaseDueDate;
    }

    public int getDuePeriod() {
        return duePeriod;
    }

    public String getReference() {
        return reference;
    }

    public int getPurchaseMode() {
        return purchaseMode;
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
        // Returns the held list itself rather than a copy, so edits through it change this object.
        return taxEntityList;
    }

    public double getShippingAmount() {
        return shippingAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public double getBalance() {
        return balance;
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

    public String getUniqueKeyPurchase() {
        return uniqueKeyPurchase;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public String getUniqueKeyPurchaseOrder() {
        return uniqueKeyPurchaseOrder;
    }

    public int getPurchaseReturn() {
        return purchaseReturn;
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

    public List<PurchaseProduct> getPurchaseProductList() {
        return purchaseProductList;
    }

    public List<Payment> getPaymentList() {
        return paymentList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setPurchaseDueDate(String purchaseDueDate) {
        this.purchaseDueDate = purchaseDueDate;
    }

    public void setDuePeriod(int duePeriod) {
        this.duePeriod = duePeriod;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setPurchaseMode(int purchaseMode) {
        this.purchaseMode = purchaseMode;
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
        // Keeps the caller's list by reference; a later change to that list shows here, and null
        // is accepted.
        this.taxEntityList = taxEntityList;
    }

    public void setShippingAmount(double shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setPaidAmount(double paidAmount) {
        // Setting paidAmount does not touch balance, so the two must be updated together.
        this.paidAmount = paidAmount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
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

    public void setUniqueKeyPurchase(String uniqueKeyPurchase) {
        this.uniqueKeyPurchase = uniqueKeyPurchase;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setUniqueKeyPurchaseOrder(String uniqueKeyPurchaseOrder) {
        this.uniqueKeyPurchaseOrder = uniqueKeyPurchaseOrder;
    }

    public void setPurchaseReturn(int purchaseReturn) {
        this.purchaseReturn = purchaseReturn;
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

    public void setPurchaseProductList(List<PurchaseProduct> purchaseProductList) {
        // The product list is stored as passed, without copying; null leaves the purchase with no
        // list.
        this.purchaseProductList = purchaseProductList;
    }

    public void setPaymentList(List<Payment> paymentList) {
        // Like the other list setters, this holds the given list itself; null makes getPaymentList
        // return null.
        this.paymentList = paymentList;
    }
}

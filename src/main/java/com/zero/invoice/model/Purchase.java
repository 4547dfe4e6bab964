/*
 * Carries one purchase record: its amounts, discount and tax settings, dates, identifiers, custom
 * fields, payments and product lines. Each method reads or writes exactly one field, with no
 * calculation, validation or copying, so values stay exactly as they were written. @Keep on the
 * class stops it from being removed when code is minified. Numbers that are never set read as
 * zero, and strings and lists that are never set read as null.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Purchase {

    /**
     * balance is stored on its own. Nothing here recomputes it when totalAmount or paidAmount
     * changes, so setting one of the three leaves the other two as they were.
     */
    private double balance;
    /**
     * baseAmount, discount, shippingAmount and totalAmount are separate stored doubles, and
     * totalAmount is not derived from the others. For example, setting shippingAmount to 50 leaves
     * totalAmount unchanged.
     */
    private double baseAmount;
    private String companyName;
    /**
     * createdDate, purchaseDate and purchaseDueDate are plain Strings with no parsing, so any
     * format check has to happen in the code that fills them.
     */
    private String createdDate;
    private List<CustomField> customFieldList;
    private int deleted;
    private String description;
    /**
     * discount and discountPercentage are not linked to each other. Setting discountPercentage to
     * 10 leaves discount at whatever it held before, and discountMode and discountType are raw
     * ints this class does not interpret.
     */
    private double discount;
    private int discountMode;
    private double discountPercentage;
    private int discountType;
    /**
     * duePeriod is stored apart from purchaseDueDate and is not used to work it out.
     */
    private int duePeriod;
    /**
     * epochTime is a String while serverEpochTime is a long. They are independent fields, and
     * neither is converted into the other.
     */
    private String epochTime;
    private int flag;
    private int id;
    private String notes;
    private long organizationId;
    private double paidAmount;
    /**
     * Every list getter in this class returns the stored reference itself. Adding to a returned
     * paymentList, purchaseProductList, customFieldList or taxEntityList therefore changes this
     * purchase.
     */
    private List<Payment> paymentList;
    private String purchaseDate;
    private String purchaseDueDate;
    private int purchaseMode;
    private String purchaseNumber;
    private List<PurchaseProduct> purchaseProductList;
    /**
     * purchaseReturn, deleted, flag and purchaseMode are ints whose values this class neither
     * limits nor interprets; any int is accepted.
     */
    private int purchaseReturn;
    private String reference;
    /**
     * serverEpochTime defaults to 0 when never set, and this class cannot tell that apart from an
     * explicit zero.
     */
    private long serverEpochTime;
    private String shippingAddress;
    private double shippingAmount;
    private List<TaxEntity> taxEntityList;
    private int taxType;
    private String terms;
    private double totalAmount;
    /**
     * The three uniqueKey strings are stored as given, with no check here for null, empty or
     * duplicate values.
     */
    private String uniqueKeyClient;
    private String uniqueKeyPurchase;
    private String uniqueKeyPurchaseOrder;
    private long userId;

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

    public double getPaidAmount() {
        return paidAmount;
    }

    public List<Payment> getPaymentList() {
        return paymentList;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getPurchaseDueDate() {
        return purchaseDueDate;
    }

    public int getPurchaseMode() {
        return purchaseMode;
    }

    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    public List<PurchaseProduct> getPurchaseProductList() {
        return purchaseProductList;
    }

    public int getPurchaseReturn() {
        return purchaseReturn;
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

    public String getUniqueKeyPurchase() {
        return uniqueKeyPurchase;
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

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPaymentList(List<Payment> paymentList) {
        this.paymentList = paymentList;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setPurchaseDueDate(String purchaseDueDate) {
        this.purchaseDueDate = purchaseDueDate;
    }

    public void setPurchaseMode(int purchaseMode) {
        this.purchaseMode = purchaseMode;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public void setPurchaseProductList(List<PurchaseProduct> purchaseProductList) {
        this.purchaseProductList = purchaseProductList;
    }

    public void setPurchaseReturn(int purchaseReturn) {
        this.purchaseReturn = purchaseReturn;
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

    public void setUniqueKeyPurchase(String uniqueKeyPurchase) {
        this.uniqueKeyPurchase = uniqueKeyPurchase;
    }

    public void setUniqueKeyPurchaseOrder(String uniqueKeyPurchaseOrder) {
        this.uniqueKeyPurchaseOrder = uniqueKeyPurchaseOrder;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

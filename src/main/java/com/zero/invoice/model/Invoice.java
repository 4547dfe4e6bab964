/*
 * Carries one invoice with its header values (number, dates, client key, modes), money values
 * (base, shipping, discount, total, balance, paid, last payment), text fields, ownership and
 * bookkeeping values, and lists of payments, products, product services, taxes and custom fields.
 * All accessors only read or write a field; no total, balance or due date is derived from the
 * others, so whoever changes one amount must update the related ones. List getters return the
 * stored reference, so changes made through them alter this invoice, and a list reads as null
 * until it is set.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Invoice {
    private int id;
    private String uniqueKeyInvoice;
    private String uniqueKeyClient;
    private String invoiceNumber;
    private String invoiceDate;
    /**
     * invoiceMode, like discountMode, discountType and taxType, is an int code whose meaning is
     * set elsewhere; no value is checked here.
     */
    private int invoiceMode;
    private double baseAmount;
    /**
     * baseAmount and shippingAmount are separate doubles; totalAmount does not change when either
     * is set.
     */
    private double shippingAmount;
    /**
     * discount and discountPercentage are stored side by side and are not kept in step: setting
     * one leaves the other unchanged.
     */
    private double discount;
    private int discountMode;
    private double discountPercentage;
    private int discountType;
    /**
     * totalAmount and balance are set independently; for example, setting paidAmount to 40 on a
     * total of 100 leaves balance at whatever it held before, not 60.
     */
    private double totalAmount;
    private double balance;
    private String invoiceDueDate;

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

    public double getShippingAmount() {
        return shippingAmount;
    }

    public void setShippingAmount(double shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    public double getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    public void setLastPaymentAmount(double lastPaymentAmount) {
        this.lastPaymentAmount = lastPaymentAmount;
    }

    /**
     * Declared below its accessors; Java resolves fields anywhere in the class, so this position
     * has no effect.
     */
    private double lastPaymentAmount;

    public String getInvoiceDueDate() {
        return invoiceDueDate;
    }

    public void setInvoiceDueDate(String invoiceDueDate) {
        this.invoiceDueDate = invoiceDueDate;
    }

    /**
     * duePeriod is an int kept apart from the String invoiceDueDate; changing one does not
     * recompute the other.
     */
    private int duePeriod;

    public int getDuePeriod() {
        return duePeriod;
    }

    public void setDuePeriod(int duePeriod) {
        this.duePeriod = duePeriod;
    }

    private String uniqueKeySaleOrder;
    private String reference;
    private double paidAmount;
    private String terms;
    private String shippingAddress;
    private String notes;
    private String description;
    private int taxType;
    private long organizationId;
    private long userId;
    private int flag;
    private String createdDate;
    /**
     * epochTime is a String and serverEpochTime a long, with no conversion between them.
     */
    private String epochTime;
    private long serverEpochTime;
    /**
     * deleted and flag are ints stored as given, with no range check.
     */
    private int deleted;
    private String companyName;
    /**
     * invoiceReturn is an int, like deleted, with no set of allowed values enforced here.
     */
    private int invoiceReturn;

    public int getInvoiceReturn() {
        return invoiceReturn;
    }

    public void setInvoiceReturn(int invoiceReturn) {
        this.invoiceReturn = invoiceReturn;
    }

    /**
     * paymentList starts null; code reading it must handle null before the invoice has been given
     * payments.
     */
    private List<Payment> paymentList;

    /**
     * The product, product-service, tax and custom-field lists are independent; nothing here keeps
     * invoiceProductList and productServiceList in step.
     */
    private List<InvoiceProduct> invoiceProductList;
    private List<ProductService> productServiceList;
    private List<TaxEntity> taxEntityList;
    private List<CustomField> customFieldList;

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through this
     * invoice.
     */
    public void setCustomFieldList(List<CustomField> customFieldList) {
        this.customFieldList = customFieldList;
    }

    public List<CustomField> getCustomFieldList() {
        return customFieldList;
    }

    public void setTaxEntityList(List<TaxEntity> taxEntityList) {
        this.taxEntityList = taxEntityList;
    }

    public List<ProductService> getProductServiceList() {
        return productServiceList;
    }

    public void setProductServiceList(List<ProductService> productServiceList) {
        this.productServiceList = productServiceList;
    }

    public List<TaxEntity> getTaxEntityList() {
        return taxEntityList;
    }

    public int getId() {
        return id;
    }

    public String getUniqueKeyInvoice() {
        return uniqueKeyInvoice;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public int getInvoiceMode() {
        return invoiceMode;
    }

    public double getBaseAmount() {
        return baseAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getBalance() {
        return balance;
    }

    public String getUniqueKeySaleOrder() {
        return uniqueKeySaleOrder;
    }

    public String getReference() {
        return reference;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public String getTerms() {
        return terms;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public String getNotes() {
        return notes;
    }

    public String getDescription() {
        return description;
    }


    public long getOrganizationId() {
        return organizationId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getFlag() {
        return flag;
    }

    public String getEpochTime() {
        return epochTime;
    }

    public int getDeleted() {
        return deleted;
    }

    public long getUserId() {
        return userId;
    }

    public List<InvoiceProduct> getInvoiceProductList() {
        return invoiceProductList;
    }

    public int getTaxType() {
        return taxType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUniqueKeyInvoice(String uniqueKeyInvoice) {
        this.uniqueKeyInvoice = uniqueKeyInvoice;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceMode(int invoiceMode) {
        this.invoiceMode = invoiceMode;
    }

    public void setBaseAmount(double baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setUniqueKeySaleOrder(String uniqueKeySaleOrder) {
        this.uniqueKeySaleOrder = uniqueKeySaleOrder;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setEpochTime(String epochTime) {
        this.epochTime = epochTime;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setInvoiceProductList(List<InvoiceProduct> invoiceProductList) {
        this.invoiceProductList = invoiceProductList;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public void setPaymentList(List<Payment> paymentList) {
        this.paymentList = paymentList;
    }

    public List<Payment> getPaymentList() {
        return paymentList;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * companyName is stored on the invoice itself and is not read from any client record here.
     */
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setServerEpochTime(long serverEpochTime) {
        this.serverEpochTime = serverEpochTime;
    }

    public long getServerEpochTime() {
        return serverEpochTime;
    }
}

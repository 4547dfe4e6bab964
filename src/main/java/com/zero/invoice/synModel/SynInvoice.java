/*
 * Carries one invoice as plain fields: its figures, dates, keys, product lines and payments. Each
 * getter returns its field and each setter stores its argument unchanged, with no checks and no
 * derived values. Amounts, balance and due date are therefore only as consistent as the caller
 * makes them. Unset numbers read 0, and unset strings and lists read null. @Keep holds the class
 * and its members through code shrinking, so the field names stay as written.
 */
package com.zero.invoice.synModel;

import androidx.annotation.Keep;

import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.TaxEntity;

import java.util.List;

/**
 * Sync upload DTO: an invoice with its lines and payments.
 */
@Keep
public class SynInvoice {

    /**
     * The row id is an int, while organizationId and userId are longs.
     */
    private int id;
    private String invoiceNumber;
    private String invoiceDate;
    /**
     * invoiceDueDate and duePeriod are stored apart: setting duePeriod to 30 leaves invoiceDueDate
     * as it was.
     */
    private String invoiceDueDate;
    private int duePeriod;
    private String reference;
    private int invoiceMode;
    private String description;
    /**
     * Amounts are doubles stored as given, with no rounding to the decimal places of the settings.
     */
    private double baseAmount;
    private double discount;
    /**
     * discount and discountPercentage are independent here; neither is worked out from the other
     * or from baseAmount.
     */
    private double discountPercentage;
    private int discountMode;
    private int discountType;
    private int taxType;
    private List<TaxEntity> taxEntityList;
    private double shippingAmount;
    /**
     * totalAmount is not summed from the other amounts; it reads 0 until setTotalAmount is called.
     */
    private double totalAmount;
    private double paidAmount;
    /**
     * balance is not derived either: with a total of 250 and 100 paid, it stays 0 until
     * setBalance(150) or another value is called.
     */
    private double balance;
    private String notes;
    private String terms;
    private String shippingAddress;
    private long organizationId;
    private String uniqueKeyInvoice;
    private String uniqueKeyClient;
    /**
     * uniqueKeySaleOrder stays null unless set; nothing here requires it.
     */
    private String uniqueKeySaleOrder;
    /**
     * invoiceReturn is an int whose values this class does not restrict.
     */
    private int invoiceReturn;
    private String createdDate;
    /**
     * epochTime is a string, while serverEpochTime is a long; no conversion between them happens
     * here.
     */
    private String epochTime;
    private int flag;
    private int deleted;
    private List<CustomField> customFieldList;
    private long serverEpochTime;
    private long userId;
    private List<InvoiceProduct> invoiceProductList;
    /**
     * Null until setPaymentList is called; an invoice with no payments may hold either null or an
     * empty list.
     */
    private List<Payment> paymentList;

    public int getId() {
        return id;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceDueDate() {
        return invoiceDueDate;
    }

    public int getDuePeriod() {
        return duePeriod;
    }

    public String getReference() {
        return reference;
    }

    public int getInvoiceMode() {
        return invoiceMode;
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
        // Returns the held list itself, not a copy, so edits through it change this object.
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

    public String getUniqueKeyInvoice() {
        return uniqueKeyInvoice;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public String getUniqueKeySaleOrder() {
        return uniqueKeySaleOrder;
    }

    public int getInvoiceReturn() {
        return invoiceReturn;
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

    public List<InvoiceProduct> getInvoiceProductList() {
        return invoiceProductList;
    }

    public List<Payment> getPaymentList() {
        return paymentList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceDueDate(String invoiceDueDate) {
        this.invoiceDueDate = invoiceDueDate;
    }

    public void setDuePeriod(int duePeriod) {
        this.duePeriod = duePeriod;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setInvoiceMode(int invoiceMode) {
        this.invoiceMode = invoiceMode;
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
        // Stores the caller's list by reference; changes the caller makes afterwards show here,
        // and null is accepted.
        this.taxEntityList = taxEntityList;
    }

    public void setShippingAmount(double shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setPaidAmount(double paidAmount) {
        // Changing paidAmount leaves balance untouched, so the two must be set together.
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

    public void setUniqueKeyInvoice(String uniqueKeyInvoice) {
        this.uniqueKeyInvoice = uniqueKeyInvoice;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setUniqueKeySaleOrder(String uniqueKeySaleOrder) {
        this.uniqueKeySaleOrder = uniqueKeySaleOrder;
    }

    public void setInvoiceReturn(int invoiceReturn) {
        this.invoiceReturn = invoiceReturn;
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

    public void setInvoiceProductList(List<InvoiceProduct> invoiceProductList) {
        this.invoiceProductList = invoiceProductList;
    }

    public void setPaymentList(List<Payment> paymentList) {
        // The payment list is kept as passed, without a copy; null makes getPaymentList return
        // null.
        this.paymentList = paymentList;
    }
}

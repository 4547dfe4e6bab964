/*
 * Holds one payment record as plain mutable state: ids, amounts, flags, string-typed dates and
 * keys, and a selection mark, each reached through a getter and setter pair. No method computes or
 * checks anything, so every value, balance included, is exactly what the last setter call stored.
 * A new instance has 0 in numeric fields, false in select and null in every String.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class, so its
 * field and accessor names stay as written wherever they are looked up by reflection.
 */
@Keep
public class PaymentCommonModule {

    private int id;

    private int paymentId;

    private String paymentNote;

    /**
     * Kept apart from paidAmount; no code here links the two, so each holds only what its own
     * setter received.
     */
    private double lastPaidAmount;

    private double totalAmount;

    private double paidAmount;

    /**
     * Also independent of balance: setting one never changes the other, and both start at 0.0.
     */
    private double initialBalance;

    private double balance;

    /**
     * flag and deleted are plain ints with no range check, so any int is accepted and both default
     * to 0.
     */
    private int flag;

    private int deleted;

    private long organizationId;

    private String serialNo;

    /**
     * epochTime, date and deviceCreatedDate are Strings, so no parsing or format check happens on
     * set, and a String compare orders them by characters, not by time.
     */
    private String epochTime;

    private String date;

    /**
     * Both unique keys stay null until set; nothing here checks them for null or duplicates.
     */
    private String uniqueKeyClient;

    private String uniqueKeyBill;

    private String deviceCreatedDate;

    private int invoiceReturn;

    private int invoicePurchase;

    /**
     * Read through isSelect rather than getSelect, following the JavaBeans pattern for boolean
     * getters; it starts false.
     */
    private boolean select;

    public double getBalance() {
        return balance;
    }

    public String getDate() {
        return date;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getDeviceCreatedDate() {
        return deviceCreatedDate;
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

    public double getInitialBalance() {
        return initialBalance;
    }

    public int getInvoicePurchase() {
        return invoicePurchase;
    }

    public int getInvoiceReturn() {
        return invoiceReturn;
    }

    public double getLastPaidAmount() {
        return lastPaidAmount;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public String getPaymentNote() {
        return paymentNote;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getUniqueKeyBill() {
        return uniqueKeyBill;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public boolean isSelect() {
        return select;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDeviceCreatedDate(String deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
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

    public void setInitialBalance(double initialBalance) {
        this.initialBalance = initialBalance;
    }

    public void setInvoicePurchase(int invoicePurchase) {
        this.invoicePurchase = invoicePurchase;
    }

    public void setInvoiceReturn(int invoiceReturn) {
        this.invoiceReturn = invoiceReturn;
    }

    public void setLastPaidAmount(double lastPaidAmount) {
        this.lastPaidAmount = lastPaidAmount;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaymentNote(String paymentNote) {
        this.paymentNote = paymentNote;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUniqueKeyBill(String uniqueKeyBill) {
        this.uniqueKeyBill = uniqueKeyBill;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }



}

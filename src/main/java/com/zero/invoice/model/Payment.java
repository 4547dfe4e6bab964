/*
 * Serializable payment record carrying amounts, mode, dates, string keys for account, bill,
 * client, voucher and advance payment, and a list of Invoices. Equality and hashing use only the
 * date string, so two different payments on the same date are equal, and a HashSet keeps just one
 * of them. DateComparator orders payments by that same string.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

@Keep
public class Payment implements Serializable {

    /**
     * paidAmount, adjustedAmount and balance are independent doubles, and none is computed from
     * another here.
     */
    private double adjustedAmount;
    private String advancePaymentKey;
    private double balance;
    private String chequeDate;
    private String clientName;
    private String createdDate;
    private String date;
    /**
     * deleted, flag, refund, type and paymentMode are plain ints whose values come from callers,
     * and each defaults to 0.
     */
    private int deleted;
    /**
     * epochTime is a String, not a long, so comparing it directly is lexical unless it is parsed
     * first.
     */
    private String epochTime;
    private int flag;
    /**
     * id is an int and plays no part in equals or hashCode.
     */
    private int id;
    /**
     * This stays null until set, and the setter stores the caller's list reference.
     */
    private List<Invoice> invoices;
    /**
     * organizationId and userId are longs that default to 0.
     */
    private long organizationId;
    private double paidAmount;
    private int paymentMode;
    private String receiptNumber;
    private int refund;
    private String remarks;
    private String transactionId;
    private int type;
    private String uniqueKeyAccount;
    private String uniqueKeyBill;
    private String uniqueKeyClient;
    private String uniqueKeyPayment;
    private String uniqueKeyVoucher;
    private long userId;
    /**
     * The voucher is identified both by the numeric voucherNo and by the string uniqueKeyVoucher,
     * and the two are set independently.
     */
    private long voucherNo;

    public double getAdjustedAmount() {
        return adjustedAmount;
    }

    public String getAdvancePaymentKey() {
        return advancePaymentKey;
    }

    public double getBalance() {
        return balance;
    }

    public String getChequeDate() {
        return chequeDate;
    }

    public String getClientName() {
        return clientName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDate() {
        return date;
    }

    public int getDeleted() {
        return deleted;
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

    public List<Invoice> getInvoices() {
        return invoices;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public int getRefund() { return refund; }

    public String getRemarks() {
        return remarks;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getType() {
        return type;
    }

    public String getUniqueKeyAccount() {
        return uniqueKeyAccount;
    }

    public String getUniqueKeyBill() {
        return uniqueKeyBill;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public String getUniqueKeyPayment() {
        return uniqueKeyPayment;
    }

    public String getUniqueKeyVoucher() {
        return uniqueKeyVoucher;
    }

    public long getUserId() {
        return userId;
    }

    public long getVoucherNo() {
        return voucherNo;
    }

    public void setAdjustedAmount(double adjustedAmount) {
        this.adjustedAmount = adjustedAmount;
    }
    public void setAdvancePaymentKey(String advancePaymentKey) {
        this.advancePaymentKey = advancePaymentKey;
    }
    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setChequeDate(String chequeDate) {
        this.chequeDate = chequeDate;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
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

    public void setInvoices(List<Invoice> invoices) {
        this.invoices = invoices;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public void setRefund(int refund) { this.refund = refund; }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniqueKeyAccount(String uniqueKeyAccount) {
        this.uniqueKeyAccount = uniqueKeyAccount;
    }

    public void setUniqueKeyBill(String uniqueKeyBill) {
        this.uniqueKeyBill = uniqueKeyBill;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setUniqueKeyPayment(String uniqueKeyPayment) {
        this.uniqueKeyPayment = uniqueKeyPayment;
    }

    public void setUniqueKeyVoucher(String uniqueKeyVoucher) {
        this.uniqueKeyVoucher = uniqueKeyVoucher;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVoucherNo(long voucherNo) {
        this.voucherNo = voucherNo;
    }

    /**
     * This compares date strings lexically, so the order is chronological only for fixed-width,
     * year-first formats; a day-first format sorts by day before month. A null date on either side
     * throws NullPointerException.
     */
    public static Comparator<Payment> DateComparator = new Comparator<Payment>() {

        @Override
        public int compare(Payment party1, Payment party2) {
            return party1.getDate().compareTo(party2.getDate());
        }
    };

    /**
     * Only date is compared, so two payments with different amounts or keys but the same date
     * string are equal. Any two payments whose dates are both null are equal as well.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass() check means an instance of a subclass is never equal to a plain Payment,
        // even when the dates match.
        if (o == null || getClass() != o.getClass()) return false;
        Payment payment = (Payment) o;
        return Objects.equals(date, payment.date);
    }

    @Override
    public int hashCode() {
        // This hashes the date alone, matching equals, so equal payments land in the same bucket.
        // For a null date, Objects.hash returns 31, that is 31 * 1 + 0.
        return Objects.hash(date);
    }
}

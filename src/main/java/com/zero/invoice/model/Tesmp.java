/*
 * Ledger-style entry with an amount, balance, date, serial number, notes, tax text, an
 * adjusted-advance key and int codes for credit/debit, expense, sale return and payment refund.
 * Equality and hashing use only the date string, so entries on the same date count as duplicates
 * in hash-based collections even when amounts or keys differ. DateComparator sorts entries by
 * comparing their date strings character by character.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.Comparator;
import java.util.Objects;

@Keep
public class Tesmp {
    private String uniqueKey, tax, notes, date, serialNumber, adjustedAdvanceKey;
    private int creditDebit, isExpense, saleReturn, paymentRefund;
    private double amount, balance;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        Tesmp tesmp = (Tesmp) obj;
        // Two entries with equal date strings are equal whatever their amount or key. Adding three
        // same-day entries to a HashSet keeps only the first.
        return Objects.equals(date, tesmp.date);
    }

    public String getAdjustedAdvanceKey() {
        return adjustedAdvanceKey;
    }

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public int getCreditDebit() {
        return creditDebit;
    }

    public String getDate() {
        return date;
    }

    public int getIsExpense() {
        return isExpense;
    }

    public String getNotes() {
        return notes;
    }

    public int getPaymentRefund() {
        return paymentRefund;
    }

    public int getSaleReturn() {
        return saleReturn;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTax() {
        return tax;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    @Override
    public int hashCode() {
        // Hashes only date so that entries equal under equals land in the same bucket.
        return Objects.hash(date);
    }

    public void setAdjustedAdvanceKey(String adjustedAdvanceKey) {
        this.adjustedAdvanceKey = adjustedAdvanceKey;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCreditDebit(int creditDebit) {
        this.creditDebit = creditDebit;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIsExpense(int isExpense) {
        this.isExpense = isExpense;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPaymentRefund(int paymentRefund) {
        this.paymentRefund = paymentRefund;
    }

    public void setSaleReturn(int saleReturn) {
        this.saleReturn = saleReturn;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    /**
     * Orders entries by String.compareTo on the dates, which is lexical. "2020-01-05" sorts before
     * "2020-02-01" because '1' < '2' at the first differing character, so the order is
     * chronological only when the date text sorts that way.
     */
    public static Comparator<Tesmp> DateComparator = new Comparator<Tesmp>() {
        @Override
        public int compare(Tesmp tesmp, Tesmp t1) {
            // A null date on either argument throws NullPointerException, so every sorted entry
            // needs a date.
            return tesmp.getDate().compareTo(t1.getDate());
        }
    };
}

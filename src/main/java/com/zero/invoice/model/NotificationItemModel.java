/*
 * Flat record of a bill's number, dates and balance, together with the client's name, email and
 * number, a company name and two string keys linking it to a bill and a client. It has no logic,
 * and every accessor reads or writes one field.
 */
package com.zero.invoice.model;

public class NotificationItemModel {
    /**
     * This is a primitive double, so it defaults to 0.0 and keeps binary floating-point rounding;
     * for example, 0.1 plus 0.2 stored here reads back as 0.30000000000000004.
     */
    private double balance;
    private String clientEmail;
    private String clientName;
    private String clientNumber;
    private String companyName;
    /**
     * Both date and dueDate are plain strings. Any ordering or overdue check between them depends
     * on the format the caller writes and needs parsing elsewhere.
     */
    private String date;
    private String dueDate;
    /**
     * This is an int whose range nothing here restricts, and it defaults to 0 when never set.
     */
    private int invoicePurchase;
    private String number;
    /**
     * uniqueKeyBill and uniqueKeyClient are string keys that stay null until set, so a lookup that
     * uses them must handle null.
     */
    private String uniqueKeyBill;
    private String uniqueKeyClient;

    public double getBalance() {
        return balance;
    }

    public String getClientEmail() {
        return clientEmail;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientNumber() {
        return clientNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDate() {
        return date;
    }

    public String getDueDate() {
        return dueDate;
    }

    public int getInvoicePurchase() {
        return invoicePurchase;
    }

    public String getNumber() {
        return number;
    }

    public String getUniqueKeyBill() {
        return uniqueKeyBill;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setClientEmail(String clientEmail) {
        this.clientEmail = clientEmail;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientNumber(String clientNumber) {
        this.clientNumber = clientNumber;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setInvoicePurchase(int invoicePurchase) {
        this.invoicePurchase = invoicePurchase;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setUniqueKeyBill(String uniqueKeyBill) {
        this.uniqueKeyBill = uniqueKeyBill;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }
}

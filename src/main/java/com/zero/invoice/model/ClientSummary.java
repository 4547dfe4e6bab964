/*
 * Per-client summary row holding name, key, contact number, client type, an unpaid figure, an
 * opening balance and its date, and running balance, advance and expense amounts. The fields are
 * public and are also reachable through getters and setters. getFinalBalance combines the four
 * amounts into one figure.
 */
package com.zero.invoice.model;

public class ClientSummary {

  public String clientName;
    public String clientKey;
    public String contactNumber;
    public int clientType;
    public int unpaid;
    public double openingBalance;
    public  String openingBalanceDate;
    public double  balance;
    public double advance;
    public double expense ;

    /**
     * Returns the primitive field boxed as Double, so the result is never null; getExpense and
     * getOpeningBalance work the same way.
     */
    public Double getAdvance() {
        return advance;
    }

    public double getBalance() {
        return balance;
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getClientName() {
        return clientName;
    }

    public int getClientType() {
        return clientType;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public Double getExpense() {
        return expense;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public String getOpeningBalanceDate() {
        return openingBalanceDate;
    }

    public int getUnpaid() {
        return unpaid;
    }

    /**
     * The Double argument is unboxed into a primitive field, so passing null throws
     * NullPointerException; setExpense and setOpeningBalance behave the same.
     */
    public void setAdvance(Double advance) {
        this.advance = advance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setExpense(Double expense) {
        this.expense = expense;
    }

    public void setOpeningBalance(Double openingBalance) {
        this.openingBalance = openingBalance;
    }

    public void setOpeningBalanceDate(String openingBalanceDate) {
        this.openingBalanceDate = openingBalanceDate;
    }

    public void setUnpaid(int unpaid) {
        this.unpaid = unpaid;
    }

    /**
     * Adds the opening balance and the balance, then subtracts advance and expense: for example
     * 100 + 50 - 20 - 10 gives 120.
     */
    public double getFinalBalance() {
        return openingBalance + balance - advance - expense;
    }
}

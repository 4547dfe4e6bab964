/*
 * Carries the values shown for one client in a list: company and person names, a balance, an
 * unpaid-bill number, a client-supplier code and a unique key.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class ClientListModel {

    /**
     * balance is a String, so it holds text as given by whoever sets it and cannot be summed or
     * compared numerically without parsing.
     */
    private String companyName, personName, balance, uniqueKey;
    /**
     * Both ints start at zero and have no range check.
     */
    private int unpaidBill, clientSupplier;

    public ClientListModel() {
    }

    public String getBalance() {
        return balance;
    }

    public int getClientSupplier() {
        return clientSupplier;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPersonName() {
        return personName;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public int getUnpaidBill() {
        return unpaidBill;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setClientSupplier(int clientSupplier) {
        this.clientSupplier = clientSupplier;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUnpaidBill(int unpaidBill) {
        this.unpaidBill = unpaidBill;
    }
}

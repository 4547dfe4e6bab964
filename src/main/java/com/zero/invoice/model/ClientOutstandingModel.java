/*
 * Pairs a client with outstanding figures: an unpaid count and sales, sale-return, advance and
 * balance amounts.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class ClientOutstandingModel {

    /**
     * The fields are public as well as wrapped by accessors, so they can be changed either way.
     * balance is only stored; nothing here computes it from sales, returns or advance.
     */
    public Client client;
    public int unpaid;
    public double sales, saleReturn, advance, balance;

    public double getAdvance() {
        return advance;
    }

    public double getBalance() {
        return balance;
    }

    public Client getClient() {
        return client;
    }

    public double getSaleReturn() {
        return saleReturn;
    }

    public double getSales() {
        return sales;
    }

    public int getUnpaid() {
        return unpaid;
    }

    public void setAdvance(double advance) {
        this.advance = advance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setSaleReturn(double saleReturn) {
        this.saleReturn = saleReturn;
    }

    public void setSales(double sales) {
        this.sales = sales;
    }

    public void setUnpaid(int unpaid) {
        this.unpaid = unpaid;
    }
}

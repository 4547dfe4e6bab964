package com.zero.invoice.model;

import androidx.annotation.Keep;

/**
 * One bill settled by a payment voucher: the amount paid on it, the bill's unique key and its number.
 */
@Keep
public class PaymentBillData {

    private double amount;
    private String uniqueKey;
    private String name;

    public double getAmount() {
        return amount;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getName() {
        return name;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setName(String name) {
        this.name = name;
    }
}

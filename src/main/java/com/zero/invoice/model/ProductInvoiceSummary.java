/*
 * Links a sale-order product key to the quantity invoiced against it. The fields are public and
 * also have plain getters and setters.
 */
package com.zero.invoice.model;

public class ProductInvoiceSummary {
    public String uniqueKeySaleOrderProduct;
    /**
     * This is a double, so fractional quantities are allowed, and it is 0.0 until assigned.
     */
    public double invoicedQty;

    public double getInvoicedQty() {
        return invoicedQty;
    }

    public String getUniqueKeySaleOrderProduct() {
        return uniqueKeySaleOrderProduct;
    }

    public void setInvoicedQty(double invoicedQty) {
        this.invoicedQty = invoicedQty;
    }

    public void setUniqueKeySaleOrderProduct(String uniqueKeySaleOrderProduct) {
        this.uniqueKeySaleOrderProduct = uniqueKeySaleOrderProduct;
    }
}

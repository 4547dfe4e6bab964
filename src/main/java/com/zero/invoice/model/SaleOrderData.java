/*
 * Groups a Client, a SaleOrder, a list of SaleProduct and a double oldBalance into one object,
 * with a getter and a setter for each.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SaleOrderData {

    /**
     * The fields are public as well as having accessors, so code may write them directly and
     * bypass the setters. Both routes change the same field.
     */
    public Client client;
    /**
     * Defaults to 0.0. It is held separately and is not read from client or saleOrder.
     */
    public double oldBalance;
    public SaleOrder saleOrder;
    /**
     * Held apart from saleOrder's own saleOrderProductList, so setting one does not fill the
     * other.
     */
    public List<SaleProduct> saleProductList;

    public Client getClient() {
        return client;
    }

    public double getOldBalance() {
        return oldBalance;
    }

    public SaleOrder getSaleOrder() {
        return saleOrder;
    }

    public List<SaleProduct> getSaleProductList() {
        return saleProductList;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setOldBalance(double oldBalance) {
        this.oldBalance = oldBalance;
    }

    public void setSaleOrder(SaleOrder saleOrder) {
        this.saleOrder = saleOrder;
    }

    public void setSaleProductList(List<SaleProduct> saleProductList) {
        this.saleProductList = saleProductList;
    }
}

/*
 * Holds order details for a message as ready-made strings: client and company name, order number,
 * order and delivery dates, amount and shipping address. Every field, the amount and dates
 * included, is a String, so any number or date formatting must happen before the setter is called.
 * Nothing here validates or parses the values.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class MessagePojo {

    private String clientCompanyName;
    private String clientName;
    private String deliveryDate;
    /**
     * The amount is text, not a number, so it cannot be summed or compared numerically without
     * parsing first.
     */
    private String orderAmount;
    private String orderDate;
    private String orderNo;
    private String shippingAddress;

    public String getClientCompanyName() {
        return clientCompanyName;
    }

    public String getClientName() {
        return clientName;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public void setClientCompanyName(String clientCompanyName) {
        this.clientCompanyName = clientCompanyName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }
}

/*
 * Holds a message, a list of Payment objects and an int status. @Keep preserves the class and its
 * member names through code shrinking.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import com.zero.invoice.model.Payment;

import java.util.List;

@Keep
public class PaymentResponse {
    private String message;
    private List<Payment> paymentList;
    /**
     * Status defaults to 0, and the message and list default to null.
     */
    private int status;

    public String getMessage() {
        return message;
    }

    public List<Payment> getPaymentList() {
        return paymentList;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaymentList(List<Payment> paymentList) {
        this.paymentList = paymentList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}

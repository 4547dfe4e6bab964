/*
 * Holds a list of DeliveryChallan objects under the name deliveryList, along with a message and an
 * int status. @Keep preserves the class through code shrinking.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import com.zero.invoice.model.DeliveryChallan;

import java.util.List;

@Keep
public class DeliveryResponse {
    private List<DeliveryChallan> deliveryList;
    private String message;
    /**
     * Status reads 0, and the list and message read null, until set.
     */
    private int status;

    public List<DeliveryChallan> getDeliveryList() {
        return deliveryList;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setDeliveryList(List<DeliveryChallan> deliveryList) {
        this.deliveryList = deliveryList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

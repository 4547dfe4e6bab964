/*
 * Bundles a client, a delivery challan and a product list in one object, with public fields and
 * matching accessors.
 */
package com.zero.invoice.model;

import java.util.List;

public class DeliveryData {

    public Client client;
    public DeliveryChallan deliveryChallan;
    /**
     * This list is held apart from the challan's own product list; nothing here keeps the two in
     * step, so they can differ.
     */
    public List<DeliveryProduct> deliveryProductList;

    public DeliveryData() {
    }

    public Client getClient() {
        return client;
    }

    public DeliveryChallan getDeliveryChallan() {
        return deliveryChallan;
    }

    public List<DeliveryProduct> getDeliveryProductList() {
        return deliveryProductList;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setDeliveryChallan(DeliveryChallan deliveryChallan) {
        this.deliveryChallan = deliveryChallan;
    }

    public void setDeliveryProductList(List<DeliveryProduct> deliveryProductList) {
        this.deliveryProductList = deliveryProductList;
    }
}

/*
 * Groups a Subscription, a product list and a Client in one Serializable object. The fields are
 * public and also reachable through getters and setters, none of which check or link the three.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SubscriptionData implements Serializable {
    public Subscription subscription;
    /**
     * Separate from the subscription's own subscriptionProducts list.
     */
    public List<SubscriptionProduct> subscriptionProducts;
    public Client client;

    public Client getClient() {
        return client;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public List<SubscriptionProduct> getSubscriptionProducts() {
        return subscriptionProducts;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void setSubscriptionProducts(List<SubscriptionProduct> subscriptionProducts) {
        this.subscriptionProducts = subscriptionProducts;
    }

}

/*
 * Pairs a Subscription with a companyName. Unlike the other model classes it is not Serializable,
 * and its companyName is held apart from Subscription's own.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class SubscriptionWithClient {
    public Subscription subscription;
    public String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

}

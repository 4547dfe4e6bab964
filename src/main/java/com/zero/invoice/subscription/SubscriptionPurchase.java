package com.zero.invoice.subscription;

import androidx.annotation.Keep;

/**
 * A subscription purchase, stored by AppPreferences in the map under "subscriptions" keyed by
 * product id. Callers only keep and hand back the objects.
 */
@Keep
public class SubscriptionPurchase {

}

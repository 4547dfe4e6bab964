package com.zero.invoice.preference;

import com.google.gson.reflect.TypeToken;
import com.zero.invoice.subscription.SubscriptionPurchase;

import java.util.HashMap;

/**
 * Captures HashMap<String, SubscriptionPurchase> so Gson rebuilds map values as
 * SubscriptionPurchase objects.
 */
class ApplicationPreference$2 extends TypeToken<HashMap<String, SubscriptionPurchase>> {
    public ApplicationPreference$2() {}
}

/*
 * Turns app milestones (pricing views, checkout, subscriptions, registration, setup and invoice
 * steps) into analytics events. Every public method except get and identify logs its event to both
 * Firebase and AppEventsLogger. Each builds a Bundle from base(), which adds the organization id
 * and platform, then adds fields cleaned by safe(), currency() and value(). The preferences file
 * holds state shared between calls. checkoutStarted saves each product's price and currency for
 * newSubscriptionConfirmed to read back. invoiceCreated sets the first-invoice flag that
 * invoiceShared needs before it sends its first-share event.
 */
package com.zero.invoice.utils;

import I0.PricingPhase;
import I0.SubscriptionOffer;
import I0.SubscriptionProduct;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Currency;
import java.util.concurrent.Executor;

import com.facebook.appevents.AppEventsLogger;

/**
 * Single shared instance that sends each event to Firebase and to AppEventsLogger with the same Bundle.
 * One-time events are kept to once by boolean flags in a private preferences file, keyed by a
 * prefix plus the organization id or purchase token.
 */
public final class MarketingAnalytics {
  private static final String PREFS = "marketing_analytics_v1";
  private static final String FIRST_CLIENT = "first_client_";
  private static final String FIRST_PRODUCT = "first_product_";
  private static final String FIRST_INVOICE = "first_invoice_";
  private static final String FIRST_INVOICE_SHARE = "first_invoice_share_";
  private static final String COMPANY_SETUP = "company_setup_";
  private static final String PRICE = "price_micros_";
  private static final String CURRENCY = "currency_";
  private static final String PURCHASE = "purchase_";

  /**
   * volatile makes the double-checked locking in get publish a fully built instance to other
   * threads.
   */
  private static volatile MarketingAnalytics instance;

  private final FirebaseAnalytics firebase;
  private final AppEventsLogger meta;
  private final SharedPreferences preferences;

  private MarketingAnalytics(Context context) {
    // Only the application context is used, so the long-lived singleton never keeps an Activity
    // alive.
    Context appContext = context.getApplicationContext();
    firebase = FirebaseAnalytics.getInstance(appContext);
    meta = AppEventsLogger.newLogger(appContext);
    preferences = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  /**
   * The context passed on the first call builds the instance; contexts passed on later calls are
   * ignored.
   */
  public static MarketingAnalytics get(Context context) {
    if (instance == null) {
      synchronized (MarketingAnalytics.class) {
        if (instance == null) instance = new MarketingAnalytics(context);
      }
    }
    return instance;
  }

  public void pricingViewed(long organizationId, String source) {
    Bundle p = base(organizationId);
    p.putString("item_category", "subscription");
    p.putString("source", safe(source));
    firebase.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, p);
    meta.logEvent("fb_mobile_content_view", p);
  }

  public void planSelected(
      long organizationId, SubscriptionProduct product, SubscriptionOffer offer) {
    // Returns without logging when product is null, offer is null, or the phase list is null or
    // empty; once phase is non-null, offer is also known to be non-null.
    PricingPhase phase = recurringPhase(offer);
    if (product == null || phase == null) return;
    Bundle p = base(organizationId);
    p.putString(FirebaseAnalytics.Param.ITEM_ID, product.productId);
    p.putString(FirebaseAnalytics.Param.ITEM_NAME, product.name);
    p.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "subscription");
    p.putString("base_plan_id", safe(offer.basePlanId));
    p.putString("offer_id", safe(offer.offerId));
    p.putString(FirebaseAnalytics.Param.CURRENCY, currency(phase.currencyCode));
    p.putDouble(FirebaseAnalytics.Param.VALUE, value(phase.priceMicros));
    firebase.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, p);
    meta.logEvent("PlanSelected", p);
  }

  public void checkoutStarted(
      long organizationId, SubscriptionProduct product, SubscriptionOffer offer) {
    PricingPhase phase = recurringPhase(offer);
    if (product == null || phase == null) return;
    String currency = currency(phase.currencyCode);
    // Price and currency are saved under the product id before logging, so a later
    // newSubscriptionConfirmed for that product can report them. A new checkout for the same
    // product overwrites them.
    preferences
        .edit()
        .putLong(PRICE + product.productId, phase.priceMicros)
        .putString(CURRENCY + product.productId, currency)
        .apply();
    Bundle p = base(organizationId);
    p.putString(FirebaseAnalytics.Param.ITEM_ID, product.productId);
    p.putString("base_plan_id", safe(offer.basePlanId));
    p.putString("offer_id", safe(offer.offerId));
    p.putString(FirebaseAnalytics.Param.CURRENCY, currency);
    p.putDouble(FirebaseAnalytics.Param.VALUE, value(phase.priceMicros));
    firebase.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, p);
    // This overload also passes the value to sum, for example 4_990_000 micros gives 4.99.
    meta.logEvent("fb_mobile_initiated_checkout", value(phase.priceMicros), p);
  }

  public void checkoutCancelled(long organizationId, String productId, int responseCode) {
    Bundle p = base(organizationId);
    p.putString(FirebaseAnalytics.Param.ITEM_ID, safe(productId));
    p.putInt("billing_response_code", responseCode);
    firebase.logEvent("checkout_cancelled", p);
    meta.logEvent("CheckoutCancelled", p);
  }

  public void newSubscriptionConfirmed(
      long organizationId, String purchaseToken, String productId) {
    // The purchase token is the deduplication key, so a blank token logs nothing and a token
    // already flagged is skipped.
    if (purchaseToken == null || purchaseToken.trim().isEmpty()) return;
    if (preferences.getBoolean(PURCHASE + purchaseToken, false)) return;
    if (productId == null || productId.trim().isEmpty()) {
      productId = "unknown";
    }
    // Without an earlier checkoutStarted for this product id, the price falls back to 0 and the
    // currency to USD, so the event carries value 0.0. A blank id reads the keys for "unknown".
    long price = preferences.getLong(PRICE + productId, 0);
    String currency = currency(preferences.getString(CURRENCY + productId, "USD"));
    Bundle p = base(organizationId);
    p.putString(FirebaseAnalytics.Param.ITEM_ID, productId);
    p.putString("plan_id", productId);
    p.putString("billing_period", billingPeriod(productId));
    p.putString("subscription_source", "google_play");
    p.putString("subscription_type", "new_subscription");
    p.putString(FirebaseAnalytics.Param.TRANSACTION_ID, purchaseToken);
    p.putString(FirebaseAnalytics.Param.CURRENCY, currency);
    p.putDouble(FirebaseAnalytics.Param.VALUE, value(price));
    firebase.logEvent("new_subscription", p);
    meta.logEvent("Subscribe", value(price), p);
    // The flag is set only after both events are sent. SharedPreferences updates memory
    // immediately on apply, so an immediate repeat call with the same token returns early.
    preferences.edit().putBoolean(PURCHASE + purchaseToken, true).apply();
  }

  public void registrationStarted(String method) {
    Bundle p = new Bundle();
    p.putString(FirebaseAnalytics.Param.METHOD, safe(method));
    p.putString("platform", "android");
    firebase.logEvent("registration_started", p);
    meta.logEvent("RegistrationStarted", p);
  }

  public void registrationCompleted(long organizationId, String method, int planType) {
    // plan type 3 is a trial
    String plan = planType == 3 ? "trial" : "active";
    identify(organizationId, plan, null);
    Bundle p = base(organizationId);
    p.putString(FirebaseAnalytics.Param.METHOD, safe(method));
    firebase.logEvent(FirebaseAnalytics.Event.SIGN_UP, p);
    // This local Bundle shadows the meta field, hence this.meta below. It carries only the
    // registration method, without organization id or platform.
    Bundle meta = new Bundle();
    meta.putString("fb_registration_method", safe(method));
    this.meta.logEvent("fb_mobile_complete_registration", meta);
    if (planType == 3) {
      Bundle trial = base(organizationId);
      trial.putString("trial_start_source", "registration");
      firebase.logEvent("start_trial", trial);
      this.meta.logEvent("StartTrial", trial);
    }
  }

  public void identify(long organizationId, String plan, String country) {
    // A non-positive id sets nothing, neither the user id nor the user properties.
    if (organizationId <= 0) return;
    String userId = "ORG_" + organizationId;
    firebase.setUserId(userId);
    // Meta user id (the SDK stores it on its analytics executor)
    AppEventsLogger.setUserID(userId);
    firebase.setUserProperty("plan_type", safe(plan));
    // A null country is stored as an empty string, as registrationCompleted does by passing null.
    firebase.setUserProperty("country", safe(country));
  }

  public void firstClientCreated(long organizationId) {
    logFirstActivation(FIRST_CLIENT + organizationId, "first_client_created", organizationId);
  }

  public void firstProductCreated(long organizationId) {
    logFirstActivation(FIRST_PRODUCT + organizationId, "first_product_created", organizationId);
  }

  public void companySetupCompleted(long organizationId) {
    String key = COMPANY_SETUP + organizationId;
    // Same once-per-organization pattern as logFirstActivation, but with a Meta event name given
    // explicitly.
    if (organizationId <= 0 || preferences.getBoolean(key, false)) return;
    Bundle p = base(organizationId);
    firebase.logEvent("company_setup_completed", p);
    meta.logEvent("CompanySetupCompleted", p);
    preferences.edit().putBoolean(key, true).apply();
  }

  public void invoiceCreationStarted(long organizationId, String source) {
    Bundle p = base(organizationId);
    p.putString("source", safe(source));
    firebase.logEvent("invoice_creation_started", p);
    meta.logEvent("InvoiceCreationStarted", p);
  }

  public void invoiceShared(long organizationId, String destination) {
    Bundle p = base(organizationId);
    p.putString(FirebaseAnalytics.Param.METHOD, safe(destination));
    p.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "invoice");
    firebase.logEvent(FirebaseAnalytics.Event.SHARE, p);
    meta.logEvent("Share", p);
    // The first-share event fires only after invoiceCreated has set the first-invoice flag for
    // this organization, and it reuses the share Bundle. Shares made before that are never counted
    // as first.
    String shareKey = FIRST_INVOICE_SHARE + organizationId;
    if (organizationId > 0
        && preferences.getBoolean(FIRST_INVOICE + organizationId, false)
        && !preferences.getBoolean(shareKey, false)) {
      firebase.logEvent("first_invoice_shared", p);
      meta.logEvent("FirstInvoiceShared", p);
      preferences.edit().putBoolean(shareKey, true).apply();
    }
  }

  public void invoiceCreated(
      long organizationId, int invoiceCount, double total, String invoiceType) {
    Bundle p = base(organizationId);
    p.putString("invoice_type", safe(invoiceType));
    // A count of 0 or less is reported as 1, yet the first-invoice check below uses the raw count,
    // so 0 never triggers it.
    p.putInt("invoice_count", Math.max(invoiceCount, 1));
    p.putDouble(FirebaseAnalytics.Param.VALUE, Math.max(total, 0));
    firebase.logEvent("invoice_created", p);
    meta.logEvent("invoice_created", Math.max(total, 0), p);
    String key = FIRST_INVOICE + organizationId;
    // Only a count of exactly 1 triggers this. The organization id is not checked here, so id 0
    // uses the key "first_invoice_0".
    if (invoiceCount == 1 && !preferences.getBoolean(key, false)) {
      firebase.logEvent("first_invoice_created", p);
      meta.logEvent("first_invoice_created", Math.max(total, 0), p);
      preferences.edit().putBoolean(key, true).apply();
    }
  }

  /**
   * The event name is converted for AppEventsLogger, for example "first_client_created" becomes
   * "FirstClientCreated".
   */
  private void logFirstActivation(String key, String event, long organizationId) {
    // A non-positive id neither logs nor sets the flag, so a later call with a valid id still
    // logs.
    if (organizationId <= 0 || preferences.getBoolean(key, false)) return;
    Bundle p = base(organizationId);
    firebase.logEvent(event, p);
    meta.logEvent(toMetaName(event), p);
    preferences.edit().putBoolean(key, true).apply();
  }

  private static Bundle base(long organizationId) {
    Bundle p = new Bundle();
    p.putString(
        "organization_id", organizationId > 0 ? String.valueOf(organizationId) : "unknown");
    p.putString("platform", "android");
    return p;
  }

  private static PricingPhase recurringPhase(SubscriptionOffer offer) {
    if (offer == null) return null;
    ArrayList<PricingPhase> phases = offer.pricingPhases.phases;
    if (phases == null || phases.isEmpty()) return null;
    // Takes the last element of the list, for example the third of three phases.
    return phases.get(phases.size() - 1);
  }

  private static String billingPeriod(String productId) {
    String value = safe(productId).toLowerCase();
    // "year" is tested before "month", so "pro_yearly" gives "yearly" and "Monthly_Pro" gives
    // "monthly" after lowercasing.
    if (value.contains("year")) return "yearly";
    if (value.contains("month")) return "monthly";
    return "other";
  }

  private static String currency(String value) {
    // "eur " becomes "EUR". Null becomes "", and Currency.getInstance rejects it or any unknown
    // code with an exception, so those fall back to "USD".
    String code = safe(value).toUpperCase();
    try {
      Currency.getInstance(code);
      return code;
    } catch (Exception e) {
      return "USD";
    }
  }

  private static double value(long priceMicros) {
    // 12_990_000 micros gives 12.99; negative prices are clamped to 0.0.
    return Math.max(priceMicros, 0) / 1_000_000d;
  }

  private static String safe(String value) {
    return value == null ? "" : value.trim();
  }

  /**
   * Underscores are dropped and only the character after each one is uppercased; the others stay
   * as given, so "a__b" gives "AB" and "ad_ID" gives "AdID".
   */
  private static String toMetaName(String value) {
    StringBuilder result = new StringBuilder();
    boolean upper = true;
    for (char current : value.toCharArray()) {
      if (current == '_') {
        upper = true;
      } else {
        result.append(upper ? Character.toUpperCase(current) : current);
        upper = false;
      }
    }
    return result.toString();
  }
}

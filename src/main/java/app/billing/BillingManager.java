/*
 * Wraps a billing client so that subscription work runs only after the connection is set up. The
 * constructor connects and, once setup succeeds, queries details for a fixed set of subscription
 * ids. launchPurchaseFlow and any other work passed to executeWhenReady run at once when isReady
 * is set, or else after a fresh connection attempt. SetupListener writes isReady and retryCount
 * and reports setup status, so both classes share that state. Purchases from the purchase screen
 * arrive in onPurchasesUpdated and restored ones in queryPurchases; each is signature-checked,
 * then acknowledged and logged by handlePurchase before the callback hears of it.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.crypto.AppPreferences;
import common.util.security.PurchaseVerifier;


import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BillingManager implements PurchasesUpdatedListener {
    public final Activity activity;
    public BillingCallback listener;
    /**
     * Grows with every valid purchase from onPurchasesUpdated and is never cleared here, so each
     * onPurchasesLoaded report holds all purchases accepted since construction, and a purchase
     * delivered twice appears twice.
     */
    public final ArrayList<Purchase> purchases;

    /**
     * Counts setup failures in a row, and SetupListener resets it to 0 on success. After a third
     * failure it stays at 3, and from then on executeWhenReady drops work without running or
     * reporting it.
     */
    public int retryCount;
    /**
     * Set by SetupListener: true after a successful setup, false after a failed one or a lost
     * connection.
     */
    public boolean isReady;

    public final BillingClient billingClient;

    public BillingManager(Activity context, String _licenseKey, BillingCallback callback, final SkuDetailsResponseListener historyListener) {
        activity = context;
        listener = callback;

        purchases = new ArrayList<>();

        // Registers this object as the receiver of purchase-screen results, which arrive in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();

        Runnable skuQuery = new Runnable() {
            @Override
            public void run() {

                ArrayList<String> skuListSubs = new ArrayList<>();
                skuListSubs.add("uni_monthly");
                skuListSubs.add("uni_annual");
                skuListSubs.add("uni_desktop_yearly");
                skuListSubs.add("uni_desktop_monthly");

                skuListSubs.add("uni_desktop_monthly_3_user");
                skuListSubs.add("uni_annual_desktop_3");
                skuListSubs.add("uni_monthly_3_user");
                skuListSubs.add("uni_annual_mobile_3");

                // Runs from the setup callback, and SetupListener sets isReady before calling it,
                // so the query executes at once.
                BillingManager.this.executeWhenReady(new SkuDetailsQuery(BillingManager.this, skuListSubs, "subs", historyListener));
            }
        };

        // The details query waits for the first successful setup, so it never runs if three setups
        // fail.
        startConnection(skuQuery);
    }

    /**
     * Acknowledges a non-pending purchase that is not yet acknowledged, ignoring the store's
     * answer, then may log an analytics event. Both purchase paths call it only for purchases that
     * passed the signature check.
     */
    public final void handlePurchase(final Purchase purchase) {
        // A missing purchaseState counts as purchased, so only a pending purchase (state 4) skips it
        // entirely, including the analytics step.
        boolean status1 = purchase.getPurchaseState() != Purchase.PurchaseState.PENDING ? true : false;
        if (status1) {
            if (!purchase.isAcknowledged()) {
                String token = purchase.getPurchaseToken();
                // A null token throws before any client state is checked. An empty token passes
                // this check and the store refuses it.
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                BillingClient billingClient = this.billingClient;
                AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener1 = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    }
                };

                billingClient.acknowledgePurchase(params, acknowledgePurchaseResponseListener1);
            }

            try {
                long purchase_status = AppPreferences.getOrganizationPurchaseStatus(activity);

                // Only an organization purchase status of 3 triggers the event; any other value
                // skips it.
                if (purchase_status == 3L) {

                    Bundle bundle = new Bundle();

                    bundle.putString("time", "" + AppPreferences.getTime(activity));
                    bundle.putString("user_email", AppPreferences.getUserEmail(activity));
                    bundle.putString("subscription_package", purchase.getPackageName());

                    FirebaseAnalytics.getInstance(activity).logEvent("uni_new_subscription", bundle);
                }
            }catch(Exception e){
                // A preference or analytics error is printed and swallowed, so it cannot break the
                // caller's loop. The token check above sits outside this try and still throws.
                e.printStackTrace();
            }

        }
    }

    /**
     * Runs the work now when connected; otherwise it starts a connection that runs the work on
     * success. With retryCount above 2, the work is dropped and nothing is reported.
     */
    public final void executeWhenReady(Runnable function){

        if (isReady) function.run();
        else{
            if (retryCount <= 2) startConnection(function);
        }
    }


    /**
     * Returns true only when the store answers that subscriptions are supported (code 0). A client
     * that is not connected answers SERVICE_DISCONNECTED, so this gives false until setup succeeds.
     */
    public boolean isSubscriptionSupported() {
        BillingResult _billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);

        return _billingResult.getResponseCode() == 0;
    }

    public void startConnection(final Runnable whenReady){
        BillingClient billingClient = this.billingClient;
        // Each call makes its own SetupListener holding whenReady, and retries pass the same
        // runnable on, so the work runs at most once, after a setup in this chain succeeds.
        BillingClientStateListener onBillingSetupFinishedListener = new SetupListener(this, whenReady);

        billingClient.startConnection(onBillingSetupFinishedListener);
    }

    /**
     * Nothing comes back to the caller from here. The outcome arrives later in onPurchasesUpdated,
     * or never if executeWhenReady drops the work.
     */
    public void launchPurchaseFlow(SkuDetails skuDetails) {
        final SkuDetails _skuDetails = skuDetails;

        executeWhenReady(new Runnable() {
            @Override
            public void run() {

                SkuDetails _skuDetail = _skuDetails;

        // The list always holds exactly this one SkuDetails. A null argument fails with "SKU
        // cannot be null."
        ArrayList<SkuDetails> _skuDetailsList = new ArrayList<>();
        _skuDetailsList.add(_skuDetail);

        boolean hasDetails = !_skuDetailsList.isEmpty();

        if (!hasDetails) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }

        if(!hasDetails){
            throw null;
        }
        if (_skuDetailsList.contains(null)) {
            throw new IllegalArgumentException("SKU cannot be null.");
        }

        // The store shows its purchase screen. A refusal (the store unreachable, the plan unknown)
        // comes back through onPurchasesUpdated with its response code, as a failed query.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(_skuDetail).build();
        BillingManager.this.billingClient.launchBillingFlow(BillingManager.this.activity, flowParams);
            }
        });

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        // Any nonzero code, including the user cancelling the purchase screen, goes to
        // onQueryFailed.
        if (billingResult.getResponseCode() == 0) {
            if (list != null) {
                for (Purchase purchase : list) {
                    // Check the purchase signature before accepting the purchase
                    boolean valid = false;

                    String originalJson = purchase.getOriginalJson();
                    String signature = purchase.getSignature();

                    try {
                        String base64Key = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
                        // An IOException leaves valid false, so a purchase whose check cannot run
                        // is dropped rather than accepted.
                        valid = PurchaseVerifier.verifyPurchase(base64Key, originalJson, signature);

                    }
                    catch (IOException e) {
                    }

                    if (valid) {
                        purchases.add(purchase);
                        handlePurchase(purchase);
                    }
                }
            }
            // Called even when list is null, reporting the purchases accepted so far.
            listener.onPurchasesLoaded(purchases);
        } else {
            // Handle any other error codes.
            listener.onQueryFailed();
        }
    }

    /**
     * Handle a result from querying of purchases and report an updated list to the listener
     */
    public void queryPurchases() {
        BillingClient billingClient = this.billingClient;
        PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {

            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                // When any of these checks fails, nothing is reported to the listener, including
                // the failure results the client passes in when it is not connected.
                if (isSubscriptionSupported() && billingResult.getResponseCode() == 0 && list != null) {

                // Unlike onPurchasesUpdated, this list is per call and is not merged into purchases.
                ArrayList<Purchase> restoredPurchases = new ArrayList<>();
                // Each valid purchase also passes through handlePurchase, which acknowledges it if
                // the store shows it as unacknowledged.
                for (Purchase purchase : list) {
                    boolean valid = false;
                    String originalJson = purchase.getOriginalJson();
                    String signature = purchase.getSignature();

                    try {
                        String base64Key = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
                        valid = PurchaseVerifier.verifyPurchase(base64Key, originalJson, signature);
                    } catch (IOException e) {
                    }

                    if (valid) {
                        restoredPurchases.add(purchase);
                        BillingManager.this.handlePurchase(purchase);
                    }
                }
                // Reported once per passing query, with an empty list when no purchase is valid.
                listener.onPurchasesRestored(restoredPurchases);
                }
            }
        };
        // Only the subscription type is queried, so one-time purchases are never restored here.
        billingClient.queryPurchasesAsync("subs", purchasesResponseListener);
    }
    public interface BillingCallback {
        void onPurchasesRestored(List<Purchase> purchases);
        void onPurchasesLoaded(List<Purchase> purchases);
        /**
         * SetupListener passes 2 after a successful setup and 1 after a failed one.
         */
        void onSetupChanged(int status);
        void onQueryFailed();
    }
}

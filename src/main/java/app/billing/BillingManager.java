package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.crypto.AppPreferences;
import common.util.security.PurchaseVerifier;

import d.a.a.a.a0;
import d.a.a.a.e_2;
import d.a.a.a.g_2;
import d.a.a.a.h0;
import d.a.a.a.h_2;
import d.a.a.a.i_2;
import d.a.a.a.j_2;
import d.a.a.a.k_2;
import d.a.a.a.l0;
import d.a.a.a.l_2;
import d.a.a.a.q;
import d.a.a.a.s;
import d.a.a.a.w;
import d.a.a.a.x;
import d.i.a.b.h.i.o;
import d.i.a.b.h.i.p;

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

/**
 * Holds one billing client for the given activity and passes itself to that client's constructor.
 * Results the client delivers there arrive in e(...), which then reports to the BillingCallback.
 */
public class BillingManager implements k_2 {
    public final Activity activity;
    public BillingCallback listener;
    /**
     * Only ever appended to in this class and never cleared, so every onPurchasesLoaded call
     * receives the purchases from all earlier batches too.
     */
    public final ArrayList<Purchase> purchases;

    /**
     * Counts setup failures in a row and is reset to 0 only by a successful setup. Once it reaches
     * 3, neither executeWhenReady nor SetupListener starts another connection, so deferred work is
     * dropped.
     */
    public int retryCount;
    /**
     * Written only by SetupListener, from the setup result.
     */
    public boolean isReady;

    public final e_2 billingClient;

    public BillingManager(Activity context, String _licenseKey, BillingCallback callback, final l_2 historyListener) {
        activity = context;
        listener = callback;

        purchases = new ArrayList<>();

        a0 billingClientStateListener = new a0();
        billingClient = new d.a.a.a.f_2(billingClientStateListener, context, this, null);

        // Runs as the callback of the first successful setup. isReady is already true then, so
        // executeWhenReady below runs the query at once.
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

                // All eight ids are queried together under the single type "subs".
                BillingManager.this.executeWhenReady(new SkuDetailsQuery(BillingManager.this, skuListSubs, "subs", historyListener));
            }
        };

        // Connecting starts here, so the SKU query is the first work the client does once setup
        // succeeds.
        startConnection(skuQuery);
    }

    public final void handlePurchase(final Purchase purchase) {
        // A missing purchaseState defaults to 1, so only an explicit 4 skips this purchase
        // entirely, including the analytics step.
        boolean status1 = purchase.c.optInt("purchaseState", 1) != 4 ? true : false;
        if (status1) {
            // A missing "acknowledged" field defaults to true, so acknowledging is attempted only
            // when the field is explicitly false.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                String token = purchase.a();
                // A null token throws before any client state is checked. An empty token passes
                // this check and is reported further down with reason 26.
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                d.a.a.a.a_2 params = new d.a.a.a.a_2();
                params.a = token;
                e_2 billingClient = this.billingClient;
                d.a.a.a.b_2 acknowledgePurchaseResponseListener1 = new d.a.a.a.b_2() {

                };

                // Each failure branch reports a different first number (2, 26, 27, 25), while the
                // second number is 3 on every report from this acknowledge path. No exception is
                // raised for these failures.
                d.a.a.a.f_2 client = (d.a.a.a.f_2) billingClient;
                if (!client.b()) {
                    x xVar = client.f;
                    i_2 i_2Var = w.l;
                    xVar.a(c.a.a.f_2.s(2, 3, i_2Var));
                } else if (TextUtils.isEmpty(params.a)) {
                    p.e("BillingClient", "Please provide a valid purchase token.");
                    x xVar = client.f;
                    i_2 i_2Var = w.i;
                    xVar.a(c.a.a.f_2.s(26, 3, i_2Var));
                } else if (!client.n) {
                    x xVar = client.f;
                    i_2 i_2Var = w.b;
                    xVar.a(c.a.a.f_2.s(27, 3, i_2Var));
                } else if (client.g(new q(client, params, acknowledgePurchaseResponseListener1), 30000L, new h0(client, acknowledgePurchaseResponseListener1), client.c()) == null) {
                    i_2 i_2Var = client.e();
                    x xVar2 = client.f;
                    xVar2.a(c.a.a.f_2.s(25, 3, i_2Var));
                }
            }

            // This runs whether or not an acknowledge was sent. Because handlePurchase is also
            // called for restored purchases, a restore can log the event too when the stored
            // status is 3.
            try {
                long purchase_status = AppPreferences.getOrganizationPurchaseStatus(activity);

                if (purchase_status == 3L) {

                    Bundle bundle = new Bundle();

                    // Concatenation turns the stored time into a string, so the bundle always
                    // carries a string value.
                    bundle.putString("time", "" + AppPreferences.getTime(activity));
                    bundle.putString("user_email", AppPreferences.getUserEmail(activity));
                    bundle.putString("subscription_package", purchase.c.optString("packageName"));

                    FirebaseAnalytics.getInstance(activity).a.c(null, "uni_new_subscription", bundle, false, true, null);
                }
            }catch(Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * When not ready, every call starts its own connection attempt, so several calls made before
     * setup can run several setups at once. When retryCount is above 2, the function is dropped
     * with no callback.
     */
    public final void executeWhenReady(Runnable function){

        if (isReady) function.run();
        else{
            if (retryCount <= 2) startConnection(function);
        }
    }


    /**
     * Returns true only when the chosen result has code 0. Every call also sends a report to
     * client.f, so calling this repeatedly reports each time.
     */
    public boolean verifyBillingAvailable() {
        i_2 _billingResult;

        d.a.a.a.f_2 client = (d.a.a.a.f_2) billingClient;
        if (!client.b()) {
            _billingResult = w.l;
            if (_billingResult.a != 0) {
                x xVar = client.f;
                xVar.a(c.a.a.f_2.s(2, 5, _billingResult));
            } else {
                x xVar = client.f;
                xVar.b(c.a.a.f_2.t(5));
            }
        } else {
            i_2 i_2Var = w.a;
            i_2 i_2Var2;

            // client.i is the same flag checked before a "subs" purchase in launchBillingFlow,
            // where false logs that subscriptions are unsupported and w.n is reported.
            if (client.i) {
                i_2Var2 = w.k;
            } else {
                i_2Var2 = w.n;
            }

            client.h(i_2Var2, 9, 2);
            _billingResult = i_2Var2;
        }

        return _billingResult.a == 0;
    }

    /**
     * A new SetupListener is made for each call. It carries whenReady into its retries, and
     * whenReady may be null.
     */
    public void startConnection(final Runnable whenReady){
        e_2 billingClient = this.billingClient;
        g_2 onBillingSetupFinishedListener = new SetupListener(this, whenReady);

        billingClient.a(onBillingSetupFinishedListener);
    }

    /**
     * The entire flow runs inside executeWhenReady, so it is deferred until setup succeeds and is
     * lost if setup fails three times. Its exceptions are thrown on whichever path runs the
     * runnable.
     */
    public void launchBillingFlow(SkuDetails skuDetails) {
        final SkuDetails _skuDetails = skuDetails;

        executeWhenReady(new Runnable() {
            @Override
            public void run() {

                SkuDetails _skuDetail = _skuDetails;

        // The list always holds exactly this one SkuDetails, so the multi-SKU checks and the
        // "additionalSkus" lists never apply here. A null argument fails with "SKU cannot be
        // null."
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

        // Ensure SkuDetails type consistency.
        if (_skuDetailsList.size() > 1) {
            ArrayList<SkuDetails> skuDetailsList = _skuDetailsList;
            SkuDetails details_1 = skuDetailsList.get(0);
            String skuType = details_1.c();
            for (int i = 0; i < skuDetailsList.size(); i++) {
                SkuDetails skuDetails = skuDetailsList.get(i);
                // A "play_pass_subs" entry on either side skips the type match for that pair.
                if (!skuType.equals("play_pass_subs") && !skuDetails.c().equals("play_pass_subs") && !skuType.equals(skuDetails.c())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            String packageName = details_1.d();
            for (int i = 0; i < skuDetailsList.size(); i++) {
                SkuDetails skuDetails = skuDetailsList.get(i);
                if (!skuType.equals("play_pass_subs") && !skuDetails.c().equals("play_pass_subs") && !packageName.equals(skuDetails.d())) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }

        h_2 paramsNew = new h_2();
        // True whenever the first SKU has a package name. That counts as an extra parameter below,
        // so such a SKU needs client.l set or it fails with reason 18.
        paramsNew.a = (hasDetails && !_skuDetailsList.get(0).d().isEmpty());
        paramsNew.b = null;
        paramsNew.c = null;

        boolean hasOldSku = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldSku && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        h_2.b_2 build;

        build = new h_2.b_2();
        build.a = null;
        build.c = 0;
        build.d = 0;
        build.b = null;
        paramsNew.d = build;

        paramsNew.f = new ArrayList<>(_skuDetailsList);
        paramsNew.g = false;

        o defaultList = d.i.a.b.h.i.e_2.b;
        paramsNew.e = d.i.a.b.h.i.i_2.h;

        e_2 billingClient = BillingManager.this.billingClient;
        Activity activity = BillingManager.this.activity;
        d.a.a.a.f_2 client = (d.a.a.a.f_2) billingClient;
        // Unlike the other failures in this method, this branch reports reason 12 without calling
        // client.d.
        if (client.d_4 == null || client.d_4.b.a == null) {

            x xVar = client.f;

            xVar.a(c.a.a.f_2.s(12, 2, w.B));

        } else {
            if (!client.b()) {
                x xVar = client.f;
                i_2 i_2Var = w.l;
                xVar.a(c.a.a.f_2.s(2, 2, i_2Var));
                client.d(i_2Var);
            } else {

                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.addAll(paramsNew.f);

                d.i.a.b.h.i.e_2 productDetailsParamsList = paramsNew.e;

                // Only the first SKU supplies the id (b()) and the type (c()) sent as the main
                // item.
                SkuDetails skuDetail = skuDetailsList.iterator().hasNext() ? skuDetailsList.iterator().next() : null;
                d.i.a.b.h.i.c_2 productDetailsIterator = (d.i.a.b.h.i.c_2) productDetailsParamsList.iterator();
                h_2.a_2 productDetailParams = (h_2.a_2) (productDetailsIterator.hasNext() ? productDetailsIterator.next() : null);
                if (skuDetail == null) {
                    Objects.requireNonNull(productDetailParams);
                    throw null;
                }
                String str = skuDetail.b();
                String skuType;

                skuType = skuDetail.c();
                if (skuType.equals("subs") && !client.i) {
                    p.e("BillingClient", "Current client doesn't support subscriptions.");
                    x xVar = client.f;
                    i_2 i_2Var = w.n;
                    xVar.a(c.a.a.f_2.s(9, 2, i_2Var));
                    client.d(i_2Var);
                } else {
                    h_2.b_2 updateParams;
                    // With the values set above, only paramsNew.a can make this true.
                    boolean extraParamsSet = (paramsNew.b != null || paramsNew.c != null || (updateParams = paramsNew.d).b != null || updateParams.c != 0 || updateParams.d != 0 || paramsNew.a || paramsNew.g);
		    if (extraParamsSet && !client.l) {
                        p.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                        x xVar = client.f;
                        i_2 i_2Var = w.h;
                        xVar.a(c.a.a.f_2.s(18, 2, i_2Var));
                        client.d(i_2Var);
                    } else if (skuDetailsList.size() > 1 && !client.s) {
                        p.e("BillingClient", "Current client doesn't support multi-item purchases.");
                        x xVar = client.f;
                        i_2 i_2Var = w.r;
                        xVar.a(c.a.a.f_2.s(19, 2, i_2Var));
                        client.d(i_2Var);
                    } else if (!productDetailsParamsList.isEmpty() && !client.t) {
                        p.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        x xVar2 = client.f;
                        i_2 i_2Var = w.t;
                        xVar2.a(c.a.a.f_2.s(20, 2, i_2Var));
                        client.d(i_2Var);
                    } else {
                        Future future;
                        // Reason code reported when the buy intent request fails without a bundle
                        int launchFailureReason;
                        // Without client.l, only the id and type are sent. None of the extra
                        // bundle is built, and a missing response bundle is reported with reason
                        // 80.
                        if (!client.l) {
                            launchFailureReason = 80;
                            future = client.g(new d.a.a.a.p(client, str, skuType), 5000L, null, client.c_4);
                        } else {
                            boolean enablePendingPurchases = client.n;
                            boolean enableAlternativeBilling = client.y;
                            String playBillingLibraryVersion = client.b;

                            Bundle extraParams = new Bundle();
                            extraParams.putString("playBillingLibraryVersion", playBillingLibraryVersion);
		            h_2.b_2 b = paramsNew.d;
                            // The value in d takes precedence over the value in c. Both are 0
                            // here, so "prorationMode" is left out.
                            int prorationMode = b.d;
                            if (prorationMode != 0) {
                                extraParams.putInt("prorationMode", prorationMode);
                            } else {
                                int prorationMode2 = b.c;
                                if (prorationMode2 != 0) {
                                    extraParams.putInt("prorationMode", prorationMode2);
                                }
                            }
                            String str3 = paramsNew.b;
                            if (!TextUtils.isEmpty(str3)) {
                                extraParams.putString("accountId", str3);
                            }
                            String str4 = paramsNew.c;
                            if (!TextUtils.isEmpty(str4)) {
                                extraParams.putString("obfuscatedProfileId", str4);
                            }
                            if (paramsNew.g) {
                                extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty(paramsNew.d.a)) {
                                extraParams.putString("oldSkuPurchaseToken", paramsNew.d.a);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(paramsNew.d.b)) {
                                extraParams.putString("originalExternalTransactionId",
                                paramsNew.d.b);
                            }
                            if (!TextUtils.isEmpty((CharSequence) null)) {
                                extraParams.putString("paymentsPurchaseParams", null);
                            }
		            if (enablePendingPurchases) {
                                extraParams.putBoolean("enablePendingPurchases", true);
   	                    }
                            if (enableAlternativeBilling) {
                                extraParams.putBoolean("enableAlternativeBilling", true);
                            }
                            boolean hasSkuPackageName = true;
                            if (!skuDetailsList.isEmpty()) {
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokenList = new ArrayList<>();
                                ArrayList<String> offerIdList = new ArrayList<>();
                                ArrayList<Integer> offerTypeList = new ArrayList<>();
                                int offerTypeCount = 0;
                                ArrayList<String> serializedDocidList = new ArrayList<>();
                                Iterator<SkuDetails> skuDetailsListiterator = skuDetailsList.iterator();
                                boolean hasOfferIdTokens = false;
                                boolean hasOfferIds = false;
                                boolean hasSerializedDocids = false;
		                while (skuDetailsListiterator.hasNext()) {
                                    SkuDetails skuDetail2 = skuDetailsListiterator.next();
                                    // A SKU with no token is skipped in this list, so it can be
                                    // shorter than the SKU list. The four lists below get one
                                    // entry per SKU, even an empty string, so their indexes match
                                    // SKU order.
                                    if (!skuDetail2.b.optString("skuDetailsToken").isEmpty()) {
                                        skuDetailsTokens.add(skuDetail2.b.optString("skuDetailsToken"));
                                    }
                                    String optString2 = skuDetail2.b.optString("offerIdToken");
                                    // "offerIdToken" is read first and "offer_id_token" is the
                                    // fallback when it is empty.
                                    if (optString2.isEmpty()) {
                                        optString2 = skuDetail2.b.optString("offer_id_token");
                                    }
                                    String optString3 = skuDetail2.b.optString("offer_id");
                                    int optInt = skuDetail2.b.optInt("offer_type");
                                    String optString4 = skuDetail2.b.optString("serializedDocid");
                                    offerIdTokenList.add(optString2);
                                    hasOfferIdTokens |= !TextUtils.isEmpty(optString2);
                                    offerIdList.add(optString3);
                                    hasOfferIds |= !TextUtils.isEmpty(optString3);
                                    offerTypeList.add(Integer.valueOf(optInt));
                                    // This is a 0/1 flag, not a count. Offer types [0, 2, 0] end
                                    // at 1, while [0, 0] stay at 0 and the type list is not sent.
                                    offerTypeCount = (offerTypeCount != 0 || optInt != 0 ? 1 : 0);
                                    hasSerializedDocids |= !TextUtils.isEmpty(optString4);
                                    serializedDocidList.add(optString4);
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (hasOfferIdTokens) {
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokenList);
                                }
                                if (hasOfferIds) {
                                    extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIdList);
                                }
		                if (offerTypeCount != 0) {
                                    extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypeList);
                                }
                                if (hasSerializedDocids) {
                                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocidList);
                                }
                                // Index 0 is sent as the main id (str), so additional SKUs start
                                // at index 1.
                                if (skuDetailsList.size() > 1) {
                                    ArrayList<String> skuTargetTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                    ArrayList<String> stringArrayList5 = new ArrayList<>(skuDetailsList.size() - 1);
                                    for (int i = 1; i < skuDetailsList.size(); i++) {
                                        skuTargetTypes.add(skuDetailsList.get(i).b());
                                        stringArrayList5.add(skuDetailsList.get(i).c());
                                    }
                                    extraParams.putStringArrayList("additionalSkus", skuTargetTypes);
                                    extraParams.putStringArrayList("additionalSkuTypes", stringArrayList5);
                                }
		            } else {
                                ArrayList<String> skuTargetTypes = new ArrayList<>(productDetailsParamsList.size() - 1);
                                ArrayList<String> stringArrayList5 = new ArrayList<>(productDetailsParamsList.size() - 1);
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokenList = new ArrayList<>();
                                ArrayList<String> serializedDocidList = new ArrayList<>();
                                if (productDetailsParamsList.size() > 0) {
                                    Objects.requireNonNull((h_2.a_2) productDetailsParamsList.get(0));
                                    throw null;
                                }
                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokenList);
                                if (!skuDetailsTokens.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (!serializedDocidList.isEmpty()) {
                                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocidList);
                                }
                                if (!skuTargetTypes.isEmpty()) {
                                    extraParams.putStringArrayList("additionalSkus", skuTargetTypes);
                                    extraParams.putStringArrayList("additionalSkuTypes", stringArrayList5);
                                }
                            }
		            // This return leaves the runnable without sending the buy request.
		            if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.q) {
                                x xVar = client.f;
                                i_2 i_2Var = w.s;
                                xVar.a(c.a.a.f_2.s(21, 2, i_2Var));
                                client.d(i_2Var);
                                return;
                            }

                            int subsType;

                            // An empty package name clears hasSkuPackageName, which rules out
                            // request type 15 below.
                            if (!TextUtils.isEmpty(skuDetail.d())) {
                                extraParams.putString("skuPackageName", skuDetail.d());
                            } else {
                                if (productDetailParams != null) {
                                    throw null;
                                }
                                hasSkuPackageName = false;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("accountName", null);
                            }
                            Intent intent = activity.getIntent();
                            if (intent == null) {
                                p.e("BillingClient", "Activity's intent is null.");
                            } else {
                                String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                if (!TextUtils.isEmpty(stringExtra)) {
                                    extraParams.putString("proxyPackage", stringExtra);
                                    try {
                                        // A proxy package that cannot be found is recorded as
                                        // "package not found" rather than failing the launch.
                                        extraParams.putString("proxyPackageVersion", client.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException packageNameNotFound) {
                                        extraParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                            }
                            // The first match wins. With client.r set and a package name present,
                            // the type is 15 even if client.n is also set.
                            if (client.t && !productDetailsParamsList.isEmpty()) {
                                subsType = 17;
                            } else if (client.r && hasSkuPackageName) {
                                subsType = 15;
                            } else if (client.n) {
                                subsType = 9;
                            } else {
                                subsType = 6;
                            }

                            int finalSubsType = subsType;
                            // 78 is reported only when the response bundle is null. Any non-null
                            // bundle with a non-zero code is reported as 23.
                            launchFailureReason = 78;
                            future = client.g(new d.a.a.a.o(client, finalSubsType, str, skuType, paramsNew, extraParams), 5000L, null, client.c_4);
                        }
                        try {

                            if (future == null) {
                                x xVar = client.f;
                                i_2 i_2Var = w.l;
                                xVar.a(c.a.a.f_2.s(25, 2, i_2Var));
                                client.d(i_2Var);
                            } else {
                                // The task gets 5000 ms in g and the caller waits up to another
                                // 5000 ms here. A timeout is reported with reason 4.
                                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode1 = p.a(buyIntentBundle, "BillingClient");
                                String debugMessage = p.c(buyIntentBundle, "BillingClient");
                                if (responseCode1 != 0) {
                                    p.e("BillingClient", "Unable to buy item, Error response code: " + responseCode1);
                                    i_2 errorBillingResult = w.a(responseCode1, debugMessage);
                                    x xVar = client.f;
                                    int reportCode = buyIntentBundle != null ? 23 : launchFailureReason;
                                    xVar.a(c.a.a.f_2.s(reportCode, 2, errorBillingResult));
                                    client.d(errorBillingResult);
                                } else {
                                    Intent proxyActivityIntent = new Intent(activity, ProxyBillingActivity.class);
                                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                                    proxyActivityIntent.putExtra("BUY_INTENT", pendingIntent);
                                    activity.startActivity(proxyActivityIntent);
                                }


                            }
                        } catch (TimeoutException | CancellationException timeoutException) {
                            // Timeout and cancellation map to reason 4 with w.m. Any other
                            // exception, such as an interrupt or an execution failure, maps to
                            // reason 5 with w.l.
                            p.f("BillingClient", "Time out while launching billing flow. Try to reconnect", timeoutException);
                            x xVar = client.f;
                            i_2 i_2Var = w.m;
                            xVar.a(c.a.a.f_2.s(4, 2, i_2Var));
                            client.d(i_2Var);
                        } catch (Exception exception) {
                            p.f("BillingClient", "Exception while launching billing flow. Try to reconnect", exception);
                            x xVar2 = client.f;
                            i_2 i_2Var = w.l;
                            xVar2.a(c.a.a.f_2.s(5, 2, i_2Var));
                            client.d(i_2Var);
                        }
                        i_2 okResult = w.k;
                    }
                }
            }
        }
            }
        });

    }

    /**
     * Only purchases whose signature verifies are kept and handled. The listener is still called
     * with the accumulated list when the list is null or every purchase fails the check.
     */
    @Override
    public void e(i_2 billingResult, List<Purchase> list) {

        if (billingResult.a == 0) {
            if (list != null) {
                for (Purchase purchase : list) {
                    // Check the purchase signature before accepting the purchase
                    boolean valid = false;

                    String originalJson = purchase.a;
                    String signature = purchase.b;

                    // An IOException leaves valid false, so the purchase is skipped without any
                    // report.
                    try {
                        String base64Key = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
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
        e_2 billingClient = this.billingClient;
        j_2 purchasesResponseListener = new j_2() {

            public void a(i_2 billingResult, List<Purchase> list) {
                // When any of these checks fails, nothing is reported to the listener, including
                // the failure results passed in by queryPurchases below.
                if (verifyBillingAvailable() && billingResult.a == 0 && list != null) {

                // Unlike e(...), this list is per call and is not merged into purchases.
                ArrayList<Purchase> restoredPurchases = new ArrayList<>();
                for (Purchase purchase : list) {
                    boolean valid = false;
                    String originalJson = purchase.a;
                    String signature = purchase.b;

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
                listener.onPurchasesRestored(restoredPurchases);
                }
            }
        };
        d.a.a.a.f_2 client = (d.a.a.a.f_2) billingClient;
        // Each failure branch calls the response listener directly with its failure result. The
        // check above then skips it unless that result has code 0.
        if (!client.b()) {
            x xVar = client.f;
            i_2 i_2Var = w.l;
            xVar.a(c.a.a.f_2.s(2, 9, i_2Var));

            o defaultSkuDetailsList = d.i.a.b.h.i.e_2.b;

            purchasesResponseListener.a(i_2Var, d.i.a.b.h.i.i_2.h);
        } else if (TextUtils.isEmpty("subs")) {
            p.e("BillingClient", "Please provide a valid product type.");
            x xVar = client.f;
            i_2 i_2Var = w.g;
            xVar.a(c.a.a.f_2.s(50, 9, i_2Var));

            o defaultSkuDetailsList = d.i.a.b.h.i.e_2.b;

            purchasesResponseListener.a(i_2Var, d.i.a.b.h.i.i_2.h);
        } else if (client.g(new s(client, "subs", purchasesResponseListener), 30000L, new l0(client, purchasesResponseListener), client.c()) == null) {
            i_2 i_2Var = client.e();
            x xVar = client.f;
            xVar.a(c.a.a.f_2.s(25, 9, i_2Var));

            o defaultSkuDetailsList = d.i.a.b.h.i.e_2.b;

            purchasesResponseListener.a(i_2Var, d.i.a.b.h.i.i_2.h);
        }
    }
    public interface BillingCallback {
        void onPurchasesRestored(List<Purchase> purchases);
        void onPurchasesLoaded(List<Purchase> purchases);
        /**
         * Receives 2 after a successful setup and 1 after each failed attempt.
         */
        void onSetupChanged(int status);
        void onQueryFailed();
    }
}

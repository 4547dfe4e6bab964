/*
 * Shows the organization's stored plan status and the prices of eight store subscriptions, and
 * forwards confirmed purchases to the server. onCreate wires one click listener per plan button,
 * shows the button names and the status, then creates a BillingManager with this activity as its
 * callbacks. Product details come back through onSkuDetailsResponse, which fills the SkuDetails
 * fields and redraws the prices, and once onSetupChanged reports 2 the store's purchases are
 * queried. onPurchasesLoaded sends purchases to addPurchase, and PurchaseResultCallback stores the
 * returned expiry and status in preferences and redraws the status. activeSubscriptionCount is
 * public and static, so it outlives this screen and other classes can read it.
 */
package com.zero.invoice.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zero.invoice.R;
import com.zero.invoice.activity.PromoCode;
import com.zero.invoice.model.PurchaseInfo;
import com.zero.invoice.model.UserRegistrationRequest;
import com.zero.invoice.model.UserResponse;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.MarketingAnalytics;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.billing.BillingManager;
import app.billing.ServiceLocator;
import app.crypto.AppPreferences;
import app.invoice.api.ApiService;
import app.invoice.ui.BaseActivity;
import app.ui.binding.SubscriptionBinding;
import app.ui.listener.BuyAddonPlanClickListener;
import app.ui.listener.BuyEnterprisePlanClickListener;
import app.ui.listener.BuyHalfYearlyPlanClickListener;
import app.ui.listener.BuyLifetimePlanClickListener;
import app.ui.listener.BuyMonthlyPlanClickListener;
import app.ui.listener.BuyQuarterlyPlanClickListener;
import app.ui.listener.BuyTrialPlanClickListener;
import app.ui.listener.BuyYearlyPlanClickListener;
import app.ui.listener.HelpButtonClickListener;
import app.ui.listener.SubscriptionTypeSwitchListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The plans screen the licence gate opens: the stored plan status, the eight subscription plans of
 * the store with their prices, bought through Play Billing (BillingManager), a link to the promo
 * code screen and to help. The first tab holds the mobile plans, the second the mobile + desktop
 * plans; in each tab the primary group is for one user, the secondary for three users.
 * Store product of each plan field: monthly uni_monthly, yearly uni_annual, quarterly
 * uni_monthly_3_user, halfYearly uni_annual_mobile_3, trial uni_desktop_monthly, lifetime
 * uni_desktop_yearly, enterprise uni_desktop_monthly_3_user, addon uni_annual_desktop_3.
 */
public class SubscriptionActivity extends BaseActivity implements BillingManager.BillingCallback, SkuDetailsResponseListener {

    /**
     * Subscriptions of this store account that are active (the verified purchases the store
     * returned last). While above 0 every plan button refuses to buy another.
     */
    public static int activeSubscriptionCount;

    public SubscriptionBinding binding;
    /**
     * Created at the end of onCreate; onDestroy ends its billingClient connection.
     */
    public BillingManager billingManager;

    /**
     * Each SkuDetails field stays null until onSkuDetailsResponse delivers a matching product id;
     * until then showPrice shows the plan name alone.
     */
    public SkuDetails trialSkuDetails;
    public SkuDetails monthlySkuDetails;
    public SkuDetails quarterlySkuDetails;
    public SkuDetails halfYearlySkuDetails;
    public SkuDetails yearlySkuDetails;
    public SkuDetails lifetimeSkuDetails;
    public SkuDetails enterpriseSkuDetails;
    public SkuDetails addonSkuDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SubscriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.title_plans);

        binding.typeSwitch.setText(getString(R.string.title_plan_mobile), getString(R.string.title_plan_desktop));
        binding.typeSwitch.setOnSwitchListener(new SubscriptionTypeSwitchListener(this));
        binding.trialButton.setOnClickListener(new BuyTrialPlanClickListener(this));
        binding.monthlyButton.setOnClickListener(new BuyMonthlyPlanClickListener(this));
        binding.quarterlyButton.setOnClickListener(new BuyQuarterlyPlanClickListener(this));
        binding.halfYearlyButton.setOnClickListener(new BuyHalfYearlyPlanClickListener(this));
        binding.yearlyButton.setOnClickListener(new BuyYearlyPlanClickListener(this));
        binding.lifetimeButton.setOnClickListener(new BuyLifetimePlanClickListener(this));
        binding.enterpriseButton.setOnClickListener(new BuyEnterprisePlanClickListener(this));
        binding.addonButton.setOnClickListener(new BuyAddonPlanClickListener(this));
        binding.helpText.setOnClickListener(new HelpButtonClickListener(this));
        // The promo row opens PromoCode directly, while each plan button goes through its own
        // listener class given this activity.
        binding.promoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SubscriptionActivity.this, PromoCode.class));
            }
        });
        // Runs before any store reply, so every button first shows its name without a price;
        // onSkuDetailsResponse calls showPrices again once details arrive.
        showPrices();
        showPlanStatus();

        // Records a pricing view with the organization id and the source "subscription_screen".
        MarketingAnalytics.get(this).pricingViewed(AppPreferences.getOrganizationId(this), "subscription_screen");
        // Connects to the store; the plans' details arrive in onSkuDetailsResponse.
        billingManager = new BillingManager(this, null, this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on every resume so that a status stored while this screen was hidden shows on
        // return.
        showPlanStatus();
    }

    @Override
    protected void onDestroy() {
        // billingManager is null if onCreate never reached its last line; otherwise the store
        // connection is closed here.
        if (billingManager != null) {
            billingManager.billingClient.endConnection();
        }
        super.onDestroy();
    }

    /** The stored plan: active with its expiry, the trial, or nothing active. */
    public void showPlanStatus() {
        long status = AppPreferences.getOrganizationPurchaseStatus(this);
        long expiry = AppPreferences.getOrganizationExpiryTime(this);
        // Expiry values below 10^11 are taken as seconds and multiplied by 1000, because Date
        // expects milliseconds; for example 1,600,000,000 becomes 1,600,000,000,000, while a value
        // of 10^11 or more is used unchanged.
        if (expiry < 100000000000L) {
            expiry = expiry * 1000L;
        }
        // Whether the plan counts as active comes from AppUtils.isPurchaseCodeValid, not from the
        // expiry read above; the expiry only feeds the date text.
        boolean active = AppUtils.isPurchaseCodeValid(this);
        String text;
        // Status 3 picks title_trail_days or title_trail_expired by that validity; status 1 shows
        // the expiry in the device's default date style or title_subscription_expire; any other
        // status uses PromoCode.promoStatusText when valid and title_plan_none otherwise.
        if (status == 3) {
            text = getString(active ? R.string.title_trail_days : R.string.title_trail_expired);
        } else if (status == 1) {
            text = active ? getString(R.string.title_plan_active, DateFormat.getDateInstance().format(new Date(expiry)))
                    : getString(R.string.title_subscription_expire);
        } else {
            // An active promo code opens the app without a plan.
            text = active ? PromoCode.promoStatusText(this) : getString(R.string.title_plan_none);
        }
        binding.statusText.setText(text);
    }

    /** Each plan button shows its name and, once the store answered, its price. */
    public void showPrices() {
        // The quarterly, trial and enterprise buttons reuse title_plan_monthly, and the
        // half-yearly, lifetime and addon buttons reuse title_plan_yearly, so once prices load
        // only the attached price tells them apart.
        showPrice(binding.monthlyButton, R.string.title_plan_monthly, monthlySkuDetails);
        showPrice(binding.yearlyButton, R.string.title_plan_yearly, yearlySkuDetails);
        showPrice(binding.quarterlyButton, R.string.title_plan_monthly, quarterlySkuDetails);
        showPrice(binding.halfYearlyButton, R.string.title_plan_yearly, halfYearlySkuDetails);
        showPrice(binding.trialButton, R.string.title_plan_monthly, trialSkuDetails);
        showPrice(binding.lifetimeButton, R.string.title_plan_yearly, lifetimeSkuDetails);
        showPrice(binding.enterpriseButton, R.string.title_plan_monthly, enterpriseSkuDetails);
        showPrice(binding.addonButton, R.string.title_plan_yearly, addonSkuDetails);
    }

    private void showPrice(Button button, int name, SkuDetails details) {
        // Two spaces separate the name from the formatted price string that the store supplies.
        button.setText(details == null ? getString(name) : getString(name) + "  " + details.getPrice());
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // 0 is BillingResponseCode.OK; any other code or a null list leaves the fields and the
        // buttons as they were.
        if (billingResult.getResponseCode() != 0 || list == null) {
            return;
        }
        for (SkuDetails details : list) {
            // Product ids not listed here are ignored, and a later response for the same id
            // replaces the earlier details.
            switch (details.getSku()) {
                case "uni_monthly": monthlySkuDetails = details; break;
                case "uni_annual": yearlySkuDetails = details; break;
                case "uni_monthly_3_user": quarterlySkuDetails = details; break;
                case "uni_annual_mobile_3": halfYearlySkuDetails = details; break;
                case "uni_desktop_monthly": trialSkuDetails = details; break;
                case "uni_desktop_yearly": lifetimeSkuDetails = details; break;
                case "uni_desktop_monthly_3_user": enterpriseSkuDetails = details; break;
                case "uni_annual_desktop_3": addonSkuDetails = details; break;
                default: break;
            }
        }
        showPrices();
    }

    @Override
    public void onPurchasesRestored(List<Purchase> purchases) {
        // Restored purchases only update the count; nothing is sent to the server.
        activeSubscriptionCount = purchases.size();
    }

    /** A verified purchase: the server is told, which then gives the organization its plan. */
    @Override
    public void onPurchasesLoaded(List<Purchase> purchases) {
        // The count is set even for an empty list, so it drops to 0 when the store returns no
        // purchases.
        activeSubscriptionCount = purchases.size();
        if (purchases.isEmpty()) {
            return;
        }
        long organizationId = AppPreferences.getOrganizationId(this);
        ArrayList<PurchaseInfo> purchaseInfo = new ArrayList<>();
        for (Purchase purchase : purchases) {
            // Only the first product id of each purchase is sent; a purchase with none is sent
            // with an empty sku.
            String sku = purchase.getSkus().isEmpty() ? "" : purchase.getSkus().get(0);
            MarketingAnalytics.get(this).newSubscriptionConfirmed(organizationId, purchase.getPurchaseToken(), sku);
            PurchaseInfo info = new PurchaseInfo();
            info.setPurInfoSku(sku);
            info.setPurchaseToken(purchase.getPurchaseToken());
            // Each entry also carries the app version stored in preferences, converted to text.
            info.setPurInfoAppVersion(String.valueOf(AppPreferences.getAppVersion(this)));
            purchaseInfo.add(info);
        }
        // The toast appears before the server answers; the outcome only shows later, through
        // PurchaseResultCallback.
        AppUtils.showToast(this, getString(R.string.msg_purchase_received));
        try {
            UserRegistrationRequest request = new UserRegistrationRequest();
            request.setPurchaseInfo(purchaseInfo);
            HashMap<String, String> headers = new HashMap<>();
            // The request is authorized by the stored access token in the "accessToken" header.
            headers.put("accessToken", AppPreferences.getAccessToken(this));
            ServiceLocator.getClient().create(ApiService.class).addPurchase(headers, request).enqueue(new PurchaseResultCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Receives 2 once connected: the store is then asked for the active subscriptions. */
    @Override
    public void onSetupChanged(int status) {
        // Only status 2 starts the query, and only once billingManager has been assigned at the
        // end of onCreate.
        if (status == 2 && billingManager != null) {
            billingManager.queryPurchases();
        }
    }

    /** The store refused or the user left the purchase screen. */
    @Override
    public void onQueryFailed() {
        AppUtils.showToast(this, getString(R.string.msg_purchase_not_completed));
    }

    /** Stores the plan status and expiry the server answers for the sent purchase. */
    public class PurchaseResultCallback implements Callback<UserResponse> {
        @Override
        public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
            // Success needs an HTTP success code, a non-null body and status 200 inside that body;
            // anything else marks the purchase as not synced.
            UserResponse result = response.body();
            if (response.isSuccessful() && result != null && result.getStatus() == 200) {
                // The expiry is stored exactly as the server sends it; showPlanStatus scales it
                // later if it is below 10^11.
                AppPreferences.setOrganizationExpiryTime(getApplicationContext(), result.getOrganizationExpiryTime());
                AppPreferences.setOrganizationPurchaseStatus(getApplicationContext(), result.getOrganizationPurchaseStatus());
                AppPreferences.setPurchaseSync(getApplicationContext(), true);
                showPlanStatus();
            } else {
                AppPreferences.setPurchaseSync(getApplicationContext(), false);
            }
        }

        @Override
        public void onFailure(Call<UserResponse> call, Throwable t) {
            // A network failure also clears the purchase-sync flag and leaves the stored plan
            // status and expiry untouched.
            AppPreferences.setPurchaseSync(getApplicationContext(), false);
        }
    }
}

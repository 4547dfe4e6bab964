/*
 * Robolectric tests of the plans screen, the promo code screen and the share receiver, each
 * driving the real activity or receiver and checking views, toasts, started activities,
 * preferences and log output. setUp clears the two preference files and the static state kept
 * between tests, the analytics singleton and the active subscription count. Each test therefore
 * begins with no stored status, no purchase and no marketing flags. Store answers and server
 * replies are passed straight into the screens' callbacks instead of arriving over the network.
 */
package app.billing;

import static com.zero.invoice.activity.BillFormTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.zero.invoice.R;
import com.zero.invoice.activity.PromoCode;
import com.zero.invoice.model.PurchasePromoCode;
import com.zero.invoice.receiver.ShareTargetReceiver;
import com.zero.invoice.setting.activity.HelpActivity;
import com.zero.invoice.setting.activity.SubscriptionActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.MarketingAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.billform.ui.PromoCodeRequestDialog;
import app.billform.ui.PurchasePromoCodeCallback;
import app.crypto.AppPreferences;
import retrofit2.Response;

/**
 * One short test per job of the plans, promo code and share tracking. Play's store can't be had
 * here: the billing client never connects, so the store answers that nothing can be bought.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobsTest {
    /**
     * One day in milliseconds, 86,400,000; the L makes the product long, which 30 * DAY needs
     * since 2,592,000,000 is past the int limit of 2,147,483,647.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Context context;

    /** MarketingAnalytics keeps the first application's preferences: each test starts a new one. */
    static void resetAnalytics() throws Exception {
        // Nulls the static instance through reflection; it is package-visible and static so
        // SubscriptionRulesTest.freshState can reuse it.
        java.lang.reflect.Field instance = MarketingAnalytics.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        // Runs first so no analytics instance kept from an earlier test's application carries into
        // this one.
        resetAnalytics();
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences("marketing_analytics_v1", Context.MODE_PRIVATE).edit().clear().commit();
        // A static count outlives a test in the same JVM; a leftover value above zero would make
        // the plan buttons refuse as if a subscription were active.
        SubscriptionActivity.activeSubscriptionCount = 0;
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and billing
     * manager exist when the test reads them.
     */
    private SubscriptionActivity plans() {
        return Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
    }

    @Test
    public void plansScreenShowsTheStoredStatusAndBothTabs() {
        // Status 3 with an expiry one day past is the state the screen labels as an expired trial.
        AppPreferences.setOrganizationPurchaseStatus(context, 3);
        AppPreferences.setOrganizationExpiryTime(context, System.currentTimeMillis() - DAY);
        SubscriptionActivity screen = plans();
        assertEquals(screen.getString(R.string.title_trail_expired), screen.binding.statusText.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.firstTabPrimary.getVisibility());
        assertEquals(View.GONE, screen.binding.secondTabPrimary.getVisibility());

        // Tapping the type switch, at the 0.75f point the tap helper takes, moves to the other
        // tab, so the secondary pair swaps visibility.
        tap(screen.binding.typeSwitch, 0.75f);
        assertEquals(View.GONE, screen.binding.firstTabSecondary.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.secondTabSecondary.getVisibility());
    }

    @Test
    public void storeThatCannotConnectRefusesTheBuy() {
        SubscriptionActivity screen = plans();
        // The billing client never connects here, so the manager is not ready and reports
        // subscriptions unsupported; the buy button then ends in a toast instead of a purchase
        // flow.
        assertFalse(screen.billingManager.isReady);
        assertFalse(screen.billingManager.isSubscriptionSupported());
        tap(screen.binding.monthlyButton);
        assertEquals(screen.getString(R.string.msg_device_subscription_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void planPricesComeFromTheStoreDetails() throws Exception {
        SubscriptionActivity screen = plans();
        // SkuDetails parses this JSON in its constructor and can throw on bad input, hence the
        // throws clause.
        SkuDetails monthly = new SkuDetails("{\"productId\":\"uni_monthly\",\"type\":\"subs\",\"price\":\"$4.99\","
                + "\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\",\"title\":\"Monthly\"}");
        // Response code 0 is the billing library's OK, so the screen keeps the details and writes
        // the price into the monthly button's label.
        screen.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(monthly));
        assertEquals("uni_monthly", screen.monthlySkuDetails.getSku());
        assertTrue(screen.binding.monthlyButton.getText().toString().contains("$4.99"));
    }

    @Test
    public void purchaseWithoutTheStoreSignatureIsNotAccepted() throws Exception {
        SubscriptionActivity screen = plans();
        // The signature is not one made with the app's key, so the purchase is dropped: the list
        // stays empty, no subscription is counted and, with preferences cleared in setUp, the app
        // stays locked.
        Purchase purchase = new Purchase("{\"productId\":\"uni_monthly\",\"purchaseToken\":\"token-1\",\"purchaseState\":1}", "c2lnbmF0dXJl");
        screen.billingManager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(purchase));
        assertTrue(screen.billingManager.purchases.isEmpty());
        assertEquals(0, SubscriptionActivity.activeSubscriptionCount);
        assertFalse(AppUtils.allowToUseApp(context));
    }

    @Test
    public void helpAndPromoLinksOpenTheirScreens() {
        SubscriptionActivity screen = plans();
        tap(screen.binding.helpText);
        // getNextStartedActivity removes the intent it returns, so the second call sees only the
        // activity started by the promo tap.
        assertEquals(HelpActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(screen.binding.promoText);
        assertEquals(PromoCode.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activatedPromoCodeIsStoredAndOpensTheApp() {
        PromoCode screen = Robolectric.buildActivity(PromoCode.class).setup().get();
        assertEquals(screen.getString(R.string.title_promo_none), screen.binding.statusView.getText().toString());
        tap(screen.binding.activateButton);
        // The activate button shows the request dialog under the tag "Dialog"; the test then plays
        // the server by calling the dialog's callback with a successful Retrofit response and no
        // Call.
        PromoCodeRequestDialog dialog = (PromoCodeRequestDialog) screen.getSupportFragmentManager().findFragmentByTag("Dialog");
        assertNotNull(dialog);

        PurchasePromoCode answer = new PurchasePromoCode();
        answer.setStatus(1);
        answer.setCouponCode("WELCOME");
        // Status 1 with an expiry 30 days ahead; once stored, the licence check lets the app open
        // and the status view names the coupon.
        answer.setExpiryTime(System.currentTimeMillis() + 30 * DAY);
        new PurchasePromoCodeCallback(dialog).onResponse(null, Response.success(answer));

        assertTrue(AppUtils.allowToUseApp(context));
        assertTrue(screen.binding.statusView.getText().toString().contains("WELCOME"));
    }

    @Test
    public void shareChannelIsRecorded() {
        SharedPreferences marketing = context.getSharedPreferences("marketing_analytics_v1", Context.MODE_PRIVATE);
        // With first_invoice_7 already set, the receiver is expected to set first_invoice_share_7;
        // both keys carry the organization id 7 sent in the intent.
        marketing.edit().putBoolean("first_invoice_7", true).commit();
        Intent picked = new Intent().putExtra("organization_id", 7L)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"));
        // Clearing the log first means only this receiver's entries are searched; the loop ORs
        // over every entry under the tag, so one share event naming the chosen package is enough.
        ShadowLog.clear();
        new ShareTargetReceiver().onReceive(context, picked);
        assertTrue(marketing.getBoolean("first_invoice_share_7", false));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            logged |= item.msg.startsWith("event share") && item.msg.contains("whatsapp");
        }
        assertTrue(logged);

        Intent chooser = ShareTargetReceiver.createChooser(context, new Intent(Intent.ACTION_SEND), "Share");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // FLAG_NO_CREATE only looks up an existing PendingIntent, so a non-null result proves
        // createChooser registered a broadcast to the receiver with request code 0 and a matching
        // intent. FLAG_MUTABLE is given because newer platform versions require a mutability flag.
        PendingIntent callback = PendingIntent.getBroadcast(context, 0, new Intent(context, ShareTargetReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull(callback);
        assertEquals(ShareTargetReceiver.class.getName(), shadowOf(callback).getSavedIntent().getComponent().getClassName());
    }
}

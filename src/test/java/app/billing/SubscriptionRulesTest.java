/*
 * Groups the licence and buying rules into four nested test classes that the Enclosed runner runs
 * as separate classes, each under Robolectric. They cover the document gate, the plan buttons, the
 * purchase signature check and the invoice's trial mark. freshState is the shared starting point
 * for the gate, buying and trial tests: it clears preferences and cached singletons, stores a
 * default setting and zeroes the active subscription count. The gate and trial tests then write
 * only the purchase status and expiry they need; the signature test uses no app state.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.widget.Button;

import com.android.billingclient.api.Purchase;
import com.zero.invoice.R;
import com.zero.invoice.activity.BillFormTestSupport;
import com.zero.invoice.activity.PaymentActivity;
import com.zero.invoice.activity.PaymentListActivity;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.setting.activity.SubscriptionActivity;
import com.zero.invoice.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.report.html.InvoiceDocument;
import app.report.html.InvoiceHtmlGenerator;
import common.util.security.PurchaseVerifier;

/**
 * The rules of the licence and of buying: the document screens open for a paid plan or a running
 * trial and send an expired or unpaid user to the plans; no plan can be bought while a
 * subscription is active; only a purchase signed with the app's key is accepted.
 */
@RunWith(Enclosed.class)
public class SubscriptionRulesTest {
    /**
     * One day in milliseconds; long arithmetic keeps 30 * DAY exact.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Reuses the jobs test's analytics reset, empties the app's preferences, drops the cached
     * database manager and stores a default setting in preferences. It returns the application so
     * callers write status and expiry into the same preferences.
     */
    static Context freshState() throws Exception {
        SubscriptionJobsTest.resetAnalytics();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit().clear().commit();
        DatabaseManager.instance = null;
        ApplicationSetting setting = AppUtils.setupDefaultSetting(context);
        AppPreferences.setSetting(context, setting);
        SubscriptionActivity.activeSubscriptionCount = 0;
        return context;
    }

    /**
     * The gate of a document screen (the payments list's add button): its two outcomes. Which
     * stored states pass the gate is AppUtilsTest.LicenceGate.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class LicenceGate {
        private Context context;

        @Before
        public void setUp() throws Exception {
            context = freshState();
        }

        /**
         * Stores status and expiry before the activity is built, then taps add; the two assert
         * helpers read the outcome off the list afterwards.
         */
        private PaymentListActivity addPaymentWith(long status, long expiry) {
            AppPreferences.setOrganizationPurchaseStatus(context, status);
            AppPreferences.setOrganizationExpiryTime(context, expiry);
            PaymentListActivity list = Robolectric.buildActivity(PaymentListActivity.class).setup().get();
            BillFormTestSupport.tap(list.binding.addButton);
            return list;
        }

        private void assertOpens(PaymentListActivity list) {
            // Passing the gate means PaymentActivity is the next started activity and the list
            // stays open.
            Intent started = shadowOf(list).getNextStartedActivity();
            assertEquals(PaymentActivity.class.getName(), started.getComponent().getClassName());
            assertFalse(list.isFinishing());
        }

        private void assertSentToPlans(PaymentListActivity list) {
            // Failing it shows the expiry toast, starts the plans screen and finishes the list,
            // and all three are checked.
            assertEquals(list.getString(R.string.title_subscription_expire), ShadowToast.getTextOfLatestToast());
            Intent started = shadowOf(list).getNextStartedActivity();
            assertEquals(SubscriptionActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(list.isFinishing());
        }

        @Test
        public void paidPlanOpens() {
            // Status 1 with 30 days left.
            assertOpens(addPaymentWith(1, System.currentTimeMillis() + 30 * DAY));
        }

        @Test
        public void expiredTrialIsSentToThePlans() {
            // Status 3 with an expiry a day past, the state the plans screen shows as an expired
            // trial.
            assertSentToPlans(addPaymentWith(3, System.currentTimeMillis() - DAY));
        }
    }

    /** Buying a plan. */
    @RunWith(RobolectricTestRunner.class)
    public static class Buying {
        private SubscriptionActivity screen;

        @Before
        public void setUp() throws Exception {
            freshState();
            screen = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        }

        @Test
        public void everyPlanIsRefusedWhileASubscriptionIsActive() {
            // With one subscription counted as active, every one of the eight buy buttons must
            // refuse.
            SubscriptionActivity.activeSubscriptionCount = 1;
            Button[] buttons = {screen.binding.monthlyButton, screen.binding.yearlyButton, screen.binding.quarterlyButton,
                    screen.binding.halfYearlyButton, screen.binding.trialButton, screen.binding.lifetimeButton,
                    screen.binding.enterpriseButton, screen.binding.addonButton};
            for (Button button : buttons) {
                // Resetting toasts per button keeps a refusal from an earlier button from passing
                // for this one.
                ShadowToast.reset();
                // The trial button sits on the other tab, so the switch is tapped just before it.
                if (button == screen.binding.trialButton) {
                    BillFormTestSupport.tap(screen.binding.typeSwitch, 0.75f); // the desktop plans' tab
                }
                BillFormTestSupport.tap(button);
                assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You already have an active subscription"));
            }
            // None of the eight taps may have started an activity.
            assertTrue(shadowOf(screen).getNextStartedActivity() == null);
        }

        @Test
        public void storeRestoringNoPurchaseLeavesBuyingOpen() {
            // A restore with an empty list sets the count to 0 instead of keeping the earlier 2,
            // so plans can be bought again.
            SubscriptionActivity.activeSubscriptionCount = 2;
            screen.onPurchasesRestored(new ArrayList<Purchase>());
            assertEquals(0, SubscriptionActivity.activeSubscriptionCount);
        }
    }

    /** The purchase signature check (with a throwaway key of the test, not the app's). */
    @RunWith(RobolectricTestRunner.class)
    public static class PurchaseSignature {
        /**
         * The signed data; changing any part of it must make the check fail.
         */
        private static final String JSON = "{\"productId\":\"uni_monthly\",\"purchaseToken\":\"t\"}";

        /**
         * Signs with SHA1withRSA and encodes with Base64 NO_WRAP, one line with no breaks, the
         * same encoding used for the public key below.
         */
        private static String sign(KeyPair pair, String data) throws Exception {
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(pair.getPrivate());
            signer.update(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        }

        @Test
        public void onlyTheSignedDataVerifies() throws Exception {
            // A fresh 2048-bit pair per run; the public key goes to verifyPurchase as Base64 of
            // its X.509 encoding.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
            String signature = sign(pair, JSON);
            assertTrue(PurchaseVerifier.verifyPurchase(key, JSON, signature));
            // The same signature over changed data and an empty signature both fail, so only the
            // exact signed bytes verify.
            assertFalse(PurchaseVerifier.verifyPurchase(key, JSON.replace("uni_monthly", "uni_annual"), signature));
            assertFalse(PurchaseVerifier.verifyPurchase(key, JSON, ""));
        }
    }

    /** The "Trial Version" mark of the invoice follows the stored purchase status. */
    @RunWith(RobolectricTestRunner.class)
    public static class TrialMark {

        /**
         * Only the status changes between calls: the expiry is always a day ahead, so the expiry
         * does not decide the result.
         */
        private static String invoiceHtml(Context context, long status) {
            AppPreferences.setOrganizationPurchaseStatus(context, status);
            AppPreferences.setOrganizationExpiryTime(context, System.currentTimeMillis() + DAY);
            Company company = new Company();
            company.setCompanyName("Zero Traders");
            Client client = new Client();
            client.setCompanyName("Acme Stores");
            InvoiceDocument document = new InvoiceDocument(context);
            // One line of 4 × 25 = 100, matching the 100s passed as amounts to populate.
            ArrayList<ProductService> products = new ArrayList<>();
            ProductService pen = new ProductService();
            pen.setProductName("Blue Pen");
            pen.setQuantity(4);
            pen.setRate(25);
            pen.setTotalAmount(100);
            products.add(pen);
            document.populate(company, client, products, "INV-1",
                    "2024-03-01", "2024-03-15", "", 100, 0, 0, 0, 0, 100, 0, "", 0, 0, "", 0, new ArrayList<>(), 0, "",
                    "1709251200", "");
            document.setDocumentType(1);
            StringBuilder html = new StringBuilder();
            // The HTML of the three templates is joined, so contains finds the mark if any
            // template prints it, and its absence is checked across all three.
            for (int template = 0; template < 3; template++) {
                html.append(new InvoiceHtmlGenerator(document, context).buildTemplate(template));
            }
            return html.toString();
        }

        @Test
        public void trialInvoiceIsMarkedAndPaidIsNot() throws Exception {
            // Both calls share one fresh state; the second call overwrites the status the first
            // stored.
            Context context = freshState();
            assertTrue(invoiceHtml(context, 3).contains("Trial Version"));
            assertFalse(invoiceHtml(context, 1).contains("Trial Version"));
        }
    }
}

/*
 * Drives the app under Robolectric from a signed-in, paid-plan start. It taps each dashboard tile,
 * starts each screen reached from the settings and report hubs, and taps each list screen's add
 * button, noting which activity each action starts. setUp stores a signed-in user, default
 * settings, a purchase status and a one-day expiry before every test. Each test gathers all
 * mismatches and compares them with an empty list at the end, so one failing run names every wrong
 * entry.
 */
package com.zero.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.zero.invoice.activity.AccountCategoryList;
import com.zero.invoice.activity.AccountCreation;
import com.zero.invoice.activity.AccountTransferList;
import com.zero.invoice.activity.AddUserActivity;
import com.zero.invoice.activity.BillFormActivity;
import com.zero.invoice.activity.BillFormTestSupport;
import com.zero.invoice.activity.ClientCreateActivity;
import com.zero.invoice.activity.ClientListActivity;
import com.zero.invoice.activity.CreateFieldActivity;
import com.zero.invoice.activity.DeliveryListActivity;
import com.zero.invoice.activity.EstimateActivity;
import com.zero.invoice.activity.EstimateListActivity;

import com.zero.invoice.activity.ExpenseListActivity;
import com.zero.invoice.activity.FieldListActivity;
import com.zero.invoice.activity.FunTransferActivity;
import com.zero.invoice.activity.InventoryProductList;
import com.zero.invoice.activity.InvoiceListActivity;
import com.zero.invoice.activity.LaunchScreen;
import com.zero.invoice.activity.ManualInventory;
import com.zero.invoice.activity.PaymentActivity;
import com.zero.invoice.activity.PaymentListActivity;
import com.zero.invoice.activity.PopupTestSupport;
import com.zero.invoice.activity.PrinterSettingActivity;
import com.zero.invoice.activity.ProductCreateActivity;
import com.zero.invoice.activity.ProductListActivity;
import com.zero.invoice.activity.PurchaseActivity;
import com.zero.invoice.activity.PurchaseListActivity;
import com.zero.invoice.activity.PurchaseOrderActivity;
import com.zero.invoice.activity.PurchaseOrderListActivity;
import com.zero.invoice.activity.PurchaseReturnListActivity;
import com.zero.invoice.activity.ReportActivity;
import com.zero.invoice.activity.SaleOrderActivity;
import com.zero.invoice.activity.SaleOrderDetailReport;
import com.zero.invoice.activity.SaleOrderListActivity;
import com.zero.invoice.activity.SaleReport;
import com.zero.invoice.activity.SaleReturnListActivity;
import com.zero.invoice.activity.SubscriptionCreateActivity;
import com.zero.invoice.activity.SubscriptionListActivity;
import com.zero.invoice.activity.UserListActivity;
import com.zero.invoice.setting.activity.BackupRestoreActivity;
import com.zero.invoice.setting.activity.CompanyProfileActivity;
import com.zero.invoice.setting.activity.ExpenseCreationActivity;
import com.zero.invoice.setting.activity.ImportActivity;
import com.zero.invoice.setting.activity.SubscriptionActivity;
import com.zero.invoice.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.ui2.DashboardFragment;

/**
 * Every way into a screen: each dashboard tile opens its screen, and each list screen's add button
 * opens its form (or, for returns and deliveries, the list to pick the source document from). The
 * organization is on a paid plan, so the subscription gate lets the forms open.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {

    private Context context;

    @Before
    public void setUp() {
        // Cleared so the database singleton is not carried over from an earlier test.
        DatabaseManager.instance = null;
        context = RuntimeEnvironment.getApplication();
        // Writes the signed-in flag and organization and user 1 into application_preference, so
        // LaunchScreen sends the user on to MainActivity.
        LaunchMainActivity.storeSignedInUser(context);
        AppPreferences.setSetting(context, AppUtils.setupDefaultSetting(context));
        paidPlan();
    }

    /**
     * Purchase status 1 with an expiry one day (86400000 ms) after now; the forms' subscription
     * gate reads these two preferences.
     */
    private void paidPlan() {
        AppPreferences.setOrganizationPurchaseStatus(context, 1);
        AppPreferences.setOrganizationExpiryTime(context, System.currentTimeMillis() + 86400000L);
    }

    /**
     * Runs the tasks due on the main looper, so posted work such as activity starts and fragment
     * commits has run before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next queued start from the activity, so each call sees only the start that
     * followed the previous one; the word nothing stands in the failure entry when no start was
     * queued.
     */
    private static String nextStarted(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? "nothing" : started.getComponent().getClassName();
    }

    @Test
    public void everyDashboardTileOpensItsScreen() {
        // With the user stored in setUp the launcher starts MainActivity; that intent is replayed
        // to build MainActivity as the app would.
        LaunchScreen screen = Robolectric.buildActivity(LaunchScreen.class).setup().get();
        idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        // Set again once MainActivity is up, so the taps below run with the paid plan whatever
        // start-up stored.
        paidPlan();
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        DashboardFragment dashboard = (DashboardFragment) fragment;
        dashboard.companyInfoFilled = true;
        // Each row pairs a dashboard view with the activity its tap must start; the four outer
        // summary tiles all lead to ReportActivity.
        Object[][] tiles = {
                {dashboard.binding.setupCompanyLayout, CompanyProfileActivity.class},
                {dashboard.binding.viewSubscription, SubscriptionActivity.class},
                {dashboard.binding.saleReturnLayout, SaleReturnListActivity.class},
                {dashboard.binding.inventoryLayout, InventoryProductList.class},
                {dashboard.binding.reportLayout, ReportActivity.class},
                {dashboard.binding.deliveryLayout, DeliveryListActivity.class},
                {dashboard.binding.expenseLayout, ExpenseListActivity.class},
                {dashboard.binding.outerSaleLayout, ReportActivity.class},
                {dashboard.binding.outerPurchaseLayout, ReportActivity.class},
                {dashboard.binding.outerReceivedLayout, ReportActivity.class},
                {dashboard.binding.outerPaidLayout, ReportActivity.class},
                {dashboard.binding.addInvoiceLayout, BillFormActivity.class},
                {dashboard.binding.clientLayout, ClientListActivity.class},
                {dashboard.binding.productLayout, ProductListActivity.class},
                {dashboard.binding.invoiceLayout, InvoiceListActivity.class},
                {dashboard.binding.paymentLayout, PaymentListActivity.class},
                {dashboard.binding.addEstimateLayout, EstimateActivity.class},
                {dashboard.binding.estimateLayout, EstimateListActivity.class},
                {dashboard.binding.purchaseLayout, PurchaseListActivity.class},
                {dashboard.binding.purchaseOrderLayout, PurchaseOrderListActivity.class},
                {dashboard.binding.saleOrderLayout, SaleOrderListActivity.class},
                {dashboard.binding.purchaseReturnLayout, PurchaseReturnListActivity.class},
        };
        List<String> wrong = new ArrayList<>();
        for (Object[] tile : tiles) {
            View view = (View) tile[0];
            // A tile that is hidden, has no size or label, or is covered fails the tap's own
            // assertion here and ends the test at once instead of being collected.
            BillFormTestSupport.tap(view);
            String expected = ((Class<?>) tile[1]).getName();
            String started = nextStarted(main);
            if (!expected.equals(started)) {
                // An entry is the view's resource entry name, an arrow, then the class started or
                // nothing.
                wrong.add(context.getResources().getResourceEntryName(view.getId()) + " -> " + started);
            }
        }
        // Comparing with an empty list prints every collected entry when any tile is wrong.
        assertEquals(new ArrayList<String>(), wrong);

        // The add-payment tile offers new or advance payment; both open the payment form.
        BillFormTestSupport.tap(dashboard.binding.addPaymentLayout);
        // The latest popup shown; null means the tile opened no menu.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(popup);
        // The advance choice is picked by its menu title, so only the advance path is checked
        // here.
        PopupTestSupport.choose(popup.getMenu().findItem(R.id.action_advance_payment).getTitle().toString());
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), started.getComponent().getClassName());
        // AdvanceMode reads as 0 when absent, so a start without the extra fails this check.
        assertEquals(1, started.getIntExtra("AdvanceMode", 0));
    }

    /**
     * Each screen is built directly through create, start and resume rather than tapped to; it
     * counts as wrong if setup throws or the screen finishes itself during start-up.
     */
    @Test
    public void screensOpenedFromTheSettingsAndReportHubsStart() {
        Class<?>[] screens = {PrinterSettingActivity.class, BackupRestoreActivity.class, ImportActivity.class,
                SaleReport.class, SaleOrderDetailReport.class};
        List<String> wrong = new ArrayList<>();
        for (Class<?> screen : screens) {
            // Only runtime exceptions are recorded; errors such as AssertionError pass through and
            // end the test.
            try {
                @SuppressWarnings("unchecked")
                Class<Activity> type = (Class<Activity>) screen;
                Activity activity = Robolectric.buildActivity(type).setup().get();
                idle();
                // Checked after idle, so a finish run from the main looper during start-up is seen
                // too.
                if (activity.isFinishing()) {
                    wrong.add(screen.getSimpleName() + " finished at once");
                }
            } catch (RuntimeException e) {
                wrong.add(screen.getSimpleName() + " does not open: " + e);
            }
        }
        assertEquals(new ArrayList<String>(), wrong);
    }

    /**
     * The qualifiers set a phone's width, height and density, so each list inflates the layout it
     * shows on a phone.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen
    public void everyListAddButtonOpensItsForm() {
        // Each pair is a list screen and the activity its add button must start.
        Class<?>[][] lists = {
                {ClientListActivity.class, ClientCreateActivity.class},
                {ProductListActivity.class, ProductCreateActivity.class},
                {InventoryProductList.class, ManualInventory.class},
                {InvoiceListActivity.class, BillFormActivity.class},
                {PaymentListActivity.class, PaymentActivity.class},
                {EstimateListActivity.class, EstimateActivity.class},
                {PurchaseListActivity.class, PurchaseActivity.class},
                {PurchaseOrderListActivity.class, PurchaseOrderActivity.class},
                {SaleOrderListActivity.class, SaleOrderActivity.class},
                {SaleReturnListActivity.class, InvoiceListActivity.class},
                {PurchaseReturnListActivity.class, PurchaseListActivity.class},
                {DeliveryListActivity.class, InvoiceListActivity.class},
                {ExpenseListActivity.class, ExpenseCreationActivity.class},
                {SubscriptionListActivity.class, SubscriptionCreateActivity.class},
                {AccountCategoryList.class, AccountCreation.class},
                {AccountTransferList.class, FunTransferActivity.class},
                {UserListActivity.class, AddUserActivity.class},
                {FieldListActivity.class, CreateFieldActivity.class},
        };
        List<String> wrong = new ArrayList<>();
        for (Class<?>[] pair : lists) {
            Activity list;
            try {
                @SuppressWarnings("unchecked")
                Class<Activity> screen = (Class<Activity>) pair[0];
                // A list that throws while opening is recorded and skipped, so later pairs still
                // run.
                list = Robolectric.buildActivity(screen).setup().get();
                idle();
            } catch (RuntimeException e) {
                wrong.add(pair[0].getSimpleName() + " does not open: " + e);
                continue;
            }
            // Only the client list uses a different id for its add button; every other list must
            // carry fl_add.
            int addId = pair[0] == ClientListActivity.class ? R.id.fab_addCustomer : R.id.fl_add;
            View add = list.findViewById(addId);
            // findViewById returns null when the inflated layout has no view with that id.
            if (add == null) {
                wrong.add(pair[0].getSimpleName() + " has no add button");
                continue;
            }
            // The cast needs the add view to be an ImageView; any other type throws
            // ClassCastException, which is not caught and ends the test. A tint on the button is
            // recorded, but the tap still goes ahead.
            if (((ImageView) add).getImageTintList() != null) {
                wrong.add(pair[0].getSimpleName() + ": the add button tints its placeholder");
            }
            try {
                // The client list's add button is in the round "+" menu, which the "+" opens.
                if (addId == R.id.fab_addCustomer) {
                    // The expand button's id comes from the floating action button library's
                    // resources, not the app's R.
                    BillFormTestSupport.tap(list.findViewById(com.getbase.floatingactionbutton.R.id.fab_expand_menu_button));
                }
                BillFormTestSupport.tap(add);
            } catch (AssertionError e) {
                wrong.add(pair[0].getSimpleName() + ": " + e.getMessage());
                continue;
            }
            String started = nextStarted(list);
            if (!pair[1].getName().equals(started)) {
                wrong.add(pair[0].getSimpleName() + " -> " + started);
            }
        }
        assertEquals(new ArrayList<String>(), wrong);
    }
}

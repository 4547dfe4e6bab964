/*
 * Builds the shared fixture for the settings tests. It creates a new database holding the default
 * application setting with its currency set to $, writes the same setting to preferences, and adds
 * client client-1 for organization 0. The invoice helper inserts due invoices tied to that client,
 * and storedSetting reads the setting row back so tests can compare it with what a screen saved.
 */
package com.zero.invoice.setting;

import com.zero.invoice.activity.BillFormTestSupport;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.utils.AppUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Callable;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;

/**
 * Shared set-up of the settings tests: a fresh database holding the default setting of
 * organization 0 (stored in preferences too), and one client.
 */
final class SettingTestSupport {
    /**
     * Organization id used for every row these helpers write and read.
     */
    static final long ORG = 0;

    private SettingTestSupport() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static AppDatabase freshDatabase() {
        Context context = context();
        // Clearing the singleton makes getInstance create a new database, so one test's rows are
        // not seen by the next.
        DatabaseManager.instance = null;
        ApplicationSetting setting = AppUtils.setupDefaultSetting(context);
        setting.getSetting().setCurrency("$");
        AppDatabase db = DatabaseManager.getInstance(context).database;
        db.applicationSettingDao().insert(setting);
        // Preferences get the same setting, so both copies start equal; the tests check either
        // copy after a save.
        AppPreferences.setSetting(context, setting);
        Client client = new Client();
        client.setUniqueKey("client-1");
        client.setCompanyName("Acme");
        client.setContactNo("5550100");
        client.setOrganizationId(ORG);
        db.clientDao().insertClient(client);
        return db;
    }

    static ApplicationSetting storedSetting(AppDatabase db) {
        return db.applicationSettingDao().getByOrganization(ORG);
    }

    static void invoice(AppDatabase db, String key, String number, String dueDate, double balance) {
        Invoice invoice = new Invoice();
        invoice.setInvoiceNumber(number);
        invoice.setInvoiceDate("2026-01-01");
        invoice.setInvoiceDueDate(dueDate);
        invoice.setUniqueKeyInvoice(key);
        invoice.setUniqueKeyClient("client-1");
        invoice.setOrganizationId(ORG);
        // The total is the balance plus 10, so a view showing the balance can be told apart from
        // one showing the total. For example, a balance of 120 gives a total of 130.
        invoice.setTotalAmount(balance + 10);
        invoice.setBalance(balance);
        invoice.setInvoiceReturn(0);
        db.invoiceDao().insertInvoices(Collections.singletonList(invoice));
    }

    static void idle() {
        // Runs every task already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (some saves and loads run on background
     * threads).
     */
    static boolean waitFor(Callable<Boolean> condition) throws Exception {
        return BillFormTestSupport.waitFor(condition);
    }
}

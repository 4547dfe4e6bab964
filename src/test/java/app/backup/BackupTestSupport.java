/*
 * Seeds, wipes and finds again the data of the backup tests, with every row tied to one
 * organization id. A test can set the owner in preferences and get a database from a rebuilt
 * manager. It can then seed it, wipe those same rows, find a written backup in the media store and
 * read it back as UTF-8 text. Two cached singletons, the database manager and WorkManager, are
 * reset here so a test does not run against objects built for an earlier test's application.
 */
package app.backup;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.work.impl.WorkManagerImpl;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.Subscription;
import com.zero.invoice.model.SubscriptionProduct;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;

/**
 * Shared set-up for the backup tests: the owner in preferences, a small set of rows of one
 * organization, and the backups found again in the host's media store (API 30 and up).
 */
final class BackupTestSupport {
    /**
     * Organization id written on every seeded row and the one that wipe deletes by.
     */
    static final long ORG = 21;
    static final long USER = 7;
    static final String EMAIL = "owner@example.com";

    private BackupTestSupport() {
    }

    /**
     * Clears the manager's static instance before asking for it, so the database comes from this
     * test's context and not from one cached by an earlier test.
     */
    static AppDatabase freshDatabase(Context context) {
        DatabaseManager.instance = null;
        return DatabaseManager.getInstance(context).database;
    }

    /**
     * Writes the three owner keys into the app's private preference file with commit(), which
     * writes synchronously, so the values are stored before the next line of the test runs.
     */
    static void setOwner(Context context, long userId, long orgId, String email) {
        context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit()
                .putLong("user_id", userId)
                .putLong("organization_id", orgId)
                .putString("user_email", email)
                .commit();
    }

    /**
     * A company, settings (also in preferences, as after sign-in), a client, an invoice with two
     * lines, a payment, an account and a recurring subscription with one line.
     */
    static void seed(Context context, AppDatabase db) {
        // The same setting object is inserted into the table and then saved to preferences, so
        // both hold ORG and a default Setting.
        ApplicationSetting setting = new ApplicationSetting();
        setting.setOrganizationId(ORG);
        setting.setSetting(new Setting());
        db.applicationSettingDao().insert(setting);
        AppPreferences.setSetting(context, setting);

        Company company = new Company();
        company.setCompanyName("My Shop");
        company.setOrganizationId(ORG);
        db.companyDao().insert(company);

        Client client = new Client();
        client.setCompanyName("Acme");
        client.setOrganizationId(ORG);
        client.setUniqueKey("client-1");
        db.clientDao().insertClient(client);

        // The amounts agree with the lines and the payment: the two lines give 2 × 10 + 1 × 50 =
        // 70, the total, and 70 − 50 paid leaves the balance of 20.
        Invoice invoice = new Invoice();
        invoice.setInvoiceNumber("INV-1");
        invoice.setInvoiceDate("2026-02-01");
        // The keys inv-1 and client-1 are how the lines, the payment and the subscription point
        // back to this invoice and client; changing one here means changing every use of it.
        invoice.setUniqueKeyInvoice("inv-1");
        invoice.setUniqueKeyClient("client-1");
        invoice.setOrganizationId(ORG);
        invoice.setTotalAmount(70);
        invoice.setBalance(20);
        db.invoiceDao().insertInvoices(Collections.singletonList(invoice));
        db.invoiceProductDao().insertAll(Arrays.asList(line("line-1", "Pen", 2, 10), line("line-2", "Book", 1, 50)));

        Payment payment = new Payment();
        payment.setUniqueKeyPayment("pay-1");
        payment.setUniqueKeyBill("inv-1");
        payment.setUniqueKeyClient("client-1");
        payment.setPaidAmount(50);
        payment.setPaymentMode(2);
        payment.setDate("2026-02-01");
        payment.setOrganizationId(ORG);
        db.paymentDao().insertPayments(Collections.singletonList(payment));

        Account account = new Account();
        account.setAccountName("Bank");
        account.setAccountType(1);
        account.setUniqueKey("acc-1");
        account.setOrganizationId(ORG);
        db.accountCategoryDao().insertAccounts(Collections.singletonList(account));

        Subscription subscription = new Subscription();
        subscription.setUniqueKeySubscription("sub-1");
        subscription.setUniqueKeyClient("client-1");
        subscription.setOrganizationId(ORG);
        // The subscription line points to its subscription through uniqueKeyBill, the same field
        // invoice lines use for inv-1, and both go in through one DAO call.
        SubscriptionProduct subscriptionLine = new SubscriptionProduct();
        subscriptionLine.setUniqueKeyBill("sub-1");
        subscriptionLine.setProductName("Service");
        subscriptionLine.setOrganizationId(ORG);
        db.subscriptionDao().insert(subscription, Collections.singletonList(subscriptionLine));
    }

    /**
     * Builds one invoice line bound to inv-1 and ORG; only quantity and rate are set, and no line
     * total is written here.
     */
    private static InvoiceProduct line(String key, String name, double quantity, double rate) {
        InvoiceProduct product = new InvoiceProduct();
        product.setUniqueKeyBill("inv-1");
        product.setUniqueKeyBillProduct(key);
        product.setProductName(name);
        product.setQuantity(quantity);
        product.setRate(rate);
        product.setOrganizationId(ORG);
        return product;
    }

    /** Deletes every row of the organization, as a wiped database would be. */
    static void wipe(AppDatabase db) {
        // Deletes through the same eight DAOs that seed writes to, each call filtered by ORG, so
        // rows of any other organization stay.
        db.applicationSettingDao().deleteByOrganization(ORG);
        db.companyDao().deleteByOrganizationId(ORG);
        db.clientDao().deleteByOrganization(ORG);
        db.invoiceDao().deleteByOrganization(ORG);
        db.invoiceProductDao().deleteByOrganization(ORG);
        db.paymentDao().deleteByOrganization(ORG);
        db.accountCategoryDao().deleteByOrganization(ORG);
        db.subscriptionDao().deleteByOrganization(ORG);
    }

    /**
     * The backup named like namePattern (SQL like) in Documents/Uni_invoice/Backup of the media
     * store, or null. The store adds the extension of the file's MIME type (".bin") to the name.
     */
    static Uri findBackup(Context context, String namePattern) {
        // Searches the external files collection; the two ? placeholders are bound to the relative
        // path and the pattern, so % and _ in namePattern act as SQL LIKE wildcards.
        Uri files = MediaStore.Files.getContentUri("external");
        try (Cursor cursor = context.getContentResolver().query(files, new String[] {MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.RELATIVE_PATH + " = ? and " + MediaStore.MediaColumns.DISPLAY_NAME + " like ?",
                new String[] {"Documents/Uni_invoice/Backup", namePattern}, null)) {
            // With no sort order given, when several files match, the first row in the store's own
            // order wins; its _ID appended to the collection URI addresses the file.
            return cursor.moveToFirst() ? ContentUris.withAppendedId(files, cursor.getLong(0)) : null;
        }
    }

    /** WorkManager keeps the instance of the first application it met; each test has its own. */
    static void forgetWorkManager() throws ReflectiveOperationException {
        // Both fields are static, so they are set through a null target; a field that cannot be
        // found raises NoSuchFieldException, a ReflectiveOperationException the caller passes on.
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    static String read(Context context, Uri uri) throws IOException {
        // Reads the whole stream and decodes it as UTF-8; try-with-resources closes the stream
        // even when reading fails.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

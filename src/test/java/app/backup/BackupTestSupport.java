package app.backup;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.Setting;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.data.DatabaseManager;

/**
 * Shared set-up for the backup tests: the owner in preferences, a small set of rows of one
 * organization, and a MediaStore stand-in (authority "media") that keeps the inserted files in a
 * folder, so backups written through MediaStore (API 30 and up) can be found and read back.
 */
final class BackupTestSupport {
    static final long ORG = 21;
    static final long USER = 7;
    static final String EMAIL = "owner@example.com";

    private BackupTestSupport() {
    }

    static AppDatabase freshDatabase(Context context) {
        DatabaseManager.instance = null;
        return DatabaseManager.getInstance(context).database;
    }

    static void setOwner(Context context, long userId, long orgId, String email) {
        context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit()
                .putLong("user_id", userId)
                .putLong("organization_id", orgId)
                .putString("user_email", email)
                .commit();
    }

    /** A company, settings, a client, an invoice with two lines, a payment and an account. */
    static void seed(AppDatabase db) {
        ApplicationSetting setting = new ApplicationSetting();
        setting.setOrganizationId(ORG);
        setting.setSetting(new Setting());
        db.applicationSettingDao().insert(setting);

        Company company = new Company();
        company.setCompanyName("My Shop");
        company.setOrganizationId(ORG);
        db.companyDao().insert(company);

        Client client = new Client();
        client.setCompanyName("Acme");
        client.setOrganizationId(ORG);
        client.setUniqueKey("client-1");
        db.clientDao().insertClient(client);

        Invoice invoice = new Invoice();
        invoice.setInvoiceNumber("INV-1");
        invoice.setInvoiceDate("2026-02-01");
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
    }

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
        db.applicationSettingDao().deleteByOrganization(ORG);
        db.companyDao().deleteByOrganizationId(ORG);
        db.clientDao().deleteByOrganization(ORG);
        db.invoiceDao().deleteByOrganization(ORG);
        db.invoiceProductDao().deleteByOrganization(ORG);
        db.paymentDao().deleteByOrganization(ORG);
        db.accountCategoryDao().deleteByOrganization(ORG);
    }

    static MediaStoreStandIn installMediaStore(File folder) {
        MediaStoreStandIn provider = Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStore.AUTHORITY).get();
        provider.folder = folder;
        return provider;
    }

    /** Keeps MediaStore inserts as files below folder/RELATIVE_PATH/DISPLAY_NAME. */
    public static class MediaStoreStandIn extends ContentProvider {
        File folder;
        final Map<String, File> files = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            File dir = new File(folder, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            dir.mkdirs();
            File file = new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            Uri result = uri.buildUpon().appendPath(String.valueOf(files.size() + 1)).build();
            files.put(result.toString(), file);
            // Robolectric's resolver serves registered streams before asking a provider.
            ShadowContentResolver resolver = Shadows.shadowOf(getContext().getContentResolver());
            resolver.registerOutputStreamSupplier(result, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                }
            });
            resolver.registerInputStreamSupplier(result, () -> {
                try {
                    return new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                }
            });
            return result;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = files.get(uri.toString());
            if (file == null) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "application/octet-stream";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
    }
}

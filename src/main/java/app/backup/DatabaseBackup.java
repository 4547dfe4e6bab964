/*
 * Exports one organization's rows from the app database into a single JSON document and saves it
 * as a backup file, encrypted when a key is set. Callers fill the public fields and then call
 * createBackup. It checks the required fields, walks the table names from getBackupTables in order
 * and serializes each DAO result with Gson. It places those results under "data" next to user and
 * organization identifiers read from AppPreferences. The text is then written through MediaStore
 * or to a plain file in backupDir, depending on the Android version, and the outcome is reported
 * through BackupCallback.
 */
package app.backup;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zero.invoice.database.AppDatabase;

import app.crypto.AppPreferences;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseBackup
{
    /**
     * Source of every DAO that is queried; when it is null, createBackup reports failure and
     * stops.
     */
    public AppDatabase database;
    /**
     * Receives the outcome. The checks for missing fields and the JSON error path call it without
     * a null test, so it must be set before createBackup runs.
     */
    public BackupCallback callback;
    /**
     * Used for the AppPreferences lookups and, on newer Android, for the ContentResolver that
     * creates the file.
     */
    public Context context;
    public String fileName;
    /**
     * Created if missing. The file is written inside it only on the older Android path; the
     * MediaStore path saves under Documents instead.
     */
    public String backupDir;
    /**
     * Organization id passed to every DAO query, so the backup holds only that organization's
     * rows.
     */
    public long companyId;
    /**
     * When null, the backup is stored as plain JSON text.
     */
    public String encryptionKey;

    /**
     * Runs synchronously. All queries, serialization and writing happen on the calling thread
     * before any callback fires.
     */
    public void createBackup()
    {
        // The checks run in this order and stop at the first missing field, reporting a message
        // that names it.
        if (database == null)
        {
            callback.onResult(false, "Database not specified");
            return;
        }
        if (backupDir == null)
        {
            callback.onResult(false, "Backup path not specified");
            return;
        }
        if (fileName == null)
        {
            callback.onResult(false, "Backup file name not specified");
            return;
        }

        // Resulting shape:
        // {"appVersion":..,"userEmailId":..,"userId":..,"orgId":..,"data":[{"applicationSetting":"<json>"},{"company":"<json>"},...]}.
        JSONObject rootObj = new JSONObject();
        JSONArray array = new JSONArray();

        try
        {
            rootObj.put("appVersion", 130);
            rootObj.put("userEmailId", AppPreferences.getUserEmail(context));
            rootObj.put("userId", AppPreferences.getUserId(context));
            rootObj.put("orgId", AppPreferences.getOrganizationId(context));
            ArrayList<String> tables = getBackupTables();
            Gson gson = new Gson();
            for (String tb : tables)
            {
                // Each table gets its own one-key object whose value is Gson output stored as a
                // string, so a reader must parse that string a second time. For example, two
                // clients become {"client":"[{...},{...}]"}. A name with no matching case leaves
                // the object empty and adds {} to the array.
                JSONObject obj = new JSONObject();
                switch (tb)
                {
                    case "client":
                        obj.put(tb, gson.toJson(database.clientDao().getClientsByOrganization(companyId)));
                        break;
                    case "company":
                        obj.put(tb, gson.toJson(database.companyDao().getByOrganizationId(companyId)));
                        break;

                    case "advanceSetting":
                        obj.put(tb, gson.toJson(database.advanceSettingDao().findByOrganization(companyId)));
                        break;

                    case "product":
                        obj.put(tb, gson.toJson(database.productDao().getAllByOrganization(companyId)));
                        break;

                    case "invoice":
                        obj.put(tb, gson.toJson(database.invoiceDao().getAllInvoices(companyId)));
                        break;

                    case "invoiceProduct":
                        obj.put(tb, gson.toJson(database.invoiceProductDao().getByOrganization(companyId)));
                        break;

                    case "applicationSetting":
                        obj.put(tb, gson.toJson(database.applicationSettingDao().getByOrganization(companyId)));
                        break;

                    case "estimate":
                        obj.put(tb, gson.toJson(database.estimateDao().getEstimatesByOrganization(companyId)));
                        break;

                    case "estimateProduct":
                        obj.put(tb, gson.toJson(database.estimateProductDao().getByOrganizationId(companyId)));
                        break;

                    case "purchase":
                        obj.put(tb, gson.toJson(database.purchaseDao().getAllPurchases(companyId)));
                        break;

                    case "purchaseProduct":
                        obj.put(tb, gson.toJson(database.purchaseProductDao().findByOrganization(companyId)));
                        break;

                    case "purchaseOrder":
                        obj.put(tb, gson.toJson(database.purchaseOrderDao().getAllByOrganization(companyId)));
                        break;

                    case "purchaseOrderProduct":
                        obj.put(tb, gson.toJson(database.purchaseOrderProductDao().getByOrganization(companyId)));
                        break;

                    case "saleOrder":
                        obj.put(tb, gson.toJson(database.saleOrderDao().getSaleOrdersByOrganization(companyId)));
                        break;

                    case "saleProduct":
                        obj.put(tb, gson.toJson(database.saleProductDao().getByOrganizationId(companyId)));
                        break;

                    case "payment":
                        obj.put(tb, gson.toJson(database.paymentDao().getAll(companyId)));
                        break;

                    case "inventory":
                        obj.put(tb, gson.toJson(database.inventoryDao().getInventoryByOrganization(companyId)));
                        break;

                    case "accountCategory":
                        obj.put(tb, gson.toJson(database.accountCategoryDao().getAccounts(companyId)));
                        break;

                    case "user":
                        obj.put(tb, gson.toJson(database.userDao().getUsersByOrganization(companyId)));
                        break;

                    case "expense":
                        obj.put(tb, gson.toJson(database.expenseDao().getExpensesByOrganization(companyId)));
                        break;

                    case "accountTransfer":
                        obj.put(tb, gson.toJson(database.accountTransferDao().getAll(companyId)));
                        break;

                    case "delivery":
                        obj.put(tb, gson.toJson(database.deliveryDao().getDeliveries(companyId)));
                        break;

                    case "deliveryProduct":
                        obj.put(tb, gson.toJson(database.deliveryProductDao().findByOrganization(companyId)));
                        break;

                    case "subscription":
                        obj.put(tb, gson.toJson(database.subscriptionDao().getByOrganization(companyId)));
                        break;

                    case "subscriptionProduct":
                        obj.put(tb, gson.toJson(database.subscriptionDao().getProductsByOrganization(companyId)));
                        break;
                }
                // Entries are appended in getBackupTables order, so that list fixes each table's
                // position in the data array.
                array.put(obj);
            }
            rootObj.put("data", array);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            callback.onResult(false, e.toString());
        }
        // The whole tree is serialized to one compact string before the optional encryption step.
        String buff = rootObj.toString();
        byte[] dataBytes;
        try
        {
            // Encrypt the backup only when a key was given
            if (encryptionKey != null)
            {
                // The encrypted text is turned into UTF-8 bytes, so both branches end with a byte
                // array that the same write code below handles.
                dataBytes = com.zero.invoice.utils.FileEncryptDecrypt.encryptText(buff, encryptionKey).getBytes(StandardCharsets.UTF_8);
            }
            else
            {
                dataBytes = buff.getBytes(StandardCharsets.UTF_8);
            }
            // If the directory cannot be created, the older Android write below throws, and the
            // catch at the end reports it.
            final File path = new File(backupDir);
            if (!path.exists())
            {
                path.mkdirs();
            }
            Uri file = null;
            // Greater than Q means Android 11 (API 30) and later, where the file is created
            // through MediaStore rather than through a direct path.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q)
            {
                final ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                // The file goes into a fixed subfolder under the shared Documents directory with a
                // generic binary MIME type, whatever backupDir holds.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOCUMENTS + (File.separator + "Uni_invoice" + File.separator + "Backup"));
                // insert creates the entry and returns its content Uri, which is opened for
                // writing and later passed to onFileSaved.
                final Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
                OutputStream os = resolver.openOutputStream(uri);
                try
                {
                    os.write(dataBytes);
                }
                finally
                {
                    // Closing in finally releases the stream even when write throws; the exception
                    // still propagates to the outer catch.
                    os.close();
                }
                file = uri;
            }
            else
            {

                // Older Android writes straight to backupDir/fileName and replaces any existing
                // content, because FileWriter is not opened in append mode. On this path file
                // stays null, so onFileSaved receives null.
                final File backFile = new File(backupDir, fileName);
                FileWriter writer = new FileWriter(backFile);
                try
                {
                    // The bytes are turned back into a String with the platform default charset,
                    // and FileWriter encodes with the default charset as well.
                    writer.append(new String(dataBytes));
                    writer.flush();
                }
                finally
                {
                    writer.close();
                }

            }
            // Success is reported before the Uri, so a listener gets onResult first and
            // onFileSaved second.
            if (callback != null)
            {
                callback.onResult(true, "success");
                callback.onFileSaved(file);
            }


        }
        catch (Exception e)
        {
            // Any exception from encryption, directory creation or writing ends up here and is
            // reported as a failed result carrying the exception text.
            app.text.TextFormatUtils.reportException(e, e);
            if (callback != null)
            {
                callback.onResult(false, e.toString());
            }
        }
    }

    /**
     * Fixed list of 25 table names. Each name must match a case in createBackup's switch, and the
     * list order sets the order of entries in the data array. The indexed adds append in sequence,
     * so positions 0 to 24 match insertion order.
     */
    public ArrayList<String> getBackupTables()
    {
        final ArrayList<String> result = new ArrayList<>();
        try
        {
            result.add(0, "applicationSetting");
            result.add(1, "company");
            result.add(2, "client");
            result.add(3, "product");
            result.add(4, "invoice");
            result.add(5, "invoiceProduct");
            result.add(6, "estimate");
            result.add(7, "estimateProduct");
            result.add(8, "purchase");
            result.add(9, "purchaseProduct");
            result.add(10, "purchaseOrder");
            result.add(11, "purchaseOrderProduct");
            result.add(12, "saleOrder");
            result.add(13, "saleProduct");
            result.add(14, "advanceSetting");
            result.add(15, "payment");
            result.add(16, "inventory");
            result.add(17, "accountCategory");
            result.add(18, "user");
            result.add(19, "expense");
            result.add(20, "accountTransfer");
            result.add(21, "delivery");
            result.add(22, "deliveryProduct");
            result.add(23, "subscription");
            result.add(24, "subscriptionProduct");

        }
        catch (Exception exp)
        {
            FirebaseCrashlytics.getInstance().recordException(exp);
            exp.printStackTrace();
        }
        return result;
    }
}

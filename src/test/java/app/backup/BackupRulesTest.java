/*
 * Robolectric tests of the restore rules built on real backup JSON. backupJson runs DatabaseBackup
 * on the current database and reads back its unencrypted file, restorer builds a DataSyncManager
 * for ORG, and rows reduces a backup to sorted row texts per table so two backups compare
 * regardless of ids and order. The owner and damaged-file checks call
 * BackupRestoreActivity.RestoreTask directly on the test thread with a file path, then check its
 * result code and the toast from onPostExecute.
 */
package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.Payment;
import com.zero.invoice.setting.activity.BackupRestoreActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The restore rules: a restore into an empty database gives the same rows; an old backup without
 * accounts gets the default accounts; a backup of another owner is refused; a damaged file is
 * refused with the code's message.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRulesTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Context context;
    private AppDatabase db;

    /**
     * Unlike the jobs test, nothing is seeded here; each test seeds when it needs data.
     */
    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        db = BackupTestSupport.freshDatabase(context);
        BackupTestSupport.setOwner(context, BackupTestSupport.USER, BackupTestSupport.ORG, BackupTestSupport.EMAIL);
    }

    /** The organization's backup JSON, unencrypted, as DatabaseBackup writes it. */
    private JSONObject backupJson(String fileName) throws Exception {
        // One-element arrays let the anonymous callback hand its values back to this method.
        final Uri[] saved = new Uri[1];
        final boolean[] ok = new boolean[1];
        DatabaseBackup backup = new DatabaseBackup();
        backup.database = db;
        backup.context = context;
        // backupDir points at the test's temporary folder.
        backup.backupDir = temp.getRoot().getAbsolutePath();
        backup.fileName = fileName;
        backup.companyId = BackupTestSupport.ORG;
        backup.callback = new BackupCallback() {
            @Override
            public void onResult(boolean result, String message) {
                ok[0] = result;
            }

            @Override
            public void onFileSaved(Uri uri) {
                saved[0] = uri;
            }
        };
        // ok[0] is asserted right after createBackup returns, so the callback must have reported
        // by then.
        backup.createBackup();
        assertTrue(ok[0]);
        // The saved Uri is read as text and parsed straight into JSON, with no decrypting.
        return new JSONObject(BackupTestSupport.read(context, saved[0]));
    }

    /**
     * A new DataSyncManager on the current db each call, so a test that replaces db afterwards
     * gets the new one.
     */
    private DataSyncManager restorer() {
        DataSyncManager manager = new DataSyncManager();
        manager.context = context;
        manager.database = db;
        manager.organizationId = BackupTestSupport.ORG;
        return manager;
    }

    /** Table name -> its rows as JSON, without the ids (new on restore) and the forced flags. */
    private static Map<String, List<String>> rows(JSONObject backup) throws Exception {
        // Each data element maps a table name to JSON text: "[...]" is a list of rows, "null" an
        // empty table, and a single object one row; so {"payment":"{...}"} gives payment with one
        // row text.
        Map<String, List<String>> tables = new HashMap<>();
        JSONArray data = backup.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject element = data.getJSONObject(i);
            Iterator<String> keys = element.keys();
            while (keys.hasNext()) {
                String table = keys.next();
                String value = element.getString(table);
                // A table with no row (a single-row table) is backed up as "null".
                JSONArray list = value.startsWith("[") ? new JSONArray(value)
                        : value.equals("null") ? new JSONArray() : new JSONArray().put(new JSONObject(value));
                List<String> texts = new ArrayList<>();
                for (int r = 0; r < list.length(); r++) {
                    JSONObject row = list.getJSONObject(r);
                    // Ids and flag are dropped so rows compare equal after the restore gives them
                    // new ones.
                    row.remove("id");
                    row.remove("flag");
                    texts.add(row.toString());
                }
                // Sorting makes the comparison independent of row order.
                Collections.sort(texts);
                tables.put(table, texts);
            }
        }
        return tables;
    }

    @Test
    public void restoreIntoEmptyDatabaseGivesSameRows() throws Exception {
        BackupTestSupport.seed(context, db);
        JSONObject before = backupJson("before.uni");

        // The cached DatabaseManager.instance is cleared and the database file deleted, so
        // freshDatabase opens an empty database rather than the seeded one.
        app.data.DatabaseManager.instance = null;
        context.deleteDatabase("uniinvoice.db");
        db = BackupTestSupport.freshDatabase(context);
        assertEquals(0, db.clientDao().getClientsByOrganization(BackupTestSupport.ORG).size());

        // importBackupData returns 0 on success.
        assertEquals(0, restorer().importBackupData(before.toString()));

        Map<String, List<String>> expected = rows(before);
        // The restored database is backed up again and reduced the same way, so each table is
        // compared row for row.
        Map<String, List<String>> actual = rows(backupJson("after.uni"));
        // The counts below pin down the seeded rows, so two empty tables cannot pass as equal.
        assertEquals(25, expected.size());
        for (String table : expected.keySet()) {
            assertEquals(table, expected.get(table), actual.get(table));
        }
        assertEquals(1, expected.get("client").size());
        assertEquals(2, expected.get("invoiceProduct").size());
        assertEquals(1, expected.get("payment").size());
        assertEquals(1, expected.get("subscription").size());
        assertEquals(1, expected.get("subscriptionProduct").size());
    }

    @Test
    public void oldBackupWithoutAccountsGetsDefaultAccounts() throws Exception {
        BackupTestSupport.seed(context, db);
        JSONObject backup = backupJson("old.uni");
        // appVersion 20 and removing every accountCategory entry make this an old backup with no
        // accounts.
        backup.put("appVersion", 20);
        JSONArray data = backup.getJSONArray("data");
        JSONArray withoutAccounts = new JSONArray();
        for (int i = 0; i < data.length(); i++) {
            if (!data.getJSONObject(i).has("accountCategory")) {
                withoutAccounts.put(data.getJSONObject(i));
            }
        }
        backup.put("data", withoutAccounts);

        assertEquals(0, restorer().importBackupData(backup.toString()));

        List<Account> accounts = db.accountCategoryDao().getAccounts(BackupTestSupport.ORG);
        List<String> names = new ArrayList<>();
        String chequeKey = null;
        for (Account account : accounts) {
            names.add(account.getAccountName());
            // Every restored account must have type 1.
            assertEquals(1, account.getAccountType());
            if (account.getAccountName().equals("Cheque")) {
                chequeKey = account.getUniqueKey();
            }
        }
        Collections.sort(names);
        assertEquals(java.util.Arrays.asList("Cash", "Cheque", "NetBanking"), names);
        // The payment made by cheque (mode 2) is linked to the new Cheque account.
        Payment payment = db.paymentDao().findPayment("pay-1", BackupTestSupport.ORG);
        assertEquals(chequeKey, payment.getUniqueKeyAccount());
    }

    @Test
    public void backupOfAnotherOwnerIsRefused() throws Exception {
        BackupTestSupport.seed(context, db);
        JSONObject backup = backupJson("other.uni");
        // Owner fields are changed to another user and organization; the file is then written as
        // plain JSON.
        backup.put("userId", 99).put("orgId", 98).put("userEmailId", "someone@else.com");
        File file = temp.newFile("other-owner.uni");
        Files.write(file.toPath(), backup.toString().getBytes(StandardCharsets.UTF_8));
        // Wiping first lets the zero counts below show nothing was inserted.
        BackupTestSupport.wipe(db);

        BackupRestoreActivity activity = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        // RestoreTask is an inner class, so it is created on the activity; doInBackground and
        // onPostExecute are called directly on the test thread.
        BackupRestoreActivity.RestoreTask restore = activity.new RestoreTask();
        // Result 1 is the other-owner case; onPostExecute turns it into the toast.
        assertEquals(1, (int) restore.doInBackground(file.getAbsolutePath()));
        restore.onPostExecute(1);

        assertEquals("This backup belongs to another account", ShadowToast.getTextOfLatestToast());
        // Refused before anything is deleted or inserted.
        assertEquals(0, db.clientDao().getClientsByOrganization(BackupTestSupport.ORG).size());
        assertEquals(0, db.clientDao().getClientsByOrganization(98).size());
    }

    @Test
    public void damagedFileIsRefusedWithMessage() throws Exception {
        BackupTestSupport.seed(context, db);
        String whole = backupJson("whole.uni").toString();
        File file = temp.newFile("damaged.uni");
        // Half the JSON text cannot be parsed, which gives result 2.
        Files.write(file.toPath(), whole.substring(0, whole.length() / 2).getBytes(StandardCharsets.UTF_8));

        BackupRestoreActivity activity = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        BackupRestoreActivity.RestoreTask restore = activity.new RestoreTask();
        assertEquals(2, (int) restore.doInBackground(file.getAbsolutePath()));
        restore.onPostExecute(2);

        assertEquals("Invalid backup file", ShadowToast.getTextOfLatestToast());
        // The organization's data is left as it was.
        assertEquals(1, db.clientDao().getClientsByOrganization(BackupTestSupport.ORG).size());
        assertEquals(1, db.invoiceDao().getAllInvoices(BackupTestSupport.ORG).size());

        // A backup without its data array, and one whose client entry is cut short, are refused
        // the same way, and the organization's data is still there.
        JSONObject noData = new JSONObject(whole);
        // One copy lacks the data array; the other keeps valid outer JSON but halves the client
        // text, so only that entry fails to parse.
        noData.remove("data");
        JSONObject cutEntry = new JSONObject(whole);
        JSONArray data = cutEntry.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            if (data.getJSONObject(i).has("client")) {
                String clients = data.getJSONObject(i).getString("client");
                data.getJSONObject(i).put("client", clients.substring(0, clients.length() / 2));
            }
        }
        for (JSONObject backup : new JSONObject[]{noData, cutEntry}) {
            File damaged = temp.newFile();
            Files.write(damaged.toPath(), backup.toString().getBytes(StandardCharsets.UTF_8));
            // A new RestoreTask for each file; both must give 2 and leave the seeded client and
            // invoice in place.
            assertEquals(2, (int) activity.new RestoreTask().doInBackground(damaged.getAbsolutePath()));
            assertEquals(1, db.clientDao().getClientsByOrganization(BackupTestSupport.ORG).size());
            assertEquals(1, db.invoiceDao().getAllInvoices(BackupTestSupport.ORG).size());
        }
    }
}

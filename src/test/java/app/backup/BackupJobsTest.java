/*
 * Robolectric tests that run backup, restore, auto backup and import through the real activities
 * and a worker, then check the database, the media store and a local folder. setUp gives each test
 * a fresh database with an owner and the seed data, and assertSeedRestored checks exactly that
 * seed, so a test can wipe the database and show that a restore brought the rows back. Toasts read
 * through waitFor tell when asynchronous work has finished. The Drive tests point the app at a
 * LocalDriveServer through the drive.root.url system property and undo that in finally.
 */
package app.backup;

import static com.zero.invoice.activity.BillFormTestSupport.tap;
import static com.zero.invoice.activity.BillFormTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zero.invoice.MainActivity;
import com.zero.invoice.R;
import com.zero.invoice.activity.SelectDriveFileActivity;
import com.zero.invoice.backup.BackupWorkManager;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Client;
import com.zero.invoice.setting.activity.BackupRestoreActivity;
import com.zero.invoice.setting.activity.ImportActivity;
import com.zero.invoice.utils.FileEncryptDecrypt;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.crypto.AppPreferences;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import local.drive.LocalDriveServer;

/**
 * One short test a job, run from the Backup and Restore screen: back up to the device and restore
 * it; sign in, back up to the Drive stand-in and restore from its list; auto backup on, its
 * worker's file, the home screen's on leaving, and off; three clients imported from an .xls.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupJobsTest {
    /**
     * A new folder per test, used by the Drive tests as the folder LocalDriveServer keeps its
     * files in.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Context context;
    private AppDatabase db;

    /**
     * Runs before each test, so every test starts from the same seeded organization ORG that
     * assertSeedRestored and the import count expect.
     */
    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        db = BackupTestSupport.freshDatabase(context);
        BackupTestSupport.setOwner(context, BackupTestSupport.USER, BackupTestSupport.ORG, BackupTestSupport.EMAIL);
        BackupTestSupport.seed(context, db);
    }

    /**
     * True when waitFor finds that the latest toast's text equals text; only the newest toast is
     * compared.
     */
    private static boolean toastSays(String text) throws Exception {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Checks the seed row by row: one client, one invoice INV-1 with two products, one payment of
     * 50 (within 0.001) and a subscription with one product.
     */
    private void assertSeedRestored() {
        List<Client> clients = db.clientDao().getClientsByOrganization(BackupTestSupport.ORG);
        assertEquals(1, clients.size());
        assertEquals("Acme", clients.get(0).getCompanyName());
        assertEquals(1, db.invoiceDao().getAllInvoices(BackupTestSupport.ORG).size());
        assertEquals("INV-1", db.invoiceDao().getAllInvoices(BackupTestSupport.ORG).get(0).getInvoiceNumber());
        assertEquals(2, db.invoiceProductDao().getByOrganization(BackupTestSupport.ORG).size());
        assertEquals(1, db.paymentDao().getAll(BackupTestSupport.ORG).size());
        assertEquals(50, db.paymentDao().getAll(BackupTestSupport.ORG).get(0).getPaidAmount(), 0.001);
        assertEquals(1, db.subscriptionDao().getSubscriptionData(BackupTestSupport.ORG, "sub-1").getSubscriptionProducts().size());
    }

    @Test
    public void backsUpToFileAndRestoresIt() throws Exception {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before the first tap.
        BackupRestoreActivity activity = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        assertEquals("Backup and Restore", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());

        tap(activity.findViewById(R.id.btn_local_backup));
        assertTrue(toastSays("Backup Created"));
        // The .uni is in Documents/Uni_invoice/Backup of the device's media store.
        Uri backup = BackupTestSupport.findBackup(context, "DATA_BACKUP_%.uni.bin");
        // Null here means no local backup file matching the name pattern was found.
        assertNotNull(backup);

        // The wipe is checked on clients so the restore below is seen to add the rows back.
        BackupTestSupport.wipe(db);
        assertEquals(0, db.clientDao().getClientsByOrganization(BackupTestSupport.ORG).size());

        // Restore from device opens the system picker, which answers with the chosen file.
        tap(activity.findViewById(R.id.btn_local_restore));
        // The restore button starts the document picker; the test answers it with the backup's Uri
        // as an OK result.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(backup));
        assertTrue(toastSays("Data restored successfully"));
        assertSeedRestored();
    }

    @Test
    public void signsInBacksUpToDriveStandInAndRestoresFromItsList() throws Exception {
        File driveFolder = temp.newFolder("drive");
        LocalDriveServer server = new LocalDriveServer(driveFolder, 0);
        // The server's root URL reaches the app through this system property, set before the
        // activity is built.
        System.setProperty("drive.root.url", server.getRootUrl());
        try {
            BackupRestoreActivity activity = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
            tap(activity.signInButton);
            // The sign-in result is delivered under REQUEST_SIGN_IN, so the started request must
            // carry that code.
            ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(BackupRestoreActivity.REQUEST_SIGN_IN, signIn.requestCode);
            assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.intent.getComponent().getClassName());
            // Play Services' sign-in screen answers with the account; nothing here does, so the test answers.
            shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                    new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.createDefault()));
            // The button turning to Sign out shows that the returned account was accepted.
            assertTrue(waitFor(() -> activity.signInButton.getText().toString().equals("Sign out")));

            tap(activity.findViewById(R.id.btn_drive_backup));
            assertTrue(toastSays("Backup Created"));
            // The Drive backup must land as exactly one .data file in the server's folder.
            assertEquals(1, driveFolder.list((dir, name) -> name.endsWith(".data")).length);

            BackupTestSupport.wipe(db);
            tap(activity.findViewById(R.id.btn_drive_restore));
            Intent pick = shadowOf(activity).getNextStartedActivity();
            // The picker is built from the same Intent the activity started, so it gets its
            // extras.
            SelectDriveFileActivity picker = Robolectric.buildActivity(SelectDriveFileActivity.class, pick).setup().get();
            // Waits until the picker lists the single file held by the server.
            assertTrue(waitFor(() -> picker.binding.rvFileList.getChildCount() == 1));
            // One row a file, a line high, not the list's whole height.
            View row = picker.binding.rvFileList.getChildAt(0);
            // One row must be less than a quarter of the list's height.
            assertTrue(row.getHeight() < picker.binding.rvFileList.getHeight() / 4);
            tap(row);
            // The picker's result code and Intent go back to the restoring activity as its answer.
            shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            assertTrue(toastSays("Data restored successfully"));
            assertSeedRestored();
        } finally {
            // The property is cleared, the static driveServiceHelper set back to null and the
            // server stopped even when an assertion fails, so nothing carries into the next test.
            System.clearProperty("drive.root.url");
            BackupRestoreActivity.driveServiceHelper = null;
            server.stop();
        }
    }

    @Test
    public void aDriveRestoreThatCannotReachDriveClosesItsProgress() throws Exception {
        // Same setup as the Drive test, but the server is stopped after the list has loaded and
        // before the chosen file is read, so only the restore fails.
        File driveFolder = temp.newFolder("drive");
        LocalDriveServer server = new LocalDriveServer(driveFolder, 0);
        System.setProperty("drive.root.url", server.getRootUrl());
        try {
            BackupRestoreActivity activity = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
            tap(activity.signInButton);
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.createDefault()));
            assertTrue(waitFor(() -> activity.signInButton.getText().toString().equals("Sign out")));
            tap(activity.findViewById(R.id.btn_drive_backup));
            assertTrue(toastSays("Backup Created"));

            tap(activity.findViewById(R.id.btn_drive_restore));
            Intent pick = shadowOf(activity).getNextStartedActivity();
            SelectDriveFileActivity picker = Robolectric.buildActivity(SelectDriveFileActivity.class, pick).setup().get();
            assertTrue(waitFor(() -> picker.binding.rvFileList.getChildCount() == 1));
            server.stop(); // the network is gone before the chosen file is read
            tap(picker.binding.rvFileList.getChildAt(0));
            shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            assertTrue(toastSays("Restore Failed"));
            // A failed restore must also dismiss its progress dialog; one left showing fails the
            // test.
            assertFalse(activity.progressDialog.isShowing());
        } finally {
            System.clearProperty("drive.root.url");
            BackupRestoreActivity.driveServiceHelper = null;
            server.stop();
        }
    }

    @Test
    public void autoBackupOnSchedulesTheWorkerThatWritesItsFileAndOffCancelsIt() throws Exception {
        // Called before either activity is built, since the switch below enqueues work through
        // WorkManager.
        BackupTestSupport.forgetWorkManager();
        // The home screen is created first and kept open so that leaving it later, with auto
        // backup on, can be checked.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackupRestoreActivity activity = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();

        // A tap: the switch is pressed while it is clicked.
        activity.autoBackupSwitch.setPressed(true);
        tap(activity.autoBackupSwitch);
        // Unique work named Backup; get waits up to 20 seconds for the query.
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("Backup").get(20, TimeUnit.SECONDS);
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        // The tag with the worker's class name ties the enqueued work to BackupWorkManager.
        assertTrue(work.get(0).getTags().contains(BackupWorkManager.class.getName()));
        // Turning the switch on also saves isAutoBackup in the settings.
        assertTrue(AppPreferences.getSetting(context).getSetting().isAutoBackup());
        // The home screen, open since before the switch, writes a backup when it is left.
        home.onBackPressed();
        // The home screen writes its backup asynchronously, so the media store is polled for a
        // DATA_BACKUP_ file.
        assertTrue(waitFor(() -> BackupTestSupport.findBackup(context, "DATA_BACKUP_%.uni.bin") != null));

        // The worker, run as WorkManager runs it, writes its file.
        WorkerParameters parameters = new WorkerParameters(work.get(0).getId(), Data.EMPTY, work.get(0).getTags(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        // The worker gets the enqueued work's id and tags and empty input, and doWork runs on the
        // test thread.
        BackupWorkManager worker = new BackupWorkManager(context, parameters);
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        // backupFileName has no .bin, for example DATA_BACKUP_x.uni; the stored file adds .bin, as
        // the lookup below does.
        assertTrue(worker.backupFileName, worker.backupFileName.matches("DATA_BACKUP_.*\\.uni"));
        Uri file = BackupTestSupport.findBackup(context, worker.backupFileName + ".bin");
        assertNotNull(file);
        // The worker encrypts with its key; decrypted, it is the backup JSON of this organization.
        JSONObject backup = new JSONObject(FileEncryptDecrypt.decryptText(BackupTestSupport.read(context, file), "BACKUP_KEY_PLACEHOLDER"));
        // The decrypted JSON names this organization and holds 25 table entries, the count the
        // rules test also expects.
        assertEquals(BackupTestSupport.ORG, backup.getLong("orgId"));
        assertEquals(25, backup.getJSONArray("data").length());

        // A second tap turns the switch off, which must leave the same unique work cancelled and
        // clear the saved setting.
        tap(activity.autoBackupSwitch);
        work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("Backup").get(20, TimeUnit.SECONDS);
        assertEquals(WorkInfo.State.CANCELLED, work.get(0).getState());
        assertFalse(AppPreferences.getSetting(context).getSetting().isAutoBackup());
    }

    @Test
    public void importsThreeClientsFromXls() throws Exception {
        // The workbook is built in memory: header at row 0, three clients at rows 1 to 3, six
        // columns each.
        ByteArrayOutputStream xls = new ByteArrayOutputStream();
        WritableWorkbook workbook = Workbook.createWorkbook(xls);
        WritableSheet sheet = workbook.createSheet("Clients", 0);
        String[] header = {"Company", "Contact", "Phone", "Email", "Address", "Business id"};
        for (int c = 0; c < header.length; c++) {
            sheet.addCell(new Label(c, 0, header[c]));
        }
        String[][] rows = {{"Alpha Ltd", "Ann", "111", "a@x.com", "1 Road", "GST1"},
                {"Beta Ltd", "Ben", "222", "b@x.com", "2 Road", "GST2"},
                {"Gamma Ltd", "Gil", "333", "g@x.com", "3 Road", "GST3"}};
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r].length; c++) {
                sheet.addCell(new Label(c, r + 1, rows[r][c]));
            }
        }
        // The bytes are read back below only after write and close.
        workbook.write();
        workbook.close();

        ImportActivity activity = Robolectric.buildActivity(ImportActivity.class).setup().get();
        assertEquals("Import", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // importData is called directly with the bytes and the client type, with no file picking;
        // it returns how many rows it imported.
        int count = activity.importData(new ByteArrayInputStream(xls.toByteArray()), ImportActivity.TYPE_CLIENT);

        // The header row is not counted, so three rows give 3.
        assertEquals(3, count);
        // The three beside the seeded one.
        assertEquals(4, db.clientDao().getClientsByOrganization(BackupTestSupport.ORG).size());
        // One client is checked field by field: the Phone column maps to contactNo and Email to
        // email.
        Client beta = db.clientDao().getClientByCompanyName("Beta Ltd", BackupTestSupport.ORG);
        assertNotNull(beta);
        assertEquals("222", beta.getContactNo());
        assertEquals("b@x.com", beta.getEmail());
    }
}

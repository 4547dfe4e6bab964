package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.core.util.Pair;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;
import com.zero.invoice.activity.SelectDriveFileActivity;
import com.zero.invoice.backup.BackupWorkManager;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Client;
import com.zero.invoice.setting.activity.BackupRestoreActivity;
import com.zero.invoice.setting.activity.ImportActivity;
import com.zero.invoice.utils.DriveServiceHelper;
import com.zero.invoice.utils.FileEncryptDecrypt;
import com.zero.invoice.utils.GoogleDriveFileHolder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import local.drive.LocalDriveServer;

/**
 * One short test a job: back up to a file and restore it; the same through the Drive stand-in;
 * the auto-backup worker's file; three clients imported from an .xls.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupJobsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Context context;
    private AppDatabase db;
    private BackupTestSupport.MediaStoreStandIn mediaStore;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        db = BackupTestSupport.freshDatabase(context);
        BackupTestSupport.setOwner(context, BackupTestSupport.USER, BackupTestSupport.ORG, BackupTestSupport.EMAIL);
        mediaStore = BackupTestSupport.installMediaStore(temp.newFolder("media"));
    }

    private static <T> T await(Task<T> task) throws Exception {
        // Tasks.await refuses the main thread, which is the test thread here.
        return Executors.newSingleThreadExecutor().submit(() -> Tasks.await(task, 20, TimeUnit.SECONDS)).get();
    }

    private void assertSeedRestored() {
        List<Client> clients = db.clientDao().getClientsByOrganization(BackupTestSupport.ORG);
        assertEquals(1, clients.size());
        assertEquals("Acme", clients.get(0).getCompanyName());
        assertEquals(1, db.invoiceDao().getAllInvoices(BackupTestSupport.ORG).size());
        assertEquals("INV-1", db.invoiceDao().getAllInvoices(BackupTestSupport.ORG).get(0).getInvoiceNumber());
        assertEquals(2, db.invoiceProductDao().getByOrganization(BackupTestSupport.ORG).size());
        assertEquals(1, db.paymentDao().getAll(BackupTestSupport.ORG).size());
        assertEquals(50, db.paymentDao().getAll(BackupTestSupport.ORG).get(0).getPaidAmount(), 0.001);
    }

    @Test
    public void backsUpToFileAndRestoresIt() throws Exception {
        BackupTestSupport.seed(db);
        BackupRestoreActivity activity = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();

        BackupRestoreActivity.BackupTask backup = activity.new BackupTask(false);
        backup.doInBackground();
        assertTrue(backup.success);
        assertNotNull(backup.backupUri);
        File file = new File(temp.getRoot(), "media/Documents/Uni_invoice/Backup/" + backup.fileName);
        assertTrue(file.getPath(), file.length() > 0);

        BackupTestSupport.wipe(db);
        assertEquals(0, db.clientDao().getClientsByOrganization(BackupTestSupport.ORG).size());

        BackupRestoreActivity.RestoreTask restore = activity.new RestoreTask();
        assertEquals(0, (int) restore.doInBackground(backup.backupUri.toString()));
        assertTrue(restore.result.success);
        assertSeedRestored();
    }

    @Test
    public void backsUpAndRestoresThroughDriveStandIn() throws Exception {
        LocalDriveServer server = new LocalDriveServer(temp.newFolder("drive"), 0);
        try {
            Drive drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
                    .setRootUrl(server.getRootUrl()).setApplicationName("test").build();
            DriveServiceHelper helper = new DriveServiceHelper(drive);
            BackupTestSupport.seed(db);
            BackupRestoreActivity activity = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
            BackupRestoreActivity.driveServiceHelper = helper;

            BackupRestoreActivity.BackupTask backup = activity.new BackupTask(true);
            backup.doInBackground();
            assertTrue(backup.success);
            GoogleDriveFileHolder uploaded = await(helper.uploadFile(backup.fileName, backup.content));
            assertEquals(backup.fileName, uploaded.getName());
            assertEquals(backup.content.length, uploaded.getSize());

            FileList files = await(helper.queryFiles());
            assertEquals(1, files.getFiles().size());
            assertEquals(uploaded.getId(), files.getFiles().get(0).getId());

            // The Drive file picker lists it; a tap returns its id.
            SelectDriveFileActivity picker = Robolectric.buildActivity(SelectDriveFileActivity.class).setup().get();
            // The list comes on the helper's thread: poll for it (the deadline only ends a failing run).
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
            while (picker.files.size() == 0 && System.nanoTime() < deadline) {
                Thread.sleep(10);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, picker.files.size());
            assertEquals(1, picker.binding.rvFileList.getAdapter().getItemCount());
            picker.onFileSelected(picker.files.get(0).getName(), picker.files.get(0).getId());
            assertEquals(100, Shadows.shadowOf(picker).getResultCode());
            assertEquals(uploaded.getId(), Shadows.shadowOf(picker).getResultIntent().getStringExtra("filePath"));

            BackupTestSupport.wipe(db);
            Pair<String, String> read = await(helper.readFile(uploaded.getId()));
            assertEquals(backup.fileName, read.first);
            activity.restoreData = read.second;
            assertEquals(0, (int) activity.new RestoreTask().doInBackground(uploaded.getId()));
            assertSeedRestored();
        } finally {
            BackupRestoreActivity.driveServiceHelper = null;
            server.stop();
        }
    }

    @Test
    public void autoBackupWorkerWritesItsFile() throws Exception {
        BackupTestSupport.seed(db);
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.singletonList("BACKUP"),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        BackupWorkManager worker = new BackupWorkManager(context, parameters);

        ListenableWorker.Result result = worker.doWork();

        assertEquals(ListenableWorker.Result.success(), result);
        File file = new File(temp.getRoot(), "media/Documents/Uni_invoice/Backup/" + worker.backupFileName);
        assertTrue(worker.backupFileName, worker.backupFileName.matches("DATA_BACKUP_.*\\.uni"));
        assertTrue(file.length() > 0);
        // The worker encrypts with its key; decrypted, it is the backup JSON of this organization.
        JSONObject backup = new JSONObject(FileEncryptDecrypt.decryptText(BackupTestSupport.read(file), "BACKUP_KEY_PLACEHOLDER"));
        assertEquals(BackupTestSupport.ORG, backup.getLong("orgId"));
        assertEquals(23, backup.getJSONArray("data").length());
    }

    @Test
    public void importsThreeClientsFromXls() throws Exception {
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
        workbook.write();
        workbook.close();

        ImportActivity activity = Robolectric.buildActivity(ImportActivity.class).setup().get();
        int count = activity.importData(new ByteArrayInputStream(xls.toByteArray()), ImportActivity.TYPE_CLIENT);

        assertEquals(3, count);
        List<Client> clients = db.clientDao().getClientsByOrganization(BackupTestSupport.ORG);
        assertEquals(3, clients.size());
        Client beta = db.clientDao().getClientByCompanyName("Beta Ltd", BackupTestSupport.ORG);
        assertNotNull(beta);
        assertEquals("222", beta.getContactNo());
        assertEquals("b@x.com", beta.getEmail());
    }
}

/*
 * Drives backup and restore from one screen. onCreate wires the buttons to startBackup,
 * selectLocalBackup and selectDriveBackup, and picks up an earlier Google sign-in so a
 * DriveServiceHelper can be built. A backup runs as BackupTask: DatabaseBackup writes a .uni file
 * and, for Drive, the task reads that file back and uploads its bytes. Restores return through
 * onActivityResult: a local pick starts RestoreTask on the path, while a Drive pick first reads
 * the file through the helper. The static driveServiceHelper and the restoreData and restorePath
 * fields carry state between these steps.
 */
package com.zero.invoice.setting.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.DriveScopes;
import com.zero.invoice.R;
import com.zero.invoice.activity.SelectDriveFileActivity;
import com.zero.invoice.activity.SelectFileActivity;
import com.zero.invoice.backup.BackupWorkManager;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.DriveServiceHelper;
import com.zero.invoice.utils.FileEncryptDecrypt;
import com.zero.invoice.utils.FileUtils;

import app.backup.DataSyncManager;
import app.backup.DatabaseBackup;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.listener.BackupCreatedListener;
import app.ui.listener.BackupFailedListener;
import app.ui.listener.BackupFailureListener;
import app.ui.listener.BackupRestoreCallback;
import app.ui.listener.BackupSwitchListener;
import app.ui.listener.FileSelectionListener;
import app.ui.listener.RestoreFailedListener;
import app.ui.listener.RestoreSuccessListener;
import app.ui.listener.SignInSuccessListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

/**
 * Backs the organization's data up to a file on the device or to Google Drive, restores it from
 * either, and turns the 12-hourly auto backup on or off.
 */
public class BackupRestoreActivity extends BaseActivity {
    /**
     * The key backups are encrypted with (also used by BackupWorkManager and MainActivity); the
     * code gives only this placeholder.
     */
    public static final String BACKUP_KEY = "BACKUP_KEY_PLACEHOLDER";
    /**
     * onActivityResult tells the results apart by these distinct codes; startBackup uses 104 for
     * the storage permission request.
     */
    public static final int REQUEST_SIGN_IN = 400;
    public static final int REQUEST_OPEN_DOCUMENT = 101;
    public static final int REQUEST_SELECT_FILE = 102;
    public static final int REQUEST_SELECT_DRIVE_FILE = 103;

    /** Set once a Google account is signed in; SelectDriveFileActivity lists files through it. */
    public static DriveServiceHelper driveServiceHelper;

    public Context context;
    public long organizationId;
    public GoogleSignInAccount googleSignInAccount;
    public GoogleSignInClient googleSignInClient;
    public ProgressDialog progressDialog;
    /** Text of a backup read from Drive, restored by the next RestoreTask instead of a file. */
    public String restoreData;
    /** File path, content Uri or Drive file id of the backup to restore. */
    public String restorePath;
    public TextView accountText;
    public Button signInButton;
    public SwitchCompat autoBackupSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);
        context = this;
        organizationId = AppPreferences.getOrganizationId(context);
        // This one dialog is shared by BackupTask, RestoreTask and the Drive listeners; each
        // caller sets its own message before showing it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_backup_restore);
        }
        accountText = findViewById(R.id.tv_drive_account);
        signInButton = findViewById(R.id.btn_sign_in);
        autoBackupSwitch = findViewById(R.id.sw_auto_backup);
        ApplicationSetting setting = AppPreferences.getSetting(context);
        // The switch stays off when the settings or their inner setting are missing. setChecked
        // runs before the listener is attached, so this first state does not fire
        // BackupSwitchListener.
        autoBackupSwitch.setChecked(setting != null && setting.getSetting() != null && setting.getSetting().isAutoBackup());
        autoBackupSwitch.setOnCheckedChangeListener(new BackupSwitchListener(this));
        signInButton.setOnClickListener(v -> signInOrOut());
        findViewById(R.id.btn_local_backup).setOnClickListener(v -> startBackup(false));
        findViewById(R.id.btn_local_restore).setOnClickListener(v -> selectLocalBackup());
        findViewById(R.id.btn_drive_backup).setOnClickListener(v -> startBackup(true));
        findViewById(R.id.btn_drive_restore).setOnClickListener(v -> selectDriveBackup());
        // If reading the last account throws, the error is reported and googleSignInAccount stays
        // null, so the screen shows signed out and the Drive buttons ask for sign-in.
        try {
            googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        // Runs after the account is read, because both calls depend on googleSignInAccount.
        setupDriveService();
        updateSignInView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Built once and then reused. The options request the email shown in accountText and the Drive
     * file scope, which limits access to files the app creates or opens.
     */
    public GoogleSignInClient getSignInClient() {
        if (googleSignInClient == null) {
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                    .build();
            googleSignInClient = GoogleSignIn.getClient(this, options);
        }
        return googleSignInClient;
    }

    /**
     * Sign-out clears the account and the static helper at once, without waiting on signOut's
     * Task. Sign-in only launches the intent; the account arrives later through onActivityResult.
     */
    public void signInOrOut() {
        if (googleSignInAccount != null) {
            getSignInClient().signOut();
            googleSignInAccount = null;
            driveServiceHelper = null;
            updateSignInView();
        } else {
            startActivityForResult(getSignInClient().getSignInIntent(), REQUEST_SIGN_IN);
        }
    }

    /** Builds the Drive helper for the signed-in account. */
    public void setupDriveService() {
        // With no account the static helper is left untouched; only signInOrOut sets it to null.
        if (googleSignInAccount != null) {
            driveServiceHelper = new DriveServiceHelper(DriveServiceHelper.buildDrive(context, googleSignInAccount));
        }
    }

    public void updateSignInView() {
        if (googleSignInAccount != null) {
            accountText.setText(googleSignInAccount.getEmail());
            signInButton.setText(R.string.title_sign_out);
        } else {
            accountText.setText(R.string.title_not_signed_in);
            signInButton.setText(R.string.title_sign_in);
        }
    }

    public void startBackup(boolean toDrive) {
        // Drive needs the helper before anything is written; a local backup skips this check.
        if (toDrive && driveServiceHelper == null) {
            AppUtils.showToast(context, getString(R.string.title_sign_in_first));
            return;
        }
        // Permission is asked only up to Android 10 and when AppUtils.isAbove23 holds. The method
        // returns right after asking, so the backup starts only on a later tap once permission is
        // held.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && AppUtils.isAbove23(context) && !AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
            return;
        }
        new BackupTask(toDrive).execute();
    }

    public void selectLocalBackup() {
        // From API 30 the system document picker returns a content Uri; older versions use
        // SelectFileActivity with ".uni" as format and get back a file path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_OPEN_DOCUMENT);
        } else {
            Intent intent = new Intent(context, SelectFileActivity.class);
            intent.putExtra("format", ".uni");
            startActivityForResult(intent, REQUEST_SELECT_FILE);
        }
    }

    public void selectDriveBackup() {
        if (driveServiceHelper == null) {
            AppUtils.showToast(context, getString(R.string.title_sign_in_first));
            return;
        }
        startActivityForResult(new Intent(context, SelectDriveFileActivity.class), REQUEST_SELECT_DRIVE_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled whatever the result code is. A cancelled sign-in makes
        // getSignedInAccountFromIntent fail, so BackupFailureListener receives it.
        if (requestCode == REQUEST_SIGN_IN) {
            GoogleSignIn.getSignedInAccountFromIntent(data)
                    .addOnSuccessListener(new SignInSuccessListener(this))
                    .addOnFailureListener(new BackupFailureListener(this));
        } else if (requestCode == REQUEST_OPEN_DOCUMENT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // restoreData is cleared so a leftover Drive text cannot take the place of the chosen
            // file in RestoreTask.
            restoreData = null;
            restorePath = data.getData().toString();
            new RestoreTask().execute(restorePath);
        } else if (requestCode == REQUEST_SELECT_FILE && resultCode == 100 && data != null) {
            restoreData = null;
            restorePath = data.getStringExtra("filePath");
            new RestoreTask().execute(restorePath);
        } else if (requestCode == REQUEST_SELECT_DRIVE_FILE && resultCode == 100 && data != null && driveServiceHelper != null) {
            // Here restorePath holds the Drive file's id. The dialog is shown before the read and
            // left for the listeners to dismiss. The helper check covers a sign-out between
            // picking and returning.
            restorePath = data.getStringExtra("filePath");
            progressDialog.setMessage(getString(R.string.title_restoring));
            progressDialog.show();
            driveServiceHelper.readFile(restorePath)
                    .addOnSuccessListener(new RestoreSuccessListener(this, progressDialog))
                    .addOnFailureListener(new RestoreFailedListener(this, progressDialog));
        }
    }

    /** Enqueues the 12-hourly backup work, as BackupBookCompleteReceiver does after a reboot. */
    public void scheduleBackup() {
        try {
            // The work runs only while the device is charging. REPLACE swaps out any earlier
            // "Backup" work, so repeated calls never queue two requests, but each call restarts
            // the 12-hour period.
            Constraints constraints = new Constraints.Builder().setRequiresCharging(true).build();
            PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(BackupWorkManager.class, 12L, TimeUnit.HOURS)
                    .addTag("BACKUP")
                    .setConstraints(constraints)
                    .build();
            WorkManager.getInstance(getApplicationContext()).enqueueUniquePeriodicWork("Backup", ExistingPeriodicWorkPolicy.REPLACE, workRequest);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    public static void dismissProgress(BackupRestoreActivity activity, ProgressDialog dialog) {
        // Dismisses only while the activity is alive and the dialog is showing. This keeps a task
        // that ends after the screen closed from dismissing a dialog whose window is gone.
        if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Stores the auto backup switch in the settings, in preferences at once and in the database. */
    public static void updateAutoBackup(BackupRestoreActivity activity, boolean autoBackup) {
        // Without stored settings nothing is saved, so the new switch state is not persisted.
        ApplicationSetting setting = AppPreferences.getSetting(activity);
        if (setting == null || setting.getSetting() == null) {
            return;
        }
        setting.getSetting().setAutoBackup(autoBackup);
        // Preferences are written at once on the calling thread, and the database update runs on a
        // new thread. If that update fails it is only reported, so preferences and database can
        // then disagree.
        AppPreferences.setSetting(activity, setting);
        final long orgId = activity.organizationId;
        new Thread(() -> {
            try {
                DatabaseManager.getInstance(activity.getApplicationContext()).database.applicationSettingDao()
                        .updateSetting(orgId, setting.getSetting(), 1);
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }).start();
    }

    /** Reads a backup given as a file path or a content Uri. */
    public String readBackup(String path) throws IOException {
        // content: paths come from the document picker and are opened through the ContentResolver,
        // which can return null. Anything else is opened as a file path.
        InputStream in = path.startsWith("content:") ? getContentResolver().openInputStream(Uri.parse(path))
                : new FileInputStream(path);
        if (in == null) {
            throw new IOException("Unable to open " + path);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8 KB chunks until read returns -1, then decodes the whole file as UTF-8.
            // The file is held in memory both as bytes and as text.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs whether or not reading throws, so the stream is always closed.
            in.close();
        }
    }

    /** Encrypted backups are decrypted with BACKUP_KEY; plain JSON and unreadable text stay as they are. */
    public static String decryptBackup(String data) {
        // Text that starts with { after trimming counts as plain JSON and skips decryption; for
        // example "  {"a":1}" comes back unchanged.
        if (data.trim().startsWith("{")) {
            return data;
        }
        try {
            return FileEncryptDecrypt.decryptText(data, BACKUP_KEY);
        } catch (GeneralSecurityException | RuntimeException e) {
            return data;
        }
    }

    /** Outcome of a restore: success and the message shown. */
    public static class BackupResult {
        /**
         * Both fields are filled during RestoreTask.doInBackground and read in onPostExecute.
         */
        public boolean success;
        public String message;
    }

    /**
     * Writes a backup to the device (Documents/Uni_invoice/Backup from API 30, else the app's
     * Backup folder) and, for Drive, uploads it.
     */
    public class BackupTask extends AsyncTask<Void, Void, Void> {
        /**
         * doInBackground itself never sets this to true. It reads it after createBackup and sets
         * it to false on an exception, so only code run through the callback can make it true.
         */
        public boolean success;
        /**
         * When non-null, this is read back for the upload instead of backupDir plus fileName.
         */
        public Uri backupUri;
        public final boolean toDrive;
        public String backupDir;
        public String fileName;
        public byte[] content;

        public BackupTask(boolean toDrive) {
            this.toDrive = toDrive;
        }

        @Override
        public void onPreExecute() {
            progressDialog.setMessage(getString(R.string.title_backing_up));
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                DatabaseBackup backup = new DatabaseBackup();
                backup.database = DatabaseManager.getInstance(getApplicationContext()).database;
                backup.context = getApplicationContext();
                // The chained assignments also keep the directory and name in the task, so the
                // Drive branch can rebuild the path. Names follow
                // DATA_BACKUP_dd_MMM_yyyy_HH_mm_ss.uni, so two backups taken in the same second
                // share a name.
                backup.backupDir = backupDir = FileUtils.getStoragePath(backup.context) + File.separator + "Backup";
                backup.fileName = fileName = "DATA_BACKUP_" + DateUtils.getCurrentSystemDate("dd_MMM_yyyy_HH_mm_ss") + ".uni";
                backup.encryptionKey = BACKUP_KEY;
                backup.companyId = organizationId;
                backup.callback = new FileSelectionListener(this);
                backup.createBackup();
                // For Drive, the file just written is read back as text and turned into UTF-8
                // bytes. The upload itself starts later, on the main thread, in onPostExecute.
                if (success && toDrive) {
                    content = readBackup(backupUri != null ? backupUri.toString() : new File(backupDir, fileName).getAbsolutePath())
                            .getBytes(StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                success = false;
                TextFormatUtils.reportException(e, e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // During an upload the dialog stays open and the toast is left to the Drive listeners.
            // In every other case this method dismisses and toasts, including a Drive backup whose
            // helper was cleared after a local write succeeded, which reports created.
            if (success && toDrive && content != null && driveServiceHelper != null) {
                driveServiceHelper.uploadFile(fileName, content)
                        .addOnSuccessListener(new BackupCreatedListener(BackupRestoreActivity.this, progressDialog))
                        .addOnFailureListener(new BackupFailedListener(BackupRestoreActivity.this, progressDialog));
                return;
            }
            dismissProgress(BackupRestoreActivity.this, progressDialog);
            AppUtils.showToast(context, getString(success ? R.string.title_backup_created : R.string.title_backup_failed));
        }
    }

    /**
     * Restores restoreData, or else the backup at the given path, into the current organization
     * (DataSyncManager); the result and its message land in result.
     */
    public class RestoreTask extends AsyncTask<String, Void, Integer> {
        /**
         * Each task gets its own result, filled in doInBackground and shown in onPostExecute.
         */
        public final BackupResult result = new BackupResult();

        @Override
        public void onPreExecute() {
            progressDialog.setMessage(getString(R.string.title_restoring));
            progressDialog.show();
        }

        @Override
        public Integer doInBackground(String... paths) {
            try {
                // restoreData is taken and cleared before anything else, so a Drive text is used
                // only once and later restores read their path.
                String data = restoreData;
                restoreData = null;
                if (data == null) {
                    data = readBackup(paths[0]);
                }
                DataSyncManager manager = new DataSyncManager();
                manager.context = getApplicationContext();
                manager.database = DatabaseManager.getInstance(manager.context).database;
                manager.organizationId = organizationId;
                manager.syncListener = new BackupRestoreCallback(result);
                // A code of 0 picks title_restore_success, 1 picks title_restore_other_owner, and
                // any other value picks title_restore_invalid; success is passed as code == 0.
                int code = manager.importBackupData(decryptBackup(data));
                manager.syncListener.onResult(code == 0, getString(code == 0 ? R.string.title_restore_success
                        : code == 1 ? R.string.title_restore_other_owner : R.string.title_restore_invalid));
                if (code == 0) {
                    // After a successful import the organization's settings row is copied into
                    // preferences. If there is no row, preferences keep their earlier value.
                    ApplicationSetting setting = manager.database.applicationSettingDao().getByOrganization(organizationId);
                    if (setting != null) {
                        AppPreferences.setSetting(manager.context, setting);
                    }
                }
                return code;
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
                result.success = false;
                result.message = getString(R.string.title_restore_failed);
                // An exception returns 3 and fills result directly, without the callback.
                // onPostExecute ignores the code and shows only result.message.
                return 3;
            }
        }

        @Override
        public void onPostExecute(Integer code) {
            // The dialog is dismissed first, and the toast shows whichever message doInBackground
            // left in result.
            dismissProgress(BackupRestoreActivity.this, progressDialog);
            AppUtils.showToast(context, result.message);
        }
    }
}

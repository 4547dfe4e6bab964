/*
 * Sets up the home screen, runs the one-time account setup and hands sync, backup and navigation
 * to helper classes. onCreate reads the organization id and setting from AppPreferences, wires the
 * sync icon and title to listeners, adds DashboardFragment and starts the token refresh. The
 * callbacks are given this activity, and the helpers read its public fields. onReceiveResult
 * closes a sync, onBackPressed may start BackupTask, and the options menu opens settings or the
 * subscription list.
 */
package com.zero.invoice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.snackbar.Snackbar;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.activity.SubscriptionListActivity;
import com.zero.invoice.setting.activity.SettingActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.FileUtils;

import app.backup.DatabaseBackup;
import app.billing.ServiceLocator;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.api.ApiService;
import app.invoice.ui.BaseActivity;
import app.invoice.ui.FirstSyncCallback;
import app.invoice.ui.PermissionStateListener;
import app.invoice.ui.ReleaseNoteClickListener;
import app.invoice.ui.ResetLongClickListener;
import app.invoice.ui.RestartRunnable;
import app.invoice.ui.SyncClickListener;
import app.invoice.ui.UserResponseCallback;
import app.invoice.ui2.DashboardFragment;
import app.receiver.ReceiverCallback;
import app.text.TextFormatUtils;
import app.ui.binding.MainActivityBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The home screen: a toolbar with the sync icon over the dashboard. On the first start of this
 * version the default accounts are created (FirstSyncCallback); the organization's purchase status
 * is refreshed from the server (UserResponseCallback).
 */
public class MainActivity extends BaseActivity implements ReceiverCallback.ResultListener, DashboardFragment.TotalListener {

    public MainActivityBinding binding;
    /**
     * Read once in onCreate and used for the token refresh, the default accounts and the backup.
     */
    public long organizationId;
    /**
     * Created only when the default-account setup runs; otherwise it stays null.
     */
    public ProgressDialog progressDialog;
    /**
     * Read in onCreate and read again in onBackPressed, so a setting changed in the meantime
     * counts for the backup decision.
     */
    public ApplicationSetting setting;
    /**
     * Holds the last total passed in by the dashboard through onBalanceUpdated.
     */
    public double totalBalance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.appBar.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.appBar.titleText.setText(getString(R.string.app_name));

        organizationId = AppPreferences.getOrganizationId(this);
        setting = AppPreferences.getSetting(this);

        binding.appBar.ivSync.setOnClickListener(new SyncClickListener(this));
        binding.appBar.ivSync.setOnLongClickListener(new ResetLongClickListener(this));
        binding.appBar.titleText.setOnClickListener(new ReleaseNoteClickListener(this));

        // This runs only on a fresh start. After a recreation the fragment manager restores the
        // dashboard, and replacing it again would swap in a new instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, new DashboardFragment())
                    .commit();
        }

        // First start of this version: default accounts, then (below version 25) payments moved
        // onto them; FirstSyncCallback stores version 130 when done.
        if (AppPreferences.getAppVersion(this) < 130) {
            // Left cancelable: a failed insert (the accounts are there already) only reports a status.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.title_please_wait));
            progressDialog.show();
            // The task gets the three accounts from defaultAccounts and reports to
            // FirstSyncCallback, which is given this activity.
            ReportTasks.getInstance().new AccountsExistTask(DatabaseManager.getInstance(this).database,
                    new FirstSyncCallback(this), defaultAccounts()).execute();
        }

        // Any exception while building the client or queuing the call is reported, and the screen
        // carries on. The reply goes to UserResponseCallback.
        try {
            ApiService apiService = ServiceLocator.getClient().create(ApiService.class);
            apiService.refreshToken(AppPreferences.getAccessToken(this), organizationId)
                    .enqueue(new UserResponseCallback(this));
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * The three type-1 accounts every organization starts with: Cash, Cheque and NetBanking.
     */
    public final List<Account> defaultAccounts() {
        // The time is read once, so all three accounts share one creation date and one epoch
        // value.
        Date currentDate = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
        // A null time leaves the creation date empty.
        String createdDate = currentDate != null
                ? DateUtils.convertDateTimeToString(currentDate, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH) : "";
        // Integer division drops the last three digits, so 1234567 becomes 1234.
        long epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;
        List<Account> accounts = new ArrayList<>();
        for (String name : new String[]{"Cash", "Cheque", "NetBanking"}) {
            Account account = new Account();
            account.setAccountName(name);
            account.setAccountType(1);
            account.setEpochTime(String.valueOf(epochTime));
            account.setCreatedDate(createdDate);
            // Each account gets its own key from a separate getKeyWait call.
            account.setUniqueKey(AppUtils.getKeyWait(100, this));
            account.setOpeningDate(DateUtils.convertDateToString("yyyy-MM-dd", currentDate));
            account.setOrganizationId(organizationId);
            accounts.add(account);
        }
        return accounts;
    }

    /**
     * Result of the sync started by the sync icon: the icon stops, the message is shown, and a
     * successful sync restarts the app so every screen reads the synced data and settings.
     */
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // The animation stops before the null check, so even an empty result stops the icon
        // animation.
        binding.appBar.ivSync.clearAnimation();
        if (resultData == null) {
            return;
        }
        // String.valueOf turns a missing message into the text null instead of throwing.
        Snackbar.make(binding.rootLayout, String.valueOf(resultData.getString("message")), Snackbar.LENGTH_LONG).show();
        // Only code 200 restarts; any other code just leaves the message on screen.
        if (resultData.getInt("code") == 200) {
            // The 1500 ms delay on the main thread lets the message show before RestartRunnable
            // runs.
            new Handler(Looper.getMainLooper()).postDelayed(new RestartRunnable(this), 1500);
        }
    }

    @Override
    public void onBalanceUpdated(double balance) {
        totalBalance = balance;
    }

    /**
     * Leaving the home screen takes a backup when automatic backup is on.
     */
    @Override
    public void onBackPressed() {
        setting = AppPreferences.getSetting(this);
        // Each link of the setting chain is checked, so a missing setting skips the backup.
        if (setting != null && setting.getSetting() != null && setting.getSetting().isAutoBackup()) {
            // The backup runs on a background thread, and super.onBackPressed does not wait for
            // it.
            new BackupTask().execute();
        }
        super.onBackPressed();
    }

    /**
     * Writes a backup of the organization's data to the Backup folder; backupRunning is set by
     * the backup's result (PermissionStateListener).
     */
    public class BackupTask extends AsyncTask<Void, Void, Void> {
        public boolean backupRunning;

        @Override
        public Void doInBackground(Void... voids) {
            try {
                DatabaseBackup backup = new DatabaseBackup();
                backup.database = DatabaseManager.getInstance(getApplicationContext()).database;
                backup.context = getApplicationContext();
                // Backups go to a Backup folder under the app's storage path.
                backup.backupDir = FileUtils.getStoragePath(backup.context) + File.separator + "Backup";
                // The name carries the time down to the second: DATA_BACKUP_ followed by
                // day_month_year_hours_minutes_seconds and .uni.
                backup.fileName = "DATA_BACKUP_" + DateUtils.getCurrentSystemDate("dd_MMM_yyyy_HH_mm_ss") + ".uni";
                backup.encryptionKey = "BACKUP_KEY_PLACEHOLDER";
                backup.companyId = organizationId;
                // PermissionStateListener receives this task, so it can set backupRunning from the
                // result.
                backup.callback = new PermissionStateListener(this);
                backup.createBackup();
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings and the subscription list each open their own screen; any other item is left to
        // the base class.
        if (item.getItemId() == R.id.action_setting) {
            startActivity(new Intent(this, SettingActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_subscription) {
            startActivity(new Intent(this, SubscriptionListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

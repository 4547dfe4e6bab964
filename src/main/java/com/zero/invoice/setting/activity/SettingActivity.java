/*
 * Serves as the settings hub: onCreate points every row view at this activity's onClick, which
 * tells rows apart by reference and opens the matching screen, a support popup or the logout flow.
 * The reset-sync row reacts to a long press only, through ResetLongClickListener. The language row
 * is the one screen started for a result; onActivityResult writes the returned code to the
 * database and to preferences, calls AppUtils.syncData and restarts the app. Logout hands a result
 * receiver to SyncingService and leaves the rest to SettingResultListener. The setting field is
 * reloaded from preferences on every resume.
 */
package com.zero.invoice.setting.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.AccountCategoryList;
import com.zero.invoice.activity.AccountTransferList;
import com.zero.invoice.activity.FieldListActivity;
import com.zero.invoice.activity.NotificationActivity;
import com.zero.invoice.activity.NotificationReminderActivity;
import com.zero.invoice.activity.PrinterSettingActivity;
import com.zero.invoice.activity.ReleaseNoteActivity;
import com.zero.invoice.activity.UserListActivity;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.services.SyncingService;
import com.zero.invoice.utils.AppUtils;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.ui.BaseActivity;
import app.receiver.ReceiverCallback;
import app.ui.binding.SettingBinding;
import app.ui.listener.ContactMenuListener;
import app.ui.listener.ResetLongClickListener;
import app.ui.listener.SettingResultListener;

/**
 * The settings hub: one row per settings screen, contact support, sync reset (long press) and
 * logout. Logout syncs first; SettingResultListener finishes it when the sync service answers.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public SettingBinding binding;
    /**
     * Reloaded in onResume so that values saved by the screens opened from here show on return;
     * onActivityResult reads it again just before editing it.
     */
    public ApplicationSetting setting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_settings));
        binding.toolbar.addTopLayout.setVisibility(View.GONE);

        // Only the views listed here are routed to onClick; a row left out of this array gets no
        // click handler even if onClick has a branch for it. resetSyncText is not listed and
        // receives only the long-click listener below.
        View[] rows = {binding.companyProfileText, binding.taxText, binding.prefixText, binding.themeText, binding.homeScreenText,
                binding.orderManagementText, binding.signatureText, binding.printerText, binding.customFieldText, binding.usersText,
                binding.accountCategoryText, binding.fundTransferText, binding.importClientText, binding.importProductText,
                binding.backupRestoreText, binding.languageText, binding.reminderText,
                binding.notificationText, binding.termsText, binding.helpText, binding.releaseNoteText, binding.contactUsText,
                binding.logoutText};
        for (View row : rows) {
            row.setOnClickListener(this);
        }
        binding.resetSyncText.setOnLongClickListener(new ResetLongClickListener(this));
        // If the package lookup throws NameNotFoundException, the stack trace is printed and
        // versionText keeps whatever text the layout gave it.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.versionText.setText(getString(R.string.title_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh copy each time the screen comes back, since the sub-screens opened from here can
        // change the stored setting.
        setting = AppPreferences.getSetting(this);
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by object identity against the binding fields, so each branch only
        // fires for a view that onCreate registered with this activity.
        if (v == binding.companyProfileText) {
            startActivity(new Intent(this, CompanyProfileActivity.class));
        } else if (v == binding.taxText) {
            startActivity(new Intent(this, TaxActivity.class));
        } else if (v == binding.prefixText) {
            startActivity(new Intent(this, PrefixAndLocalizationActivity.class));
        } else if (v == binding.themeText) {
            startActivity(new Intent(this, ThemeAndTemplateActivity.class));
        } else if (v == binding.homeScreenText) {
            startActivity(new Intent(this, HomeScreenActivity.class));
        } else if (v == binding.orderManagementText) {
            startActivity(new Intent(this, OrderManagementActivity.class));
        } else if (v == binding.signatureText) {
            startActivity(new Intent(this, SignatureActivity.class));
        } else if (v == binding.printerText) {
            startActivity(new Intent(this, PrinterSettingActivity.class));
        } else if (v == binding.customFieldText) {
            startActivity(new Intent(this, FieldListActivity.class));
        } else if (v == binding.usersText) {
            startActivity(new Intent(this, UserListActivity.class));
        } else if (v == binding.accountCategoryText) {
            startActivity(new Intent(this, AccountCategoryList.class));
        } else if (v == binding.fundTransferText) {
            startActivity(new Intent(this, AccountTransferList.class));
        } else if (v == binding.importClientText || v == binding.importProductText) {
            // Both import rows open ImportActivity; the "type" extra is TYPE_PRODUCT for the
            // product row and TYPE_CLIENT for the client row.
            Intent intent = new Intent(this, ImportActivity.class);
            intent.putExtra("type", v == binding.importProductText ? ImportActivity.TYPE_PRODUCT : ImportActivity.TYPE_CLIENT);
            startActivity(intent);
        } else if (v == binding.backupRestoreText) {
            startActivity(new Intent(this, BackupRestoreActivity.class));
        } else if (v == binding.languageText) {
            // LangaugeActivity answers with the chosen language code, or 1000 when left unchanged.
            startActivityForResult(new Intent(this, LangaugeActivity.class), 1000);
        } else if (v == binding.reminderText) {
            startActivity(new Intent(this, NotificationReminderActivity.class));
        } else if (v == binding.notificationText) {
            startActivity(new Intent(this, NotificationActivity.class));
        } else if (v == binding.termsText) {
            startActivity(new Intent(this, TermsAndConditionActivity.class));
        } else if (v == binding.helpText) {
            startActivity(new Intent(this, HelpActivity.class));
        } else if (v == binding.releaseNoteText) {
            startActivity(new Intent(this, ReleaseNoteActivity.class));
        } else if (v == binding.contactUsText) {
            // The support menu is anchored to the contact row, and its item clicks go to
            // ContactMenuListener built with this activity.
            PopupMenu popupMenu = new PopupMenu(this, binding.contactUsText);
            popupMenu.getMenuInflater().inflate(R.menu.menu_support, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new ContactMenuListener(this));
            popupMenu.show();
        } else if (v == binding.logoutText) {
            logout();
        }
    }

    /**
     * Sends what is not yet synced, then SettingResultListener logs out and restarts at the
     * launch screen.
     */
    public void logout() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.title_logging_out));
        // Not cancelable, so the screen stays blocked until SettingResultListener, which is handed
        // this dialog, reacts to the service's answer.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // new Handler() binds to the looper of the calling thread, here the main thread, since
        // logout runs from a click.
        ReceiverCallback receiver = new ReceiverCallback(new Handler());
        receiver.listener = new SettingResultListener(this, progressDialog);
        Intent intent = new Intent(this, SyncingService.class);
        Bundle bundle = new Bundle();
        // The receiver travels to SyncingService as a Parcelable under the key "receiver"; its
        // listener must be set before it is parcelled and the work enqueued.
        bundle.putParcelable("receiver", receiver);
        intent.putExtras(bundle);
        SyncingService.enqueue(this, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1000 with a positive result code other than 1000 goes further; RESULT_OK
        // (-1) and RESULT_CANCELED (0) both fail resultCode > 0, so a back press changes nothing,
        // while a code such as 105 is applied.
        super.onActivityResult(requestCode, resultCode, data);
        // Language codes start at 100; 1000 means the list was left without a choice.
        if (requestCode == 1000 && resultCode != 1000 && resultCode > 0) {
            // The code is written to the database row of the current organization with 1 as the
            // third argument, then the same object is saved to preferences, so both stores hold it
            // before the process is restarted.
            setting = AppPreferences.getSetting(this);
            setting.getSetting().setSelectedLanguage(resultCode);
            DatabaseManager.getInstance(this).database.applicationSettingDao()
                    .updateSetting(AppPreferences.getOrganizationId(this), setting.getSetting(), 1);
            AppPreferences.setSetting(this, setting);
            // Called before the restart below, while this process is still running.
            AppUtils.syncData(this);
            // The application applies the language when its process starts, so the app restarts
            // as LaunchScreen does after a language change.
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // NEW_TASK together with CLEAR_TASK drops the current task so the launch activity
            // starts with no screens behind it.
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(launch);
            // On API 24 and above the process is also ended with System.exit(0); on older versions
            // only the new task is started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                System.exit(0);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen, and the item is still handed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

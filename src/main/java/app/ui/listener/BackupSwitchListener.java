/*
 * Turns automatic backup on or off when the user flips the switch, scheduling or cancelling the
 * work and then storing the new flag.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.zero.invoice.setting.activity.BackupRestoreActivity;

public class BackupSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final BackupRestoreActivity activity;

    public BackupSwitchListener(BackupRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed() limits both branches to user touches, so setChecked calls made from code
        // change nothing here.
        if (isChecked && buttonView.isPressed()) {
            activity.scheduleBackup();
            BackupRestoreActivity.updateAutoBackup(activity, isChecked);
        } else if (!isChecked && buttonView.isPressed()) {
            androidx.work.WorkManager manager = androidx.work.WorkManager.getInstance(activity.getApplicationContext());
            // Cancels the unique work "Backup" that scheduleBackup enqueues.
            manager.cancelUniqueWork("Backup");
            BackupRestoreActivity.updateAutoBackup(activity, isChecked);
        }
    }
}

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
        // isPressed limits this to user taps, so setting the switch from code neither schedules
        // nor cancels backups.
        if (isChecked && buttonView.isPressed()) {
            activity.scheduleBackup();
            // Both branches store the new switch state only after acting on it.
            BackupRestoreActivity.updateAutoBackup(activity, isChecked);
        } else if (!isChecked && buttonView.isPressed()) {
            b.e0.a0.l_2 manager = b.e0.a0.l_2.b(activity.getApplicationContext());
            // Runs the task for the "Backup" tag on the manager's executor.
            b.e0.a0.t.b_2 task = new b.e0.a0.t.b_2(manager, "Backup");
            ((b.e0.a0.t.v.b_2) manager.d).a.execute(task);
            BackupRestoreActivity.updateAutoBackup(activity, isChecked);
        }
    }
}

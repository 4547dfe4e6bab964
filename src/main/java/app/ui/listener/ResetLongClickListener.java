/*
 * On a long press, clears the syncing flag, sets the stored data sync time to 0 and confirms with
 * a toast.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import app.crypto.AppPreferences;
import com.zero.invoice.setting.activity.SettingActivity;

public class ResetLongClickListener implements View.OnLongClickListener {

    private final SettingActivity activity;

    public ResetLongClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        AppPreferences.setSyncing(activity, false);
        AppPreferences.setDataSyncTime(activity, 0L);
        Toast.makeText(activity, "Reset Successfully", Toast.LENGTH_SHORT).show();
        // Returning false leaves the long press unconsumed, so a normal click can also fire.
        return false;
    }
}

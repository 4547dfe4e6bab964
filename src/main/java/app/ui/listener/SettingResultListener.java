/*
 * Handles the result sent back from the settings screen's background work. When the result bundle
 * carries a code key, it closes the progress dialog, marks the user logged out, and resets the
 * stored setting to defaults. It then restarts at the launch screen in a fresh task.
 */
package app.ui.listener;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import app.crypto.AppPreferences;
import app.receiver.ReceiverCallback;

import com.zero.invoice.activity.LaunchScreen;
import com.zero.invoice.setting.activity.SettingActivity;
import com.zero.invoice.utils.AppUtils;

public class SettingResultListener implements ReceiverCallback.ResultListener {
    public final SettingActivity activity;
    public final ProgressDialog progressDialog;

    public SettingResultListener(SettingActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }


    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Only the bundle is checked; a null bundle or one without the code key leaves the screen
        // unchanged whatever resultCode is.
        if(resultData != null && resultData.containsKey("code")) {
            int code = resultData.getInt("code");
            // The dialog is optional, so a listener built without one skips dismissal.
            if(progressDialog != null)
                progressDialog.dismiss();
            AppPreferences.setLoggedIn(activity,false);
            // The setting is reset to defaults before the launch screen starts, so that screen
            // reads the reset value.
            AppPreferences.setSetting(activity, AppUtils.setupDefaultSetting(activity));
            Intent launch = new Intent(activity, LaunchScreen.class);
            // NEW_TASK with CLEAR_TASK removes every existing screen in the task, so Back cannot
            // return into the logged-out session.
            launch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(launch);
            activity.finish();

        }
    }
}

/*
 * Saves the token delivered by a completed Play services task into the private
 * "application_preference" preferences under the key "firebase". A failed task is ignored and
 * leaves any stored token unchanged; exceptions, such as one from getResult, are reported rather
 * than thrown.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zero.invoice.activity.LaunchScreen;

import app.text.TextFormatUtils;

/**
 * Callback listener for firebase token.
 *
 */
public class FirebaseTokenListener implements OnCompleteListener<String> {

    private final LaunchScreen screen;

    public FirebaseTokenListener(LaunchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete(Task<String> task) {
        try {
            if (!task.isSuccessful()) {
                return;
            }
            String token = task.getResult();
            SharedPreferences.Editor editor = screen.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit();
            editor.putString("firebase", token);
            // apply writes to disk in the background.
            editor.apply();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }
}

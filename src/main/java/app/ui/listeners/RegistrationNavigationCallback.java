/*
 * Chooses the screen after registration: onData hides loading and either calls openNextScreen or,
 * on a first run, opens the boarding screen and closes registration. onStatus only hides loading.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zero.invoice.activity.BoardingScreen;
import com.zero.invoice.activity.RegistrationActivity;

import app.callback.StatusCallback;

/**
 * Callback for screen navigation.
 *
 */
public class RegistrationNavigationCallback implements StatusCallback {

    private final RegistrationActivity activity;

    public RegistrationNavigationCallback(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status, String message) {
        activity.hideLoading();
    }

    @Override
    public void onData(Object data, String message) {
        activity.hideLoading();
        SharedPreferences pref = activity.context.getSharedPreferences("application_preference", Context.MODE_PRIVATE);
        // A missing "first_time" key defaults to true, so the boarding screen is shown.
        boolean first = pref.getBoolean("first_time", true);
        if(!first) {
            activity.openNextScreen();
        } else {
            Intent board = new Intent(activity, BoardingScreen.class);
            board.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(board);
            // Finishing removes registration from the back stack so Back does not return to it.
            activity.finish();
        }
    }
}

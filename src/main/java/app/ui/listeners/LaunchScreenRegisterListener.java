/*
 * On click, stores the launch screen's static setting through AppPreferences, then starts
 * RegistrationActivity with ViewMode 0 in a cleared, new task and finishes the launch screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.crypto.AppPreferences;
import com.zero.invoice.activity.LaunchScreen;
import com.zero.invoice.activity.RegistrationActivity;

public class LaunchScreenRegisterListener implements View.OnClickListener {
    private final LaunchScreen screen;

    public LaunchScreenRegisterListener(LaunchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // The setting is written before navigation, so it is already stored when the registration
        // screen starts.
        AppPreferences.setSetting(screen, LaunchScreen.setting);
        Intent intent = new Intent(screen, RegistrationActivity.class);
        intent.putExtra("ViewMode", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        screen.startActivity(intent);
        screen.finish();
    }
}

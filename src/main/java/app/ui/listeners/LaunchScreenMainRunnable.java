/*
 * Moves from the launch screen to MainActivity. It starts MainActivity with the CLEAR_TOP and
 * NEW_TASK flags, then finishes the launch screen so back navigation cannot return to it.
 */
package app.ui.listeners;

import android.content.Intent;

import com.zero.invoice.MainActivity;
import com.zero.invoice.activity.LaunchScreen;

public class LaunchScreenMainRunnable implements Runnable {
    private final LaunchScreen screen;

    public LaunchScreenMainRunnable(LaunchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Intent screenIntent = new Intent(screen, MainActivity.class);
        screenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        screen.startActivity(screenIntent);
        screen.finish();
    }
}

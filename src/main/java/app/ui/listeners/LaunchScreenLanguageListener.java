/*
 * On click, opens LangaugeActivity from the launch screen, started for a result with request code
 * 1000. The launch screen is not finished, so it stays underneath.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.LaunchScreen;
import com.zero.invoice.setting.activity.LangaugeActivity;

public class LaunchScreenLanguageListener implements View.OnClickListener {
    private final LaunchScreen screen;

    public LaunchScreenLanguageListener(LaunchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(screen, LangaugeActivity.class);
        screen.startActivityForResult(intent, 1000);
    }
}

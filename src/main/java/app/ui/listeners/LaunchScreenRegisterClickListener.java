/*
 * Moves from the launch screen to registration when clicked, saving the launch screen's static
 * setting to preferences first.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.crypto.AppPreferences;

import com.zero.invoice.activity.LaunchScreen;
import com.zero.invoice.activity.RegistrationActivity;

public class LaunchScreenRegisterClickListener implements View.OnClickListener {
  private final LaunchScreen screen;

  public LaunchScreenRegisterClickListener(LaunchScreen screen) {
    this.screen = screen;
  }

  @Override public void onClick(View v) {
    AppPreferences.setSetting(screen, LaunchScreen.setting);
    Intent intent = new Intent(screen, RegistrationActivity.class);
    // The new task and clear-top flags, together with finish() below, keep the launch screen off
    // the back stack; ViewMode 1 goes to the registration screen as an extra.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("ViewMode", 1);
    screen.startActivity(intent);
    screen.finish();
  }
}

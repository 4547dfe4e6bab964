/*
 * Shows or hides the text in AddUserActivity's password input as a check control changes, by
 * swapping the field's transformation method.
 */
package app.ui.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.zero.invoice.activity.AddUserActivity;

public class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
  private final AddUserActivity activity;

  public PasswordVisibilityListener(AddUserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    AddUserActivity activity = this.activity;
    // Swapping the transformation method only changes how the existing text is drawn, not its
    // content.
    if (!isChecked) {
      // hide password
      activity.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
    } else {
      // show password
      activity.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }
  }
}

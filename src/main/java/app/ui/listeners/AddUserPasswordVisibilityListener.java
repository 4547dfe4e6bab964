/*
 * Switches the cpasswordInput field between masked and plain text to match the checked state.
 * Checked shows the characters and unchecked hides them again.
 */
package app.ui.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.zero.invoice.activity.AddUserActivity;

public class AddUserPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final AddUserActivity activity;

    public AddUserPasswordVisibilityListener(AddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the transformation method changes, so the typed text and the cursor position are
        // kept while the text is redrawn.
        if (!isChecked) {
            activity.binding.cpasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            activity.binding.cpasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
}

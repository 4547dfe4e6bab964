/*
 * Ties the second name field to the main name through the same-name checkbox. Ticking copies the
 * current name and locks the field; unticking clears it and unlocks it.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.zero.invoice.activity.ClientCreateActivity;

public class ClientSameNameCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final ClientCreateActivity clientActivity;

    public ClientSameNameCheckListener(ClientCreateActivity clientActivity) {
        this.clientActivity = clientActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            clientActivity.binding.secondNameInput.setText(clientActivity.binding.nameInput.getText().toString());
            clientActivity.binding.secondNameInput.setEnabled(false);
        } else {
            // Unticking throws away the copied text instead of leaving it to edit.
            clientActivity.binding.secondNameInput.setText("");
            clientActivity.binding.secondNameInput.setEnabled(true);
        }
    }
}

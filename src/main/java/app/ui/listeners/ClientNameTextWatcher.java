/*
 * Copies each edit of the watched name field into the second name input while the same-name
 * checkbox is ticked, so both match as the user types.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zero.invoice.activity.ClientCreateActivity;

public class ClientNameTextWatcher implements TextWatcher {
    private final ClientCreateActivity clientActivity;

    public ClientNameTextWatcher(ClientCreateActivity clientActivity) {
        this.clientActivity = clientActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence cs, int i, int i1, int i2) {
        // While the box is unticked, the second name keeps whatever the user last set.
        if (clientActivity.binding.sameNameCheck.isChecked()) {
            clientActivity.binding.secondNameInput.setText(cs.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

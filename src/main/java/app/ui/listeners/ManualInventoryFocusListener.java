/*
 * Opens the product input's suggestion drop-down whenever that input's focus changes.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.ManualInventory;

public class ManualInventoryFocusListener implements View.OnFocusChangeListener {
    public final ManualInventory inventory;

    public ManualInventoryFocusListener(ManualInventory inventory) {
        this.inventory = inventory;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is not checked, so the drop-down is shown on losing focus as well as on gaining
        // it.
        inventory.binding.productInput.showDropDown();
    }
}

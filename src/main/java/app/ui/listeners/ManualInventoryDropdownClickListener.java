/*
 * Clicking opens the product input's suggestion dropdown, so the user can pick a product without
 * typing first.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.ManualInventory;

public class ManualInventoryDropdownClickListener implements View.OnClickListener {
    private final ManualInventory manualInventory;

    public ManualInventoryDropdownClickListener(ManualInventory manualInventory) {
        this.manualInventory = manualInventory;
    }

    @Override
    public void onClick(View view) {
        manualInventory.binding.productInput.showDropDown();
    }
}

/*
 * Receives the loaded product and service list and wires it into productInput as an autocomplete
 * source. The field is enabled only once this data has arrived.
 */
package app.ui.listeners;

import app.invoice.adapter.ProductServiceAdapter;
import app.callback.StatusCallback;

import com.zero.invoice.R;
import com.zero.invoice.activity.ManualInventory;

import java.util.Collection;

public class ManualInventoryClientCallback implements StatusCallback {

    private final ManualInventory inventory;

    public ManualInventoryClientCallback(ManualInventory inventory) {
        this.inventory = inventory;
    }

    @Override
    public void onData(Object data, String msg) {
        // The raw data is cast to Collection and appended to whatever itemList already holds; a
        // non-collection throws ClassCastException.
        inventory.itemList.addAll((Collection) data);
        inventory.itemAdapter = new ProductServiceAdapter(inventory, R.layout.layout_client_spinner, inventory.itemList, 0);
        // A threshold of 1 starts suggestions after one typed character. The dropdown sits 4 px
        // below the field and is 300 px tall.
        inventory.binding.productInput.setThreshold(1);
        inventory.binding.productInput.setAdapter(inventory.itemAdapter);
        inventory.binding.productInput.setDropDownVerticalOffset(4);
        inventory.binding.productInput.setDropDownHeight(300);
        inventory.binding.productInput.setEnabled(true);
    }

    @Override
    public void onStatus(int status, String msg) {
        // Status callback, no handling needed
    }
}

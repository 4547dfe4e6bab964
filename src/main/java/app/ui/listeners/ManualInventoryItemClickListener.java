/*
 * When a product is picked from the dropdown, its unit and name are copied into the form. Its
 * unique key and name are also stored on the activity.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zero.invoice.activity.ManualInventory;
import com.zero.invoice.model.ProductService;

import app.text.TextFormatUtils;

public class ManualInventoryItemClickListener implements AdapterView.OnItemClickListener {
    private final ManualInventory manualInventory;

    public ManualInventoryItemClickListener(ManualInventory manualInventory) {
        this.manualInventory = manualInventory;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Adapter items are cast to ProductService. A wrong type or any other failure is
            // reported, and fields already set before the failure keep their new values.
            ProductService productService = (ProductService) parent.getAdapter().getItem(position);
            manualInventory.binding.unitText.setText(productService.getUnit());
            manualInventory.binding.productInput.setText(productService.getProductName());
            manualInventory.productKey = productService.getUniqueKeyProduct();
            manualInventory.productName = productService.getProductName();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }
}

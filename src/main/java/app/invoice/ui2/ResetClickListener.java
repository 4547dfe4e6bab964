/*
 * Handles a click by setting the target fragment's dateTarget to 0 and then opening
 * InventoryProductListFragment's date picker for it.
 */
package app.invoice.ui2;

import android.view.View;

public class ResetClickListener implements View.OnClickListener {

    public final InventoryProductListFragment target;

    public ResetClickListener(InventoryProductListFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.dateTarget = 0;
        InventoryProductListFragment.showDatePicker(target);
    }
}

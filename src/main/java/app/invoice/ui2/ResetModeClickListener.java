package app.invoice.ui2;

import android.view.View;

/**
 * Sets dateTarget to one (the "to" date) before showDatePicker, which receives this fragment.
 */
public class ResetModeClickListener implements View.OnClickListener {

    public final InventoryProductListFragment target;

    public ResetModeClickListener(InventoryProductListFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.dateTarget = 1;
        InventoryProductListFragment.showDatePicker(target);
    }
}

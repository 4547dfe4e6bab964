/*
 * Clicking empties the sale order list's search box input; any TextWatcher attached to that field
 * then runs with the empty text.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.SaleOrderListActivity;

public class SaleOrderClearSearchListener implements View.OnClickListener {

    private final SaleOrderListActivity saleOrderActivity;

    public SaleOrderClearSearchListener(SaleOrderListActivity activity) {
        this.saleOrderActivity = activity;
    }

    @Override
    public void onClick(View view) {
        saleOrderActivity.binding.searchBox.searchInput.setText("");
    }
}

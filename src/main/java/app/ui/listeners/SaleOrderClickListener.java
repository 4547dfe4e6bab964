/*
 * Holds no state beyond the activity it was built with; all the conversion work lives in the
 * static method it calls.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.SaleOrderActivity;

/**
 * Passes the click to SaleOrderActivity.convertToInvoice for this activity.
 */
public class SaleOrderClickListener implements View.OnClickListener {

    private final SaleOrderActivity activity;

    public SaleOrderClickListener(SaleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SaleOrderActivity.convertToInvoice(activity);
    }
}

/*
 * Opens SaleOrderActivity with ViewMode 3 and the activity's estimateData as the "data" extra. Any
 * exception while building or starting the intent is reported instead of thrown.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.EstimateActivity;
import com.zero.invoice.activity.SaleOrderActivity;

import app.text.TextFormatUtils;

public class EstimateToSaleOrderListener implements View.OnClickListener {

    private final EstimateActivity activity;

    public EstimateToSaleOrderListener(EstimateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(activity.context2, SaleOrderActivity.class);
            intent.putExtra("ViewMode", 3);
            intent.putExtra("data", activity.estimateData);
            activity.startActivity(intent);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }
}

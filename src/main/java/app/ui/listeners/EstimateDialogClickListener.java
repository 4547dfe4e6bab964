/*
 * On each click, builds a new OrderStatusAdapter from the activity's current statusHistory and
 * context2, then shows it in a new RecyclerListDialog owned by the activity.
 */
package app.ui.listeners;

import android.view.View;

import app.invoice.adapter.OrderStatusAdapter;
import app.billform.ui.RecyclerListDialog;

import com.zero.invoice.activity.EstimateActivity;

public class EstimateDialogClickListener implements View.OnClickListener {

    private final EstimateActivity activity;

    public EstimateDialogClickListener(EstimateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OrderStatusAdapter adapter = new OrderStatusAdapter(activity.context2, activity.statusHistory);
        RecyclerListDialog recyclerListDialog = new RecyclerListDialog(activity, adapter);
        recyclerListDialog.show();
    }
}

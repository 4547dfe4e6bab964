/*
 * On each click, builds a new OrderStatusAdapter over the activity's orderStatusList, using
 * appContext. It then shows the adapter in a new RecyclerListDialog owned by the activity.
 */
package app.ui.listeners;

import android.view.View;

import app.invoice.adapter.OrderStatusAdapter;
import app.billform.ui.RecyclerListDialog;

import com.zero.invoice.activity.SaleOrderActivity;

public class SaleOrderDialogClickListener implements View.OnClickListener {

    private final SaleOrderActivity activity;

    public SaleOrderDialogClickListener(SaleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OrderStatusAdapter orderStatusAdapter = new OrderStatusAdapter(activity.appContext, activity.orderStatusList);
        RecyclerListDialog recyclerListDialog = new RecyclerListDialog(activity, orderStatusAdapter);
        recyclerListDialog.show();
    }
}

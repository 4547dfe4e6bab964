/*
 * On a long press of an inventory row whose unique key is non-empty, offers to delete that entry.
 * It casts the adapter's callback to InventoryProductInfoActivity, stores the entry's key on it,
 * and checks the user's inventory access: permitted users get a delete confirmation ActionDialog
 * whose result goes to the activity, others get a toast. It returns false in every case, so the
 * long press is not reported as consumed.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.R;
import com.zero.invoice.activity.InventoryProductInfoActivity;
import com.zero.invoice.model.InventoryData;
import com.zero.invoice.model.Rights;
import com.zero.invoice.utils.AppUtils;

import app.billform.ui.ActionDialog;

public class InventoryLongClickListener implements View.OnLongClickListener {

    public final InventoryListAdapter.InventoryViewHolder holder;
    public final InventoryData inventoryData;

    public InventoryLongClickListener(InventoryListAdapter.InventoryViewHolder holder, InventoryData inventoryData) {
        this.holder = holder;
        this.inventoryData = inventoryData;
    }

    @Override
    public boolean onLongClick(View v) {

        if (org.apache.commons.lang3.StringUtils.isNotEmpty(inventoryData.getUniqueKey())) {
            // The dialog message shows the raw stored date and the serial number on two lines.
            String message = inventoryData.getDate() + "\n" + inventoryData.getSerialNumber();
            InventoryData data = inventoryData;
            InventoryListAdapter.InventoryActionCallback callback = holder.adapter.listener;
            String message1 = message;

            String uniqueKey = data.getUniqueKey();
            InventoryProductInfoActivity activity = (InventoryProductInfoActivity) callback;

            // The key is set before the dialog opens so the activity knows which entry to delete
            // when the dialog reports back.
            activity.uniqueKey = uniqueKey;
            boolean isEditable;
            Rights rights = AppUtils.getRightsAccess(activity.context);
            // only access levels 4 and 0 may delete entries
            isEditable = (rights.getInventoryAccess() == 4 ||
                    rights.getInventoryAccess() == 0);

            if (isEditable) {
                ActionDialog dialog = ActionDialog.newInstance(activity.getString(R.string.title_delete), message1, activity.getString(R.string.title_delete),
                        activity.getString(R.string.title_cancel), R.drawable.vector_ic_color_delete, 108, false);
                // Routes the dialog's button result to the activity.
                dialog.listener = activity;
                dialog.show(activity.getSupportFragmentManager(), "Delete");
            } else {
                AppUtils.showToast(activity.context,
                        "You don't have rights to delete the entry");
            }
        }

        return false;
    }

}

/*
 * Opens the inventory product list from the report screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.InventoryProductList;
import com.zero.invoice.activity.ReportActivity;

public class ReportInventoryClickListener implements View.OnClickListener {
    public final ReportActivity activity;

    public ReportInventoryClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                InventoryProductList.class);
        // setFlags replaces any existing flags. CLEAR_TOP makes an existing product list in the
        // task come to the top by closing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}

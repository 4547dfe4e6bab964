/*
 * Calls the thermal print activity's printReceipt on each click. The listener keeps no state
 * beyond the activity reference it was given when constructed.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.ThermalPrintActivity;

public class ThermalPrintClickListener implements View.OnClickListener {
    public final ThermalPrintActivity activity;

    public ThermalPrintClickListener(ThermalPrintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final int imageSize = ThermalPrintActivity.imageSize;
        activity.printReceipt();
    }
}

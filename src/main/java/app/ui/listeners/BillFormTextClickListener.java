/*
 * Remembers which text view on the bill form was tapped, then opens the date picker with the
 * argument 2.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import com.zero.invoice.activity.BillFormActivity;

public class BillFormTextClickListener implements View.OnClickListener {

    private final TextView view;
    private final BillFormActivity activity;

    public BillFormTextClickListener(BillFormActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Assigned before showDatePicker runs, so the activity's customDateView already points at
        // this field when the picker opens.
        activity.customDateView = view;
        activity.showDatePicker(2);
    }
}

/*
 * Forwards the click to the static EstimateActivity.convertToInvoice; this listener holds only the
 * activity it was built with.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.EstimateActivity;

public class EstimateClickListener implements View.OnClickListener {

    private final EstimateActivity activity;

    public EstimateClickListener(EstimateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EstimateActivity.convertToInvoice(activity);
    }
}

/*
 * On click in the report screen, opens PurchasePaymentReportActivity with only the CLEAR_TOP flag
 * and no extras. The report screen is not finished and stays underneath.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.PurchasePaymentReportActivity;
import com.zero.invoice.activity.ReportActivity;

public class OpenPurchaseReportListener implements View.OnClickListener {
    private final ReportActivity activity;

    public OpenPurchaseReportListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PurchasePaymentReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}

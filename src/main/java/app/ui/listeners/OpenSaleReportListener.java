/*
 * On click in the report screen, opens SalePaymentReport with only CLEAR_TOP set and no extras,
 * leaving the report screen open.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.ReportActivity;
import com.zero.invoice.activity.SalePaymentReport;

public class OpenSaleReportListener implements View.OnClickListener {
    private final ReportActivity activity;

    public OpenSaleReportListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SalePaymentReport.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}

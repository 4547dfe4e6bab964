/*
 * Opens the account report from the report screen, passing accountType 2 as an extra.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.AccountReportActivity;
import com.zero.invoice.activity.ReportActivity;

/**
 * Click listener for account report on report screen.
 *
 */
public class OpenAccountReportListener2 implements View.OnClickListener {

    private final ReportActivity activity;

    public OpenAccountReportListener2(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent2 = new Intent(activity, AccountReportActivity.class);
        // CLEAR_TOP makes an account report already in the task come to the front with the
        // activities above it closed.
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent2.putExtra("accountType", 2);
        activity.startActivity(intent2);
    }
}

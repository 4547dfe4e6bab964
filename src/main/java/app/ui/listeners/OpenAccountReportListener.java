/*
 * On click in the report screen, opens AccountReportActivity with accountType 1 passed as an
 * extra.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.AccountReportActivity;
import com.zero.invoice.activity.ReportActivity;

public class OpenAccountReportListener implements View.OnClickListener {
    private final ReportActivity activity;

    public OpenAccountReportListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AccountReportActivity.class);
        // setFlags replaces any existing flags with CLEAR_TOP alone, unlike addFlags.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("accountType", 1);
        activity.startActivity(intent);
    }
}

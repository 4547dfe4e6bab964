/*
 * Plain holder for an account report's date range, title, account name and per-account rows. The
 * constructor ignores its Context.
 */
package app.report.html;

import android.content.Context;

import com.zero.invoice.model.AccountReportData;

import java.util.ArrayList;

public class ReportInfo {
    public ReportInfo(Context ctx) {
    }

    public String startDate;
    public String endDate;
    public ArrayList<AccountReportData> accountReports;
    public String reportTitle;
    public String accountName;
}

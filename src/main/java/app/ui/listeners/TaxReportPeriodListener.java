/*
 * Turns a period chosen in the tax report's footer spinner into a from/to date pair, shows it in
 * the footer labels and rebuilds the report. onItemSelected writes the static selectedFromDate and
 * selectedToDate on TaxReport from DateUtils helpers, then reformats them for display and calls
 * updateReport. Because the dates are static, every TaxReport shares them, and they keep their
 * values between selections.
 */
package app.ui.listeners;

import org.apache.commons.lang3.StringUtils;

import android.view.View;
import android.widget.AdapterView;

import app.text.TextFormatUtils;
import com.zero.invoice.R;
import com.zero.invoice.activity.TaxReport;
import com.zero.invoice.utils.DateUtils;

import java.util.Date;

public class TaxReportPeriodListener implements AdapterView.OnItemSelectedListener {
    public final TaxReport report;

    public TaxReportPeriodListener(TaxReport report) {
        this.report = report;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is read back from the spinner rather than taken from the argument, and the
        // footer label copies the selected item's text.
        int index = report.binding.footerBinding.spinnerFilter.getSelectedItemPosition();
        report.binding.footerBinding.tvFilter.setText(report.binding.footerBinding.spinnerFilter.getSelectedItem().toString());

        try {
            // This spinner has no week options: 0 clears, 1 current-month, 2 last-month, 3
            // this-quarter, 4 current-year. Any other position, such as 5, keeps the earlier
            // dates.
            if (index == 0) {
                TaxReport.selectedFromDate = "";
                TaxReport.selectedToDate = "";
            } else if (index == 1) {
                TaxReport.selectedFromDate = DateUtils.getCurrentMonthStartDay(new Date());
                TaxReport.selectedToDate = DateUtils.getCurrentMonthLastDay(new Date());
            } else if (index == 2) {
                final String[] lastMonthDate = DateUtils.getLastMonthDate();
                TaxReport.selectedFromDate = lastMonthDate[0];
                TaxReport.selectedToDate = lastMonthDate[1];
            } else if (index == 3) {
                String[] quarterDate = DateUtils.getThisQuarterDate(new Date());
                TaxReport.selectedFromDate = quarterDate[0];
                TaxReport.selectedToDate = quarterDate[1];
            } else if (index == 4) {
                String[] yearlyDate = DateUtils.getCurrentYear();
                TaxReport.selectedFromDate = yearlyDate[0];
                TaxReport.selectedToDate = yearlyDate[1];
            }
            // The yyyy-MM-dd strings are converted into the format from appSetting only when both
            // are non-empty.
            if (StringUtils.isNotEmpty(TaxReport.selectedFromDate) && StringUtils.isNotEmpty(TaxReport.selectedToDate)) {
                final String fromDate = DateUtils.convertStringToStringDate(report.appSetting.getDateFormat(), TaxReport.selectedFromDate, "yyyy-MM-dd");
                final String toDate = DateUtils.convertStringToStringDate(report.appSetting.getDateFormat(), TaxReport.selectedToDate, "yyyy-MM-dd");
                report.binding.footerBinding.tvDateFrom.setText(fromDate);
                report.binding.footerBinding.tvDateTo.setText(toDate);
            } else if (index != 5) {
                report.binding.footerBinding.tvDateFrom.setText(report.getString(R.string.title_from_date));
                report.binding.footerBinding.tvDateTo.setText(report.getString(R.string.title_to_date));
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        report.updateReport();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}

/*
 * Turns a period chosen in the invoice report's footer spinner into a from/to date pair, shows it
 * in the footer labels and rebuilds the report. onItemSelected picks DateUtils helpers by spinner
 * position and writes the static selectedFromDate and selectedToDate on InvoiceReportActivity. It
 * then reformats them for display and calls updateReport. Because the dates are static fields,
 * every instance shares them, and they keep their values between selections.
 */
package app.ui.listeners;

import org.apache.commons.lang3.StringUtils;

import android.view.View;
import android.widget.AdapterView;

import app.text.TextFormatUtils;
import com.zero.invoice.R;
import com.zero.invoice.activity.InvoiceReportActivity;
import com.zero.invoice.utils.DateUtils;

import java.util.Date;

public class InvoiceReportPeriodListener implements AdapterView.OnItemSelectedListener {
    public final InvoiceReportActivity activity;

    public InvoiceReportPeriodListener(InvoiceReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is read back from the spinner rather than taken from the position argument,
        // and the footer label copies the selected item's text.
        int index = activity.binding.footerBinding.spinnerFilter.getSelectedItemPosition();
        activity.binding.footerBinding.tvFilter.setText(activity.binding.footerBinding.spinnerFilter.getSelectedItem().toString());
        try {
            // Position 0 clears both dates, 1 uses the current-week helpers, 2 last-week, 3
            // current-month, 4 last-month, 5 this-quarter and 6 current-year; any other position,
            // such as 7, keeps the dates that were stored before.
            if (index == 0) {
                InvoiceReportActivity.selectedFromDate = "";
                InvoiceReportActivity.selectedToDate = "";
            } else if (index == 1) {
                InvoiceReportActivity.selectedFromDate = DateUtils.getCurrentWeekFirstDay();
                InvoiceReportActivity.selectedToDate = DateUtils.getCurrentWeekLastDay();
            } else if (index == 3) {
                InvoiceReportActivity.selectedFromDate = DateUtils.getCurrentMonthStartDay(new Date());
                InvoiceReportActivity.selectedToDate = DateUtils.getCurrentMonthLastDay(new Date());
            } else if (index == 2) {
                String[] lastWeekDate = DateUtils.getLastWeekDate();
                InvoiceReportActivity.selectedFromDate = lastWeekDate[0];
                InvoiceReportActivity.selectedToDate = lastWeekDate[1];
            } else if (index == 4) {
                String[] lastMonthDate = DateUtils.getLastMonthDate();
                InvoiceReportActivity.selectedFromDate = lastMonthDate[0];
                InvoiceReportActivity.selectedToDate = lastMonthDate[1];
            } else if (index == 5) {
                String[] thisQuarterDate = DateUtils.getThisQuarterDate(new Date());
                InvoiceReportActivity.selectedFromDate = thisQuarterDate[0];
                InvoiceReportActivity.selectedToDate = thisQuarterDate[1];
            } else if (index == 6) {
                String[] yearDate = DateUtils.getCurrentYear();
                InvoiceReportActivity.selectedFromDate = yearDate[0];
                InvoiceReportActivity.selectedToDate = yearDate[1];
            }
            // Both stored strings are yyyy-MM-dd and are converted into the format from
            // applicationSetting only when both are non-empty.
            if (StringUtils.isNotEmpty(InvoiceReportActivity.selectedFromDate) && StringUtils.isNotEmpty(InvoiceReportActivity.selectedToDate)) {
                final String fromDate = DateUtils.convertStringToStringDate(activity.applicationSetting.getDateFormat(), InvoiceReportActivity.selectedFromDate, "yyyy-MM-dd");
                final String toDate = DateUtils.convertStringToStringDate(activity.applicationSetting.getDateFormat(), InvoiceReportActivity.selectedToDate, "yyyy-MM-dd");
                activity.binding.footerBinding.tvDateFrom.setText(fromDate);
                activity.binding.footerBinding.tvDateTo.setText(toDate);
            } else if (index != 7) {
                activity.binding.footerBinding.tvDateFrom.setText(activity.getString(R.string.title_from_date));
                activity.binding.footerBinding.tvDateTo.setText(activity.getString(R.string.title_to_date));
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        // Outside the try, so the report is rebuilt on every selection, including position 0 with
        // both dates empty.
        activity.updateReport();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}

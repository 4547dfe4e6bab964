/*
 * Applies the time period chosen in the sale detail spinner. Positions 1 to 6 set the static
 * SaleDetailReport.fromDate and toDate from a DateUtils helper, position 0 clears them, and any
 * other position leaves them unchanged. It then shows the range or placeholder titles in the
 * filter labels and calls refreshReport. Because the dates are static, every SaleDetailReport
 * reads the same range.
 */
package app.ui.listeners;

import org.apache.commons.lang3.StringUtils;

import android.view.View;
import android.widget.AdapterView;

import com.zero.invoice.R;
import com.zero.invoice.activity.SaleDetailReport;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;

import java.util.Date;

/**
 * Item selection listener for time period spinner.
 *
 */
public class SaleDetailPeriodListener implements AdapterView.OnItemSelectedListener {

    private final SaleDetailReport report;

    public SaleDetailPeriodListener(SaleDetailReport report) {
        this.report = report;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is read back from the spinner rather than taken from the position argument.
        int timePos = report.binding.filter.spinnerFilter.getSelectedItemPosition();
        report.binding.filter.tvFilter.setText(report.binding.filter.spinnerFilter.getSelectedItem().toString());
        try {
            // Branches are keyed by position, so their order does not matter; 3 is tested before
            // 2.
            if (timePos == 0) {
                SaleDetailReport.fromDate = "";
                SaleDetailReport.toDate = "";
            } else if (timePos == 1) {
                SaleDetailReport.fromDate = DateUtils.getCurrentWeekFirstDay();
                SaleDetailReport.toDate = DateUtils.getCurrentWeekLastDay();
            } else if (timePos == 3) {
                SaleDetailReport.fromDate = DateUtils.getCurrentMonthStartDay(new Date());
                SaleDetailReport.toDate = DateUtils.getCurrentMonthLastDay(new Date());
            } else if (timePos == 2) {
                String[] lastWeek = DateUtils.getLastWeekDate();
                SaleDetailReport.fromDate = lastWeek[0];
                SaleDetailReport.toDate = lastWeek[1];
            } else if (timePos == 4) {
                String[] lastMonth = DateUtils.getLastMonthDate();
                SaleDetailReport.fromDate = lastMonth[0];
                SaleDetailReport.toDate = lastMonth[1];
            } else if (timePos == 5) {
                String[] quarter = DateUtils.getThisQuarterDate(new Date());
                SaleDetailReport.fromDate = quarter[0];
                SaleDetailReport.toDate = quarter[1];
            } else if (timePos == 6) {
                String[] year = DateUtils.getCurrentYear();
                SaleDetailReport.fromDate = year[0];
                SaleDetailReport.toDate = year[1];
            }
            // Both dates must pass StringUtils.isNotEmpty before they are shown, converted between the
            // app's date format and yyyy-MM-dd.
            if (StringUtils.isNotEmpty(SaleDetailReport.fromDate) && StringUtils.isNotEmpty(SaleDetailReport.toDate)) {
                String from = DateUtils.convertStringToStringDate(report.appSetting.getDateFormat(), SaleDetailReport.fromDate, "yyyy-MM-dd");
                String to = DateUtils.convertStringToStringDate(report.appSetting.getDateFormat(), SaleDetailReport.toDate, "yyyy-MM-dd");
                report.binding.filter.tvDateFrom.setText(from);
                report.binding.filter.tvDateTo.setText(to);
            } else if (timePos != 7) {
                // Position 7 keeps the dates already chosen
                report.binding.filter.tvDateFrom.setText(report.getString(R.string.title_from_date));
                report.binding.filter.tvDateTo.setText(report.getString(R.string.title_to_date));
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        // Runs even after an exception, with whatever dates were set before it.
        report.refreshReport();
    }

    /**
     * No selection keeps the current range and labels.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

/*
 * Reacts to the period spinner of the outstanding payment report. It turns the selected position
 * into start and end date strings kept in static fields of the report class. It shows those dates
 * in the from and to labels, then reloads the report. Because the dates are static, every instance
 * of that report screen shares them.
 */
package app.ui.listeners;

import org.apache.commons.lang3.StringUtils;

import android.view.View;

import app.text.TextFormatUtils;
import com.zero.invoice.R;
import com.zero.invoice.activity.OutstandingPaymentReport;
import com.zero.invoice.utils.DateUtils;

import java.util.Date;

public class PeriodSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {
    private final OutstandingPaymentReport report;

    public PeriodSelectionListener(OutstandingPaymentReport report) {
        this.report = report;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
        // The position is read from the spinner itself rather than from the callback argument i.
        int position = report.binding.filter.spinnerFilter.getSelectedItemPosition();

        // The filter label mirrors the spinner's selected text.
        report.binding.filter.tvFilter.setText(report.binding.filter.spinnerFilter.getSelectedItem().toString());

        try {
            // Position 0 clears both dates, which sends the labels to their placeholder texts
            // below.
            if (position == 0) {
                OutstandingPaymentReport.startDate = "";
                OutstandingPaymentReport.endDate = "";
            } else if (position == 1) {
                OutstandingPaymentReport.startDate = DateUtils.getCurrentWeekFirstDay();
                OutstandingPaymentReport.endDate = DateUtils.getCurrentWeekLastDay();
            } else if (position == 3) {
                OutstandingPaymentReport.startDate = DateUtils.getCurrentMonthStartDay(new Date());
                OutstandingPaymentReport.endDate = DateUtils.getCurrentMonthLastDay(new Date());
            } else if (position == 2) {
                String[] date = DateUtils.getLastWeekDate();
                OutstandingPaymentReport.startDate = date[0];
                OutstandingPaymentReport.endDate = date[1];
            } else if (position == 4) {
                String[] date = DateUtils.getLastMonthDate();
                OutstandingPaymentReport.startDate = date[0];
                OutstandingPaymentReport.endDate = date[1];
            } else if (position == 5) {
                String[] date = DateUtils.getThisQuarterDate(new Date());
                OutstandingPaymentReport.startDate = date[0];
                OutstandingPaymentReport.endDate = date[1];
            } else if (position == 6) {
                String[] date = DateUtils.getCurrentYear();
                OutstandingPaymentReport.startDate = date[0];
                OutstandingPaymentReport.endDate = date[1];
            }
            // Both dates must be non-empty. They are converted for display using the user's date
            // format setting and the pattern yyyy-MM-dd.
            if (StringUtils.isNotEmpty(OutstandingPaymentReport.startDate) && StringUtils.isNotEmpty(OutstandingPaymentReport.endDate)) {
                String startDate = DateUtils.convertStringToStringDate(report.setting.getDateFormat(), OutstandingPaymentReport.startDate, "yyyy-MM-dd");
                String endDate = DateUtils.convertStringToStringDate(report.setting.getDateFormat(), OutstandingPaymentReport.endDate, "yyyy-MM-dd");
                report.binding.filter.tvDateFrom.setText(startDate);
                report.binding.filter.tvDateTo.setText(endDate);
            } else if (position != 7) {
                report.binding.filter.tvDateFrom.setText(report.getString(R.string.title_from_date));
                report.binding.filter.tvDateTo.setText(report.getString(R.string.title_to_date));
            }
        } catch (Exception e) {
            // Any failure is reported, and the report is still reloaded below with whatever dates
            // are stored.
            TextFormatUtils.reportException(e, e);
        }
        report.reloadReport();
    }

    /**
     * Clearing the selection changes nothing.
     */
    @Override
    public void onNothingSelected(android.widget.AdapterView<?> adapterView) {

    }
}

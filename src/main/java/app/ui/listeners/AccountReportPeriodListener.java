/*
 * Turns a period chosen in the account report's filter spinner into a from/to date pair, shows it
 * in the filter labels and reloads the report. onItemSelected picks DateUtils helpers by spinner
 * position and writes the static selectedFromDate and selectedToDate on AccountReportActivity. It
 * then reformats those strings for display and hands both to the account list fragment's
 * loadReport. Because the two dates are static fields, every AccountReportActivity instance shares
 * them, and they keep their values from one selection to the next.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.text.TextFormatUtils;
import com.zero.invoice.R;
import com.zero.invoice.activity.AccountReportActivity;
import com.zero.invoice.utils.DateUtils;

import java.util.Date;

public class AccountReportPeriodListener implements AdapterView.OnItemSelectedListener {
    public final AccountReportActivity activity;

    public AccountReportPeriodListener(AccountReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is read back from the spinner instead of using the position argument, and
        // the visible label copies the selected item's text.
        int index = activity.binding.filterBinding.spinnerFilter.getSelectedItemPosition();
        activity.binding.filterBinding.tvFilter.setText(activity.binding.filterBinding.spinnerFilter.getSelectedItem().toString());
        try {
            // Position 0 clears both dates, 1 uses the current-week helpers, 2 last-week, 3
            // current-month, 4 last-month, 5 this-quarter and 6 current-year; any other position,
            // such as 7, leaves the stored dates as they were.
            if (index == 0) {
                AccountReportActivity.selectedFromDate = "";
                AccountReportActivity.selectedToDate = "";
            } else if (index == 1) {
                AccountReportActivity.selectedFromDate = DateUtils.getCurrentWeekFirstDay();
                AccountReportActivity.selectedToDate = DateUtils.getCurrentWeekLastDay();
            } else if (index == 3) {
                AccountReportActivity.selectedFromDate = DateUtils.getCurrentMonthStartDay(new Date());
                AccountReportActivity.selectedToDate = DateUtils.getCurrentMonthLastDay(new Date());
            } else if (index == 2) {
                String[] lastWeekDate = DateUtils.getLastWeekDate();
                AccountReportActivity.selectedFromDate = lastWeekDate[0];
                AccountReportActivity.selectedToDate = lastWeekDate[1];
            } else if (index == 4) {
                String[] lastMonthDate = DateUtils.getLastMonthDate();
                AccountReportActivity.selectedFromDate = lastMonthDate[0];
                AccountReportActivity.selectedToDate = lastMonthDate[1];
            } else if (index == 5) {
                String[] thisQuarterDate = DateUtils.getThisQuarterDate(new Date());
                AccountReportActivity.selectedFromDate = thisQuarterDate[0];
                AccountReportActivity.selectedToDate = thisQuarterDate[1];
            } else if (index == 6) {
                String[] yearDate = DateUtils.getCurrentYear();
                AccountReportActivity.selectedFromDate = yearDate[0];
                AccountReportActivity.selectedToDate = yearDate[1];
            }
            // The stored dates are yyyy-MM-dd strings; only when both are non-empty are they
            // converted into the date format from activity.setting for the labels.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(AccountReportActivity.selectedFromDate) && org.apache.commons.lang3.StringUtils.isNotEmpty(AccountReportActivity.selectedToDate)) {
                final String fromDate = DateUtils.convertStringToStringDate(activity.setting.getDateFormat(), AccountReportActivity.selectedFromDate, "yyyy-MM-dd");
                final String toDate = DateUtils.convertStringToStringDate(activity.setting.getDateFormat(), AccountReportActivity.selectedToDate, "yyyy-MM-dd");
                activity.binding.filterBinding.tvDateFrom.setText(fromDate);
                activity.binding.filterBinding.tvDateTo.setText(toDate);
            } else if (index != 7) {
                activity.binding.filterBinding.tvDateFrom.setText(activity.getString(R.string.title_from_date));
                activity.binding.filterBinding.tvDateTo.setText(activity.getString(R.string.title_to_date));
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        // Outside the try, so it runs on every selection, including position 0, where both
        // arguments are empty strings.
        activity.accountListFragment.loadReport(AccountReportActivity.selectedFromDate, AccountReportActivity.selectedToDate);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}

/*
 * Turns the chosen period in the filter spinner into start and end dates on the profit and loss
 * screen, shows them in the from and to labels, and reloads the data. Positions 0 to 6 each set a
 * range, with position 0 clearing it. Any failure is reported and the reload still runs.
 */
package app.ui.listeners;

import app.text.TextFormatUtils;

import org.apache.commons.lang3.StringUtils;

import android.view.View;
import android.widget.AdapterView;

import com.zero.invoice.R;
import com.zero.invoice.activity.ProfitLossActivity;
import com.zero.invoice.utils.DateUtils;

import java.util.Date;

public class ProfitLossSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ProfitLossActivity activity;

    public ProfitLossSpinnerListener(ProfitLossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1,
                               int arg2, long arg3) {
        // The position is read from the spinner itself rather than from the arg2 parameter.
        int checkPosition = activity.binding.totalsBinding.spinnerFilter.getSelectedItemPosition();
        // The filter label mirrors the selected entry's text.
        activity.binding.totalsBinding.tvFilter.setText(activity.binding.totalsBinding.spinnerFilter.getSelectedItem().toString());
        try {
            if (checkPosition == 0) {
                // Empty dates lead to the from and to placeholder labels below.
                activity.startDate = "";
                activity.endDate = "";
            } else if (checkPosition == 1) {
                activity.startDate = DateUtils.getCurrentWeekFirstDay();
                activity.endDate = DateUtils.getCurrentWeekLastDay();
            } else if (checkPosition == 3) {
                activity.startDate = DateUtils.getCurrentMonthStartDay(new Date());
                activity.endDate = DateUtils.getCurrentMonthLastDay(new Date());
            } else if (checkPosition == 2) {
                String[] lastWeek = DateUtils.getLastWeekDate();
                // The array helpers return the start at index 0 and the end at index 1.
                activity.startDate = lastWeek[0];
                activity.endDate = lastWeek[1];
            } else if (checkPosition == 4) {
                String[] lastMonth = DateUtils.getLastMonthDate();
                activity.startDate = lastMonth[0];
                activity.endDate = lastMonth[1];
            } else if (checkPosition == 5) {
                String[] quarter = DateUtils.getThisQuarterDate(new Date());
                activity.startDate = quarter[0];
                activity.endDate = quarter[1];
            } else if (checkPosition == 6) {
                String[] year = DateUtils.getCurrentYear();
                activity.startDate = year[0];
                activity.endDate = year[1];
            }

            // Both dates must be non-empty. Each is reformatted through DateUtils with the app's
            // date format and the yyyy-MM-dd pattern before it is shown.
            if (StringUtils.isNotEmpty(activity.startDate)
                    && StringUtils.isNotEmpty(activity.endDate)) {
                String start = DateUtils.convertStringToStringDate(activity.appSetting
                        .getDateFormat(), activity.startDate, "yyyy-MM-dd");
                String end = DateUtils.convertStringToStringDate(activity.appSetting
                        .getDateFormat(), activity.endDate, "yyyy-MM-dd");
                activity.binding.totalsBinding.tvDateFrom.setText(start);
                activity.binding.totalsBinding.tvDateTo.setText(end);
            } else {
                // Position 7 and any higher position set no dates here, so the earlier start and
                // end values are kept. If those are non-empty the branch above shows them;
                // otherwise the labels keep their current text instead of showing the
                // placeholders.
                if (checkPosition != 7) {
                    activity.binding.totalsBinding.tvDateFrom.setText(activity
                            .getString(R.string.title_from_date));
                    activity.binding.totalsBinding.tvDateTo.setText(activity
                            .getString(R.string.title_to_date));
                }
            }
        } catch (Exception e) {
            // An exception from a date helper is reported, and any dates already assigned stay as
            // they are.
            TextFormatUtils.reportException(e, e);
        }

        // This runs even after an error, so the reload uses whatever start and end dates are set
        // at that point.
        activity.refreshData();
    }

    /**
     * When nothing is selected, the previous range is kept and no reload happens.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}

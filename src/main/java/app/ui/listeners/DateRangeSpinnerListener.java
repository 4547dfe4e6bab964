/*
 * Reacts to a period choice in the filter spinner on TotalReportActivity. It copies the chosen
 * label to a text view and maps the spinner position to start and end date strings held on the
 * activity. It shows those dates through the user's date format setting and then reloads the
 * report.
 */
package app.ui.listeners;

import org.apache.commons.lang3.StringUtils;

import android.view.View;
import android.widget.AdapterView;

import com.zero.invoice.R;
import com.zero.invoice.activity.TotalReportActivity;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;

import java.util.Date;

public class DateRangeSpinnerListener implements AdapterView.OnItemSelectedListener {

  private final TotalReportActivity activity;

  public DateRangeSpinnerListener(TotalReportActivity activity) {
    this.activity = activity;
  }

  @Override public void onNothingSelected(AdapterView<?> parent) {

  }

  @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // The position is read from the spinner itself rather than from the callback argument.
    int typeId = activity.binding.totalsBinding.spinnerFilter.getSelectedItemPosition();
    activity.binding.totalsBinding.tvFilter.setText(
        activity.binding.totalsBinding.spinnerFilter.getSelectedItem().toString());
    try {

      // Position 0 clears both dates, so the display check below fails; positions 1 to 6 pick this
      // week, last week, this month, last month, this quarter and this year, in that order.
      if (typeId == 0) {
        activity.startDate = "";
        activity.endDate = "";
      } else if (typeId == 1) {
        activity.startDate = DateUtils.getCurrentWeekFirstDay();
        activity.endDate = DateUtils.getCurrentWeekLastDay();
      } else if (typeId == 3) {
        activity.startDate = DateUtils.getCurrentMonthStartDay(new Date());
        activity.endDate = DateUtils.getCurrentMonthLastDay(new Date());
      } else if (typeId == 2) {
        // Range helpers return a two-element array holding the start date and then the end date.
        String[] last = DateUtils.getLastWeekDate();
        activity.startDate = last[0];
        activity.endDate = last[1];
      } else if (typeId == 4) {
        String[] last = DateUtils.getLastMonthDate();
        activity.startDate = last[0];
        activity.endDate = last[1];
      } else if (typeId == 5) {
        String[] last = DateUtils.getThisQuarterDate(new Date());
        activity.startDate = last[0];
        activity.endDate = last[1];
      } else if (typeId == 6) {
        String[] last = DateUtils.getCurrentYear();
        activity.startDate = last[0];
        activity.endDate = last[1];
      }
      // Both dates must be non-empty; each is converted with the setting's date format and the
      // yyyy-MM-dd pattern before being shown.
      if (StringUtils.isNotEmpty(activity.startDate) && StringUtils.isNotEmpty(
          activity.endDate)) {
        String fromDate = DateUtils.convertStringToStringDate(activity.setting.getDateFormat(),
            activity.startDate, "yyyy-MM-dd");
        String toDate = DateUtils.convertStringToStringDate(activity.setting.getDateFormat(),
            activity.endDate, "yyyy-MM-dd");
        activity.binding.totalsBinding.tvDateFrom.setText(
            fromDate);
        activity.binding.totalsBinding.tvDateTo.setText(
            toDate);
      } else if (typeId != 7) {
        activity.binding.totalsBinding.tvDateFrom.setText(
            activity.getString(R.string.title_from_date));
        activity.binding.totalsBinding.tvDateTo.setText(
            activity.getString(R.string.title_to_date));
      }
    } catch (Exception e) {
      // A failed conversion is reported, and the report below still reloads.
      TextFormatUtils.reportException(e, e);
    }
    // Like the other period spinners, every selection reloads the totals.
    activity.loadReport();
  }
}

/*
 * Opens a date picker preset to the date in the activity's date field. The field is parsed with
 * the activity's date format, and the day, month and year are pulled out with fixed English-locale
 * patterns and passed to the dialog. The activity receives the chosen date.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.ClientCreateActivity;
import com.zero.invoice.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.billform.ui.DatePickerDialogFragment;

public class ClientCreateDateClickListener implements View.OnClickListener {
    public final ClientCreateActivity activity;

    public ClientCreateDateClickListener(ClientCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            DatePickerDialogFragment dialogFragment2 = new DatePickerDialogFragment();
            // The activity is the date-set listener, so the picked date is handled there and not
            // in this class.
            dialogFragment2.dateSetListener = activity;
            final SimpleDateFormat formatDay = new SimpleDateFormat("dd", Locale.ENGLISH);
            final SimpleDateFormat formatMonth = new SimpleDateFormat("MM", Locale.ENGLISH);
            final SimpleDateFormat formatYear = new SimpleDateFormat("yyyy",
                    Locale.ENGLISH);
            String dueDate = activity.binding.etDate.getText()
                    .toString();

            // An empty field falls back to the current system date in the same format, so the
            // picker opens on today.
            if (org.apache.commons.lang3.StringUtils.isEmpty(dueDate)) {
                dueDate = DateUtils.getCurrentSystemDate(activity.dateFormat);
            }

            Date date = DateUtils.convertStringToDate(
                    activity.dateFormat, dueDate);

            // These stay 0 when the text cannot be parsed to a date, and the dialog then gets 0
            // for day, month and year.
            int day = 0;
            int month = 0;
            int year = 0;

            if (date != null) {
                day = Integer.parseInt(formatDay.format(date));
                // The MM pattern gives a month from 1 to 12, so a month that formats as 03 yields
                // 3.
                month = Integer.parseInt(formatMonth.format(date));
                year = Integer.parseInt(formatYear.format(date));
            }
            dialogFragment2.setOptions(day, month, year, true);
            dialogFragment2.show(activity.getSupportFragmentManager(),
                    null);

        } catch (NumberFormatException e) {
            // If an integer parse fails, show is skipped and no picker appears. The trace is only
            // printed.
            e.printStackTrace();
        }
    }
}

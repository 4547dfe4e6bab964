/*
 * Opens a date picker for manual inventory entry. It starts at the date already in the date input
 * or, if that is empty, at today's date in the activity's format. The activity is set as the
 * picker's dateSetListener, so it receives the chosen date.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.ManualInventory;
import com.zero.invoice.utils.DateUtils;

import app.billform.ui.DatePickerDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ManualInventoryDatePickerListener implements View.OnClickListener {
    private final ManualInventory manualInventory;

    public ManualInventoryDatePickerListener(ManualInventory manualInventory) {
        this.manualInventory = manualInventory;
    }

    @Override
    public void onClick(View view) {


        try {
            DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
            datePickerDialogFragment.dateSetListener = manualInventory;


            // Day, month and year come from formatting the parsed Date with fixed English patterns
            // and parsing the digits, so "07" becomes 7; the month from "MM" is 1-based, 1 to 12.
            SimpleDateFormat popUpDate = new SimpleDateFormat("dd", Locale.ENGLISH), dateFormat,
                    yearFormat;

            dateFormat = new SimpleDateFormat("MM", Locale.ENGLISH);
            yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            Date date = null;
            int day = 0, month = 0, year = 0;
            String dateFromES = manualInventory.binding.dateInput.getText().toString();

            // An empty field falls back to the current system date, formatted the same way so that
            // the parse below accepts it.
            if (org.apache.commons.lang3.StringUtils.isEmpty(dateFromES)) {
                dateFromES = DateUtils.getCurrentSystemDate(manualInventory.dateFormat);
            }
            date = DateUtils.convertStringToDate(manualInventory.dateFormat, dateFromES);
            // Without a parsable date, day, month and year stay 0
            if (date != null) {
                day = Integer.parseInt(popUpDate.format(date));
                month = Integer.parseInt(dateFormat.format(date));
                year = Integer.parseInt(yearFormat.format(date));

            }

            datePickerDialogFragment.setOptions(day, month, year, true);
            datePickerDialogFragment.show(manualInventory.getSupportFragmentManager(), null);

        } catch (NumberFormatException numberFormatException) {

            numberFormatException.printStackTrace();

        }
    }
}

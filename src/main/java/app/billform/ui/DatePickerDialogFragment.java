/*
 * Wraps the platform DatePickerDialog in a fragment. It opens at today's date unless setOptions
 * supplied a day, and can limit the range to no later than now and no earlier than minDate. The
 * caller sets dateSetListener, which the picker invokes with the chosen date.
 */
package app.billform.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.text.TextFormatUtils;

import java.util.Calendar;

public class DatePickerDialogFragment extends DialogFragment {
    public DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * A day of 0 means no initial date was given, and the picker opens at today.
     */
    public int initialDay,initialMonth,initialYear;
    public boolean maxToToday;
    /**
     * Epoch milliseconds, set directly by the caller. A value of 0 leaves the lower bound unset.
     */
    public long minDate;

    public void setOptions(int initialDay, int initialMonth, int initialYear, boolean maxToToday) {
        this.initialDay = initialDay;
        this.initialMonth = initialMonth;
        this.initialYear = initialYear;
        this.maxToToday = maxToToday;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int year = 0;
        int month = 0;
        int day = 0;
        DatePickerDialog datePicker = null;
        try {
            Calendar calendar=Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            // initialMonth is 1-based, the picker expects a 0-based month
            if(initialDay!=0){
                year=initialYear;
                // For example, an initialMonth of 3 becomes 2, which Calendar and the picker treat
                // as the third month.
                month=initialMonth-1;
                day=initialDay;
            }
            datePicker = new DatePickerDialog(getActivity(), dateSetListener, year, month, day);
            datePicker.setCanceledOnTouchOutside(false);
            if (maxToToday) {
                // The upper bound is the current time at the moment the dialog is built.
                datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
            }
            if(minDate!=0){
                datePicker.getDatePicker().setMinDate(minDate);
            }
        } catch (Exception e) {
            // If building fails, the error is reported and the method returns null, or a picker
            // without its date bounds if the failure came after construction.
            TextFormatUtils.reportException(e,e);
        }
        return datePicker;
    }
}

/*
 * Opens a DatePickerDialogFragment that reports back to the activity as its date listener, preset
 * to the date currently shown in the activity's date field.
 */
package handlers;

import android.view.View;
import android.widget.TextView;

import com.zero.invoice.setting.activity.ExpenseCreationActivity;
import com.zero.invoice.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

import app.billform.ui.DatePickerDialogFragment;

/**
 * ExpenseCreationActivity: the date row opens the date picker on the date shown; the activity
 * receives the picked date.
 */
public class LayoutClickListener implements View.OnClickListener {

    public final ExpenseCreationActivity activity;

    public LayoutClickListener(ExpenseCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        fragment.dateSetListener = activity;
        // The shown text is parsed with the activity's dateFormat. If parsing gives null, the
        // picker opens without preset options.
        Date date = DateUtils.convertStringToDate(activity.dateFormat, ((TextView) activity.expenseBinding.ninth).getText().toString());
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar months run from 0 to 11, so one is added: a date in March gives month 2,
            // and the picker receives 3.
            fragment.setOptions(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR), true);
        }
        fragment.show(activity.getSupportFragmentManager(), null);
    }
}

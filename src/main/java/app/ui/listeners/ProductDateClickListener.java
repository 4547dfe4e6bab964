/*
 * Opens a date picker preset to the opening stock date, with the product screen receiving the
 * chosen date. The field text, or today's date when the field is empty, is parsed with the
 * activity's date format. Its day, month and year are pulled out by formatting with "dd", "MM" and
 * "yyyy" and parsing the digits.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.ProductCreateActivity;
import com.zero.invoice.utils.DateUtils;

import app.billform.ui.DatePickerDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Opens a date picker preset to the date of the product form.
 *
 */
public class ProductDateClickListener implements View.OnClickListener {

    private final ProductCreateActivity activity;

    public ProductDateClickListener(ProductCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            DatePickerDialogFragment dialog = new DatePickerDialogFragment();
            dialog.dateSetListener = activity;
            // A fixed English locale keeps the formatted digits independent of the device locale.
            Locale locale = Locale.ENGLISH;
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd", locale);
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM", locale);
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", locale);
            String text = activity.binding.tvOpeningStockDate.getText().toString();
            // When StringUtils.isEmpty accepts the typed text, today's system date in the activity's
            // format is used instead.
            String dateText = org.apache.commons.lang3.StringUtils.isEmpty(text) ? DateUtils.getCurrentSystemDate(activity.dateFormat) : text;
            Date date = DateUtils.convertStringToDate(activity.dateFormat, dateText);
            // If parsing yields null, all three stay 0 and the picker is given zeros.
            int day = 0;
            int month = 0;
            int year = 0;
            if (date != null) {
                day = Integer.parseInt(dayFormat.format(date));
                // "MM" gives 1 to 12, so the third month yields 3.
                month = Integer.parseInt(monthFormat.format(date));
                year = Integer.parseInt(yearFormat.format(date));
            }
            dialog.setOptions(day, month, year, true);
            dialog.show(activity.getSupportFragmentManager(), null);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}

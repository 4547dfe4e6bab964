/*
 * Turns the footer spinner's selected position into a start and end date on the owning fragment,
 * shows that range in the footer in the user's date format, and then reloads product profits with
 * the fragment's current filter mode. The dates are stored on the fragment so that
 * loadProductProfits can read them. The reload runs even when computing or formatting the range
 * throws.
 */
package app.invoice.ui2;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.zero.invoice.R;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;

import java.util.Date;

@SuppressWarnings({"unused", "ConstantConditions", "RedundantSuppression"})
public class DateFilterSelectedListener implements AdapterView.OnItemSelectedListener {

    public final InventoryProductListFragment owner;

    public DateFilterSelectedListener(@NonNull InventoryProductListFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is read back from the spinner itself rather than taken from the position
        // argument.
        int selectedMonth = this.owner.binding.footerBinding.spinnerFilter.getSelectedItemPosition();
        this.owner.binding.footerBinding.tvFilter.setText(this.owner.binding.footerBinding.spinnerFilter.getSelectedItem().toString());
        try {
            // Position 0 clears both dates, meaning no date range. Positions 1 to 6 each take a
            // range from DateUtils. Any other position, such as 7, leaves the previous dates as
            // they were.
            if (selectedMonth == 0) {
                this.owner.startDate = "";
                this.owner.endDate = "";
            } else if (selectedMonth == 1) {
                this.owner.startDate = DateUtils.getCurrentWeekFirstDay();
                this.owner.endDate = DateUtils.getCurrentWeekLastDay();
            } else if (selectedMonth == 3) {
                this.owner.startDate = DateUtils.getCurrentMonthStartDay(new Date());
                this.owner.endDate = DateUtils.getCurrentMonthLastDay(new Date());
            } else if (selectedMonth == 2) {
                // These range helpers return a two-element array, with the start at index 0 and
                // the end at index 1.
                String[] week = DateUtils.getLastWeekDate();
                this.owner.startDate = week[0];
                this.owner.endDate = week[1];
            } else if (selectedMonth == 4) {
                String[] month = DateUtils.getLastMonthDate();
                this.owner.startDate = month[0];
                this.owner.endDate = month[1];
            } else if (selectedMonth == 5) {
                String[] quarter = DateUtils.getThisQuarterDate(new Date());
                this.owner.startDate = quarter[0];
                this.owner.endDate = quarter[1];
            } else if (selectedMonth == 6) {
                String[] year = DateUtils.getCurrentYear();
                this.owner.startDate = year[0];
                this.owner.endDate = year[1];
            }

            // Both dates must be non-empty to be shown, and they are converted using the
            // yyyy-MM-dd pattern and the date format from the settings. When either is empty, the
            // footer shows the generic from and to titles, except at position 7, where the labels
            // stay as they are.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(this.owner.startDate)
                    && org.apache.commons.lang3.StringUtils.isNotEmpty(this.owner.endDate)) {
                String inputFormat = "yyyy-MM-dd";
                String from = DateUtils.convertStringToStringDate(this.owner.setting.getDateFormat(), this.owner.startDate, inputFormat);
                String to = DateUtils.convertStringToStringDate(this.owner.setting.getDateFormat(), this.owner.endDate, inputFormat);
                this.owner.binding.footerBinding.tvDateFrom.setText(from);
                this.owner.binding.footerBinding.tvDateTo.setText(to);
            } else if (selectedMonth != 7) {
                this.owner.binding.footerBinding.tvDateFrom.setText(this.owner.getString(R.string.title_from_date));
                this.owner.binding.footerBinding.tvDateTo.setText(this.owner.getString(R.string.title_to_date));
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }

        // This sits outside the try block, so a failed date calculation still triggers a reload
        // with whatever dates the fragment now holds.
        this.owner.loadProductProfits(this.owner.filterMode);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

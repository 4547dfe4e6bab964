/*
 * Keeps the amount field and the activity's amount in step as text is typed. Invalid input is
 * reset to zero, or the decimal separator is swapped to suit the activity's number format, and
 * then the field is parsed again into the amount.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zero.invoice.activity.AccountCreation;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.ValueChecker;

public class AccountCreationTextWatcher implements TextWatcher {
    public final AccountCreation creation;

    public AccountCreationTextWatcher(AccountCreation creation) {
        this.creation = creation;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before,
                                  int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Text that fails the check against the number format is replaced by "0" in the field.
        if (ValueChecker.checkInvalidData(s.toString(), creation.numberFormat)) {
            creation.binding.etAmount.setText("0");
            creation.amount = 0;
        } else if (ValueChecker.checkInvalidDecimal(s.toString(), creation.numberFormat) == 1) {
            app.text.TextFormatUtils.replaceText(s, ",", ".", creation.binding.etAmount);
        } else if (ValueChecker.checkInvalidDecimal(s.toString(), creation.numberFormat) == 2) {
            app.text.TextFormatUtils.replaceText(s, ".", ",", creation.binding.etAmount);
        }
        // The field is parsed rather than s, so any replacement made above is included. For
        // invalid text this parses the "0" just written, which replaces the 0 set above with the
        // same value.
        creation.amount = AppUtils.getDoubleValue(creation.binding.etAmount.getText().toString(), creation.numberFormat);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

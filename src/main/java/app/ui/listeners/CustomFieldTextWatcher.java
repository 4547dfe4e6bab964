/*
 * Keeps one CustomField in step with the EditText that edits it; the field is found in the
 * activity's customFieldManager by the EditText's tag. For fields with includeInCal 1, each change
 * is checked, the decimal separator may be swapped, the parsed number is stored and the bill's
 * grand total is recomputed. afterTextChanged stores the raw text for inputs whose type is not
 * exactly TYPE_TEXT_FLAG_CAP_SENTENCES.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zero.invoice.activity.BillFormActivity;
import com.zero.invoice.model.CustomField;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.ValueChecker;

import app.text.TextFormatUtils;

public class CustomFieldTextWatcher implements TextWatcher {
    public final EditText editText;
    public final CustomField field;
    public final BillFormActivity activity;

    public CustomFieldTextWatcher(BillFormActivity _activity, EditText et){
        activity = _activity;
        editText = et;
        // The EditText must carry a tag before this is built; a null tag throws here.
        field = activity.customFieldManager.get(editText.getTag().toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!(editText.getInputType() == InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)) {
            field.setTextValue(editText.getText().toString());
        }else{
            if(!(editText.getInputType() == InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)) {
                if (field.getIncludeInCal() == 0) {
                    field.setValue(AppUtils.getDoubleValue(editText.getText().toString(), activity.mSetting));
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if(field.getIncludeInCal() == 1) {
            if (ValueChecker.checkInvalidData(charSequence.toString(), activity.mSetting)) {
                // Invalid input is replaced by 0, and setText fires this watcher again with the
                // new text.
                editText.setText("0");
                field.setValue(0);
            } else {
                // A result of 1 turns commas into dots and a result of 2 turns dots into commas;
                // any other result leaves the text as it is.
                if (ValueChecker.checkInvalidDecimal(charSequence.toString(), activity.mSetting) == 1) {
                    TextFormatUtils.replaceText(charSequence, ",", ".", editText);
                }else if (ValueChecker.checkInvalidDecimal(charSequence.toString(), activity.mSetting) == 2) {
                    TextFormatUtils.replaceText(charSequence, ".", ",", editText);
                }
            }
            field.setValue(AppUtils.getDoubleValue(charSequence.toString(), activity.mSetting));

            activity.updateGrandTotal();
        }
    }
}

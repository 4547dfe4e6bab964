package app.ui.listener;

import android.widget.EditText;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.callback.StatusCallback;

import com.zero.invoice.R;
import com.zero.invoice.setting.activity.ExpenseCreationActivity;
import com.zero.invoice.utils.AppUtils;

public class ExpenseSaveCallback implements StatusCallback {
    public final ExpenseCreationActivity activity;

    public ExpenseSaveCallback(ExpenseCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Object data, String id) {
        AppUtils.showToast(activity.context, activity.getString(R.string.record_save));
        // Reads the number the user left in the form, trimmed, so it can be compared with the one
        // the screen generated.
        String selectedNumber = ((EditText) activity.expenseBinding.tenth).getText().toString().trim();

        // The generated number is the prefix plus nextNumber zero-padded to numberLength digits;
        // prefix EXP-, length 4 and next number 7 give EXP-0007.
        String number = activity.expensePrefix + String.format("%0" + String.valueOf(activity.numberLength) + "d", activity.nextNumber);
        // Store the number in the settings only when the generated one was kept
        if (selectedNumber.equals(number)) {
            // Only the padded digits are stored, without the prefix, for example 0007.
            activity.applicationSetting.getSetting().setExpenseNumber(String.format("%0" + String.valueOf(activity.numberLength) + "d", activity.nextNumber));
        }
        // The setting is written to preferences and the database even when the number was not
        // updated, so both always get the current setting object.
        AppPreferences.setSetting(activity.context, activity.applicationSetting);
        DatabaseManager.getInstance(activity.context).database.applicationSettingDao().updateSetting(activity.organizationId, activity.setting, 1);
        // Sync is started before finish, while the activity context is still valid.
        AppUtils.syncData(activity.context);
        activity.finish();
    }

    @Override
    public void onStatus(int status, String msg) {

    }
}

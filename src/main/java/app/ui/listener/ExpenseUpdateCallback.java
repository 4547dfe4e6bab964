/*
 * Runs after an expense update succeeds. It shows the update toast, starts a data sync and closes
 * the expense screen; status reports are ignored.
 */
package app.ui.listener;

import app.callback.StatusCallback;

import com.zero.invoice.R;
import com.zero.invoice.setting.activity.ExpenseCreationActivity;
import com.zero.invoice.utils.AppUtils;

public class ExpenseUpdateCallback implements StatusCallback {

    public final ExpenseCreationActivity activity;

    public ExpenseUpdateCallback(ExpenseCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Object data, String id) {
        // Unlike the save callback, no number or setting is written here, since an update keeps
        // the expense's existing number.
        AppUtils.showToast(activity.context, activity.getString(R.string.record_update));
        AppUtils.syncData(activity.context);
        activity.finish();
    }

    @Override
    public void onStatus(int status, String msg) {

    }
}

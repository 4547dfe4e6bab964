/*
 * Receives the result of a company-name check for the bill form. onStatus completes the activity's
 * selected client, creating one from the typed name if none is selected, stamps it with a new
 * unique key, epoch time and created date, copies it to activity.client and saves it through
 * TaskLauncher. When that save reports data, the form fields are disabled, the returned row id is
 * stored on the client and a toast is shown. onData shows the company-exists toast and saves
 * nothing.
 */
package app.ui.listeners;

import com.zero.invoice.R;
import com.zero.invoice.activity.BillFormActivity;
import com.zero.invoice.model.Client;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.callback.StatusCallback;
import app.data.TaskLauncher;

import java.util.Date;
import java.util.Locale;

/**
 * Callback for the company name check: saves a new client when none exists.
 *
 */
public class BillFormClientCallback implements StatusCallback {

    private final BillFormActivity activity;

    public BillFormClientCallback(BillFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status, String message) {
        String key = AppUtils.generateUniqueKey(activity.context);
        // Integer division by 1000 drops the last three digits, so a value of 123456789 is stored
        // as 123456.
        long time = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;
        Date date = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
        if (activity.selectedClient == null) {
            activity.selectedClient = new Client();
            activity.selectedClient.setCompanyName(activity.binding.autoClientName.getText().toString());
        }
        // When the current date cannot be produced, createdDate keeps whatever the client already
        // had.
        if (date != null) {
            String text = DateUtils.convertDateTimeToString(date, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
            activity.selectedClient.setCreatedDate(text);
        }
        activity.selectedClient.setUniqueKey(key);
        activity.selectedClient.setEpochTime(String.valueOf(time));
        activity.selectedClient.setNew(false);
        activity.selectedClient.setFlag(0);
        activity.selectedClient.setType(activity.balanceType);
        activity.selectedClient.setOrganizationId(activity.organizationId);
        // Both fields now point at one object, so the id set after saving is seen through
        // selectedClient too.
        activity.client = activity.selectedClient;
        TaskLauncher.getInstance().saveClient(activity.context, activity.client, new StatusCallback() {
            @Override
            public void onData(Object data, String message) {
                activity.disableFields(true);
                activity.client.setId(((Long) data).intValue());
                AppUtils.showToast(activity, activity.getString(R.string.error_client_added));
            }

            @Override
            public void onStatus(int status, String message) {

            }
        });
    }

    @Override
    public void onData(Object data, String message) {
        AppUtils.showToast(activity, activity.getString(R.string.error_company_exists));
    }
}

/*
 * Receives the account list loaded after the first sync and links existing payments to those
 * accounts, then closes the activity's progress dialog and stores app version 130.
 * FirstSyncCallback starts the task that reports here only when the stored version is below 25, so
 * writing 130 keeps this pass from running again.
 */
package app.invoice.ui;

import com.zero.invoice.MainActivity;
import com.zero.invoice.model.Account;
import com.zero.invoice.utils.DateUtils;

import app.callback.StatusCallback;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.dao.PaymentDao;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AccountSyncCallback implements StatusCallback {

    private final MainActivity activity;

    public AccountSyncCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status, String status_message) {
        // A status report of any kind also stores version 130, so the account pass is not retried
        // on a later first-sync callback.
        AppPreferences.setAppVersion(activity, 130);
    }

    @Override
    public void onData(Object data, String type) {
        // Unchecked cast: data must be a List of Account, otherwise the loop throws
        // ClassCastException.
        List<Account> synAccounts = (List<Account>) data;
        PaymentDao paymentDao = DatabaseManager.getInstance(activity).database.paymentDao();
        final Date currentUTCTime = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
        if (currentUTCTime != null) {
            DateUtils.convertDateTimeToString(currentUTCTime, "yyyy-MM-dd HH:mm:ss.SSS"
                    , null, Locale.ENGLISH);
        }
        // Dividing the millisecond epoch by 1000 gives whole seconds, for example 5123 becomes 5,
        // and that one value goes to every update in the loop.
        long epochInSecond = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;
        for (int i = 0; i < synAccounts.size(); i++) {
            Account account = synAccounts.get(i);
            // Names match exactly and case-sensitively: Cash is passed with third argument 1 and
            // then 0, Cheque with 2, NetBanking with 3, and any other account name makes no
            // update.
            if (account.getAccountName().equals("Cash")) {
                paymentDao.updateAccountByPaymentMode(epochInSecond, 1, 1, account.getUniqueKey(), activity.organizationId);
                paymentDao.updateAccountByPaymentMode(epochInSecond, 1, 0, account.getUniqueKey(), activity.organizationId);
            } else if (account.getAccountName().equals("Cheque")) {
                paymentDao.updateAccountByPaymentMode(epochInSecond, 1, 2, account.getUniqueKey(), activity.organizationId);
            } else if (account.getAccountName().equals("NetBanking")) {
                paymentDao.updateAccountByPaymentMode(epochInSecond, 1, 3, account.getUniqueKey(), activity.organizationId);
            }
        }
        // The dialog is dismissed only if it exists and is still showing.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        AppPreferences.setAppVersion(activity, 130);
    }
}

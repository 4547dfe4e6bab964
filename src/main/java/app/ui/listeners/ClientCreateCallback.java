/*
 * Handles the duplicate-client check run from the client form. A status result means no match was
 * found: mode 1 opens a fresh client form under a newly generated unique key, and mode 2 reloads
 * the current client. A data result carries the matching Client.
 */
package app.ui.listeners;

import com.zero.invoice.R;
import com.zero.invoice.activity.ClientCreateActivity;
import com.zero.invoice.model.Client;
import com.zero.invoice.utils.AppUtils;

import app.callback.StatusCallback;

public class ClientCreateCallback implements StatusCallback {
    public final ClientCreateActivity activity;

    public ClientCreateCallback(ClientCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status, String message) {
        // Modes other than 1 and 2 do nothing here.
        if(activity.mode == 1){
            ClientCreateActivity.openClient(activity, 0, 0, AppUtils.generateUniqueKey(activity.context));
        }else if(activity.mode == 2){
            activity.reloadClient();
        }
    }

    @Override
    public void onData(Object data, String message) {
        Client clientData = (Client) data;

        // In mode 1, a deleted match is reopened under its own id and unique key. Every other
        // match, deleted or not, only shows the client-exists error.
        if (clientData.getDeleted() == 1){
            if(activity.mode == 1){
                ClientCreateActivity.openClient(activity, clientData.getId(), 0, clientData.getUniqueKey());
            } else {
                AppUtils.showToast(activity.context, activity.context.getString(R.string.error_client_exists));
            }
        } else {
            AppUtils.showToast(activity.context,
                    activity.context.getString(R.string.error_client_exists));
        }
    }
}

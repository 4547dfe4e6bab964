package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Handles one setup attempt and keeps the callback that runs once the client is ready.
 */
public class SetupListener implements BillingClientStateListener {
    public final BillingManager outer;
    public final Runnable callback;

    public SetupListener(BillingManager outer, final Runnable whenReady) {
        this.outer = outer;
        this.callback = whenReady;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // The billing client is ready when the result code is 0.
        if (billingResult.getResponseCode() == 0) {
            outer.isReady = true;
            outer.retryCount = 0;
            // The listener hears about the status change before callback runs.
            outer.listener.onSetupChanged(2);
            if (callback != null) callback.run();
        } else {
            outer.isReady = false;
            // This counter is shared with executeWhenReady, so both stop retrying at the same
            // count.
            outer.retryCount++;

            outer.listener.onSetupChanged(1);
            // Retry the setup until it has failed three times
            if (outer.retryCount <= 2) outer.startConnection(callback);
        }
    }

    /** A lost connection makes the next executeWhenReady connect again. */
    @Override
    public void onBillingServiceDisconnected() {
        outer.isReady = false;
    }

}

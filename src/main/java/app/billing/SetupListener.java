package app.billing;

import d.a.a.a.g_2;
import d.a.a.a.i_2;

/**
 * Handles one setup attempt and keeps the callback that runs once the client is ready.
 */
public class SetupListener implements g_2 {
    public final BillingManager outer;
    public final Runnable callback;

    public SetupListener(BillingManager outer, final Runnable whenReady) {
        this.outer = outer;
        this.callback = whenReady;
    }

    @Override
    public void a(i_2 billingResult) {
        // The billing client is ready when the result code is 0.
        if (billingResult.a == 0) {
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

}

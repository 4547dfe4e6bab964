/*
 * Passes results delivered to this ResultReceiver on to an optional listener, on the Handler given
 * at construction.
 */
package app.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class ReceiverCallback extends ResultReceiver {

    /**
     * Set after construction; while null, results are not forwarded.
     */
    public ResultListener listener;

    public ReceiverCallback(Handler handler) {
        super(handler);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (listener != null) {
            listener.onReceiveResult(resultCode, resultData);
        }
    }

    public interface ResultListener {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}

/*
 * Receives the asynchronous result of a payment-list load and copies it into the
 * PaymentListFragment's shown and unfiltered lists, then resets the adapter's selection state and
 * refreshes the placeholder.
 */
package app.invoice.ui2;

import app.callback.StatusCallback;
import app.text.TextFormatUtils;

import java.util.Collection;

public class InvoiceLoadCallback implements StatusCallback {
    public final PaymentListFragment fragment;
    public final int position;


    public InvoiceLoadCallback(PaymentListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onStatus(int status, String message) {
        // A status report only refreshes the placeholder from the current adapter count.
        PaymentListFragment.updatePlaceholder(fragment, fragment.adapter.getItemCount());
    }

    @Override
    public void onData(Object data, String message) {
        try {
            fragment.paymentList.clear();
            fragment.allPayments.clear();
            fragment.paymentList.addAll((Collection) data);
            fragment.allPayments.addAll(fragment.paymentList);
            // The position given at construction becomes the adapter's status, and the selection
            // markers are cleared so nothing from the previous list stays selected.
            fragment.adapter.status = position;
            fragment.adapter.selectedPosition = -1;
            fragment.adapter.keyPoint.clear();
            fragment.adapter.checkPoint.clear();
            fragment.adapter.notifyDataSetChanged();
            PaymentListFragment.updatePlaceholder(fragment, fragment.adapter.getItemCount());
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }

    }
}

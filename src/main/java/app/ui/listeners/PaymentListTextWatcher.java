/*
 * Applies the payment search text as it is typed. The clear icon is shown only while there is
 * text, and the text goes to the received, paid and all payment lists for filtering.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zero.invoice.activity.PaymentListActivity;

public class PaymentListTextWatcher implements TextWatcher {
    public final PaymentListActivity activity;

    public PaymentListTextWatcher(PaymentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() > 0) {
            activity.binding.searchLayout.clearIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE hides the icon without keeping its layout space, which happens whenever the
            // text becomes empty.
            activity.binding.searchLayout.clearIcon.setVisibility(View.GONE);
        }
        // Each list is checked for null, so any list not yet assigned is skipped and the rest
        // still filter.
        if (activity.receivedList != null) {
            activity.receivedList.filterPayments(s.toString());
        }

        if (activity.paidList != null) {
            activity.paidList.filterPayments(s.toString());
        }

        if (activity.allList != null) {
            activity.allList.filterPayments(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

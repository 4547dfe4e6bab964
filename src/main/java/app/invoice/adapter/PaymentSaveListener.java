/*
 * Applies part of an existing advance payment to the bill being edited when a payment row's save
 * button is tapped. It reaches the PaymentListDialog through the adapter's listener and the
 * BillFormActivity through the dialog's callback; both casts must hold or a ClassCastException is
 * thrown. A new Payment, capped at what remains of the advance, is appended to the activity's
 * payments and added to that advance's running total, after which the payment list and grand total
 * are refreshed and the dialog is dismissed.
 */
package app.invoice.adapter;

import android.view.View;

import app.billform.ui.PaymentListDialog;
import app.crypto.AppPreferences;
import com.zero.invoice.activity.BillFormActivity;
import com.zero.invoice.model.Payment;
import com.zero.invoice.utils.DateUtils;

public class PaymentSaveListener implements View.OnClickListener {

    public final PaymentAdapter2.PaymentViewHolder holder;
    public final Payment existingPayment;
    public final double usedAmount;

    public PaymentSaveListener(PaymentAdapter2.PaymentViewHolder holder, Payment existingPayment, double usedAmount) {
        this.holder = holder;
        this.existingPayment = existingPayment;
        this.usedAmount = usedAmount;
    }

    @Override
    public void onClick(View v) {

        PaymentAdapter2.PaymentListener callback = holder.adapter.listener;
        Payment existing = existingPayment;
        double used = usedAmount;
        PaymentListDialog dialog = (PaymentListDialog) callback;
        // selectedId is overwritten with the date format from settings and then used to format
        // today's date for the new payment.
        dialog.selectedId = AppPreferences.getSetting(dialog.context).getSetting().getDateFormat();

        Payment payment = new Payment();
        // Example: paid 500, adjusted 100 and already used 150 leave 250; a dialog total of 300 is
        // cut to 250, while 200 stays 200.
        double remaining = existing.getPaidAmount() - existing.getAdjustedAmount() - used;
        double total = dialog.total;

        if (total > remaining) {
            total = remaining;
        }

        payment.setPaidAmount(total);
        payment.setDate(DateUtils.convertDateToString(dialog.selectedId,DateUtils.getCurrentUTCDateTime("yyyy-MM-dd")));
        payment.setUniqueKeyAccount(existing.getUniqueKeyAccount());
        payment.setReceiptNumber(existing.getReceiptNumber());
        payment.setPaymentMode(-1);
        payment.setUniqueKeyVoucher(existing.getUniqueKeyVoucher());
        // The unique key of the advance is also the key of advancePayDetailList.
        payment.setAdvancePaymentKey(existing.getUniqueKeyPayment());

        BillFormActivity activity = (BillFormActivity) dialog.callback;
        activity.payments.add(payment);
        // advancePayDetailList sums every amount drawn from one advance, so repeated saves add up rather
        // than overwrite.
        if (activity.advancePayDetailList.containsKey(existing.getUniqueKeyPayment())) {
            // Example: with 200 already recorded for this advance and 250 paid now, the map entry
            // becomes 450.
            total = activity.advancePayDetailList.get(existing.getUniqueKeyPayment());
            total = total + payment.getPaidAmount();
            activity.advancePayDetailList.put(existing.getUniqueKeyPayment(), total);
        } else {
            activity.advancePayDetailList.put(existing.getUniqueKeyPayment(), payment.getPaidAmount());
        }
        // Refresh order: list rows, then list size, then the bill's grand total, which reflects
        // the new payment.
        activity.paymentGenericAdapter.notifyDataSetChanged();
        activity.notifyPaymentListSizeChanged();
        activity.updateGrandTotal();

        dialog.dialog.dismiss();
    }
}

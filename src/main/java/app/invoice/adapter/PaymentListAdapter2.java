/*
 * Shows a bill's payments as rows of amount, date and remarks. The constructor loads the
 * application settings once from AppPreferences. bindViews formats each amount with those
 * settings' number format and decimal places through AppUtils.addCurrencyToDouble with an empty
 * first argument, and attaches a PaymentClickListener holding the row position. That click
 * listener later casts the listener given here to BillFormActivity.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Payment;
import com.zero.invoice.utils.AppUtils;

import app.crypto.AppPreferences;
import app.text.TextFormatUtils;
import app.ui.binding.BillPaymentItemBinding;

import java.util.List;

/**
 * This Adapter provides addition payment list
 */
public class PaymentListAdapter2 extends RecyclerView.Adapter {
    /**
     * Held as passed, not copied; its size drives getItemCount.
     */
    public final List<Payment> payments;
    public final PaymentActionListener listener;
    public final ApplicationSetting settings;

    public PaymentListAdapter2(Context context, List<Payment> payment, PaymentActionListener listener) {
        this.payments = payment;
        this.listener = listener;
        // Settings are read only here, so a change to the number format or decimal places needs a
        // new adapter to show.
        settings = AppPreferences.getSetting(context);
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent without being attached to it.
        BillPaymentItemBinding binding = BillPaymentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PaymentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentViewHolder viewHolder = (PaymentViewHolder) holder;
        viewHolder.bindViews(position);
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable if payments are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position keeps holders from being reused across positions.
        return position;
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder {
        public BillPaymentItemBinding binding;
        PaymentListAdapter2 adapter;

        public PaymentViewHolder(BillPaymentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.adapter = PaymentListAdapter2.this;
        }

        public void bindViews(int position) {
            try {
                Payment item = payments.get(position);
                // Number format and decimal places come from the settings captured in the
                // constructor.
                binding.amountText.setText(AppUtils.addCurrencyToDouble("", adapter.settings.getSetting().getNumberFormat(),
                        item.getPaidAmount(), adapter.settings.getSetting().getDecimalPlace()));
                // The stored date string is shown as is; PaymentClickListener parses the same
                // string with the activity's date format.
                binding.dateText.setText(item.getDate());
                binding.remarksText.setText(item.getRemarks());
                // The listener keeps the bind-time position, so this list must match the
                // activity's payments.
                binding.rootLayout.setOnClickListener(new PaymentClickListener(this, position));
            } catch (Exception e) {
                // Errors are reported and swallowed, leaving that row partly filled.
                TextFormatUtils.reportException(e, e);
            }
        }
    }

    /**
     * Has no methods; PaymentClickListener requires the object to be a BillFormActivity.
     */
    public interface PaymentActionListener {

    }
}

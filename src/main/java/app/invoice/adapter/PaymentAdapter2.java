/*
 * Lists payments with the amount still open on each, plus its date and remarks. The open amount is
 * the paid amount minus the adjusted amount minus any extra amount found in paidAmounts under the
 * payment's unique key. Tapping a row hands the holder, the payment and that extra amount to
 * PaymentSaveListener.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Payment;
import com.zero.invoice.utils.AppUtils;

import app.ui.binding.BillPaymentItemBinding;
import app.crypto.AppPreferences;
import app.text.TextFormatUtils;

import java.util.List;
import java.util.Map;

public class PaymentAdapter2 extends RecyclerView.Adapter {
    public final List<Payment> payments;
    public final PaymentListener listener;
    /**
     * Keyed by payment unique key; a payment missing from the map counts as 0 extra.
     */
    public final Map<String, Double> paidAmounts;
    public final ApplicationSetting settings;

    public PaymentAdapter2(Context context, List<Payment> payments, Map<String, Double> paidAmounts, PaymentListener listener) {
        this.payments = payments;
        this.listener = listener;
        this.paidAmounts = paidAmounts;
        // The number format and decimal places for amounts come from the app setting read here.
        settings = AppPreferences.getSetting(context);
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;
        paymentViewHolder.bind(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BillPaymentItemBinding binding = BillPaymentItemBinding.inflate(inflater, parent, false);
        return new PaymentViewHolder(binding);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared across positions.
        return position;
    }

    /**
     * Declares no methods; the constructor only stores it.
     */
    public interface PaymentListener {
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder {
        public BillPaymentItemBinding binding;
        public static final int TYPE = 0;
        public PaymentAdapter2 adapter;

        public PaymentViewHolder(BillPaymentItemBinding itemView) {
            super(itemView.root);
            binding = itemView;
            adapter = PaymentAdapter2.this;
        }

        /**
         * Example: paid 500, adjusted 120 and 80 in paidAmounts give 300, formatted with no
         * currency symbol. Any exception while binding is reported, and the row keeps whatever it
         * showed.
         */
        public void bind(int position) {
            try {
                Payment payment = payments.get(position);
                double extraAmount = 0;
                if (paidAmounts.containsKey(payment.getUniqueKeyPayment())) {
                    extraAmount = paidAmounts.get(payment.getUniqueKeyPayment());
                }
                double pendingAmount = payment.getPaidAmount() - payment.getAdjustedAmount() - extraAmount;
                binding.amountText.setText(AppUtils.addCurrencyToDouble("", settings.getSetting().getNumberFormat(), pendingAmount, settings.getSetting().getDecimalPlace()));
                binding.dateText.setText(payment.getDate());
                binding.remarksText.setText(payment.getRemarks());

                binding.rootLayout.setOnClickListener(new PaymentSaveListener(this, payment, extraAmount));
            } catch (Exception ex) {
                TextFormatUtils.reportException(ex, ex);
            }
        }
    }
}

/*
 * Lists bills for a payment screen and lets the user enter how much of each bill to pay. In
 * read-only mode a row shows only bill number, date and paid amount; otherwise it also shows
 * total, earlier payments, balance, a paid or unpaid status and a select box. Typing an amount or
 * ticking the box flows through one text watcher, which caps the amount at what is still due,
 * stores paid amount and balance on the item, redraws the row, refreshes the other rows and asks
 * the host activity to recompute the overall total. Each holder keeps the position it last bound
 * so its listeners update the right item.
 */
package app.invoice.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.activity.PaymentActivity;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.PaymentCommonModule;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.ValueChecker;

import app.invoice.binding.LayoutPaymentItemAdapterBinding;
import app.crypto.AppPreferences;
import app.text.TextFormatUtils;

import java.util.ArrayList;

public class PaymentAdapter extends RecyclerView.Adapter {

    /**
     * Has no methods; the text watcher casts the host to PaymentActivity, so any other host fails
     * there and the failure is reported.
     */
    public interface PaymentHost {
    }

    public final ArrayList<PaymentCommonModule> items;
    public final boolean readOnly;
    public final ApplicationSetting settings;
    public final PaymentHost host;

    public PaymentAdapter(ArrayList<PaymentCommonModule> items, Context context, PaymentHost host, boolean isReadonly) {
        this.items = items;
        this.readOnly = isReadonly;
        this.host = host;
        // Settings are read once and reused for every date, currency and number format in the
        // rows.
        settings = AppPreferences.getSetting(context);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means a holder is only reused for the same row, so the
        // visibility changes made in read-only mode stay with that row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextFormatUtils.inflateLayout(parent, R.layout.layout_payment_item_adapter, parent, false);
        // Tracks the id of the view being looked up, so a missing one can be reported
        int missingId = R.id.cb_select;
        // Each lookup stores its id in missingId before it runs, so the first missing view is the
        // one named in the exception.
        CheckBox cbSelect = (CheckBox) view.findViewById(R.id.cb_select);
        if (cbSelect != null) {
            missingId = R.id.t_balance;
            TextView tBalance = (TextView) view.findViewById(R.id.t_balance);
            if (tBalance != null) {
                missingId = R.id.t_paidEarlier;
                TextView tPaidEarlier = (TextView) view.findViewById(R.id.t_paidEarlier);
                if (tPaidEarlier != null) {
                    missingId = R.id.tv_balance;
                    TextView tvBalance = (TextView) view.findViewById(R.id.tv_balance);
                    if (tvBalance != null) {
                        missingId = R.id.tv_billDate;
                        TextView tvBillDate = (TextView) view.findViewById(R.id.tv_billDate);
                        if (tvBillDate != null) {
                            missingId = R.id.tv_billNo;
                            TextView tvBillNo = (TextView) view.findViewById(R.id.tv_billNo);
                            if (tvBillNo != null) {
                                missingId = R.id.tv_earlierPayment;
                                TextView tvEarlierPayment = (TextView) view.findViewById(R.id.tv_earlierPayment);
                                if (tvEarlierPayment != null) {
                                    missingId = R.id.tv_enterAmount;
                                    TextView tvEnterAmount = (TextView) view.findViewById(R.id.tv_enterAmount);
                                    if (tvEnterAmount != null) {
                                        missingId = R.id.tv_paidAmount;
                                        EditText tvPaidAmount = (EditText) view.findViewById(R.id.tv_paidAmount);
                                        if (tvPaidAmount != null) {
                                            missingId = R.id.tv_status;
                                            TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
                                            if (tvStatus != null) {
                                                missingId = R.id.tv_total;
                                                TextView tvTotal = (TextView) view.findViewById(R.id.tv_total);
                                                if (tvTotal != null) {
                                                    LayoutPaymentItemAdapterBinding binding = new LayoutPaymentItemAdapterBinding(
                                                            (LinearLayout) view, cbSelect, tBalance, tPaidEarlier, tvBalance,
                                                            tvBillDate, tvBillNo, tvEarlierPayment, tvEnterAmount,
                                                            tvPaidAmount, tvStatus, tvTotal);
                                                    return new PaymentViewHolder(binding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PaymentViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder {

        public LayoutPaymentItemAdapterBinding binding;

        /**
         * The constructor binds this position once before RecyclerView binds the real one.
         */
        public static final int DEFAULT_POSITION = 0;
        public int position = DEFAULT_POSITION;

        public PaymentViewHolder(LayoutPaymentItemAdapterBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // Field initializers run before this body, so amountWatcher already exists when bind
            // adds or removes it.
            bind(position);
        }

        public final void bind(int position) {
            try {
                // Saved so the watcher, which is created once per holder, works on the row this
                // holder currently shows.
                PaymentViewHolder.this.position = position;
                PaymentCommonModule item = items.get(position);
                {
                    binding.tvBillNo.setText(item.getSerialNo());
                    // The item date is stored as yyyy-MM-dd and is shown in the user's chosen date
                    // format.
                    binding.tvBillDate.setText(DateUtils.convertStringToStringDate(settings.getSetting().getDateFormat(), item.getDate(), "yyyy-MM-dd"));
                }

                if (readOnly) {
                    // Read-only rows show only the paid amount, without currency, and hide every
                    // control used for editing.
                    binding.tvEnterAmount.setText(
                            AppUtils.addCurrencyToDouble(
                                    "",
                                    settings.getSetting().getNumberFormat(),
                                    item.getPaidAmount(),
                                    settings.getSetting().getDecimalPlace()
                            )
                    );
                    binding.tvTotal.setVisibility(View.GONE);
                    binding.tvEarlierPayment.setVisibility(View.GONE);
                    binding.tvPaidAmount.setVisibility(View.GONE);
                    binding.cbSelect.setVisibility(View.GONE);
                    binding.tvBalance.setVisibility(View.GONE);
                    binding.tvStatus.setVisibility(View.GONE);
                    binding.tPaidEarlier.setVisibility(View.GONE);
                    binding.tBalance.setVisibility(View.GONE);
                } else {
                    {
                        binding.tvBalance.setText(AppUtils.addCurrencyToDouble(settings.getSetting().getCurrency(), settings.getSetting().getNumberFormat(), item.getBalance(), settings.getSetting().getDecimalPlace()));
                    }
                    {
                        // The watcher is removed while the stored amount is written back, so
                        // filling the field does not run the capping and refresh logic again.
                        binding.tvPaidAmount.removeTextChangedListener(amountWatcher);
                        binding.tvPaidAmount.setText(AppUtils.addCurrencyToDouble("", settings.getSetting().getNumberFormat(), item.getPaidAmount(), settings.getSetting().getDecimalPlace()));
                    }
                    {
                        binding.tvTotal.setText(AppUtils.addCurrencyToDouble(settings.getSetting().getCurrency(), settings.getSetting().getNumberFormat(), item.getTotalAmount(), settings.getSetting().getDecimalPlace()));
                    }
                    {
                        binding.tvEarlierPayment.setText(AppUtils.addCurrencyToDouble(settings.getSetting().getCurrency(), settings.getSetting().getNumberFormat(), item.getLastPaidAmount(), settings.getSetting().getDecimalPlace()));
                    }
                    {
                        // Re-added after all fields are set, so only later edits reach the
                        // watcher.
                        binding.tvPaidAmount.addTextChangedListener(amountWatcher);
                    }
                    updateStatus(position);
                }

                binding.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        // updateStatus calls setChecked, which also fires this listener; the
                        // pressed check limits it to taps by the user.
                        if (!compoundButton.isPressed()) {
                            return;
                        }

                        PaymentCommonModule item = items.get(position);
                        item.setSelect(checked);

                        // Ticking fills in the full amount still due, e.g. total 1000 with 300
                        // paid earlier gives 700; unticking sets 0.
                        double totalPaidAmount = item.getTotalAmount() - item.getLastPaidAmount();
                        if (!checked) {
                            totalPaidAmount = 0;
                        }

                        // Removing before adding keeps a single registration, and the watcher must
                        // be attached so the setText below runs the capping and updates balance
                        // and status.
                        binding.tvPaidAmount.removeTextChangedListener(amountWatcher);
                        binding.tvPaidAmount.addTextChangedListener(amountWatcher);
                        binding.tvPaidAmount.setText(AppUtils.getDoubleToString(totalPaidAmount, outerAdapterFinal().settings));
                    }
                });
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }

        public TextWatcher amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // Invalid input is replaced with 0 and the item's paid amount is set to 0; the
                    // setText fires the watcher again with the new text.
                    if (ValueChecker.checkInvalidData(charSequence.toString(), settings)) {
                        binding.tvPaidAmount.setText("0");
                        applyPaidAmount(PaymentViewHolder.this,0.0, position);
                        return;
                    }

                    // A result of 1 rewrites commas as dots and 2 rewrites dots as commas; the
                    // rewritten text fires the watcher again, which does the row refresh.
                    if (ValueChecker.checkInvalidDecimal(charSequence.toString(), settings) == 1) {
                        binding.tvPaidAmount.setText(charSequence.toString().replace(",", "."));
                        applyPaidAmount(PaymentViewHolder.this, AppUtils.getDoubleValue(charSequence.toString(), settings), position);
                        return;
                    } else if (ValueChecker.checkInvalidDecimal(charSequence.toString(), settings) == 2) {
                        binding.tvPaidAmount.setText(charSequence.toString().replace(".", ","));
                        applyPaidAmount(PaymentViewHolder.this, AppUtils.getDoubleValue(charSequence.toString(), settings), position);
                        return;
                    }

                    {
                        double paidAmount = AppUtils.getDoubleValue(charSequence.toString(), settings);
                        applyPaidAmount(PaymentViewHolder.this, paidAmount, position);

                        //handle status on user-entered-data
                        {
                            {
                                // The item now holds the capped paid amount, so balance and status
                                // are redrawn from the model, not from the typed text.
                                binding.tvBalance.setText(AppUtils.addCurrencyToDouble(outerAdapter().settings.getSetting().getCurrency(), PaymentAdapter.this.settings.getSetting().getNumberFormat(), outerAdapter().items.get(position).getBalance(), PaymentAdapter.this.settings.getSetting().getDecimalPlace()));
                            }
                            {
                                binding.tvTotal.setText(AppUtils.addCurrencyToDouble(outerAdapter().settings.getSetting().getCurrency(), PaymentAdapter.this.settings.getSetting().getNumberFormat(), outerAdapter().items.get(position).getTotalAmount(), PaymentAdapter.this.settings.getSetting().getDecimalPlace()));
                            }
                            {
                                binding.tvEarlierPayment.setText(AppUtils.addCurrencyToDouble(outerAdapter().settings.getSetting().getCurrency(), PaymentAdapter.this.settings.getSetting().getNumberFormat(), outerAdapter().items.get(position).getLastPaidAmount(), PaymentAdapter.this.settings.getSetting().getDecimalPlace()));
                            }
                            updateStatus(position);
                        }

                        // While the user is typing, refresh the other rows with this row's item as payload
                        try {
                            // Only while this row's field has focus, so changes made in code do
                            // not refresh the list; the edited row itself is skipped so the field
                            // being typed in is not rebound.
                            if (binding.tvPaidAmount.hasFocus()) {
                                for (int j = 0; j < items.size(); j++) {
                                    if (j != position) {
                                        // This adapter overrides only the two-argument bind, so
                                        // each notified row is fully rebound and the payload is
                                        // not used.
                                        outerAdapterFinal().notifyItemRangeChanged(j, 1, outerAdapterFinal().items.get(position));
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        ((PaymentActivity) host).updatePaymentTotal();
                    }
                } catch (Exception e) {
                    TextFormatUtils.reportException(e, e);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        // Caps the entered amount at what is still due and stores the remaining balance
        private void applyPaidAmount(PaymentViewHolder itemHolder, double enteredValue, int position) {
            try {
                // Amount due is total minus earlier payments, e.g. 1000 − 300 = 700.
                double availableAmount = itemHolder.outerAdapter().items.get(position).getTotalAmount() - itemHolder
                        .outerAdapter().items.get(position).getLastPaidAmount();

                double validPaidAmount = 0.0;

                if (!(availableAmount > 0)) {
                    return;
                }

                if (!(enteredValue >= 0)) {
                    return;
                }

                // With 700 due, 900 is stored as 700 leaving balance 0, while 200 is stored as is
                // leaving balance 500; only the item is capped, not the text in the field.
                if (enteredValue >= availableAmount) {
                    validPaidAmount = availableAmount;
                } else if (enteredValue < availableAmount) {
                    validPaidAmount = enteredValue;
                }

                itemHolder.outerAdapter().items.get(position).setPaidAmount(validPaidAmount);
                itemHolder.outerAdapter().items.get(position).setBalance(availableAmount - validPaidAmount);
                return;
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }

        /**
         * Sets the status label, its background and the select box from the item's balance; the
         * checks run in this order, so a bill with total 0 and balance 0 counts as unpaid.
         */
        public final void updateStatus(int position) {
            PaymentCommonModule item = items.get(position);
            // Nothing paid yet: the balance still equals the total.
            if (item.getTotalAmount() == item.getBalance()) {
                binding.tvStatus.setText(R.string.title_unpaid);
                binding.tvStatus.setBackgroundResource(R.drawable.shape_normal_unpaid);
                binding.cbSelect.setChecked(false);
            } else if (item.getBalance() == 0) {
                binding.tvStatus.setText(R.string.title_paid);
                binding.tvStatus.setBackgroundResource(R.drawable.shape_normal_paid);
                binding.cbSelect.setChecked(true);
            } else if (item.getLastPaidAmount() > 0) {
                binding.tvStatus.setText(R.string.title_partial);
                binding.tvStatus.setBackgroundResource(R.drawable.shape_normal_partial);
                binding.cbSelect.setChecked(false);
            } else {
                binding.tvStatus.setText(R.string.title_partial);
                binding.tvStatus.setBackgroundResource(R.drawable.shape_normal_partial);
                binding.cbSelect.setChecked(false);
            }
        }

        private PaymentAdapter outerAdapter() {
            return PaymentAdapter.this;
        }

        final PaymentAdapter outerAdapterFinal() {
            return PaymentAdapter.this;
        }
    }
}

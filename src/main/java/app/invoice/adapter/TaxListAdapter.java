/*
 * Lists taxes for a bill with an editable percentage, a selection checkbox, a currency-formatted
 * tax value and an inclusive or exclusive label. Each TaxViewHolder binds one TaxEntity and
 * attaches an ItemCheckListener and a PercentTextWatcher tied to its position. The static
 * calculateTax works out a tax amount from the adapter's full tax list and its baseAmount,
 * covering flat, exclusive and inclusive cases.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.utils.AppUtils;

import app.ui.binding.CheckableRowBinding2;
import app.text.TextFormatUtils;

import java.util.List;

public class TaxListAdapter extends RecyclerView.Adapter {

    public final double baseAmount;
    public final boolean showTypeLabel;

    /**
     * The number format and currency are read from settings once, here, so later setting changes
     * do not reach an existing adapter.
     */
    public TaxListAdapter(Context context, List<TaxEntity> taxes, TaxChangeListener listener, ApplicationSetting settings, double totalAmount,boolean showTypeLabel,double baseAmount) {
        this.context = context;
        this.taxes = taxes;
        this.listener = listener;
        this.settings = settings;
        this.totalAmount = totalAmount;
        this.baseAmount=baseAmount;
        numberFormat = settings.getSetting().getNumberFormat();
        currency = settings.getSetting().getCurrency();
        this.showTypeLabel = showTypeLabel;
    }
    public final Context context;
    public final List<TaxEntity> taxes;
    public final TaxChangeListener listener;
    public final ApplicationSetting settings;
    public final double totalAmount;
    public final String numberFormat, currency;

    /**
     * Each position has its own view type, so a holder is only ever rebound to the same position.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return taxes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TaxViewHolder) holder).bind(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tax_item, parent, false);
        // missingId tracks the id looked up last, so the exception below names the first required
        // view that is missing. The root is cast to LinearLayout, so the layout must have one as
        // its root.
        int missingId = R.id.cb_select;
        CheckBox checkBox = view.findViewById(R.id.cb_select);
        if (checkBox != null) {
            missingId = R.id.et_percenatge;
            EditText input = view.findViewById(R.id.et_percenatge);
            if (input != null) {
                missingId = R.id.iv_edit;
                ImageView icon = view.findViewById(R.id.iv_edit);
                if (icon != null) {
                    missingId = R.id.ll_row;
                    LinearLayout rowLayout = view.findViewById(R.id.ll_row);
                    if (rowLayout != null) {
                        missingId = R.id.tv_percentLabel;
                        TextView percentLabel = view.findViewById(R.id.tv_percentLabel);
                        if (percentLabel != null) {
                            missingId = R.id.tv_taxName;
                            TextView taxNameLabel = view.findViewById(R.id.tv_taxName);
                            if (taxNameLabel != null) {
                                missingId = R.id.tv_totalTaxAmount;
                                TextView totalTaxAmountLabel = view.findViewById(R.id.tv_totalTaxAmount);
                                if (totalTaxAmountLabel != null) {
                                    missingId = R.id.tv_type;
                                    TextView typeLabel = view.findViewById(R.id.tv_type);
                                    if (typeLabel != null) {
                                        CheckableRowBinding2 binding = new CheckableRowBinding2((LinearLayout) view, checkBox, input, icon, rowLayout, percentLabel, taxNameLabel,
                                                totalTaxAmountLabel, typeLabel);
                                        return new TaxViewHolder(binding);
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

    public class TaxViewHolder extends RecyclerView.ViewHolder {

        public TaxListAdapter adapter;

        public CheckableRowBinding2 binding;

        private PercentTextWatcher percentWatcher;

        public TaxViewHolder(CheckableRowBinding2 binding) {
            super(binding.rootLayout);

            this.adapter = TaxListAdapter.this;
            this.binding = binding;
        }

        /**
         * Failures while binding, such as an index outside the list, are reported through
         * reportException and not thrown. The row is then left partly bound.
         */
        void bind(int position) {
            try {
                // The previous watcher is detached before setText. Otherwise filling in the stored
                // percentage would fire that watcher as if the user had typed it.
                if (percentWatcher != null) {
                    binding.input.removeTextChangedListener(percentWatcher);
                }
                if (taxes != null) {
                    TaxEntity taxEntity = taxes.get(position);
                    // A null entry leaves the row's views as they were, but the listeners below
                    // are still attached for this position.
                    if (taxEntity != null) {
                        binding.subtitleLabel.setText(taxEntity.getName());
                        binding.amountLabel.setText(AppUtils.addCurrencyToDouble(currency, numberFormat, taxEntity.getValue(), settings.getSetting().getDecimalPlace()));
                        binding.input.setText(AppUtils.valueWithoutZero("", numberFormat, taxEntity.getPercentage(), settings.getSetting().getDecimalPlace()));
                        binding.icon.setVisibility(View.GONE);
                        binding.checkBox.setChecked(taxEntity.isSelected());
                        // The percentage can only be edited while the tax is selected.
                        binding.input.setEnabled(binding.checkBox.isChecked());

                        if (taxEntity.isFlat()) {
                            binding.titleLabel.setVisibility(View.GONE);
                        } else {
                            binding.titleLabel.setVisibility(View.VISIBLE);
                        }

                        // Type 0 is labelled exclusive; every other type is labelled inclusive.
                        if (taxEntity.getType() == 0) {
                            binding.statusLabel.setText(context.getString(R.string.title_exclusive));
                        } else {
                            binding.statusLabel.setText(context.getString(R.string.title_inclusive));
                        }

                        // The label is only ever hidden here, never shown again, so a false
                        // showTypeLabel hides it for good on that holder.
                        if (!showTypeLabel) {
                            binding.statusLabel.setVisibility(View.GONE);
                        }
                    }
                }

                binding.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, position));

                // A new watcher is stored in the field so that the next bind can remove it.
                percentWatcher = new PercentTextWatcher(this, position);
                binding.input.addTextChangedListener(percentWatcher);

            }catch (Exception e){
                TextFormatUtils.reportException(e, e);
            }
        }


    }

    // Inclusive taxes are taken out of an amount that already holds all selected inclusive percentages.
    public static double calculateTax(TaxListAdapter adapter, double percentage, double amount, TaxEntity tax) {
        // A worked case: selected inclusive non-flat taxes of 5% and 12% give maxInclusivePercent
        // = 17. On an amount of 117, the 12% tax is 117 × 12 / 117 = 12 and the 5% tax is 5.
        double taxAmount = 0;
        try {
            // The sum covers every selected inclusive, non-flat tax in the list, including the one
            // being calculated. It is computed before the selection check below.
            double maxInclusivePercent = 0;
            for(TaxEntity taxEntity: adapter.taxes){
                if(taxEntity.isSelected() && taxEntity.getType() == 1 && !taxEntity.isFlat()){
                    maxInclusivePercent +=taxEntity.getPercentage();
                }
            }
            // An unselected tax returns 0.
            if (!tax.isSelected())
                return taxAmount;

            int multiplesign = tax.isNegative() ? -1 : 1;

            // For a flat tax, its stored percentage is used as a fixed amount: 15 gives 15, or -15
            // when the tax is negative. The percentage argument is ignored in this case.
            if (tax.isFlat()) {
                taxAmount += (tax.getPercentage() * multiplesign);
            } else if (tax.getType() == 0) {
                // Exclusive: 10% on 200 gives 20, or -20 when negative. The base is
                // adapter.baseAmount when getApplyOnBaseAmount is non-zero, and the amount
                // argument otherwise.
                taxAmount = percentage / 100.0 * (multiplesign * (tax.getApplyOnBaseAmount() != 0 ? adapter.baseAmount : amount));
            } else if (tax.getType() == 1) {
                // Inclusive: the share is taken out of an amount that already contains all
                // selected inclusive percentages. Any type other than 0 or 1 that is not flat
                // falls through and returns 0.
                taxAmount = ((tax.getApplyOnBaseAmount()!=0?adapter.baseAmount:amount)* percentage) / (maxInclusivePercent + 100.0);
            }
        }catch (Exception e){
            // On any exception, such as a null tax list, the value reached so far is returned,
            // which is usually 0.
            TextFormatUtils.reportException(e, e);
        }

        return taxAmount;
    }

    public interface TaxChangeListener {
        void onTaxChanged();
    }
}

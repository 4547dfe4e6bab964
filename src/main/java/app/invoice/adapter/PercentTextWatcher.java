/*
 * Validates and applies each edit to a tax row's percentage input. Text that fails validation
 * resets the field to "0"; a decimal check result of 1 strips commas and 2 strips dots; only
 * otherwise is the text parsed. The parsed value becomes the tax's percentage, its amount is
 * recomputed by TaxListAdapter.calculateTax from the adapter's totalAmount and shown in the amount
 * label, the other rows are notified with the edited tax as payload, and the adapter's listener is
 * told.
 */
package app.invoice.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import app.text.TextFormatUtils;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.ValueChecker;

public class PercentTextWatcher implements TextWatcher {

    public final TaxListAdapter.TaxViewHolder holder;
    public final int position;

    public PercentTextWatcher(TaxListAdapter.TaxViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Checks run in order and the first match wins, so separator cleanup only happens for text
        // that passed the first check.
        if (ValueChecker.checkInvalidData(s.toString(), holder.adapter.settings)) {
            holder.binding.input.setText("0");
        } else if (ValueChecker.checkInvalidDecimal(s.toString(), holder.adapter.settings) == 1) {
            TextFormatUtils.replaceText(s, ",", "", holder.binding.input);
        } else if (ValueChecker.checkInvalidDecimal(s.toString(), holder.adapter.settings) == 2) {
            TextFormatUtils.replaceText(s, ".", "", holder.binding.input);
        } else {
            double value = AppUtils.getStringToDouble(s.toString(), holder.adapter.settings);
            double tax = 0;

            // The percentage is stored before the amount is computed from the same tax object.
            holder.adapter.taxes.get(position).setPercentage(value);
            for (int i = 0; i < holder.adapter.taxes.size(); i++) {
                tax = TaxListAdapter.calculateTax(holder.adapter, value, holder.adapter.totalAmount, holder.adapter.taxes.get(position));
                holder.adapter.taxes.get(position).setValue(tax);
            }

            tax = TaxListAdapter.calculateTax(holder.adapter, value, holder.adapter.totalAmount, holder.adapter.taxes.get(position));
            holder.adapter.taxes.get(position).setValue(tax);

            // The amount label uses the adapter's settings, currency and number format.
            TextFormatUtils.setCurrencyText(holder.adapter.settings, holder.adapter.currency, holder.adapter.numberFormat, tax, holder.binding.amountLabel);

            try {
                // Every row except the edited one gets a partial update with the edited tax as
                // payload; failures are only printed so the listener below is still notified.
                for (int i = 0; i < holder.adapter.taxes.size(); i++) {
                    if (i != position)
                        holder.adapter.notifyItemRangeChanged(i, 1, holder.adapter.taxes.get(position));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listener is optional; without it the tax list updates only itself.
            if (holder.adapter.listener != null)
                holder.adapter.listener.onTaxChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}

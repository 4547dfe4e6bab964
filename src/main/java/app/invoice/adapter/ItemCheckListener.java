/*
 * Handles a tax row's checkbox: the percentage input is enabled only while checked, the tax at
 * this position records the selection, the input is rewritten with that tax's stored percentage
 * formatted per the adapter's settings, and the adapter's listener, if set, is told the taxes
 * changed.
 */
package app.invoice.adapter;

import android.widget.CompoundButton;

import com.zero.invoice.utils.AppUtils;

public class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final TaxListAdapter.TaxViewHolder holder;
    public final int position;

    public ItemCheckListener(TaxListAdapter.TaxViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        holder.binding.input.setEnabled(isChecked);
        holder.adapter.taxes.get(position).setSelected(isChecked);
        holder.binding.input.setText(AppUtils.
                getDoubleToString(holder.adapter.taxes.get(position).
                        getPercentage(), holder.adapter.settings));
        if (holder.adapter.listener != null)
            holder.adapter.listener.onTaxChanged();

    }
}

/*
 * Copies a checkbox's checked state into the selected flag of the tax at the stored position in
 * the adapter's taxes list.
 */
package app.invoice.adapter;

import android.widget.CompoundButton;

public class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final TaxSettingAdapter.TaxSettingViewHolder holder;
    public final int position;

    public SelectionChangeListener(TaxSettingAdapter.TaxSettingViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The position is fixed when the listener is created, so the taxes list must keep its
        // order while this listener is attached.
        holder.adapter.taxes.get(position).setSelected(isChecked);
    }
}

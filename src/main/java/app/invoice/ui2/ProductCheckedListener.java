/*
 * Drives select-all for ProductListFragment. When checked, it adds each product's unique key to
 * the adapter's selectedKeys and reports the new count. When unchecked, it removes those keys and
 * ends the action mode. The adapter and the single row checkbox it toggles are both reached
 * through the adapter's lastHolder, which must be non-null.
 */
package app.invoice.ui2;

import android.view.View;
import android.widget.CompoundButton;

import com.zero.invoice.model.ProductService;

import app.invoice.adapter.ProductListAdapter;

public class ProductCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ProductListFragment fragment;

    public ProductCheckedListener(ProductListFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            ProductListAdapter.ProductViewHolder holder = fragment.adapter.lastHolder;
            for (ProductService model : holder.adapter.products) {
                // The contains check keeps keys from being added twice; a null selectedKeys set
                // skips adding entirely.
                if (holder.adapter.selectedKeys != null && !holder.adapter.selectedKeys.contains(model.getUniqueKeyProduct())) {
                    holder.adapter.selectedKeys.add(model.getUniqueKeyProduct());
                    holder.binding.checkBox.setVisibility(View.VISIBLE);
                }
            }
            // Reports the count through the adapter's selectionCallback, which ProductListFragment
            // uses to set the action mode title.
            holder.adapter.selectionCallback.updateSelectionCount(holder.adapter.selectedKeys.size());
            holder.adapter.notifyDataSetChanged();
        }else{
            ProductListAdapter.ProductViewHolder holder = fragment.adapter.lastHolder;
            for (ProductService model : holder.adapter.products) {
                if (holder.adapter.selectedKeys != null && holder.adapter.selectedKeys.contains(model.getUniqueKeyProduct())) {
                    holder.adapter.selectedKeys.remove(model.getUniqueKeyProduct());
                    holder.binding.checkBox.setVisibility(View.GONE);
                }
            }
            holder.adapter.notifyDataSetChanged();
            // The adapter's actionMode must be non-null here.
            holder.adapter.actionMode.finish();
        }
    }
}

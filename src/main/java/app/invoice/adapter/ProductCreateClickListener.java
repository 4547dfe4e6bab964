package app.invoice.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.ProductCreateActivity;

/**
 * In selection mode a tap toggles this product. Otherwise the tap opens the product editor, with
 * the product's unique key passed under "product_info".
 */
public class ProductCreateClickListener implements View.OnClickListener {
    public final ProductListAdapter.ProductViewHolder holder;

    public ProductCreateClickListener(ProductListAdapter.ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.selectionMode) {
            ProductListAdapter.ProductViewHolder.toggleSelection(holder, holder.product);
        } else {
            Intent i = new Intent(holder.adapter.context, ProductCreateActivity.class);
            i.putExtra("product_info", holder.product.getUniqueKeyProduct());
            holder.adapter.context.startActivity(i);
        }
    }
}

/*
 * Opens InventoryProductInfoActivity for the inventory row this listener belongs to, passing the
 * view holder's profit value under the "product_info" extra and starting the activity from the
 * adapter's context.
 */
package app.invoice.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.InventoryProductInfoActivity;

public class InventoryInfoClickListener implements View.OnClickListener {
    public final InventoryAdapter.InventoryViewHolder owner;

    public InventoryInfoClickListener(InventoryAdapter.InventoryViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.owner.context, InventoryProductInfoActivity.class);
        intent.putExtra("product_info", owner.profit);
        owner.owner.context.startActivity(intent);
    }
}

/*
 * Passes each click to ProductCreateActivity.showAccountMenu, together with the warehouse text
 * view and ACCOUNT_TYPE.
 */
package listener;

import android.view.View;

import com.zero.invoice.activity.ProductCreateActivity;

/**
 * ProductCreateActivity: picks the product's warehouse from the accounts of type 3.
 */
public final class WarehouseClickListener implements View.OnClickListener {

    /**
     * AccountMenuItemClickListener checks this constant: a menu opened with type 3 stores its pick
     * as the warehouse, and any other type stores it as the category.
     */
    public static final int ACCOUNT_TYPE = 3;

    public final ProductCreateActivity activity;

    public WarehouseClickListener(ProductCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProductCreateActivity.showAccountMenu(activity, activity.binding.tvWarehouseMode, ACCOUNT_TYPE);
    }
}

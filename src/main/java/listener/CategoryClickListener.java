/*
 * Passes each click to ProductCreateActivity.showAccountMenu, together with the category text view
 * and ACCOUNT_TYPE.
 */
package listener;

import android.view.View;

import com.zero.invoice.activity.ProductCreateActivity;

/**
 * ProductCreateActivity: picks the product's category from the accounts of type 4.
 */
public final class CategoryClickListener implements View.OnClickListener {

    /**
     * AccountMenuItemClickListener compares against the warehouse type only, so a menu opened with
     * 4 stores its pick as the category.
     */
    public static final int ACCOUNT_TYPE = 4;

    public final ProductCreateActivity activity;

    public CategoryClickListener(ProductCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProductCreateActivity.showAccountMenu(activity, activity.binding.tvCategoryMode, ACCOUNT_TYPE);
    }
}

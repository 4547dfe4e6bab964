/*
 * Each click starts a new ExportExcelTask of the owning ProductListFragment, passing one empty
 * string.
 */
package app.invoice.ui2;

import android.view.View;

public class ProductRefreshClickListener implements View.OnClickListener {
    public final ProductListFragment owner;

    public ProductRefreshClickListener(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.new ExportExcelTask().execute("");
    }
}

/*
 * On each edit, shows the clear icon only while there is text, then sets the adapter's list to the
 * products whose name contains the text, ignoring case.
 */
package app.invoice.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zero.invoice.model.ProductService;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchWatcher implements TextWatcher {

    public final ProductListFragment fragment;

    public ProductSearchWatcher(ProductListFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) fragment.binding.emptyState.clearIcon.setVisibility(View.VISIBLE);
        else fragment.binding.emptyState.clearIcon.setVisibility(View.GONE);
        String constraint = s.toString().toLowerCase();
        List<ProductService> originalList = fragment.products;
        List<ProductService> filteredList = new ArrayList<>();

        constraint = constraint.toLowerCase();
        // A null or empty product name never matches. An empty query matches every named product
        // because contains("") is true. For example, "bolt" matches "Steel Bolt".
        for (ProductService item : originalList) {
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(item.getProductName()) && item.getProductName().toLowerCase().contains(constraint)) {
                filteredList.add(item);
            }
        }
        // Only the adapter's list is swapped; fragment.products stays whole, so the next search
        // and the next loadProducts start from the full set.
        fragment.adapter.products = filteredList;
        fragment.adapter.notifyDataSetChanged();
    }
}

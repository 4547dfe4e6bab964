/*
 * Filters the product profit list by name as the user types in the search field. On each change it
 * shows or hides the clear icon and rebuilds the fragment's filtered list from its full list. It
 * then keeps only entries whose name contains the typed text and hands the result straight to the
 * inventory adapter.
 */
package app.invoice.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.zero.invoice.model.ProductProfit;

import app.invoice.adapter.InventoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProfitSearchWatcher implements TextWatcher {

    public final InventoryProductListFragment owner;

    public ProfitSearchWatcher(@NonNull InventoryProductListFragment owner) {

        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @SuppressWarnings("RedundantSuppression")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable searchText) {

        // The clear icon is shown only while the field holds at least one character.
        if (searchText.toString().length() > 0) {
            this.owner.binding.headerBinding.clearIcon.setVisibility(View.VISIBLE);
        } else {
            this.owner.binding.headerBinding.clearIcon.setVisibility(View.GONE);
        }
        // Filtering restarts from applyFilter(allProfits) on every change, so deleting
        // characters widens the results again.
        this.owner.filteredProfits = this.owner.applyFilter(this.owner.allProfits);
        List<ProductProfit> profits = this.owner.filteredProfits;
        String query = searchText.toString().toLowerCase().toLowerCase();
        ArrayList<ProductProfit> matches = new ArrayList<>();
        for (ProductProfit profit : profits) {
            // Matching is a case-insensitive substring search: typing "pen" keeps "Blue Pen" but
            // drops "Paper". Entries with a null or empty name never match, and an empty query
            // keeps every named entry.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(profit.getName()) && profit.getName().toLowerCase().contains(query)) {
                matches.add(profit);
            }
        }
        InventoryAdapter adapter = this.owner.productAdapter;
        adapter.profits = matches;
        adapter.notifyDataSetChanged();
    }
}

/*
 * Forwards a click on the date filter view to the footer spinner, opening its choice list as if
 * the spinner itself had been tapped.
 */
package app.invoice.ui2;

import android.view.View;

import androidx.annotation.NonNull;

@SuppressWarnings("RedundantSuppression")
public class DateFilterClickListener implements View.OnClickListener {

    public final InventoryProductListFragment owner;


    public DateFilterClickListener(@NonNull InventoryProductListFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(@NonNull View v) {
        this.owner.binding.footerBinding.spinnerFilter.performClick();
    }
}

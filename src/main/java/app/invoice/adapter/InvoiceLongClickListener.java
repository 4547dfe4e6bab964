/*
 * Starts multi-select on the invoice list when a row is long-pressed. The first long press marks
 * action mode active, toggles this invoice and starts a support action mode with the adapter as
 * its callback, storing the mode on the fragment. Later long presses do nothing, and every long
 * press is consumed.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.activity.InvoiceListActivity;
import com.zero.invoice.activity.SaleReturnListActivity;
import com.zero.invoice.model.InvoiceWithClient;

import app.invoice.ui2.InvoiceListFragment;

public class InvoiceLongClickListener implements View.OnLongClickListener {
    private final InvoiceListAdapter.InvoiceViewHolder holder;
    private final InvoiceWithClient invoice;

    public InvoiceLongClickListener(InvoiceListAdapter.InvoiceViewHolder holder, InvoiceWithClient invoice) {
        this.holder = holder;
        this.invoice = invoice;
    }

    @Override
    public boolean onLongClick(View view) {
        InvoiceListAdapter adapter = holder.adapter();
        if (!adapter.actionModeActive) {
            adapter.actionModeActive =  true;
            InvoiceListFragment fragment = (InvoiceListFragment) adapter.actionCallback;
            InvoiceListAdapter.InvoiceViewHolder.toggleSelection(holder, invoice);

            // saleReturnMode 1 means the host is a SaleReturnListActivity; any other value casts
            // it to InvoiceListActivity.
            if (fragment.saleReturnMode == 1) {
                fragment.saleReturnActivity = (SaleReturnListActivity) fragment.getActivity();
                fragment.actionMode = fragment.saleReturnActivity.startSupportActionMode(adapter);
            } else {
                fragment.invoiceActivity = (InvoiceListActivity) fragment.getActivity();
                fragment.actionMode = fragment.invoiceActivity.startSupportActionMode(adapter);
            }
        }
        return true;
    }
}

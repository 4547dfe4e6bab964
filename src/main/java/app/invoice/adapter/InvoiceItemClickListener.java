/*
 * Handles a tap on an invoice row and picks one of three behaviours from the outer adapter's
 * state. While action mode is on, the tap toggles the row's selection. Otherwise user type 0
 * expands the tapped row, and any other user type hands the invoice at this position to the
 * adapter's listener with an action code.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.model.InvoiceWithClient;

public class InvoiceItemClickListener implements View.OnClickListener {
    public final InvoiceListAdapter.InvoiceViewHolder viewHolder;
    public final InvoiceWithClient invoice;
    public final int position;
    public InvoiceItemClickListener(InvoiceListAdapter.InvoiceViewHolder viewHolder, InvoiceWithClient invoice, int position) {
        this.viewHolder = viewHolder;
        this.invoice = invoice;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        InvoiceListAdapter adapter = viewHolder.adapter();

        if (adapter.actionModeActive) {
            InvoiceListAdapter.InvoiceViewHolder.toggleSelection(viewHolder, invoice);
        } else if (adapter.userType == 0) {
            // Moves the expanded row to the clicked position
            adapter.displayMode = adapter.selectedPosition;
            adapter.selectedPosition = position;

            // Rebinding the old position collapses it, and the next call expands the new one.
            // Tapping the expanded row again notifies the same position twice, so it stays open.
            adapter.notifyItemChanged(adapter.displayMode);
            InvoiceListAdapter des = viewHolder.adapter();
            des.notifyItemChanged(des.selectedPosition);
        } else if (adapter.userType == 1) {
            // User type 1 sends action code 5, and every other non-zero type sends 7.
            adapter.listener.onItemClick(v, adapter.invoices.get(position), 5);
        } else {
            adapter.listener.onItemClick(v, adapter.invoices.get(position), 7);
        }
    }
}

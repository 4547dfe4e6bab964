/*
 * Applies an invoice query result to InvoiceListFragment: it refills invoices and allInvoices,
 * sets the adapter grouping to the sort mode captured when the query was launched, and refreshes
 * the list and empty view. A status-only result only re-evaluates the empty view.
 */
package app.invoice.ui2;

import com.zero.invoice.model.InvoiceWithClient;

import app.callback.StatusCallback;

import java.util.Collection;

public class InvoiceListCallback implements StatusCallback {
public final int sortMode;

public final InvoiceListFragment fragment;

public InvoiceListCallback(InvoiceListFragment fragment, int sortMode) {
        this.fragment = fragment;
        this.sortMode = sortMode;
}

@Override
public void onStatus(int code, String message) {
        fragment.updateEmptyView(fragment.adapter.getItemCount());
}

@Override
public void onData(Object data, String msg) {
        fragment.invoices.clear();
        fragment.allInvoices.clear();
        fragment.invoices.addAll((Collection<InvoiceWithClient>) data);
        fragment.allInvoices.addAll(fragment.invoices);

        fragment.adapter.setGroupBy(sortMode);
        fragment.adapter.notifyDataSetChanged();

        fragment.updateEmptyView(fragment.adapter.getItemCount());
        }
        }

/*
 * Forwards a tap on a ledger row's particulars to the adapter's entryListener, passing the
 * creditDebit flag, unique key and saleReturn flag of the entry captured at bind time.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.model.Tesmp;

public class LedgerClickListener implements View.OnClickListener {
    private final LedgerAdapter.LedgerViewHolder holder;
    private final Tesmp ledgerEntry;

    public LedgerClickListener(LedgerAdapter.LedgerViewHolder holder, Tesmp ledgerEntry) {
        this.holder = holder;
        this.ledgerEntry = ledgerEntry;
    }

    @Override
    public void onClick(View view) {
        holder.owner.entryListener.onEntryClick(ledgerEntry.getCreditDebit(), ledgerEntry.getUniqueKey(), ledgerEntry.getSaleReturn());
    }
}

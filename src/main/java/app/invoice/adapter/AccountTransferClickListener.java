/*
 * Forwards a tap on a fund transfer row to the activity reached through the row holder's adapter,
 * passing the tapped view and the transfer captured at construction.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.model.AccountTransfer;

public class AccountTransferClickListener implements View.OnClickListener {
    public final FundTransferAdapter.FundTransferViewHolder holder;
    public final AccountTransfer transfer;

    public AccountTransferClickListener(FundTransferAdapter.FundTransferViewHolder holder, AccountTransfer transfer){
        this.holder = holder;
        this.transfer = transfer;
    }

    @Override
    public void onClick(View v) {
        // The third argument is always 0 here; the transfer object, not a position, identifies the
        // row.
        holder.adapter.activity.onItemClick(v, transfer, 0);
    }
}

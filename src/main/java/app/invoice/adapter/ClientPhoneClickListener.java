/*
 * Forwards a tap on a client row's phone control to the outer list adapter's client callback,
 * which dials the contact number of the client captured when this listener was built.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.model.ClientInvoiceList;

public class ClientPhoneClickListener implements View.OnClickListener {
    public final ClientListAdapter.ClientViewHolder viewHolder;
    public final ClientInvoiceList clientInvoice;

    public ClientPhoneClickListener(ClientListAdapter.ClientViewHolder viewHolder, ClientInvoiceList clientInvoice) {
        this.viewHolder = viewHolder;
        this.clientInvoice = clientInvoice;
    }

    @Override
    public void onClick(View v) {
        viewHolder.outerAdapter().clientCallback.dial(clientInvoice.getClient().getContactNo());
    }
}

/*
 * Orders client invoice entries by their client's isNew flag using Boolean.compare, so entries
 * whose client is not new (false) come before new ones (true).
 */
package app.ui.listeners;

import com.zero.invoice.activity.BillFormActivity;
import com.zero.invoice.model.ClientInvoiceList;

import java.util.Comparator;

public class ClientInvoiceComparator implements Comparator<ClientInvoiceList> {
    public ClientInvoiceComparator(BillFormActivity billFormActivity) {
    }

    @Override
    public int compare(ClientInvoiceList contacts, ClientInvoiceList t1) {
        return Boolean.compare(contacts.getClient().isNew(), t1.getClient().isNew());
    }
}

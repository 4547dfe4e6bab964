/*
 * Raw Comparator that sorts InvoiceWithClient records by invoice date, ascending, in the natural
 * order of the date value.
 */
package app.ui.listeners;

import com.zero.invoice.model.InvoiceWithClient;

import java.util.Comparator;

public final class InvoiceDateComparator implements Comparator {
    /**
     * Holds no state, so this one instance can serve every sort.
     */
    public static final InvoiceDateComparator INSTANCE = new InvoiceDateComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        InvoiceWithClient invoiceWithClient1 = (InvoiceWithClient) o1;
        InvoiceWithClient invoiceWithClient2 = (InvoiceWithClient) o2;
        // Any element that is not an InvoiceWithClient throws ClassCastException, and a null date
        // on the left side throws NullPointerException.
        return invoiceWithClient1.getInvoice().getInvoiceDate().compareTo(invoiceWithClient2.getInvoice().getInvoiceDate());
    }
}

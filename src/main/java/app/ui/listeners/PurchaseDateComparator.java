/*
 * Raw Comparator that orders PurchaseWithClient records by purchase date, ascending, in the
 * natural order of the date value. INSTANCE is the single shared, stateless copy.
 */
package app.ui.listeners;

import com.zero.invoice.model.PurchaseWithClient;

import java.util.Comparator;

public final class PurchaseDateComparator implements Comparator {
    public static final PurchaseDateComparator INSTANCE = new PurchaseDateComparator();

    @Override
    public final int compare(Object o12, Object o22) {
        PurchaseWithClient invoiceWithClient1 = (PurchaseWithClient) o12;
        PurchaseWithClient invoiceWithClient2 = (PurchaseWithClient) o22;
        // Elements of any other type throw ClassCastException, and a null purchase date on the
        // left side throws NullPointerException.
        return invoiceWithClient1.getPurchase().getPurchaseDate().compareTo(invoiceWithClient2.getPurchase().getPurchaseDate());
    }
}

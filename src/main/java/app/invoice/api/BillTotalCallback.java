package app.invoice.api;

/**
 * Marks the host of the bill line list (BillFormActivity). The line adapter and its click
 * listeners hold the host under this type and cast it back to BillFormActivity to push totals.
 */
public interface BillTotalCallback {
}

package app.invoice.dao;

/**
 * Declares no methods.
 */
public interface InvoiceDao {
}

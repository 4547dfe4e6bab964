/*
 * Empty interface that InvoiceProductDaoImpl implements; it declares no methods itself.
 */
package app.invoice.dao;

public interface InvoiceProductDao {
}

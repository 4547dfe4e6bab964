/*
 * Declares the interface PurchaseOrderProductDaoImpl implements; it adds no methods itself.
 */
package app.invoice.dao;

public interface PurchaseOrderProductDao {
}

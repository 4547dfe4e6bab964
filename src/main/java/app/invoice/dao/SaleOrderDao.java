/*
 * An empty interface in the dao package that declares no methods.
 */
package app.invoice.dao;

public interface SaleOrderDao {
}

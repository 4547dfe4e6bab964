/*
 * Declares a data-access interface that has no methods or constants.
 */
package app.invoice.dao;

public interface DeliveryDao {
}

/*
 * Declares the ClientDao interface, which has no methods to implement.
 */
package app.invoice.dao;

public interface ClientDao {
}

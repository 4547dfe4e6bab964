/*
 * Declares the CompanyDao interface, which has no methods to implement.
 */
package app.invoice.dao;

public interface CompanyDao {
}

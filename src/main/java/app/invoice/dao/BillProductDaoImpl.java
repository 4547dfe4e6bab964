package app.invoice.dao;

/**
 * Despite its name, this is an interface rather than an implementation, and it declares nothing.
 */
public interface BillProductDaoImpl {
}

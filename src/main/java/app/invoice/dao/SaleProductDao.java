package app.invoice.dao;

/**
 * Declares no methods; SaleProductDaoImpl implements it and defines its own methods.
 */
public interface SaleProductDao {
}

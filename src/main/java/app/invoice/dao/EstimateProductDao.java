package app.invoice.dao;

/**
 * EstimateProductDao – Data Access Object for Estimate Products.
 */
public interface EstimateProductDao {
}

/*
 * Declares no members; InventoryDaoImpl implements it, so it can be passed around as this type.
 */
package app.invoice.dao;

public interface InventoryDao {
}

/*
 * Empty interface that AdvanceSettingDaoImpl implements; it declares no methods itself.
 */
package app.invoice.dao;

public interface AdvanceSettingDao {
}

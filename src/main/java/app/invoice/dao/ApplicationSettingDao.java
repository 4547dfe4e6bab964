/*
 * Declares an interface with an empty body: no methods, no constants.
 */
package app.invoice.dao;

public interface ApplicationSettingDao {
}

/*
 * Empty interface: it declares no methods for implementers to provide.
 */
package app.notice.dao;

public interface InformationDao {
}

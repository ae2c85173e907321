package app.assistant.dao;

/**
 * Base of the Kotlin DAOs. It adds nothing beyond the BaseDao2 interface.
 */
public interface BaseDao<T> extends app.assistant.dao.BaseDao2<T> {
}

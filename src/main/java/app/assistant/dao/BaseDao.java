package app.assistant.dao;

/**
 * Empty base class. It adds nothing beyond the BaseDao2 interface.
 */
public abstract class BaseDao implements app.assistant.dao.BaseDao2 {
}

/*
 * Thin wrapper that passes each operation straight to the one DAO it is given, adding no caching
 * and no transaction of its own.
 */
package com.telnonia.aishuye.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Common table operations over one greenDAO DAO; the helpers in db.helper bind it to an entity
 * type T with key type K.
 */
public class BaseDbHelper<T, K> {
    private final AbstractDao<T, K> dao;

    /**
     * Stores the raw DAO as AbstractDao<T, K> without a type check, so a DAO for another entity
     * only fails once a call runs.
     */
    @SuppressWarnings("unchecked")
    public BaseDbHelper(AbstractDao dao) {
        this.dao = dao;
    }

    /** Inserts the entity, or replaces the row with the same key. */
    public void save(T entity) {
        dao.insertOrReplace(entity);
    }

    public void delete(T entity) {
        dao.delete(entity);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public QueryBuilder<T> queryBuilder() {
        return dao.queryBuilder();
    }
}

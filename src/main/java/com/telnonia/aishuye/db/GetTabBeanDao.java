/*
 * Maps GetTabBean objects to rows of GET_TAB_BEAN and back for greenDAO's AbstractDao. bindValues
 * fills insert and update statements, and the readEntity methods rebuild objects from a cursor.
 * Every method relies on the same column order, _id, CODE, NAME, URL, so a change to one must be
 * made in all. Rows inserted without _id get a key from SQLite, which is written back into the
 * entity.
 */
package com.telnonia.aishuye.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.telnonia.aishuye.bean.GetTabBean;

/**
 * DAO for table "GET_TAB_BEAN", in the form greenDAO 3.2.2's generator gives it (written by hand,
 * as no generator runs in this build).
 */
public class GetTabBeanDao extends AbstractDao<GetTabBean, Long> {

    public static final String TABLENAME = "GET_TAB_BEAN";

    /**
     * Properties of entity GetTabBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column's index in the cursor and the last string is its SQL
         * name; true marks the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Code = new Property(1, int.class, "Code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        public final static Property Url = new Property(3, String.class, "Url", false, "URL");
    }


    public GetTabBeanDao(DaoConfig config) {
        super(config);
    }

    public GetTabBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GET_TAB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"CODE\" INTEGER NOT NULL ," + // 1: Code
                "\"NAME\" TEXT," + // 2: Name
                "\"URL\" TEXT);"); // 3: Url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GET_TAB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GetTabBean entity) {
        // Cleared first because statements are reused. A null name or URL then stays unbound and
        // is written as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null _id leaves parameter 1 unbound, so an insert lets SQLite choose the key.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getCode());

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }

        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(4, Url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GetTabBean entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getCode());

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }

        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(4, Url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: 0 for a plain query, larger
        // when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GetTabBean readEntity(Cursor cursor, int offset) {
        // Arguments follow constructor order, which matches the column order. Code uses getInt
        // without a null check because its column is NOT NULL.
        GetTabBean entity = new GetTabBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // Code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // Url
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GetTabBean entity, int offset) {
        // Refreshes an existing object in place from the same columns instead of building a new
        // one.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(GetTabBean entity, long rowId) {
        // Stores the key SQLite assigned, so a later save or delete of the same object targets
        // this row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GetTabBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GetTabBean entity) {
        // An entity without _id counts as new, so insertOrReplace inserts it rather than replacing
        // a row.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

/*
 * Maps InfoBean user profiles to rows of INFO_BEAN and back for greenDAO's AbstractDao. The eight
 * columns keep one order everywhere: the Properties indexes, CREATE TABLE, the 1-based statement
 * parameters in bindValues and the cursor offsets in the readEntity methods. A field added to
 * InfoBean needs a change in each. The local autoincrement _id is the key and the server's Id is
 * an ordinary text column, so two rows can hold the same Id.
 */
package com.telnonia.aishuye.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.telnonia.aishuye.bean.InfoBean;

/**
 * DAO for table "INFO_BEAN", in the form greenDAO 3.2.2's generator gives it (written by hand,
 * as no generator runs in this build).
 */
public class InfoBeanDao extends AbstractDao<InfoBean, Long> {

    public static final String TABLENAME = "INFO_BEAN";

    /**
     * Properties of entity InfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The index is both the cursor position relative to offset and one less than the statement
         * parameter number. For example, NoticeCount has index 7, cursor column offset+7 and
         * parameter 8.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "Id", false, "ID");
        public final static Property UserName = new Property(2, String.class, "UserName", false, "USER_NAME");
        public final static Property Mobile = new Property(3, String.class, "Mobile", false, "MOBILE");
        public final static Property Email = new Property(4, String.class, "Email", false, "EMAIL");
        public final static Property CompanyName = new Property(5, String.class, "CompanyName", false, "COMPANY_NAME");
        public final static Property ChannelUrl = new Property(6, String.class, "ChannelUrl", false, "CHANNEL_URL");
        public final static Property NoticeCount = new Property(7, int.class, "NoticeCount", false, "NOTICE_COUNT");
    }


    public InfoBeanDao(DaoConfig config) {
        super(config);
    }

    public InfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only NOTICE_COUNT is NOT NULL, matching its primitive int field; the text columns accept
        // NULL because the String fields can be null.
        db.execSQL("CREATE TABLE " + constraint + "\"INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" TEXT," + // 1: Id
                "\"USER_NAME\" TEXT," + // 2: UserName
                "\"MOBILE\" TEXT," + // 3: Mobile
                "\"EMAIL\" TEXT," + // 4: Email
                "\"COMPANY_NAME\" TEXT," + // 5: CompanyName
                "\"CHANNEL_URL\" TEXT," + // 6: ChannelUrl
                "\"NOTICE_COUNT\" INTEGER NOT NULL );"); // 7: NoticeCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error; DaoMaster's upgrade
        // path passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoBean entity) {
        // Clearing first stops a reused statement from carrying a previous profile's value into a
        // parameter this entity leaves null.
        stmt.clearBindings();

        // A null _id stays unbound, so an insert gets a new key from SQLite; a set _id makes
        // insertOrReplace overwrite that row.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        // Each text field is bound only when present; a null one is written as SQL NULL thanks to
        // the clearBindings call above.
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(2, Id);
        }

        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(3, UserName);
        }

        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(4, Mobile);
        }

        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(5, Email);
        }

        String CompanyName = entity.getCompanyName();
        if (CompanyName != null) {
            stmt.bindString(6, CompanyName);
        }

        String ChannelUrl = entity.getChannelUrl();
        if (ChannelUrl != null) {
            stmt.bindString(7, ChannelUrl);
        }
        // Always bound, since the int cannot be null and the column forbids NULL.
        stmt.bindLong(8, entity.getNoticeCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoBean entity) {
        // Same binding as the DatabaseStatement form, for the Android SQLiteStatement path; the
        // two must bind the same parameters.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(2, Id);
        }

        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(3, UserName);
        }

        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(4, Mobile);
        }

        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(5, Email);
        }

        String CompanyName = entity.getCompanyName();
        if (CompanyName != null) {
            stmt.bindString(6, CompanyName);
        }

        String ChannelUrl = entity.getChannelUrl();
        if (ChannelUrl != null) {
            stmt.bindString(7, ChannelUrl);
        }
        stmt.bindLong(8, entity.getNoticeCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it is read at offset rather than at 0,
        // which matters when a query puts other columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InfoBean readEntity(Cursor cursor, int offset) {
        // Builds the entity through the all-arguments constructor, whose parameter order must
        // match the columns. NoticeCount uses getInt with no null check because its column is NOT
        // NULL.
        InfoBean entity = new InfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // UserName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CompanyName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ChannelUrl
            cursor.getInt(offset + 7) // NoticeCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InfoBean entity, int offset) {
        // Overwrites every field of an existing instance from the row, _id included, so the object
        // ends up exactly as stored.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChannelUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNoticeCount(cursor.getInt(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(InfoBean entity, long rowId) {
        // Writes the SQLite row id back into the caller's object, so saving it again replaces this
        // row instead of adding another.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InfoBean entity) {
        // A null entity gives a null key here, while hasKey expects a non-null entity.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InfoBean entity) {
        // An entity counts as already stored exactly when it carries a local key.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows update and refresh on these entities, not only insert and load.
        return true;
    }

}

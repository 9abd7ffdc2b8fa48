/*
 * Connects UserRunData objects to USER_RUN_DATA, a table with just the integer primary key _id.
 * The static pair builds and removes the table. AbstractDao calls the rest at three points: when
 * it writes, binding the id if one is set; when it reads, turning the column at a given offset
 * into a key or object; and after an insert, pushing SQLite's row id into the object.
 */
package com.pelrorex.tryfits.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelrorex.tryfits.common.db.entity.UserRunData;

/** 
 * DAO for table "USER_RUN_DATA".
*/
public class UserRunDataDao extends AbstractDao<UserRunData, Long> {

    public static final String TABLENAME = "USER_RUN_DATA";

    /**
     * Properties of entity UserRunData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 must agree with the column order in createTable and with offset + 0 in the
         * readers.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public UserRunDataDao(DaoConfig config, TryfitsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_RUN_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_RUN_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRunData entity) {
        // Drops any value bound for the previous entity; without this, a null id would reuse that
        // entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRunData entity) {
        // Twin of the method above for the platform statement type, and the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first, so a NULL column becomes a null key rather than whatever
        // getLong returns for it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserRunData readEntity(Cursor cursor, int offset) {
        UserRunData entity = new UserRunData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserRunData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserRunData entity, long rowId) {
        // After this, hasKey reports true and getKey returns the same value this method returns.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserRunData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserRunData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

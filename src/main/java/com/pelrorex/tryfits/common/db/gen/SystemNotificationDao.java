/*
 * Persists SystemNotification objects in SYSTEM_NOTIFICATION, a table with one integer primary key
 * column, _id. Table setup and teardown are static. During normal use AbstractDao calls this class
 * to put the id into prepared statements, to read ids and objects back from cursor rows, and to
 * give an object the database's row id after inserting it.
 */
package com.pelrorex.tryfits.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelrorex.tryfits.common.db.entity.SystemNotification;

/** 
 * DAO for table "SYSTEM_NOTIFICATION".
*/
public class SystemNotificationDao extends AbstractDao<SystemNotification, Long> {

    public static final String TABLENAME = "SYSTEM_NOTIFICATION";

    /**
     * Properties of entity SystemNotification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 here means column offset + 0 when reading and bind slot 1 when writing.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public SystemNotificationDao(DaoConfig config, TryfitsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_NOTIFICATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false a missing table makes execSQL raise an error; with true the
        // statement is skipped quietly.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemNotification entity) {
        // The same compiled statement runs for many entities, so a leftover id from the last one
        // would otherwise be reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Only a non-null id is bound; a null one lets SQLite allocate a row id on insert.
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemNotification entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, for example column 2 when offset is 2; NULL maps to a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SystemNotification readEntity(Cursor cursor, int offset) {
        SystemNotification entity = new SystemNotification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SystemNotification entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    @Override
    protected final Long updateKeyAfterInsert(SystemNotification entity, long rowId) {
        // rowId is what SQLite returned from the insert, and after this the entity's key matches
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SystemNotification entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemNotification entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

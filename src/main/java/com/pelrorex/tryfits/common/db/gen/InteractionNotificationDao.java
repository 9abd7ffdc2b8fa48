/*
 * Maps InteractionNotification objects, which carry only a Long id, to the single-column
 * INTERACTION_NOTIFICATION table through greenDAO's AbstractDao. Writes bind the id to parameter
 * 1, reads take it from the cursor at the given offset, and after an insert the row id SQLite
 * reports is copied back into the entity. That works because _id is an INTEGER PRIMARY KEY and
 * therefore the table's rowid.
 */
package com.pelrorex.tryfits.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelrorex.tryfits.common.db.entity.InteractionNotification;

/** 
 * DAO for table "INTERACTION_NOTIFICATION".
*/
public class InteractionNotificationDao extends AbstractDao<InteractionNotification, Long> {

    public static final String TABLENAME = "INTERACTION_NOTIFICATION";

    /**
     * Properties of entity InteractionNotification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 ties id to cursor offset + 0 and bind index 1; true marks it as the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public InteractionNotificationDao(DaoConfig config, TryfitsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, SQLite may hand out the id of a deleted row again if that row
        // held the largest id.
        db.execSQL("CREATE TABLE " + constraint + "\"INTERACTION_NOTIFICATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTERACTION_NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InteractionNotification entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays NULL after clearBindings, so SQLite picks the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InteractionNotification entity) {
        // Same binding for Android's own statement type; keep it in step with the
        // DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0 and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InteractionNotification readEntity(Cursor cursor, int offset) {
        InteractionNotification entity = new InteractionNotification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InteractionNotification entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    @Override
    protected final Long updateKeyAfterInsert(InteractionNotification entity, long rowId) {
        // Copies the assigned rowid into the entity, so an object inserted with a null id holds
        // its key afterwards; the first insert into an empty table yields 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InteractionNotification entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InteractionNotification entity) {
        // False for an entity not yet inserted, whose id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

/*
 * Maps ProgressData objects to PROGRESS_DATA, a table that holds only the integer key _id. Static
 * methods run the SQL that creates or removes the table. AbstractDao drives the rest: it binds an
 * entity's id into insert and update statements, turns cursor rows back into keys or objects, and
 * copies the row id SQLite assigns back into the entity after an insert.
 */
package com.pelrorex.tryfits.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelrorex.tryfits.common.db.entity.ProgressData;

/** 
 * DAO for table "PROGRESS_DATA".
*/
public class ProgressDataDao extends AbstractDao<ProgressData, Long> {

    public static final String TABLENAME = "PROGRESS_DATA";

    /**
     * Properties of entity ProgressData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 links this property to cursor column offset + 0 and statement slot 1, and the
         * true flag marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public ProgressDataDao(DaoConfig config, TryfitsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without AUTOINCREMENT, _id is the SQLite rowid, so after the highest row is deleted its
        // id can be given to the next insert.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROGRESS_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROGRESS_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProgressData entity) {
        // The statement is reused between entities, so clearing it first makes a null id bind NULL
        // instead of keeping the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL and SQLite picks the row id, e.g. 8 when the highest stored
        // id is 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProgressData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin, e.g. 3 in a joined row whose first three
        // columns belong to another table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProgressData readEntity(Cursor cursor, int offset) {
        ProgressData entity = new ProgressData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProgressData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    @Override
    protected final Long updateKeyAfterInsert(ProgressData entity, long rowId) {
        // Writes the id SQLite chose into the caller's object, so later updates and deletes by key
        // reach that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProgressData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProgressData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

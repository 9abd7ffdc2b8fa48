/*
 * Maps LessonSourceData objects, a Long id plus a lessonurl string, to the LESSON_SOURCE_DATA
 * table for greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues writes
 * id and lessonurl to parameters 1 and 2, and readEntity reads them from cursor columns offset and
 * offset + 1. After an insert, the new rowid is written into the entity's id.
 */
package com.pelrorex.tryfits.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelrorex.tryfits.common.db.entity.LessonSourceData;

/** 
 * DAO for table "LESSON_SOURCE_DATA".
*/
public class LessonSourceDataDao extends AbstractDao<LessonSourceData, Long> {

    public static final String TABLENAME = "LESSON_SOURCE_DATA";

    /**
     * Properties of entity LessonSourceData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Nullable TEXT; a null lessonurl is stored as NULL and read back as null.
         */
        public final static Property Lessonurl = new Property(1, String.class, "lessonurl", false, "LESSONURL");
    }


    public LessonSourceDataDao(DaoConfig config, TryfitsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes new ids always larger than any id used before, so the id of a
        // deleted row is never handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON_SOURCE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LESSONURL\" TEXT);"); // 1: lessonurl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON_SOURCE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonSourceData entity) {
        // Resets both parameters to NULL so a null field below writes NULL, not a leftover value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which makes SQLite assign the next id on insert.
            stmt.bindLong(1, id);
        }
 
        String lessonurl = entity.getLessonurl();
        if (lessonurl != null) {
            stmt.bindString(2, lessonurl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonSourceData entity) {
        // Same binding for Android's own statement type; both overloads must bind the same columns
        // at the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lessonurl = entity.getLessonurl();
        if (lessonurl != null) {
            stmt.bindString(2, lessonurl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0 and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LessonSourceData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset and offset + 1 in constructor order.
        LessonSourceData entity = new LessonSourceData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // lessonurl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LessonSourceData entity, int offset) {
        // Refreshes an existing instance in place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLessonurl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(LessonSourceData entity, long rowId) {
        // Writes the assigned rowid into the entity, so an entity inserted with a null id knows
        // its key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LessonSourceData entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonSourceData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

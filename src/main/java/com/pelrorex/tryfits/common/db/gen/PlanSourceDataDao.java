/*
 * Maps PlanSourceData objects to the PLAN_SOURCE_DATA table for greenDAO's AbstractDao: an
 * auto-incremented Long id plus seven nullable text fields. A unique index on LESSONID and PLANID
 * allows at most one row per lesson and plan pair. The bindValues overloads write fields to
 * parameters 1 to 8, and readEntity reads them back from cursor columns offset to offset + 7, so
 * the two must stay in the same order. After an insert, the assigned rowid is copied into the
 * entity.
 */
package com.pelrorex.tryfits.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelrorex.tryfits.common.db.entity.PlanSourceData;

/** 
 * DAO for table "PLAN_SOURCE_DATA".
*/
public class PlanSourceDataDao extends AbstractDao<PlanSourceData, Long> {

    public static final String TABLENAME = "PLAN_SOURCE_DATA";

    /**
     * Properties of entity PlanSourceData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Long primary key in column _id, which is the table's rowid; ordinal 0 gives bind index
         * 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Lessonid and Planid form the unique index created in createTable, so a pair can appear
         * only once.
         */
        public final static Property Lessonid = new Property(1, String.class, "lessonid", false, "LESSONID");
        public final static Property Planid = new Property(2, String.class, "planid", false, "PLANID");
        public final static Property Planhash = new Property(3, String.class, "planhash", false, "PLANHASH");
        public final static Property Planurl = new Property(4, String.class, "planurl", false, "PLANURL");
        public final static Property Lessonurl = new Property(5, String.class, "lessonurl", false, "LESSONURL");
        public final static Property Lessonhash = new Property(6, String.class, "lessonhash", false, "LESSONHASH");
        public final static Property Lessonkey = new Property(7, String.class, "lessonkey", false, "LESSONKEY");
    }


    public PlanSourceDataDao(DaoConfig config, TryfitsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for the table and its index, so a call with ifNotExists set
        // tolerates both already existing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // After the table, a unique ascending index on (LESSONID, PLANID) is created. Inserting a
        // second row with lessonid "a" and planid "b" fails with a constraint error. SQLite treats
        // NULLs as distinct in unique indexes, so rows with a null lessonid never collide.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_SOURCE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LESSONID\" TEXT ," + // 1: lessonid
                "\"PLANID\" TEXT ," + // 2: planid
                "\"PLANHASH\" TEXT ," + // 3: planhash
                "\"PLANURL\" TEXT ," + // 4: planurl
                "\"LESSONURL\" TEXT ," + // 5: lessonurl
                "\"LESSONHASH\" TEXT ," + // 6: lessonhash
                "\"LESSONKEY\" TEXT);"); // 7: lessonkey
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PLAN_SOURCE_DATA_LESSONID_PLANID ON \"PLAN_SOURCE_DATA\"" +
                " (\"LESSONID\" ASC,\"PLANID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_SOURCE_DATA\"";
        // SQLite drops the unique index together with the table, so no separate DROP INDEX is
        // needed.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlanSourceData entity) {
        // Resets all eight parameters to NULL so null fields below write NULL, not stale values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which makes SQLite assign the next AUTOINCREMENT
            // id.
            stmt.bindLong(1, id);
        }
 
        String lessonid = entity.getLessonid();
        if (lessonid != null) {
            // lessonid and planid go to parameters 2 and 3; their pair is what the unique index
            // checks.
            stmt.bindString(2, lessonid);
        }
 
        String planid = entity.getPlanid();
        if (planid != null) {
            stmt.bindString(3, planid);
        }
 
        String planhash = entity.getPlanhash();
        if (planhash != null) {
            stmt.bindString(4, planhash);
        }
 
        String planurl = entity.getPlanurl();
        if (planurl != null) {
            stmt.bindString(5, planurl);
        }
 
        String lessonurl = entity.getLessonurl();
        if (lessonurl != null) {
            stmt.bindString(6, lessonurl);
        }
 
        String lessonhash = entity.getLessonhash();
        if (lessonhash != null) {
            stmt.bindString(7, lessonhash);
        }
 
        String lessonkey = entity.getLessonkey();
        if (lessonkey != null) {
            // lessonkey is the last column, parameter 8 and ordinal 7.
            stmt.bindString(8, lessonkey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlanSourceData entity) {
        // Same binding for Android's own statement type; any column change must be made in both
        // overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lessonid = entity.getLessonid();
        if (lessonid != null) {
            stmt.bindString(2, lessonid);
        }
 
        String planid = entity.getPlanid();
        if (planid != null) {
            stmt.bindString(3, planid);
        }
 
        String planhash = entity.getPlanhash();
        if (planhash != null) {
            stmt.bindString(4, planhash);
        }
 
        String planurl = entity.getPlanurl();
        if (planurl != null) {
            stmt.bindString(5, planurl);
        }
 
        String lessonurl = entity.getLessonurl();
        if (lessonurl != null) {
            stmt.bindString(6, lessonurl);
        }
 
        String lessonhash = entity.getLessonhash();
        if (lessonhash != null) {
            stmt.bindString(7, lessonhash);
        }
 
        String lessonkey = entity.getLessonkey();
        if (lessonkey != null) {
            stmt.bindString(8, lessonkey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0 and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlanSourceData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset + 7 in constructor order; each field
        // maps SQL NULL to null.
        PlanSourceData entity = new PlanSourceData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lessonid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // planid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // planhash
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // planurl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lessonurl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lessonhash
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // lessonkey
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlanSourceData entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLessonid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlanid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlanhash(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlanurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLessonurl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLessonhash(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLessonkey(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(PlanSourceData entity, long rowId) {
        // Writes the rowid SQLite assigned into the entity, so an entity inserted with a null id
        // holds its key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlanSourceData entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlanSourceData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class update and refresh these rows in place.
        return true;
    }

}

/*
 * Maps PlanTrains objects to the PLAN_TRAINS table for greenDAO's AbstractDao: an auto-incremented
 * Long id, start and finish times stored as text, a required int data value, an optional version,
 * and plan, lesson and content strings. bindValues writes the nine fields to parameters 1 to 9,
 * and readEntity reads them from cursor columns offset to offset + 8, so both must keep that
 * order. After an insert, the assigned rowid is copied into the entity's id.
 */
package com.pelrorex.tryfits.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelrorex.tryfits.common.db.entity.PlanTrains;

/** 
 * DAO for table "PLAN_TRAINS".
*/
public class PlanTrainsDao extends AbstractDao<PlanTrains, Long> {

    public static final String TABLENAME = "PLAN_TRAINS";

    /**
     * Properties of entity PlanTrains.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * StartTime and FinishTime are TEXT, so SQL comparisons and ORDER BY on them are lexical;
         * "9" sorts after "10" unless the strings share a fixed-width format.
         */
        public final static Property StartTime = new Property(1, String.class, "startTime", false, "START_TIME");
        public final static Property FinishTime = new Property(2, String.class, "finishTime", false, "FINISH_TIME");
        /**
         * Primitive int backed by a NOT NULL column; a row always has a data value.
         */
        public final static Property Data = new Property(3, int.class, "data", false, "DATA");
        public final static Property PlanId = new Property(4, String.class, "planId", false, "PLAN_ID");
        public final static Property PlanUpId = new Property(5, String.class, "planUpId", false, "PLAN_UP_ID");
        /**
         * Boxed Integer, so version may be NULL in the table and null on the entity.
         */
        public final static Property Version = new Property(6, Integer.class, "version", false, "VERSION");
        public final static Property LessonId = new Property(7, String.class, "lessonId", false, "LESSON_ID");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
    }


    public PlanTrainsDao(DaoConfig config, TryfitsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means new ids are always larger than any id used before; DATA is
        // the only NOT NULL column besides the key.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_TRAINS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_TIME\" TEXT ," + // 1: startTime
                "\"FINISH_TIME\" TEXT ," + // 2: finishTime
                "\"DATA\" INTEGER NOT NULL ," + // 3: data
                "\"PLAN_ID\" TEXT ," + // 4: planId
                "\"PLAN_UP_ID\" TEXT ," + // 5: planUpId
                "\"VERSION\" INTEGER ," + // 6: version
                "\"LESSON_ID\" TEXT ," + // 7: lessonId
                "\"CONTENT\" TEXT);"); // 8: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_TRAINS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlanTrains entity) {
        // Resets all nine parameters to NULL so any nullable field skipped below writes NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the next id on insert.
            stmt.bindLong(1, id);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(2, startTime);
        }
 
        String finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindString(3, finishTime);
        }
        // Bound without a null check because getData returns a primitive and DATA is NOT NULL.
        stmt.bindLong(4, entity.getData());
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(5, planId);
        }
 
        String planUpId = entity.getPlanUpId();
        if (planUpId != null) {
            stmt.bindString(6, planUpId);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            // The Integer is unboxed and widened to long for the INTEGER column.
            stmt.bindLong(7, version);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(8, lessonId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlanTrains entity) {
        // Same binding for Android's own statement type; keep parameter order identical to the
        // DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(2, startTime);
        }
 
        String finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindString(3, finishTime);
        }
        stmt.bindLong(4, entity.getData());
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(5, planId);
        }
 
        String planUpId = entity.getPlanUpId();
        if (planUpId != null) {
            stmt.bindString(6, planUpId);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(7, version);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(8, lessonId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0 and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlanTrains readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset + 8 in constructor order; data uses
        // getInt with no null check because its column is NOT NULL.
        PlanTrains entity = new PlanTrains( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // startTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // finishTime
            cursor.getInt(offset + 3), // data
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // planId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // planUpId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // version
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lessonId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlanTrains entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFinishTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setData(cursor.getInt(offset + 3));
        entity.setPlanId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlanUpId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Keeps a NULL version as null instead of reading it as 0.
        entity.setVersion(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLessonId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(PlanTrains entity, long rowId) {
        // Copies the assigned rowid into the entity so it carries its key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlanTrains entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlanTrains entity) {
        // False for an entity not yet inserted, whose id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class update and refresh PlanTrains rows in place.
        return true;
    }

}

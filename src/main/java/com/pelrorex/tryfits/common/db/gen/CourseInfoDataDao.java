/*
 * Maps CourseInfoData objects to rows of the COURSE_INFO_DATA SQLite table for greenDAO's
 * AbstractDao, keyed by the text courseId. createTable and dropTable manage the schema. The two
 * bindValues overloads copy an entity's fields into the numbered parameters of a write statement,
 * and the readEntity overloads copy a cursor row back, starting at a column offset the caller
 * gives. Column order is the one rule every method shares: Properties ordinals, CREATE TABLE
 * column order, bind indexes (ordinal plus one) and cursor offsets must all agree. Because the
 * entity supplies its own key, the row id SQLite reports after an insert is not used as the key.
 */
package com.pelrorex.tryfits.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelrorex.tryfits.common.db.entity.CourseInfoData;

/** 
 * DAO for table "COURSE_INFO_DATA".
*/
public class CourseInfoDataDao extends AbstractDao<CourseInfoData, String> {

    /**
     * Table name used in the CREATE and DROP statements below; renaming it here alone would leave
     * those strings pointing at the old table.
     */
    public static final String TABLENAME = "COURSE_INFO_DATA";

    /**
     * Properties of entity CourseInfoData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, shared with the cursor offset and the bind
         * index minus one; true marks courseId as the primary key.
         */
        public final static Property CourseId = new Property(0, String.class, "courseId", true, "COURSE_ID");
        public final static Property LessonId = new Property(1, String.class, "lessonId", false, "LESSON_ID");
        public final static Property PlanId = new Property(2, String.class, "planId", false, "PLAN_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        /**
         * Duration and Calorie are boxed Integers, so they can be NULL in the table and null on
         * the entity, unlike Time.
         */
        public final static Property Duration = new Property(5, Integer.class, "duration", false, "DURATION");
        public final static Property Intensity = new Property(6, String.class, "intensity", false, "INTENSITY");
        public final static Property Calorie = new Property(7, Integer.class, "calorie", false, "CALORIE");
        public final static Property Equipment = new Property(8, String.class, "equipment", false, "EQUIPMENT");
        /**
         * Primitive long, matching the NOT NULL TIME column; a row can never hold a missing time.
         */
        public final static Property Time = new Property(9, long.class, "time", false, "TIME");
    }


    public CourseInfoDataDao(DaoConfig config, TryfitsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COURSE_ID is TEXT PRIMARY KEY NOT NULL, so SQLite rejects an insert whose courseId is
        // null rather than inventing a key.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_INFO_DATA\" (" + //
                "\"COURSE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: courseId
                "\"LESSON_ID\" TEXT ," + // 1: lessonId
                "\"PLAN_ID\" TEXT ," + // 2: planId
                "\"NAME\" TEXT ," + // 3: name
                "\"COVER\" TEXT ," + // 4: cover
                "\"DURATION\" INTEGER ," + // 5: duration
                "\"INTENSITY\" TEXT ," + // 6: intensity
                "\"CALORIE\" INTEGER ," + // 7: calorie
                "\"EQUIPMENT\" TEXT ," + // 8: equipment
                "\"TIME\" INTEGER NOT NULL);"); // 9: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table is a no-op instead of an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_INFO_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseInfoData entity) {
        // Resets every parameter to NULL first, so a field skipped below because it is null writes
        // NULL and not a value left from the previous entity on a reused statement.
        stmt.clearBindings();
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            // Bind indexes are 1-based, one more than the Properties ordinal: courseId is ordinal
            // 0 and parameter 1.
            stmt.bindString(1, courseId);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(2, lessonId);
        }
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(3, planId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            // The Integer is unboxed and widened to long; SQLite stores it as INTEGER.
            stmt.bindLong(6, duration);
        }
 
        String intensity = entity.getIntensity();
        if (intensity != null) {
            stmt.bindString(7, intensity);
        }
 
        Integer calorie = entity.getCalorie();
        if (calorie != null) {
            stmt.bindLong(8, calorie);
        }
 
        String equipment = entity.getEquipment();
        if (equipment != null) {
            stmt.bindString(9, equipment);
        }
        // Bound unconditionally because getTime returns a primitive and the column is NOT NULL.
        stmt.bindLong(10, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseInfoData entity) {
        // Same binding for Android's own statement type; both overloads must list the same columns
        // in the same order, or rows would differ depending on which statement the library uses.
        stmt.clearBindings();
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(1, courseId);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(2, lessonId);
        }
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(3, planId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(6, duration);
        }
 
        String intensity = entity.getIntensity();
        if (intensity != null) {
            stmt.bindString(7, intensity);
        }
 
        Integer calorie = entity.getCalorie();
        if (calorie != null) {
            stmt.bindLong(8, calorie);
        }
 
        String equipment = entity.getEquipment();
        if (equipment != null) {
            stmt.bindString(9, equipment);
        }
        stmt.bindLong(10, entity.getTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, e.g. offset 3 reads cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CourseInfoData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset + 9, in constructor order; null
        // checks keep SQL NULL as null for the nullable fields.
        CourseInfoData entity = new CourseInfoData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // courseId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lessonId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // planId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // duration
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // intensity
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // calorie
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // equipment
            cursor.getLong(offset + 9) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CourseInfoData entity, int offset) {
        // Fills an existing instance in place, so an object the caller already holds is refreshed
        // rather than replaced.
        entity.setCourseId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLessonId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlanId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDuration(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIntensity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCalorie(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setEquipment(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // No isNull check: TIME is NOT NULL, so getLong always reads a stored value.
        entity.setTime(cursor.getLong(offset + 9));
     }

    @Override
    protected final String updateKeyAfterInsert(CourseInfoData entity, long rowId) {
        // The key is the entity's own courseId, so rowId is ignored and the entity is left
        // unchanged.
        return entity.getCourseId();
    }

    @Override
    public String getKey(CourseInfoData entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getCourseId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseInfoData entity) {
        // True when courseId is set; with a TEXT key nothing is assigned by the database, so the
        // caller must set it before inserting.
        return entity.getCourseId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh these entities in place.
        return true;
    }

}

/*
 * Maps SourceData objects to SOURCE_DATA, which has an auto-incremented key _id plus four text
 * columns: filename, filesize, localurl and sourceid. The static methods build and drop that
 * table. AbstractDao calls the rest, which bind the five fields into a write statement in column
 * order, rebuild or refill an object from a cursor row at a given offset, and put SQLite's new row
 * id into the object after an insert. Property ordinals, the CREATE TABLE column order, bind slots
 * and cursor offsets all follow the same 0 to 4 order.
 */
package com.pelrorex.tryfits.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelrorex.tryfits.common.db.entity.SourceData;

/** 
 * DAO for table "SOURCE_DATA".
*/
public class SourceDataDao extends AbstractDao<SourceData, Long> {

    public static final String TABLENAME = "SOURCE_DATA";

    /**
     * Properties of entity SourceData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Filesize is stored as TEXT rather than as a number, so it keeps the string the entity
         * holds.
         */
        public final static Property Filename = new Property(1, String.class, "filename", false, "FILENAME");
        public final static Property Filesize = new Property(2, String.class, "filesize", false, "FILESIZE");
        public final static Property Localurl = new Property(3, String.class, "localurl", false, "LOCALURL");
        public final static Property Sourceid = new Property(4, String.class, "sourceid", false, "SOURCEID");
    }


    public SourceDataDao(DaoConfig config, TryfitsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows: with ids 1 to 5 stored
        // and 5 deleted, the next insert gets 6, not 5.
        db.execSQL("CREATE TABLE " + constraint + "\"SOURCE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILENAME\" TEXT ," + // 1: filename
                "\"FILESIZE\" TEXT ," + // 2: filesize
                "\"LOCALURL\" TEXT ," + // 3: localurl
                "\"SOURCEID\" TEXT);"); // 4: sourceid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOURCE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SourceData entity) {
        // The reused statement is cleared so that any field that is null on this entity binds NULL
        // rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String filename = entity.getFilename();
        if (filename != null) {
            // The bind slot is the ordinal plus one: filename has ordinal 1, so it goes in slot 2.
            stmt.bindString(2, filename);
        }
 
        String filesize = entity.getFilesize();
        if (filesize != null) {
            stmt.bindString(3, filesize);
        }
 
        String localurl = entity.getLocalurl();
        if (localurl != null) {
            stmt.bindString(4, localurl);
        }
 
        String sourceid = entity.getSourceid();
        if (sourceid != null) {
            stmt.bindString(5, sourceid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SourceData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(2, filename);
        }
 
        String filesize = entity.getFilesize();
        if (filesize != null) {
            stmt.bindString(3, filesize);
        }
 
        String localurl = entity.getLocalurl();
        if (localurl != null) {
            stmt.bindString(4, localurl);
        }
 
        String sourceid = entity.getSourceid();
        if (sourceid != null) {
            stmt.bindString(5, sourceid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SourceData readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order id, filename, filesize, localurl, sourceid, and
        // each NULL column becomes null.
        SourceData entity = new SourceData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filename
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filesize
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // localurl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // sourceid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SourceData entity, int offset) {
        // Same reads as the constructor path, but into an existing object, so every field is
        // overwritten, null included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilesize(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocalurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSourceid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(SourceData entity, long rowId) {
        // Sets id to the rowId SQLite returned, e.g. 6 in the example above, so the object now
        // addresses its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SourceData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SourceData entity) {
        // entity must not be null; the check looks at id alone, so an object with only its text
        // fields set reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

/*
 * Maps MusicSource objects to the MUSIC_SOURCE table for greenDAO's AbstractDao, keyed by a text
 * id the entity supplies, with name, md5 and url as nullable text. createTable and dropTable
 * manage the schema. bindValues writes the four fields to parameters 1 to 4, and readEntity reads
 * them from cursor columns offset to offset + 3. The two steps must agree on this order. Since the
 * key is not the rowid, inserts never change the entity's id.
 */
package com.pelrorex.tryfits.common.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelrorex.tryfits.common.db.entity.MusicSource;

/** 
 * DAO for table "MUSIC_SOURCE".
*/
public class MusicSourceDao extends AbstractDao<MusicSource, String> {

    public static final String TABLENAME = "MUSIC_SOURCE";

    /**
     * Properties of entity MusicSource.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Text primary key stored in column ID, not _id; ordinal 0 gives cursor offset + 0 and
         * bind index 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Md5 = new Property(2, String.class, "md5", false, "MD5");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
    }


    public MusicSourceDao(DaoConfig config, TryfitsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so an insert with a null id fails, and a second row
        // with the same id violates the key.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_SOURCE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT ," + // 1: name
                "\"MD5\" TEXT ," + // 2: md5
                "\"URL\" TEXT);"); // 3: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_SOURCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicSource entity) {
        // Clearing first makes every field skipped below for being null write NULL, not the value
        // bound for the previous entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Parameters are 1-based: id, name, md5 and url go to 1, 2, 3 and 4.
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(3, md5);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicSource entity) {
        // Same binding for Android's own statement type; keep column order identical to the
        // DatabaseStatement overload.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(3, md5);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text key at offset + 0 and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MusicSource readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: id, name, md5, url at offset + 0 to offset +
        // 3.
        MusicSource entity = new MusicSource( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // md5
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // url
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MusicSource entity, int offset) {
        // Refreshes an existing instance in place, field by field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMd5(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final String updateKeyAfterInsert(MusicSource entity, long rowId) {
        // The key already lives on the entity, so rowId is ignored.
        return entity.getId();
    }

    @Override
    public String getKey(MusicSource entity) {
        if(entity != null) {
            // A null entity yields a null key instead of an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MusicSource entity) {
        // True only when id is set; the database never fills this key itself.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class update and refresh MusicSource rows in place.
        return true;
    }

}

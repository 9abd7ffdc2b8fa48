/*
 * Ties the DAO classes to one database. Static helpers create or drop fifteen tables in a fixed
 * sequence. An instance registers seven DAO classes, whose configs sit in daoConfigMap, and every
 * session from newSession clones them over the same database. DatabaseHelper passes the schema
 * number to the platform open helper.
 */
package com.pelrorex.tryfits.common.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 2): creates and drops all tables; its sessions hand out the DAOs
 * the app reads and writes.
 */
public class TryfitsDaoMaster extends AbstractDaoMaster {
    /**
     * The open helper compares this with the version stored in the file; a lower stored version
     * makes it call the upgrade callback.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that is already present makes execSQL throw, and the
        // tables after it in this sequence are not created.
        SourceDataDao.createTable(db, ifNotExists);
        ProgressDataDao.createTable(db, ifNotExists);
        UserDataDao.createTable(db, ifNotExists);
        PlanSourceDataDao.createTable(db, ifNotExists);
        PlanTrainsDao.createTable(db, ifNotExists);
        MusicSourceDao.createTable(db, ifNotExists);
        CommentNotificationDao.createTable(db, ifNotExists);
        InteractionNotificationDao.createTable(db, ifNotExists);
        SystemNotificationDao.createTable(db, ifNotExists);
        ArticleDataDao.createTable(db, ifNotExists);
        UserRunDataDao.createTable(db, ifNotExists);
        SearchRecordDataDao.createTable(db, ifNotExists);
        LessonSourceDataDao.createTable(db, ifNotExists);
        ActionDataDao.createTable(db, ifNotExists);
        CourseInfoDataDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // In the same way, with ifExists false the first missing table ends the sequence and the
        // tables after it stay in place.
        SourceDataDao.dropTable(db, ifExists);
        ProgressDataDao.dropTable(db, ifExists);
        UserDataDao.dropTable(db, ifExists);
        PlanSourceDataDao.dropTable(db, ifExists);
        PlanTrainsDao.dropTable(db, ifExists);
        MusicSourceDao.dropTable(db, ifExists);
        CommentNotificationDao.dropTable(db, ifExists);
        InteractionNotificationDao.dropTable(db, ifExists);
        SystemNotificationDao.dropTable(db, ifExists);
        ArticleDataDao.dropTable(db, ifExists);
        UserRunDataDao.dropTable(db, ifExists);
        SearchRecordDataDao.dropTable(db, ifExists);
        LessonSourceDataDao.dropTable(db, ifExists);
        ActionDataDao.dropTable(db, ifExists);
        CourseInfoDataDao.dropTable(db, ifExists);
    }

    public TryfitsDaoMaster(SQLiteDatabase db) {
        // Wraps the platform database so that everything after works through the library's
        // Database interface.
        this(new StandardDatabase(db));
    }

    public TryfitsDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap, and TryfitsDaoSession looks up these
        // seven entries by class.
        registerDaoClass(SourceDataDao.class);
        registerDaoClass(PlanSourceDataDao.class);
        registerDaoClass(MusicSourceDao.class);
        registerDaoClass(LessonSourceDataDao.class);
        registerDaoClass(ActionDataDao.class);
        registerDaoClass(PlanTrainsDao.class);
        registerDaoClass(CourseInfoDataDao.class);
    }

    public TryfitsDaoSession newSession() {
        // Session scope means that within one session, loading the same key twice gives back the
        // same object.
        return new TryfitsDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public TryfitsDaoSession newSession(IdentityScopeType type) {
        // IdentityScopeType.None turns that cache off, so each load builds a fresh object.
        return new TryfitsDaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database at {@link #SCHEMA_VERSION}; the subclass creates and upgrades the tables.
     */
    public static abstract class DatabaseHelper extends DatabaseOpenHelper {
        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
    }

}

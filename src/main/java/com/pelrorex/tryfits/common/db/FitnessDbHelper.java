/*
 * Opens the app's greenDAO database. On first creation it builds every table through the generated
 * TryfitsDaoMaster. When the stored schema version is below the new one, it passes the listed DAO
 * classes to MigrationHelper.migrate so their tables are carried to the new schema.
 * FitnessDbManager constructs this helper and opens both its readable and writable handles through
 * it.
 */
package com.pelrorex.tryfits.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelrorex.tryfits.common.db.gen.ActionDataDao;
import com.pelrorex.tryfits.common.db.gen.ArticleDataDao;
import com.pelrorex.tryfits.common.db.gen.CommentNotificationDao;
import com.pelrorex.tryfits.common.db.gen.CourseInfoDataDao;
import com.pelrorex.tryfits.common.db.gen.InteractionNotificationDao;
import com.pelrorex.tryfits.common.db.gen.LessonSourceDataDao;
import com.pelrorex.tryfits.common.db.gen.MusicSourceDao;
import com.pelrorex.tryfits.common.db.gen.PlanSourceDataDao;
import com.pelrorex.tryfits.common.db.gen.PlanTrainsDao;
import com.pelrorex.tryfits.common.db.gen.ProgressDataDao;
import com.pelrorex.tryfits.common.db.gen.SearchRecordDataDao;
import com.pelrorex.tryfits.common.db.gen.SourceDataDao;
import com.pelrorex.tryfits.common.db.gen.SystemNotificationDao;
import com.pelrorex.tryfits.common.db.gen.TryfitsDaoMaster;
import com.pelrorex.tryfits.common.db.gen.UserDataDao;
import com.pelrorex.tryfits.common.db.gen.UserRunDataDao;

import org.greenrobot.greendao.database.Database;

/**
 * fitness db helper
 **/
public class FitnessDbHelper extends TryfitsDaoMaster.DatabaseHelper {
    /**
     * A null factory gives SQLite's default cursors, which is how FitnessDbManager calls it.
     */
    public FitnessDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }


    @Override
    public void onCreate(Database db) {
        // With false, the generated create statements are written without IF NOT EXISTS, so they
        // expect an empty database.
        TryfitsDaoMaster.createAllTables(db,false);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // The guard limits migration to a real version increase; an equal or lower old version
        // skips it entirely.
        if(oldVersion < newVersion) {
            // Only tables whose DAO class is in this list are handed to the migration, so the DAO
            // of a new entity must be added here for its table to be included on upgrade.
            MigrationHelper.migrate(db,
                    SourceDataDao.class,
                    ProgressDataDao.class,
                    UserDataDao.class,
                    PlanSourceDataDao.class,
                    PlanTrainsDao.class,
                    MusicSourceDao.class,
                    CommentNotificationDao.class,
                    InteractionNotificationDao.class,
                    SystemNotificationDao.class,
                    ArticleDataDao.class,
                    UserRunDataDao.class,
                    SearchRecordDataDao.class,
                    LessonSourceDataDao.class,
                    ActionDataDao.class,
                    CourseInfoDataDao.class

            );
        }
    }
}

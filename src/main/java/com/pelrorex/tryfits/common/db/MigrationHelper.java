package com.pelrorex.tryfits.common.db;

import android.database.Cursor;

import com.pelrorex.tryfits.common.db.gen.TryfitsDaoMaster;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the rows of the listed tables across a schema change. Each listed table that exists is
 * copied to a temporary table, all tables are dropped and created at the new schema, and the rows
 * are copied back in the columns that the old and the new table share. A new NOT NULL column gets
 * 0 (INTEGER) or '' (TEXT); a column the new schema no longer has is left behind.
 */
public class MigrationHelper {

    /**
     * Appended to each table name, e.g. USER_DATA becomes USER_DATA_MIGRATION_TEMP.
     */
    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    /**
     * Only tables of the DAO classes passed in keep their rows; with none passed, the drop and
     * rebuild still run and nothing is copied back.
     */
    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            configs.add(config);
            // A table absent before the upgrade gets no copy and is skipped in the second loop.
            if (tableExists(db, "sqlite_master", config.tablename)) {
                String temp = config.tablename + TEMP_SUFFIX;
                // Clears a copy left on this connection by an earlier run, so the CREATE below
                // does not fail.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                // TEMPORARY lists the copy in sqlite_temp_master, which is why the later check
                // looks there; the copy also goes away when the connection closes.
                db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + config.tablename + "\"");
            }
        }

        // Every copy must exist before this point, because the drop removes the old rows.
        TryfitsDaoMaster.dropAllTables(db, true);
        TryfitsDaoMaster.createAllTables(db, false);

        for (DaoConfig config : configs) {
            String temp = config.tablename + TEMP_SUFFIX;
            if (!tableExists(db, "sqlite_temp_master", temp)) {
                continue;
            }
            List<String> oldColumns = new ArrayList<>();
            Cursor oldInfo = db.rawQuery("PRAGMA table_info(\"" + temp + "\")", null);
            try {
                while (oldInfo.moveToNext()) {
                    oldColumns.add(oldInfo.getString(oldInfo.getColumnIndex("name")));
                }
            } finally {
                oldInfo.close();
            }

            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            Cursor newInfo = db.rawQuery("PRAGMA table_info(\"" + config.tablename + "\")", null);
            try {
                while (newInfo.moveToNext()) {
                    String column = newInfo.getString(newInfo.getColumnIndex("name"));
                    String value;
                    // Example: old columns _id, NAME and new columns _id, NAME, SCORE INTEGER NOT
                    // NULL, NOTE TEXT give INSERT (_id, NAME, SCORE) SELECT _id, NAME, 0.
                    if (oldColumns.contains(column)) {
                        value = "\"" + column + "\"";
                    } else if (newInfo.getInt(newInfo.getColumnIndex("notnull")) != 0) {
                        // Only an exact INTEGER type gets 0; TEXT, REAL or any other type gets ''.
                        value = "INTEGER".equalsIgnoreCase(newInfo.getString(newInfo.getColumnIndex("type"))) ? "0" : "''";
                    } else {
                        continue;
                    }
                    if (into.length() > 0) {
                        into.append(',');
                        select.append(',');
                    }
                    into.append('"').append(column).append('"');
                    select.append(value);
                }
            } finally {
                newInfo.close();
            }

            // When no column qualifies, no INSERT runs and the table stays empty.
            if (into.length() > 0) {
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + into + ") SELECT " + select
                        + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String master, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }
}

/*
 * Builds the Room open helper for AppDataBase: a version-1 delegate that creates or drops the
 * three tables, an invalidation tracker over the same tables, and lazily made DAOs. Room calls
 * createOpenHelper and createInvalidationTracker while building the database; onOpen then hands
 * the opened connection back so the tracker can start.
 */
package com.norsalix.art.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixvonix.lib.ExecuteStateDao;
import com.ixvonix.lib.IabInfoDao;
import com.ixvonix.lib.IabInfoDaoImpl;
import com.ixvonix.lib.TaskInfoDaoImpl;

/**
 * The implementation Room.databaseBuilder looks up for AppDataBase: the schema (version 1) and
 * one DAO instance per table.
 */
public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Given as both identity and legacy hash; Room checks it against the hash stored in the opened
     * database.
     */
    private static final String IDENTITY_HASH = "AppDataBase-1";

    /**
     * Volatile so the double-checked getters below publish each DAO fully built to other threads.
     */
    private volatile TaskInfoDaoImpl taskInfoDao;
    private volatile ExecuteStateDao executeStateDao;
    private volatile IabInfoDao iabInfoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Primary keys are id and sku_id; only columns marked NOT NULL must hold a value,
                // so title, preview and the like may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `task_info` (`id` TEXT NOT NULL, `title` TEXT, `preview` TEXT, `previewClean` TEXT, `url` TEXT, `status` TEXT, `userData` TEXT, `collect` INTEGER, `collectTime` INTEGER, `subScript` INTEGER NOT NULL, `taskType` INTEGER NOT NULL, `previewAnimation` TEXT, `showGray` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `execute_state` (`id` TEXT NOT NULL, `executed_regions` TEXT NOT NULL, `status` TEXT NOT NULL, `updated_time` INTEGER NOT NULL, `section_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `iab_info` (`sku_id` TEXT NOT NULL, `purchase_token` TEXT, `auto_renewing` INTEGER NOT NULL, `purchase_state` INTEGER NOT NULL, PRIMARY KEY(`sku_id`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS lets the drop succeed even when a table was never made.
                db.execSQL("DROP TABLE IF EXISTS `task_info`");
                db.execSQL("DROP TABLE IF EXISTS `execute_state`");
                db.execSQL("DROP TABLE IF EXISTS `iab_info`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the connection and starts the invalidation tracker on it; both need the
                // database already open.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // configuration.name is the name given to Room.databaseBuilder, so the file is
        // app_database.db.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The tables whose writes Room watches, the same set the schema creates.
        return new InvalidationTracker(this, "task_info", "execute_state", "iab_info");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // All three deletes commit together; if one throws, setTransactionSuccessful is skipped
        // and endTransaction in finally rolls the rest back.
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `task_info`");
            db.execSQL("DELETE FROM `execute_state`");
            db.execSQL("DELETE FROM `iab_info`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public TaskInfoDaoImpl taskInfoDao() {
        // The check outside the lock skips locking once the DAO exists; the check inside stops two
        // threads that both saw null from each building one, as the second finds it set after
        // taking the lock.
        if (taskInfoDao == null) {
            synchronized (this) {
                if (taskInfoDao == null) {
                    taskInfoDao = new TaskInfoDaoImpl(this);
                }
            }
        }
        return taskInfoDao;
    }

    @Override
    public ExecuteStateDao executeStateDao() {
        if (executeStateDao == null) {
            synchronized (this) {
                if (executeStateDao == null) {
                    executeStateDao = new ExecuteStateDao(this);
                }
            }
        }
        return executeStateDao;
    }

    @Override
    public IabInfoDao iabInfoDao() {
        if (iabInfoDao == null) {
            synchronized (this) {
                if (iabInfoDao == null) {
                    iabInfoDao = new IabInfoDaoImpl(this);
                }
            }
        }
        return iabInfoDao;
    }
}

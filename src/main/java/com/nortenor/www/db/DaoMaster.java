package com.nortenor.www.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs. Only the app's own tables are created here;
 * the tables of DetailEntityDao, ItemEntityDao and TypeEntityDao belong to a prebuilt database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes DevOpenHelper.onUpgrade drop and recreate the tables created here, losing
     * every bookmark, shelf and chapter row.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Order does not matter here, because none of these tables refers to another.
        BookMarkDao.createTable(db, ifNotExists);
        BookShelfDao.createTable(db, ifNotExists);
        ChapterEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BookMarkDao.dropTable(db, ifExists);
        BookShelfDao.dropTable(db, ifExists);
        ChapterEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // All six DAOs are registered so a session can hand out each one. The three not created in
        // createAllTables need their tables already in the opened file.
        registerDaoClass(BookMarkDao.class);
        registerDaoClass(DetailEntityDao.class);
        registerDaoClass(ItemEntityDao.class);
        registerDaoClass(TypeEntityDao.class);
        registerDaoClass(BookShelfDao.class);
        registerDaoClass(ChapterEntityDao.class);
    }

    public DaoSession newSession() {
        // With a Session scope, loading the same key twice in one session gives the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false makes an existing table an error, which onCreate should never meet on
            // a new database.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS lets the upgrade go on even when a table was never created.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}

/*
 * Opens the greenDAO SQLite database for seven entity tables. The constructor registers one DAO
 * class per table, and newSession passes those configurations to a DaoSession. When the database
 * file is new, the open helpers create every table. When SCHEMA_VERSION differs from the stored
 * version, the development helper drops and recreates every table. Adding an entity means updating
 * createAllTables, dropAllTables, the constructor and DaoSession together.
 */
package com.nortavo.eva.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /** The version of the database schema. */
    public static final int SCHEMA_VERSION = 12;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ElectricBeanDao.createTable(db, ifNotExists);
        ModuleTeleControlBeanDao.createTable(db, ifNotExists);
        ProjectBeanDao.createTable(db, ifNotExists);
        PushMessageBeanDao.createTable(db, ifNotExists);
        StationBeanDao.createTable(db, ifNotExists);
        SubentryNameBeanDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        ElectricBeanDao.dropTable(db, ifExists);
        ModuleTeleControlBeanDao.dropTable(db, ifExists);
        ProjectBeanDao.dropTable(db, ifExists);
        PushMessageBeanDao.dropTable(db, ifExists);
        StationBeanDao.dropTable(db, ifExists);
        SubentryNameBeanDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // Uses DevOpenHelper, so a schema change wipes the data. The helper is not kept, so the
        // caller only receives the session.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false emits plain CREATE TABLE, which works because onCreate runs only for a new
            // database, but it would fail if a table already existed.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // true tolerates tables that older schemas lacked. Every row is lost before onCreate
            // rebuilds the empty tables.
            dropAllTables(db, true);
            onCreate(db);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO that DaoSession uses must be registered here, because DaoSession looks each
        // one up in daoConfigMap and clones it.
        registerDaoClass(ElectricBeanDao.class);
        registerDaoClass(ModuleTeleControlBeanDao.class);
        registerDaoClass(ProjectBeanDao.class);
        registerDaoClass(PushMessageBeanDao.class);
        registerDaoClass(StationBeanDao.class);
        registerDaoClass(SubentryNameBeanDao.class);
        registerDaoClass(UserBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default scope is Session, so each session keeps its own entity cache.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}

/*
 * Maps SubentryNameBean objects to the SQLite table SUBENTRY_NAME_BEAN through greenDAO's
 * AbstractDao. Properties ties each entity field to a column name and an ordinal, and
 * createTable/dropTable issue the DDL for that table. On a write, bindValues copies the fields
 * into statement parameters 1 to 6. On a read, readEntity pulls columns offset+0 to offset+5 back
 * out of a cursor, in that same order. The key type is Void and there is no primary-key column, so
 * every key hook returns null or false.
 */
package com.nortavo.eva.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUBENTRY_NAME_BEAN".
 */
public class SubentryNameBeanDao extends AbstractDao<SubentryNameBean, Void> {

    /**
     * The same name appears, quoted, in the SQL that createTable and dropTable build.
     */
    public static final String TABLENAME = "SUBENTRY_NAME_BEAN";

    /**
     * Properties of entity SubentryNameBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal here is the cursor offset readEntity uses and one less than the parameter
         * index bindValues uses. For example, ItemId is ordinal 3, column offset+3 and bind index
         * 4.
         */
        public final static Property Uid = new Property(0, String.class, "uid", false, "uid");
        public final static Property CType = new Property(1, int.class, "cType", false, "ctype");
        public final static Property ItemType = new Property(2, int.class, "itemType", false, "itemtype");
        public final static Property ItemId = new Property(3, int.class, "itemId", false, "itemid");
        public final static Property ItemName = new Property(4, String.class, "itemName", false, "itemname");
        public final static Property ItemNameEn = new Property(5, String.class, "itemNameEn", false, "itemnameen");
    }


    /**
     * Both constructors only pass their arguments on to AbstractDao; the second also receives the
     * DaoSession.
     */
    public SubentryNameBeanDao(DaoConfig config) {
        super(config);
    }

    public SubentryNameBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // If ifNotExists is true the SQL becomes CREATE TABLE IF NOT EXISTS "SUBENTRY_NAME_BEAN",
        // so calling it again when the table already exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // uid is UNIQUE but may be NULL, and SQLite allows several NULLs in a UNIQUE column. The
        // three int columns are NOT NULL, matching the primitive ints in the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBENTRY_NAME_BEAN\" (" +
                "\"uid\" TEXT UNIQUE ," + // 0: uid
                "\"ctype\" INTEGER NOT NULL ," + // 1: cType
                "\"itemtype\" INTEGER NOT NULL ," + // 2: itemType
                "\"itemid\" INTEGER NOT NULL ," + // 3: itemId
                "\"itemname\" TEXT," + // 4: itemName
                "\"itemnameen\" TEXT);"); // 5: itemNameEn
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // If ifExists is true this yields DROP TABLE IF EXISTS "SUBENTRY_NAME_BEAN". If it is
        // false and the table is missing, SQLite raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBENTRY_NAME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SubentryNameBean entity) {
        // The statement may be reused for many rows. Clearing it first means that a null string,
        // which is not bound below, is stored as NULL rather than the previous row's value.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
        // Bind indexes start at 1, and the int fields are widened to long because the statement
        // has no int binder.
        stmt.bindLong(2, entity.getCType());
        stmt.bindLong(3, entity.getItemType());
        stmt.bindLong(4, entity.getItemId());
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(5, itemName);
        }
 
        String itemNameEn = entity.getItemNameEn();
        if (itemNameEn != null) {
            stmt.bindString(6, itemNameEn);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SubentryNameBean entity) {
        // This does the same work as the DatabaseStatement overload, with the same indexes and
        // null handling, but on Android's SQLiteStatement directly.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
        stmt.bindLong(2, entity.getCType());
        stmt.bindLong(3, entity.getItemType());
        stmt.bindLong(4, entity.getItemId());
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(5, itemName);
        }
 
        String itemNameEn = entity.getItemNameEn();
        if (itemNameEn != null) {
            stmt.bindString(6, itemNameEn);
        }
    }

    /**
     * The table has no primary-key column, so there is no key to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public SubentryNameBean readEntity(Cursor cursor, int offset) {
        // Each string column is checked with isNull so that SQL NULL becomes a Java null. The int
        // columns are read directly because the table declares them NOT NULL.
        SubentryNameBean entity = new SubentryNameBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.getInt(offset + 1), // cType
            cursor.getInt(offset + 2), // itemType
            cursor.getInt(offset + 3), // itemId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // itemName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // itemNameEn
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SubentryNameBean entity, int offset) {
        // This fills an existing instance in place, using the same column offsets as the
        // constructor-based readEntity.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCType(cursor.getInt(offset + 1));
        entity.setItemType(cursor.getInt(offset + 2));
        entity.setItemId(cursor.getInt(offset + 3));
        entity.setItemName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemNameEn(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /**
     * The entity has no key field to receive the SQLite rowId, so rowId is ignored.
     */
    @Override
    public final Void updateKeyAfterInsert(SubentryNameBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(SubentryNameBean entity) {
        return null;
    }

    /**
     * Returning false reports every entity as having no key, which fits the Void key type.
     */
    @Override
    public boolean hasKey(SubentryNameBean entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}

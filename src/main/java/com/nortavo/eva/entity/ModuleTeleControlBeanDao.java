/*
 * Maps ModuleTeleControlBean objects to the MODULE_TELE_CONTROL_BEAN SQLite table through
 * greenDAO's AbstractDao, keyed by text built from four entity fields rather than by a row id. The
 * Properties ordinals, the column order in createTable, the bind indexes (ordinal plus one) and
 * the cursor offsets (offset plus ordinal) must all stay aligned; moving a column in one place but
 * not the others misreads every later field. Writes go through bindValues and reads through
 * readKey and readEntity. The key is recomputed from the entity each time it is needed.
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
 * DAO for table "MODULE_TELE_CONTROL_BEAN": the control points of a device (gateway devId + address) as the
 * tele-control page stores them. The key is devId-addr-pointSeq-number.
 */
public class ModuleTeleControlBeanDao extends AbstractDao<ModuleTeleControlBean, String> {

    public static final String TABLENAME = "MODULE_TELE_CONTROL_BEAN";

    /**
     * Ordinals match column positions. Three Java names map to differently named columns: cmdFlag
     * to "number", teleControlName to "name" and constantValue to "value".
     */
    public static class Properties {
        public final static Property Uid = new Property(0, String.class, "uid", true, "uid");
        public final static Property DevId = new Property(1, String.class, "devId", false, "devId");
        public final static Property Addr = new Property(2, int.class, "addr", false, "addr");
        public final static Property PointSeq = new Property(3, int.class, "pointSeq", false, "pointSeq");
        public final static Property CmdFlag = new Property(4, int.class, "cmdFlag", false, "number");
        public final static Property TeleControlName = new Property(5, String.class, "teleControlName", false, "name");
        public final static Property ConstantValue = new Property(6, double.class, "constantValue", false, "value");
        public final static Property Type = new Property(7, int.class, "type", false, "type");
        public final static Property Refresh = new Property(8, double.class, "refresh", false, "refresh");
        public final static Property CommandValue = new Property(9, double.class, "commandValue", false, "commandValue");
        public final static Property Unit = new Property(10, String.class, "unit", false, "unit");
        public final static Property ExeResult = new Property(11, String.class, "exeResult", false, "exeResult");
        public final static Property ItemType = new Property(12, int.class, "itemType", false, "itemType");
        public final static Property NotUseName = new Property(13, int.class, "notUseName", false, "notUseName");
    }

    public ModuleTeleControlBeanDao(DaoConfig config) {
        super(config);
    }

    public ModuleTeleControlBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields map to NOT NULL columns and String fields to nullable TEXT columns.
        // That is why bindValues skips null strings and readEntity checks isNull only for strings.
        db.execSQL("CREATE TABLE " + constraint + "\"MODULE_TELE_CONTROL_BEAN\" (" + //
                "\"uid\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: uid
                "\"devId\" TEXT," + // 1: devId
                "\"addr\" INTEGER NOT NULL ," + // 2: addr
                "\"pointSeq\" INTEGER NOT NULL ," + // 3: pointSeq
                "\"number\" INTEGER NOT NULL ," + // 4: cmdFlag
                "\"name\" TEXT," + // 5: teleControlName
                "\"value\" REAL NOT NULL ," + // 6: constantValue
                "\"type\" INTEGER NOT NULL ," + // 7: type
                "\"refresh\" REAL NOT NULL ," + // 8: refresh
                "\"commandValue\" REAL NOT NULL ," + // 9: commandValue
                "\"unit\" TEXT," + // 10: unit
                "\"exeResult\" TEXT," + // 11: exeResult
                "\"itemType\" INTEGER NOT NULL ," + // 12: itemType
                "\"notUseName\" INTEGER NOT NULL );"); // 13: notUseName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODULE_TELE_CONTROL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModuleTeleControlBean entity) {
        // Clearing first matters because null strings are skipped rather than bound. An unbound
        // parameter is NULL in SQLite, so without the clear a reused statement would keep the
        // previous entity's value in that slot.
        stmt.clearBindings();
        // Column 1 takes the computed key, e.g. devId "D1", addr 5, pointSeq 2 and cmdFlag 7 give
        // "D1-5-2-7".
        stmt.bindString(1, getKey(entity));
        if (entity.devId != null) {
            stmt.bindString(2, entity.devId);
        }
        stmt.bindLong(3, entity.addr);
        stmt.bindLong(4, entity.pointSeq);
        stmt.bindLong(5, entity.cmdFlag);
        if (entity.teleControlName != null) {
            stmt.bindString(6, entity.teleControlName);
        }
        stmt.bindDouble(7, entity.constantValue);
        stmt.bindLong(8, entity.type);
        stmt.bindDouble(9, entity.refresh);
        stmt.bindDouble(10, entity.commandValue);
        if (entity.unit != null) {
            stmt.bindString(11, entity.unit);
        }
        if (entity.exeResult != null) {
            stmt.bindString(12, entity.exeResult);
        }
        stmt.bindLong(13, entity.itemType);
        stmt.bindLong(14, entity.notUseName);
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the Android SQLiteStatement path; the
     * two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ModuleTeleControlBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, getKey(entity));
        if (entity.devId != null) {
            stmt.bindString(2, entity.devId);
        }
        stmt.bindLong(3, entity.addr);
        stmt.bindLong(4, entity.pointSeq);
        stmt.bindLong(5, entity.cmdFlag);
        if (entity.teleControlName != null) {
            stmt.bindString(6, entity.teleControlName);
        }
        stmt.bindDouble(7, entity.constantValue);
        stmt.bindLong(8, entity.type);
        stmt.bindDouble(9, entity.refresh);
        stmt.bindDouble(10, entity.commandValue);
        if (entity.unit != null) {
            stmt.bindString(11, entity.unit);
        }
        if (entity.exeResult != null) {
            stmt.bindString(12, entity.exeResult);
        }
        stmt.bindLong(13, entity.itemType);
        stmt.bindLong(14, entity.notUseName);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read straight from the uid column, not rebuilt from the other columns.
        return cursor.getString(offset + 0);
    }

    @Override
    public ModuleTeleControlBean readEntity(Cursor cursor, int offset) {
        ModuleTeleControlBean entity = new ModuleTeleControlBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ModuleTeleControlBean entity, int offset) {
        // Reading starts at offset + 1 because the uid column is not copied into the entity;
        // getKey rebuilds it from devId, addr, pointSeq and cmdFlag.
        entity.devId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.addr = cursor.getInt(offset + 2);
        entity.pointSeq = cursor.getInt(offset + 3);
        entity.cmdFlag = cursor.getInt(offset + 4);
        entity.teleControlName = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.constantValue = cursor.getDouble(offset + 6);
        entity.type = cursor.getInt(offset + 7);
        entity.refresh = cursor.getDouble(offset + 8);
        entity.commandValue = cursor.getDouble(offset + 9);
        entity.unit = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.exeResult = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.itemType = cursor.getInt(offset + 12);
        entity.notUseName = cursor.getInt(offset + 13);
    }

    @Override
    protected final String updateKeyAfterInsert(ModuleTeleControlBean entity, long rowId) {
        // rowId is ignored because the key is the text computed from the entity, not SQLite's row
        // id.
        return getKey(entity);
    }

    @Override
    public String getKey(ModuleTeleControlBean entity) {
        // A null devId still yields a key, "null-5-2-7" for the example above, because Java string
        // concatenation writes null as "null". Only a null entity gives a null key.
        return entity == null ? null : entity.devId + "-" + entity.addr + "-" + entity.pointSeq + "-" + entity.cmdFlag;
    }

    @Override
    public boolean hasKey(ModuleTeleControlBean entity) {
        // Since getKey is non-null for every non-null entity, this returns true for any entity
        // that is not null.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows by their key.
        return true;
    }
}

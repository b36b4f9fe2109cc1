/*
 * Maps ElectricBean objects to rows of the SQLite table ELECTRIC_BEAN through greenDAO's
 * AbstractDao, keyed by the bean's String serialId. Properties fixes each field's column position,
 * createTable lays out the columns in that order, bindValues writes the fields into statement
 * parameters at position plus one, and readEntity reads them back from cursor columns at offset
 * plus position. These four places must keep one shared column order; moving a column in one of
 * them alone would shift every later field. The key comes from the entity's own uid text column,
 * not from the SQLite rowid.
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
 * DAO for table "ELECTRIC_BEAN".
*/
public class ElectricBeanDao extends AbstractDao<ElectricBean, String> {

    /**
     * createTable and dropTable spell the table name out instead of using this constant, so a
     * rename has to change all three.
     */
    public static final String TABLENAME = "ELECTRIC_BEAN";

    /**
     * Properties of entity ElectricBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Constructor arguments are position, Java type, property name, primary-key flag and
         * column name; position 0 with the flag set makes uid the key column read by readKey.
         */
        public final static Property SerialId = new Property(0, String.class, "serialId", true, "uid");
        public final static Property ElectricSerialNum = new Property(1, String.class, "electricSerialNum", false, "sid");
        /**
         * Primitive int fields can never be null, so they map to INTEGER NOT NULL columns and are
         * bound without a null check.
         */
        public final static Property ElectricAddress = new Property(2, int.class, "electricAddress", false, "addr");
        public final static Property UserSubMeteringName = new Property(3, String.class, "userSubMeteringName", false, "name");
        public final static Property ElectricProtocolType = new Property(4, int.class, "electricProtocolType", false, "ptype");
        public final static Property IsAlert = new Property(5, int.class, "isAlert", false, "alert");
        public final static Property ElectricTime = new Property(6, String.class, "electricTime", false, "time");
        public final static Property ElectricStatus = new Property(7, int.class, "electricStatus", false, "status");
        public final static Property TelecontrolCode = new Property(8, int.class, "telecontrolCode", false, "telecode");
        /**
         * The six double fields map to REAL NOT NULL columns and, like the ints, are always bound.
         */
        public final static Property VoltageEffectiveValueA = new Property(9, double.class, "voltageEffectiveValueA", false, "vea");
        public final static Property VoltageEffectiveValueB = new Property(10, double.class, "voltageEffectiveValueB", false, "veb");
        public final static Property VoltageEffectiveValueC = new Property(11, double.class, "voltageEffectiveValueC", false, "vec");
        public final static Property CurrentEffectiveValueA = new Property(12, double.class, "currentEffectiveValueA", false, "cea");
        public final static Property CurrentEffectiveValueB = new Property(13, double.class, "currentEffectiveValueB", false, "ceb");
        public final static Property CurrentEffectiveValueC = new Property(14, double.class, "currentEffectiveValueC", false, "cec");
        public final static Property OnoffSeq = new Property(15, String.class, "onoffSeq", false, "nfseq");
    }


    /**
     * Builds the DAO without a session, so it is not tied to a DaoSession.
     */
    public ElectricBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO attached to the given DaoSession.
     */
    public ElectricBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, true yields "CREATE TABLE IF NOT EXISTS \"ELECTRIC_BEAN\" (...", so running
        // it against an existing table leaves that table as it is instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String fields become TEXT columns that accept NULL, except uid, which is TEXT PRIMARY
        // KEY NOT NULL and so requires every row to carry a key.
        db.execSQL("CREATE TABLE " + constraint + "\"ELECTRIC_BEAN\" (" + //
                "\"uid\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: serialId
                "\"sid\" TEXT," + // 1: electricSerialNum
                "\"addr\" INTEGER NOT NULL ," + // 2: electricAddress
                "\"name\" TEXT," + // 3: userSubMeteringName
                "\"ptype\" INTEGER NOT NULL ," + // 4: electricProtocolType
                "\"alert\" INTEGER NOT NULL ," + // 5: isAlert
                "\"time\" TEXT," + // 6: electricTime
                "\"status\" INTEGER NOT NULL ," + // 7: electricStatus
                "\"telecode\" INTEGER NOT NULL ," + // 8: telecontrolCode
                "\"vea\" REAL NOT NULL ," + // 9: voltageEffectiveValueA
                "\"veb\" REAL NOT NULL ," + // 10: voltageEffectiveValueB
                "\"vec\" REAL NOT NULL ," + // 11: voltageEffectiveValueC
                "\"cea\" REAL NOT NULL ," + // 12: currentEffectiveValueA
                "\"ceb\" REAL NOT NULL ," + // 13: currentEffectiveValueB
                "\"cec\" REAL NOT NULL ," + // 14: currentEffectiveValueC
                "\"nfseq\" TEXT);"); // 15: onoffSeq
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement is "DROP TABLE IF EXISTS \"ELECTRIC_BEAN\"", so
        // dropping a table that is not there succeeds; with false SQLite reports an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELECTRIC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ElectricBean entity) {
        // A statement may be reused for several entities; clearing first resets every parameter to
        // NULL, so a nullable string that this entity skips is stored as NULL rather than the
        // previous entity's value.
        stmt.clearBindings();
 
        // SQLite parameters are numbered from 1, so each index is the property position plus one;
        // serialId is bound with no null check because the key column is NOT NULL.
        stmt.bindString(1, entity.getSerialId());
 
        String electricSerialNum = entity.getElectricSerialNum();
        // A null string is simply not bound and stays NULL from clearBindings.
        if (electricSerialNum != null) {
            stmt.bindString(2, electricSerialNum);
        }
        // The int value is widened to long for bindLong; SQLite stores it as INTEGER.
        stmt.bindLong(3, entity.getElectricAddress());
 
        String userSubMeteringName = entity.getUserSubMeteringName();
        if (userSubMeteringName != null) {
            stmt.bindString(4, userSubMeteringName);
        }
        stmt.bindLong(5, entity.getElectricProtocolType());
        stmt.bindLong(6, entity.getIsAlert());
 
        String electricTime = entity.getElectricTime();
        if (electricTime != null) {
            stmt.bindString(7, electricTime);
        }
        stmt.bindLong(8, entity.getElectricStatus());
        stmt.bindLong(9, entity.getTelecontrolCode());
        stmt.bindDouble(10, entity.getVoltageEffectiveValueA());
        stmt.bindDouble(11, entity.getVoltageEffectiveValueB());
        stmt.bindDouble(12, entity.getVoltageEffectiveValueC());
        stmt.bindDouble(13, entity.getCurrentEffectiveValueA());
        stmt.bindDouble(14, entity.getCurrentEffectiveValueB());
        stmt.bindDouble(15, entity.getCurrentEffectiveValueC());
 
        String onoffSeq = entity.getOnoffSeq();
        if (onoffSeq != null) {
            stmt.bindString(16, onoffSeq);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the two
     * must stay identical in order and null handling.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ElectricBean entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getSerialId());
 
        String electricSerialNum = entity.getElectricSerialNum();
        if (electricSerialNum != null) {
            stmt.bindString(2, electricSerialNum);
        }
        stmt.bindLong(3, entity.getElectricAddress());
 
        String userSubMeteringName = entity.getUserSubMeteringName();
        if (userSubMeteringName != null) {
            stmt.bindString(4, userSubMeteringName);
        }
        stmt.bindLong(5, entity.getElectricProtocolType());
        stmt.bindLong(6, entity.getIsAlert());
 
        String electricTime = entity.getElectricTime();
        if (electricTime != null) {
            stmt.bindString(7, electricTime);
        }
        stmt.bindLong(8, entity.getElectricStatus());
        stmt.bindLong(9, entity.getTelecontrolCode());
        stmt.bindDouble(10, entity.getVoltageEffectiveValueA());
        stmt.bindDouble(11, entity.getVoltageEffectiveValueB());
        stmt.bindDouble(12, entity.getVoltageEffectiveValueC());
        stmt.bindDouble(13, entity.getCurrentEffectiveValueA());
        stmt.bindDouble(14, entity.getCurrentEffectiveValueB());
        stmt.bindDouble(15, entity.getCurrentEffectiveValueC());
 
        String onoffSeq = entity.getOnoffSeq();
        if (onoffSeq != null) {
            stmt.bindString(16, onoffSeq);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the key is read
        // from uid even when the row's columns start later.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ElectricBean readEntity(Cursor cursor, int offset) {
        // Builds an empty bean and lets the three-argument overload fill every field from the
        // cursor.
        ElectricBean entity = new ElectricBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ElectricBean entity, int offset) {
        entity.setSerialId(cursor.getString(offset + 0));
        // Nullable TEXT columns are tested with isNull so a stored NULL comes back as null; the
        // primitive columns are read directly since they are NOT NULL.
        entity.setElectricSerialNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setElectricAddress(cursor.getInt(offset + 2));
        entity.setUserSubMeteringName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setElectricProtocolType(cursor.getInt(offset + 4));
        entity.setIsAlert(cursor.getInt(offset + 5));
        entity.setElectricTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setElectricStatus(cursor.getInt(offset + 7));
        entity.setTelecontrolCode(cursor.getInt(offset + 8));
        entity.setVoltageEffectiveValueA(cursor.getDouble(offset + 9));
        entity.setVoltageEffectiveValueB(cursor.getDouble(offset + 10));
        entity.setVoltageEffectiveValueC(cursor.getDouble(offset + 11));
        entity.setCurrentEffectiveValueA(cursor.getDouble(offset + 12));
        entity.setCurrentEffectiveValueB(cursor.getDouble(offset + 13));
        entity.setCurrentEffectiveValueC(cursor.getDouble(offset + 14));
        entity.setOnoffSeq(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(ElectricBean entity, long rowId) {
        // The rowId from the insert is ignored because the key is the entity's own serialId, which
        // it already held before the insert.
        return entity.getSerialId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ElectricBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getSerialId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ElectricBean entity) {
        // Throws for every input, so this class never answers whether an entity has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that ElectricBean objects may be updated through this
        // DAO.
        return true;
    }
    
}

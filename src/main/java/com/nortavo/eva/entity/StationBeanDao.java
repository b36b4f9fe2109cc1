/*
 * Maps StationBean objects to rows of the STATION_BEAN SQLite table for greenDAO, keyed by the
 * String stationID stored in column uid. The same 19-column order appears in four places that must
 * stay in step: the Properties ordinals, the CREATE TABLE column list, the 1-based bind indexes in
 * both bindValues methods (ordinal + 1) and the cursor offsets in readEntity (offset + ordinal).
 * Writes go from the entity through bindValues into a statement. Reads go from a cursor through
 * readEntity, which fills a new StationBean or overwrites an existing one. Nullable String columns
 * round-trip as SQL NULL, and every numeric column is NOT NULL.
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
 * The key type is String, so the key comes from the entity itself and not from the SQLite rowid.
 */
public class StationBeanDao extends AbstractDao<StationBean, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "STATION_BEAN";

    /**
     * Properties of entity StationBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's cursor offset; for example, Latitude (ordinal 14) is
         * bound at index 15 and read at offset + 14. Only StationID is flagged as the key.
         */
        public final static Property StationID = new Property(0, String.class, "stationID", true, "uid");
        public final static Property ProjectID = new Property(1, String.class, "projectID", false, "pid");
        public final static Property StationName = new Property(2, String.class, "stationName", false, "name");
        public final static Property Comment = new Property(3, String.class, "comment", false, "comments");
        public final static Property StationPath = new Property(4, String.class, "stationPath", false, "spath");
        public final static Property StationAddress = new Property(5, String.class, "stationAddress", false, "addr");
        public final static Property StationElectricType = new Property(6, int.class, "stationElectricType", false, "electrictype");
        public final static Property Language = new Property(7, int.class, "language", false, "lang");
        public final static Property ElectricIndustry = new Property(8, int.class, "electricIndustry", false, "industry");
        public final static Property StructureArea = new Property(9, String.class, "structureArea", false, "area");
        public final static Property StartAnalyze = new Property(10, int.class, "startAnalyze", false, "startanalyze");
        public final static Property HaveCoilIn = new Property(11, double.class, "haveCoilIn", false, "mask1");
        /**
         * A Java float kept in a REAL column: it is widened to double for binding and read back
         * with getFloat, so only float precision survives.
         */
        public final static Property CarbonCoefficient = new Property(12, float.class, "carbonCoefficient", false, "carbon");
        public final static Property Longitude = new Property(13, double.class, "longitude", false, "long");
        public final static Property Latitude = new Property(14, double.class, "latitude", false, "lati");
        public final static Property Authority = new Property(15, int.class, "authority", false, "auths");
        public final static Property AreaID = new Property(16, String.class, "areaID", false, "areaId");
        public final static Property HaveSafety = new Property(17, double.class, "haveSafety", false, "mask2");
        public final static Property ProcotolAnalyze = new Property(18, int.class, "procotolAnalyze", false, "dataanalyze");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a session.
     */
    public StationBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when a DaoSession owns the DAO; the session is passed on to the base class.
     */
    public StationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "STATION_BEAN"
        // (...), so running it again on an existing table does nothing. With false, SQLite raises
        // an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // uid is PRIMARY KEY NOT NULL UNIQUE, and TEXT columns without NOT NULL hold the nullable
        // Strings. Every int, float and double field gets an INTEGER or REAL column marked NOT
        // NULL, matching Java primitives that cannot be null.
        db.execSQL("CREATE TABLE " + constraint + "\"STATION_BEAN\" (" + //
                "\"uid\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: stationID
                "\"pid\" TEXT," + // 1: projectID
                "\"name\" TEXT," + // 2: stationName
                "\"comments\" TEXT," + // 3: comment
                "\"spath\" TEXT," + // 4: stationPath
                "\"addr\" TEXT," + // 5: stationAddress
                "\"electrictype\" INTEGER NOT NULL ," + // 6: stationElectricType
                "\"lang\" INTEGER NOT NULL ," + // 7: language
                "\"industry\" INTEGER NOT NULL ," + // 8: electricIndustry
                "\"area\" TEXT," + // 9: structureArea
                "\"startanalyze\" INTEGER NOT NULL ," + // 10: startAnalyze
                "\"mask1\" REAL NOT NULL ," + // 11: haveCoilIn
                "\"carbon\" REAL NOT NULL ," + // 12: carbonCoefficient
                "\"long\" REAL NOT NULL ," + // 13: longitude
                "\"lati\" REAL NOT NULL ," + // 14: latitude
                "\"auths\" INTEGER NOT NULL ," + // 15: authority
                "\"areaId\" TEXT," + // 16: areaID
                "\"mask2\" REAL NOT NULL ," + // 17: haveSafety
                "\"dataanalyze\" INTEGER NOT NULL );"); // 18: procotolAnalyze
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false, SQLite raises an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATION_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, StationBean entity) {
        // Clearing first matters because a null String field is simply not bound. Without it, a
        // reused statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        // Bound without a null check, since uid is the NOT NULL key and a null stationID cannot be
        // stored.
        stmt.bindString(1, entity.getStationID());
 
        // Each nullable String follows this pattern: bind only when non-null, leaving the cleared
        // parameter as NULL.
        String projectID = entity.getProjectID();
        if (projectID != null) {
            stmt.bindString(2, projectID);
        }
 
        String stationName = entity.getStationName();
        if (stationName != null) {
            stmt.bindString(3, stationName);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(4, comment);
        }
 
        String stationPath = entity.getStationPath();
        if (stationPath != null) {
            stmt.bindString(5, stationPath);
        }
 
        String stationAddress = entity.getStationAddress();
        if (stationAddress != null) {
            stmt.bindString(6, stationAddress);
        }
        // int fields go through bindLong, which widens them without loss.
        stmt.bindLong(7, entity.getStationElectricType());
        stmt.bindLong(8, entity.getLanguage());
        stmt.bindLong(9, entity.getElectricIndustry());
 
        String structureArea = entity.getStructureArea();
        if (structureArea != null) {
            stmt.bindString(10, structureArea);
        }
        stmt.bindLong(11, entity.getStartAnalyze());
        // haveCoilIn and haveSafety are doubles kept in the REAL columns mask1 and mask2.
        stmt.bindDouble(12, entity.getHaveCoilIn());
        stmt.bindDouble(13, entity.getCarbonCoefficient());
        stmt.bindDouble(14, entity.getLongitude());
        stmt.bindDouble(15, entity.getLatitude());
        stmt.bindLong(16, entity.getAuthority());
 
        String areaID = entity.getAreaID();
        if (areaID != null) {
            stmt.bindString(17, areaID);
        }
        stmt.bindDouble(18, entity.getHaveSafety());
        stmt.bindLong(19, entity.getProcotolAnalyze());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, StationBean entity) {
        // Binds exactly as the DatabaseStatement overload, index for index; a change to one must
        // be copied to the other.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getStationID());
 
        String projectID = entity.getProjectID();
        if (projectID != null) {
            stmt.bindString(2, projectID);
        }
 
        String stationName = entity.getStationName();
        if (stationName != null) {
            stmt.bindString(3, stationName);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(4, comment);
        }
 
        String stationPath = entity.getStationPath();
        if (stationPath != null) {
            stmt.bindString(5, stationPath);
        }
 
        String stationAddress = entity.getStationAddress();
        if (stationAddress != null) {
            stmt.bindString(6, stationAddress);
        }
        stmt.bindLong(7, entity.getStationElectricType());
        stmt.bindLong(8, entity.getLanguage());
        stmt.bindLong(9, entity.getElectricIndustry());
 
        String structureArea = entity.getStructureArea();
        if (structureArea != null) {
            stmt.bindString(10, structureArea);
        }
        stmt.bindLong(11, entity.getStartAnalyze());
        stmt.bindDouble(12, entity.getHaveCoilIn());
        stmt.bindDouble(13, entity.getCarbonCoefficient());
        stmt.bindDouble(14, entity.getLongitude());
        stmt.bindDouble(15, entity.getLatitude());
        stmt.bindLong(16, entity.getAuthority());
 
        String areaID = entity.getAreaID();
        if (areaID != null) {
            stmt.bindString(17, areaID);
        }
        stmt.bindDouble(18, entity.getHaveSafety());
        stmt.bindLong(19, entity.getProcotolAnalyze());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity, so offset + 0 reads uid; offset shifts every
        // read when the entity's columns do not start at column 0.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StationBean readEntity(Cursor cursor, int offset) {
        // Creates an empty StationBean and fills it through the three-argument overload, so the
        // column reading lives in one place.
        StationBean entity = new StationBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StationBean entity, int offset) {
        // Nullable text columns are checked with isNull so that SQL NULL becomes Java null.
        // Numeric columns are read directly because the schema makes them NOT NULL.
        entity.setStationID(cursor.getString(offset + 0));
        entity.setProjectID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStationName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setComment(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStationPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStationAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStationElectricType(cursor.getInt(offset + 6));
        entity.setLanguage(cursor.getInt(offset + 7));
        entity.setElectricIndustry(cursor.getInt(offset + 8));
        entity.setStructureArea(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStartAnalyze(cursor.getInt(offset + 10));
        entity.setHaveCoilIn(cursor.getDouble(offset + 11));
        // Read as float to match the field, even though the column is REAL.
        entity.setCarbonCoefficient(cursor.getFloat(offset + 12));
        entity.setLongitude(cursor.getDouble(offset + 13));
        entity.setLatitude(cursor.getDouble(offset + 14));
        entity.setAuthority(cursor.getInt(offset + 15));
        entity.setAreaID(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHaveSafety(cursor.getDouble(offset + 17));
        entity.setProcotolAnalyze(cursor.getInt(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(StationBean entity, long rowId) {
        // The key is the stationID the entity already carries, so rowId is ignored.
        return entity.getStationID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(StationBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getStationID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(StationBean entity) {
        // Always throws UnsupportedOperationException, so callers cannot use it to test whether
        // the key is set.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Always true: stored StationBean instances may be changed and written back.
        return true;
    }
    
}

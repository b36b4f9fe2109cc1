/*
 * Maps PushMessageBean objects to and from the PUSH_MESSAGE_BEAN SQLite table through greenDAO's
 * AbstractDao. The static createTable and dropTable build and remove the schema. The two
 * bindValues overloads write an entity's nine fields into a prepared statement in column order,
 * and the two readEntity methods build or refresh an entity from a cursor row. Properties ties
 * each field to a column position and name, and that position must match the CREATE TABLE column
 * order and the binding index minus one. The table has no primary key, so every key method returns
 * null or false.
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
 * DAO for table "PUSH_MESSAGE_BEAN".
*/
public class PushMessageBeanDao extends AbstractDao<PushMessageBean, Void> {

    /**
     * Table name given to greenDAO; createTable and dropTable hard-code the same quoted name, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "PUSH_MESSAGE_BEAN";

    /**
     * Properties of entity PushMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * None is a primary key, and several column names differ from the field names: megType
         * lives in column msgtype and stationName in column name, so queries must use these
         * constants, not the field names.
         */
        public final static Property MegType = new Property(0, int.class, "megType", false, "msgtype");
        public final static Property StationName = new Property(1, String.class, "stationName", false, "name");
        public final static Property NoteId = new Property(2, String.class, "noteId", false, "noteid");
        public final static Property MegStatus = new Property(3, int.class, "megStatus", false, "msgstatus");
        public final static Property Comment = new Property(4, String.class, "comment", false, "comment");
        public final static Property StationId = new Property(5, String.class, "stationId", false, "stationid");
        public final static Property Time = new Property(6, String.class, "time", false, "time");
        public final static Property Category = new Property(7, int.class, "category", false, "category");
        public final static Property RecoveryTime = new Property(8, String.class, "recoveryTime", false, "recoverytime");
    }


    /**
     * Builds the DAO from a table configuration alone, with no DaoSession attached.
     */
    public PushMessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO as part of a DaoSession, which is handed on to AbstractDao.
     */
    public PushMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three int fields are INTEGER NOT NULL because a Java int cannot be null, while the
        // six String fields are nullable TEXT; this column order fixes the ordinals used by
        // Properties, bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_MESSAGE_BEAN\" (" + //
                "\"msgtype\" INTEGER NOT NULL ," + // 0: megType
                "\"name\" TEXT," + // 1: stationName
                "\"noteid\" TEXT," + // 2: noteId
                "\"msgstatus\" INTEGER NOT NULL ," + // 3: megStatus
                "\"comment\" TEXT," + // 4: comment
                "\"stationid\" TEXT," + // 5: stationId
                "\"time\" TEXT," + // 6: time
                "\"category\" INTEGER NOT NULL ," + // 7: category
                "\"recoverytime\" TEXT);"); // 8: recoveryTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Same optional guard as createTable: with ifExists false, dropping a missing table raises
        // an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PushMessageBean entity) {
        // A statement can be reused for many entities, and null strings are skipped rather than
        // bound, so clearing first makes each skipped slot NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
        // Binding indices are 1-based, one above the Property ordinal: megType with ordinal 0 goes
        // to parameter 1, and recoveryTime with ordinal 8 goes to parameter 9.
        stmt.bindLong(1, entity.getMegType());
 
        String stationName = entity.getStationName();
        // A null stationName leaves parameter 2 unbound, which after clearBindings stores SQL
        // NULL.
        if (stationName != null) {
            stmt.bindString(2, stationName);
        }
 
        String noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindString(3, noteId);
        }
        stmt.bindLong(4, entity.getMegStatus());
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(5, comment);
        }
 
        String stationId = entity.getStationId();
        if (stationId != null) {
            stmt.bindString(6, stationId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
        stmt.bindLong(8, entity.getCategory());
 
        String recoveryTime = entity.getRecoveryTime();
        if (recoveryTime != null) {
            stmt.bindString(9, recoveryTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but on Android's SQLiteStatement; the two
     * must stay identical field by field.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PushMessageBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMegType());
 
        String stationName = entity.getStationName();
        if (stationName != null) {
            stmt.bindString(2, stationName);
        }
 
        String noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindString(3, noteId);
        }
        stmt.bindLong(4, entity.getMegStatus());
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(5, comment);
        }
 
        String stationId = entity.getStationId();
        if (stationId != null) {
            stmt.bindString(6, stationId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
        stmt.bindLong(8, entity.getCategory());
 
        String recoveryTime = entity.getRecoveryTime();
        if (recoveryTime != null) {
            stmt.bindString(9, recoveryTime);
        }
    }

    /**
     * With no key column there is nothing to read, so the key is always null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PushMessageBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so each field is read at
        // offset plus its ordinal: with offset 0 noteId comes from column 2, with offset 5 from
        // column 7. Int columns skip the null check because the schema declares them NOT NULL.
        PushMessageBean entity = new PushMessageBean( //
            cursor.getInt(offset + 0), // megType
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // stationName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // noteId
            cursor.getInt(offset + 3), // megStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // comment
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // stationId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // time
            cursor.getInt(offset + 7), // category
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // recoveryTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PushMessageBean entity, int offset) {
        // Refreshes an existing instance in place through its setters, reading the same columns in
        // the same order as the constructing readEntity.
        entity.setMegType(cursor.getInt(offset + 0));
        entity.setStationName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNoteId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMegStatus(cursor.getInt(offset + 3));
        entity.setComment(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStationId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCategory(cursor.getInt(offset + 7));
        entity.setRecoveryTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public final Void updateKeyAfterInsert(PushMessageBean entity, long rowId) {
        // The SQLite row id from the insert is discarded, since the entity has no key field to
        // receive it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PushMessageBean entity) {
        // No key field exists, so there is never a key to return.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(PushMessageBean entity) {
        // Always false, matching the keyless table: no entity ever carries a key.
        return false;
    }
    
    /**
     * True because PushMessageBean exposes setters, which the in-place readEntity relies on.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

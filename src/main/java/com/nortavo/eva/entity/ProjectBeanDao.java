/*
 * Maps ProjectBean onto the SQLite table PROJECT_BEAN for greenDAO, keyed by the string uId. Each
 * entry in Properties carries an ordinal that is both its cursor column offset and, plus one, its
 * statement bind index. createTable, both bindValues overloads and readEntity must therefore list
 * columns in that same order. The AbstractDao base class drives writes through bindValues and
 * reads through readKey and readEntity. Only fourteen fields are stored, so lists, counts and the
 * boolean isSelected come back at their defaults.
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
 * DAO for table "PROJECT_BEAN".
 */
public class ProjectBeanDao extends AbstractDao<ProjectBean, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PROJECT_BEAN";

    /**
     * Properties of entity ProjectBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * UId is the only property flagged as primary key, so every lookup by key uses the "uid"
         * column.
         */
        public final static Property UId = new Property(0, String.class, "uId", true, "uid");
        public final static Property GroupID = new Property(1, String.class, "groupID", false, "grid");
        public final static Property AreaID = new Property(2, String.class, "areaID", false, "arid");
        public final static Property ProjectID = new Property(3, String.class, "projectID", false, "prid");
        public final static Property ProjectName = new Property(4, String.class, "projectName", false, "name");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "ctime");
        /**
         * Column names differ from field names; for example, node is stored as "nodes". Node has
         * ordinal 6, so it is read at cursor offset+6 and bound at index 7.
         */
        public final static Property Node = new Property(6, int.class, "node", false, "nodes");
        public final static Property Address = new Property(7, String.class, "address", false, "addr");
        public final static Property Comment = new Property(8, String.class, "comment", false, "comment");
        public final static Property Creator = new Property(9, String.class, "creator", false, "creator");
        public final static Property Authority = new Property(10, int.class, "authority", false, "auths");
        public final static Property AuthorizedTime = new Property(11, String.class, "authorizedTime", false, "authtime");
        public final static Property Reserve = new Property(12, int.class, "reserve", false, "reserve");
        /**
         * Stores the int isSelect; the boolean isSelected has no column.
         */
        public final static Property IsSelect = new Property(13, int.class, "isSelect", false, "selected");
    }


    public ProjectBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ProjectBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true produces "CREATE TABLE IF NOT EXISTS", so calling this on an existing table
        // does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Java int fields become INTEGER NOT NULL because they can never be null. String fields
        // become nullable TEXT, except uid, which is the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_BEAN\" (" + //
                "\"uid\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: uId
                "\"grid\" TEXT," + // 1: groupID
                "\"arid\" TEXT," + // 2: areaID
                "\"prid\" TEXT," + // 3: projectID
                "\"name\" TEXT," + // 4: projectName
                "\"ctime\" TEXT," + // 5: createTime
                "\"nodes\" INTEGER NOT NULL ," + // 6: node
                "\"addr\" TEXT," + // 7: address
                "\"comment\" TEXT," + // 8: comment
                "\"creator\" TEXT," + // 9: creator
                "\"auths\" INTEGER NOT NULL ," + // 10: authority
                "\"authtime\" TEXT," + // 11: authorizedTime
                "\"reserve\" INTEGER NOT NULL ," + // 12: reserve
                "\"selected\" INTEGER NOT NULL );"); // 13: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping an absent table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ProjectBean entity) {
        // The statement is reused across entities, so bindings are cleared first. Otherwise a null
        // field would keep the previous entity's value; after clearing, an index left unbound is
        // written as NULL.
        stmt.clearBindings();
 
        // Bound without a null check. uId must be set before insert because its column is the NOT
        // NULL primary key.
        stmt.bindString(1, entity.getUId());
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(2, groupID);
        }
 
        String areaID = entity.getAreaID();
        if (areaID != null) {
            stmt.bindString(3, areaID);
        }
 
        String projectID = entity.getProjectID();
        if (projectID != null) {
            stmt.bindString(4, projectID);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
        // Int fields are always bound with bindLong, widening the value. For example, node 2 is
        // bound as 2L at index 7.
        stmt.bindLong(7, entity.getNode());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(9, comment);
        }
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(10, creator);
        }
        stmt.bindLong(11, entity.getAuthority());
 
        String authorizedTime = entity.getAuthorizedTime();
        if (authorizedTime != null) {
            stmt.bindString(12, authorizedTime);
        }
        stmt.bindLong(13, entity.getReserve());
        stmt.bindLong(14, entity.getIsSelect());
    }

    /**
     * Same binding for Android's raw SQLiteStatement; both overloads must stay identical in order
     * and null handling.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ProjectBean entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getUId());
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(2, groupID);
        }
 
        String areaID = entity.getAreaID();
        if (areaID != null) {
            stmt.bindString(3, areaID);
        }
 
        String projectID = entity.getProjectID();
        if (projectID != null) {
            stmt.bindString(4, projectID);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
        stmt.bindLong(7, entity.getNode());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(9, comment);
        }
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(10, creator);
        }
        stmt.bindLong(11, entity.getAuthority());
 
        String authorizedTime = entity.getAuthorizedTime();
        if (authorizedTime != null) {
            stmt.bindString(12, authorizedTime);
        }
        stmt.bindLong(13, entity.getReserve());
        stmt.bindLong(14, entity.getIsSelect());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset+0, matching UId's ordinal 0.
        return cursor.getString(offset + 0);
    }    

    @Override
    public ProjectBean readEntity(Cursor cursor, int offset) {
        // Builds an empty bean with the no-arg constructor, then fills it in place.
        ProjectBean entity = new ProjectBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProjectBean entity, int offset) {
        // offset lets the entity's columns start later in a wider cursor. Text columns are checked
        // with isNull so SQL NULL becomes Java null, while the NOT NULL integer columns are read
        // directly.
        entity.setUId(cursor.getString(offset + 0));
        entity.setGroupID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAreaID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProjectID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProjectName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNode(cursor.getInt(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setComment(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreator(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAuthority(cursor.getInt(offset + 10));
        entity.setAuthorizedTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReserve(cursor.getInt(offset + 12));
        // Only the int isSelect is restored; isSelected stays false.
        entity.setIsSelect(cursor.getInt(offset + 13));
     }
    
    @Override
    public final String updateKeyAfterInsert(ProjectBean entity, long rowId) {
        return entity.getUId();
    }
    
    @Override
    public String getKey(ProjectBean entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getUId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProjectBean entity) {
        // Always throws, so no code path can ask this DAO whether a ProjectBean has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows by their uid key.
        return true;
    }
    
}

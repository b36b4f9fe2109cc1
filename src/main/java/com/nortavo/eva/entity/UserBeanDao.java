/*
 * Stores and loads UserBean objects in the SQLite table "UserEVA" through greenDAO's AbstractDao,
 * keyed by the user ID string held in column "uid". Each Properties entry fixes a field's ordinal,
 * and that ordinal drives three places together: the column order in createTable, the 1-based bind
 * index in bindValues (ordinal + 1) and the cursor position in readEntity (offset + ordinal).
 * Writes flow entity → bindValues → prepared statement, and reads flow cursor → readKey/readEntity
 * → entity. Adding, removing or reordering a column means editing Properties, createTable, both
 * bindValues methods and readEntity in step.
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
 * DAO for table "UserEVA".
*/
public class UserBeanDao extends AbstractDao<UserBean, String> {

    /**
     * The table name; createTable and dropTable spell "UserEVA" as a literal, so a rename must
     * touch those strings as well.
     */
    public static final String TABLENAME = "UserEVA";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, Java field name, primary-key flag and SQL column name;
         * the column names differ from the field names (for example userID is "uid" and petName is
         * "nick"), so queries must go through these Properties rather than field names.
         */
        public final static Property Result = new Property(0, int.class, "result", false, "RESULT");
        public final static Property UserData = new Property(1, int.class, "userData", false, "USER_DATA");
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        /**
         * The only property flagged as primary key; its ordinal 3 is why readKey and readEntity
         * read the key from offset + 3.
         */
        public final static Property UserID = new Property(3, String.class, "userID", true, "uid");
        public final static Property PasswordMD5 = new Property(4, String.class, "passwordMD5", false, "pwd");
        public final static Property PetName = new Property(5, String.class, "petName", false, "nick");
        public final static Property Sex = new Property(6, int.class, "sex", false, "gender");
        public final static Property BornData = new Property(7, String.class, "bornData", false, "born");
        public final static Property Email = new Property(8, String.class, "Email", false, "email");
        public final static Property Telephone = new Property(9, String.class, "telephone", false, "phone");
        public final static Property CurrentAddress = new Property(10, String.class, "currentAddress", false, "address");
        public final static Property ApplyTime = new Property(11, String.class, "applyTime", false, "applytime");
        public final static Property Comment = new Property(12, String.class, "comment", false, "description");
        public final static Property Status = new Property(13, int.class, "status", false, "status");
        public final static Property UserType = new Property(14, int.class, "userType", false, "usertype");
        public final static Property IsLock = new Property(15, int.class, "isLock", false, "islock");
        public final static Property LastTime = new Property(16, String.class, "lastTime", false, "lasttime");
        public final static Property UserPath = new Property(17, String.class, "userPath", false, "userpath");
        public final static Property UserParentId = new Property(18, String.class, "userParentId", false, "parentid");
        public final static Property AdministrationAuthority = new Property(19, int.class, "administrationAuthority", false, "auth");
        public final static Property NewsNum = new Property(20, int.class, "newsNum", false, "newsNum");
    }


    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant links this DAO to a DaoSession, which the single-argument constructor
     * leaves out.
     */
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "UserEVA" (...), so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive int fields map to INTEGER NOT NULL because they can never be null, while
        // String fields are plain nullable TEXT, except "uid", which is the non-null primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"UserEVA\" (" + //
                "\"RESULT\" INTEGER NOT NULL ," + // 0: result
                "\"USER_DATA\" INTEGER NOT NULL ," + // 1: userData
                "\"DESC\" TEXT," + // 2: desc
                "\"uid\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 3: userID
                "\"pwd\" TEXT," + // 4: passwordMD5
                "\"nick\" TEXT," + // 5: petName
                "\"gender\" INTEGER NOT NULL ," + // 6: sex
                "\"born\" TEXT," + // 7: bornData
                "\"email\" TEXT," + // 8: email
                "\"phone\" TEXT," + // 9: telephone
                "\"address\" TEXT," + // 10: currentAddress
                "\"applytime\" TEXT," + // 11: applyTime
                "\"description\" TEXT," + // 12: comment
                "\"status\" INTEGER NOT NULL ," + // 13: status
                "\"usertype\" INTEGER NOT NULL ," + // 14: userType
                "\"islock\" INTEGER NOT NULL ," + // 15: isLock
                "\"lasttime\" TEXT," + // 16: lastTime
                "\"userpath\" TEXT," + // 17: userPath
                "\"parentid\" TEXT," + // 18: userParentId
                "\"auth\" INTEGER NOT NULL ," + // 19: administrationAuthority
                "\"newsNum\" INTEGER NOT NULL );"); // 20: newsNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true yields DROP TABLE IF EXISTS "UserEVA", which does not fail
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UserEVA\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Statements are reused across entities, and null strings below are skipped rather than
        // bound, so clearing first makes a skipped slot NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
        // Bind indexes are ordinal + 1 because SQLite parameters start at 1: result (ordinal 0)
        // goes to 1 and newsNum (ordinal 20) goes to 21.
        stmt.bindLong(1, entity.getResult());
        stmt.bindLong(2, entity.getUserData());
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
        // The key is bound without a null check, so an entity must carry a non-null user ID before
        // it is written; the column is NOT NULL anyway.
        stmt.bindString(4, entity.getUserID());
 
        String passwordMD5 = entity.getPasswordMD5();
        if (passwordMD5 != null) {
            stmt.bindString(5, passwordMD5);
        }
 
        String petName = entity.getPetName();
        if (petName != null) {
            stmt.bindString(6, petName);
        }
        // int getters are widened to long for bindLong; the same happens for status, userType,
        // isLock, administrationAuthority and newsNum.
        stmt.bindLong(7, entity.getSex());
 
        String bornData = entity.getBornData();
        if (bornData != null) {
            stmt.bindString(8, bornData);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(10, telephone);
        }
 
        String currentAddress = entity.getCurrentAddress();
        if (currentAddress != null) {
            stmt.bindString(11, currentAddress);
        }
 
        String applyTime = entity.getApplyTime();
        if (applyTime != null) {
            stmt.bindString(12, applyTime);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(13, comment);
        }
        stmt.bindLong(14, entity.getStatus());
        stmt.bindLong(15, entity.getUserType());
        stmt.bindLong(16, entity.getIsLock());
 
        String lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindString(17, lastTime);
        }
 
        String userPath = entity.getUserPath();
        if (userPath != null) {
            stmt.bindString(18, userPath);
        }
 
        String userParentId = entity.getUserParentId();
        if (userParentId != null) {
            stmt.bindString(19, userParentId);
        }
        stmt.bindLong(20, entity.getAdministrationAuthority());
        stmt.bindLong(21, entity.getNewsNum());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Same binding as the DatabaseStatement overload, applied to a raw Android
        // SQLiteStatement; the two overloads must stay identical or rows will differ by path.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getResult());
        stmt.bindLong(2, entity.getUserData());
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
        stmt.bindString(4, entity.getUserID());
 
        String passwordMD5 = entity.getPasswordMD5();
        if (passwordMD5 != null) {
            stmt.bindString(5, passwordMD5);
        }
 
        String petName = entity.getPetName();
        if (petName != null) {
            stmt.bindString(6, petName);
        }
        stmt.bindLong(7, entity.getSex());
 
        String bornData = entity.getBornData();
        if (bornData != null) {
            stmt.bindString(8, bornData);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(10, telephone);
        }
 
        String currentAddress = entity.getCurrentAddress();
        if (currentAddress != null) {
            stmt.bindString(11, currentAddress);
        }
 
        String applyTime = entity.getApplyTime();
        if (applyTime != null) {
            stmt.bindString(12, applyTime);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(13, comment);
        }
        stmt.bindLong(14, entity.getStatus());
        stmt.bindLong(15, entity.getUserType());
        stmt.bindLong(16, entity.getIsLock());
 
        String lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindString(17, lastTime);
        }
 
        String userPath = entity.getUserPath();
        if (userPath != null) {
            stmt.bindString(18, userPath);
        }
 
        String userParentId = entity.getUserParentId();
        if (userParentId != null) {
            stmt.bindString(19, userParentId);
        }
        stmt.bindLong(20, entity.getAdministrationAuthority());
        stmt.bindLong(21, entity.getNewsNum());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset + 3 because userID has ordinal 3; with offset 0 that is cursor
        // column 3, the "uid" column.
        return cursor.getString(offset + 3);
    }    

    /** @inheritdoc */
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and lets the three-argument readEntity fill every field from the
        // same offset.
        UserBean entity = new UserBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Each column is read at offset + ordinal, so with offset 0 desc comes from column 2 and
        // newsNum from column 20; int columns are read directly because they are NOT NULL.
        entity.setResult(cursor.getInt(offset + 0));
        entity.setUserData(cursor.getInt(offset + 1));
        // Nullable TEXT columns are checked with isNull first so that a stored NULL becomes a Java
        // null rather than whatever getString would yield.
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // The key column is NOT NULL, so it is read without an isNull check.
        entity.setUserID(cursor.getString(offset + 3));
        entity.setPasswordMD5(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPetName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.getInt(offset + 6));
        entity.setBornData(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTelephone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCurrentAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setApplyTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setComment(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStatus(cursor.getInt(offset + 13));
        entity.setUserType(cursor.getInt(offset + 14));
        entity.setIsLock(cursor.getInt(offset + 15));
        entity.setLastTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserPath(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserParentId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAdministrationAuthority(cursor.getInt(offset + 19));
        entity.setNewsNum(cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(UserBean entity, long rowId) {
        // The SQLite rowId is ignored because rows are keyed by the uid string, which the entity
        // already holds before insert.
        return entity.getUserID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getUserID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // True lets greenDAO run updates on existing rows of this entity.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(UserBean entity) {
        // Calling hasKey on this DAO always throws UnsupportedOperationException, whatever entity
        // is passed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}

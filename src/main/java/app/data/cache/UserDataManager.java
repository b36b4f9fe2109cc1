/*
 * Wraps a greenDAO DAO for the UserBean table behind a lazily created singleton built from the
 * application's database helper. Most methods return a long status: 1 when the write or delete was
 * done and -1 (0 for clearAllUsers) when it was skipped. Update methods look up a row by its
 * UserID with unique(), change fields on the loaded entity, then write it back in a transaction.
 * If the helper is unavailable the DAO stays null, and every method then returns its failure value
 * without touching the database.
 */
package app.data.cache;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogUtil;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.DaoMaster;
import com.nortavo.eva.entity.DaoSession;
import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.entity.UserBeanDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class UserDataManager {
    /**
     * Null when the application had no database helper at construction; each method checks this
     * before use.
     */
    public UserBeanDao userBeanDao;


    /**
     * Volatile for the double-checked locking in getInstance, so no thread sees a half-built
     * manager.
     */
    public static volatile UserDataManager instance;


    public UserDataManager(Context context) {

        userBeanDao = null;

        // The database comes from the application singleton, not from the Context argument.
        DatabaseOpenHelper dohelper = EApplication.getInstance().getDbHelper();

        if (dohelper != null) {
            Database db = dohelper.getWritableDb();

            // Each manager builds its own DaoMaster and session over the writable database, so a
            // new instance after clearInstance gets a fresh session.
            DaoSession ds = new DaoMaster(db).newSession();

            if (ds != null) {


                userBeanDao = ds.getUserBeanDao();
            }
        }
    }


    /**
     * The context argument matters only on the call that creates the instance; later calls return
     * the existing manager whatever context they pass.
     */
    public static UserDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserDataManager.class) {
                if (instance == null)
                    instance = new UserDataManager(context);
            }
        }
        return instance;
    }


    /**
     * Only drops the static reference; the next getInstance builds a new manager, while callers
     * still holding the old one keep using its DAO.
     */
    public void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }


    public long saveUser(UserBean ub) {
        long result = -1;

        if (ub != null && userBeanDao != null) {
            // insertOrReplaceInTx overwrites any stored row with the same primary key, so saving
            // an existing user replaces it rather than failing.
            userBeanDao.insertOrReplaceInTx(ub);

            result = 1;
        }

        return result;
    }


    public long clearAllUsers() {
        long result = 0;

        if (userBeanDao == null)
            return result;

        String tableName = userBeanDao.getTablename();

        if (TextUtils.isEmpty(tableName))
            return result;
        else if (!tableName.equals("USER_BEAN"))
            return result;

        // Returns 1 only when rows existed and were deleted; an empty table returns 0 without
        // calling deleteAll.
        long userCount = getUserCount();

        if (userCount > 0) {
            userBeanDao.deleteAll();
            result = 1;
        }

        return result;
    }





    /**
     * 获取该userID对应的最后一条用户信息
     */
    public UserBean findLastUser(String userID) {
        UserBean ub = null;

        if (userBeanDao != null && !TextUtils.isEmpty(userID)) {
            // Several rows may share a UserID here, so list() is used instead of unique().
            List<UserBean> users = userBeanDao.queryBuilder()
                    .where(UserBeanDao.Properties.UserID.eq(userID))
                    .build()
                    .list();

            // With 3 matches count is 3 and pos is 2; with none count is 0 and pos is -1, but the
            // count check stops pos from being used. No orderBy is applied, so last means last in
            // the order the query returns.
            int count = users != null ? users.size() : 0, pos = count - 1;

            if (count > 0)
                ub = users.get(pos);
        }

        return ub;
    }

    /**
     * Counts by loading every row and taking the list size.
     */
    public long getUserCount() {
        long count = 0;

        if (userBeanDao == null) {
            return count;
        }

        List<UserBean> al = null;

        // Any query exception is printed and treated like an empty table, giving a count of 0.
        try {
            al = userBeanDao.queryBuilder()
                    .build()
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (al == null || al.size() < 1) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
            return count;
        }

        count = al.size();

        return count;
    }

    public long replaceUser(String userID, UserBean aUser) {
        long result = -1;

        if (userBeanDao != null && !TextUtils.isEmpty(userID) && aUser != null) {
            // unique() returns null when no row matches; with greenDAO it throws a DaoException if
            // more than one row has this UserID.
            UserBean ub = userBeanDao.queryBuilder()
                    .where(UserBeanDao.Properties.UserID.eq(userID))
                    .build()
                    .unique();

            if (ub == null) {
                LogUtil.logInfo(LogUtil.callerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
                return result;
            }


            // Copies the listed fields onto the stored entity, keeping its primary key; fields not
            // copied here keep their stored values.
            ub.setUserID(aUser.getUserID());
            ub.setPasswordMD5(aUser.getPasswordMD5());

            ub.setPetName(aUser.getPetName());
            ub.setSex(aUser.getSex());
            ub.setBornData(aUser.getBornData());
            ub.setEmail(aUser.getEmail());
            ub.setTelephone(aUser.getTelephone());
            ub.setCurrentAddress(aUser.getCurrentAddress());

            ub.setComment(aUser.getComment());
            ub.setUserPath(aUser.getUserPath());


            userBeanDao.updateInTx(ub);


            result = 1;
        }

        return result;
    }


    public long updatePetName(String userID, String petName) {//设置---用户昵称
        long result = -1;

        if (userBeanDao == null)
            return result;
        else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(petName))
            return result;


        UserBean ub = userBeanDao.queryBuilder()
                .where(UserBeanDao.Properties.UserID.eq(userID))
                .build()
                .unique();

        if (ub == null) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的用户不存在--无法更新其nickname---");
        } else {
            ub.setPetName(petName);
            userBeanDao.updateInTx(ub);
        }

        // Set once the arguments pass the checks, so this returns 1 even when no row matched and
        // nothing was written.
        result = 1;

        return result;
    }

    public long updateSex(String userID, int sex) {//设置---用户性别
        long result = -1;

        if (userBeanDao == null)
            return result;
        else if (TextUtils.isEmpty(userID) || sex < 0)
            return result;


        UserBean ub = userBeanDao.queryBuilder()
                .where(UserBeanDao.Properties.UserID.eq(userID))
                .build()
                .unique();

        if (ub == null) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的用户不存在--无法更新其nickname---");
        } else {
            ub.setSex(sex);
            userBeanDao.updateInTx(ub);
        }

        // As in updatePetName, 1 is returned whether or not a user row was found.
        result = 1;

        return result;
    }

    public long updateBornData(String userID, String bornData) {//设置---用户生日
        long result = -1;

        if (userBeanDao == null)
            return result;
        else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(bornData))
            return result;


        UserBean ub = userBeanDao.queryBuilder()
                .where(UserBeanDao.Properties.UserID.eq(userID))
                .build()
                .unique();

        if (ub == null) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的用户不存在--无法更新其nickname---");
        } else {
            ub.setBornData(bornData);
            userBeanDao.updateInTx(ub);
        }

        result = 1;

        return result;
    }

    public long updateEmail(String userID, String email) {//设置---用户电邮
        long result = -1;

        if (userBeanDao == null)
            return result;
        else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(email))
            return result;


        UserBean ub = userBeanDao.queryBuilder()
                .where(UserBeanDao.Properties.UserID.eq(userID))
                .build()
                .unique();

        if (ub == null) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的用户不存在--无法更新其nickname---");
        } else {
            ub.setEmail(email);
            userBeanDao.updateInTx(ub);
        }

        result = 1;

        return result;
    }


    public long updateTelephone(String userID, String telephone) {//设置---用户电话
        long result = -1;

        if (userBeanDao == null)
            return result;
        else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(telephone))
            return result;


        UserBean ub = userBeanDao.queryBuilder()
                .where(UserBeanDao.Properties.UserID.eq(userID))
                .build()
                .unique();

        if (ub == null) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的用户不存在--无法更新其nickname---");
        } else {
            ub.setTelephone(telephone);
            userBeanDao.updateInTx(ub);
        }

        result = 1;

        return result;
    }

    public long updateComment(String userID, String comment) {//设置---用户备注
        long result = -1;

        if (userBeanDao == null)
            return result;
        else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(comment))
            return result;


        UserBean ub = userBeanDao.queryBuilder()
                .where(UserBeanDao.Properties.UserID.eq(userID))
                .build()
                .unique();

        if (ub == null) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的用户不存在--无法更新其nickname---");
        } else {
            ub.setComment(comment);
            userBeanDao.updateInTx(ub);
        }

        result = 1;

        return result;
    }



    /**
     * Unlike the single-field setters above, this returns -1 when no row matches the UserID.
     */
    public long updatePasswordMD5(String userID, String password) {
        long result = -1;

        if (userBeanDao != null && (!TextUtils.isEmpty(userID)) && (!TextUtils.isEmpty(password))) {
            UserBean ub = userBeanDao.queryBuilder()
                    .where(UserBeanDao.Properties.UserID.eq(userID))
                    .build()
                    .unique();

            if (ub == null) {
                LogUtil.logInfo(LogUtil.callerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
                return result;
            }

            // The given string is stored as passed; nothing in this method hashes it.
            ub.setPasswordMD5(password);
            userBeanDao.updateInTx(ub);
            result = 1;

        }

        return result;
    }

    public long updateUserPath(String mdn, String userPath) {
        long result = -1;

        // userPath is not checked, so an empty or null path is written as given.
        if (userBeanDao != null && !TextUtils.isEmpty(mdn)) {
            UserBean ub = userBeanDao.queryBuilder()
                    .where(UserBeanDao.Properties.UserID.eq(mdn))
                    .build()
                    .unique();

            if (ub == null) {
                LogUtil.logInfo(LogUtil.callerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
                return result;
            }

            ub.setUserPath(userPath);
            // Writes with update instead of updateInTx, so this write runs without the explicit
            // transaction used by the other update methods.
            userBeanDao.update(ub);
            result = 1;

        }

        return result;
    }
}

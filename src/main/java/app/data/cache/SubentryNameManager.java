/*
 * Stores sub-item names keyed by a uid and an item type, through a singleton greenDAO manager
 * opened on the application's shared database helper. Names are saved in bulk with
 * insert-or-replace, looked up by uid and type, counted overall or per type, and cleared. Lookups
 * return an empty string and counts return 0 when the DAO is missing, the input is invalid or
 * nothing matches, so getItemName returns null only when the stored name itself is null.
 */
package app.data.cache;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogUtil;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.DaoMaster;
import com.nortavo.eva.entity.DaoSession;
import com.nortavo.eva.entity.SubentryNameBean;
import com.nortavo.eva.entity.SubentryNameBeanDao;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.query.QueryBuilder;

public class SubentryNameManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed manager.
     */
    public static volatile SubentryNameManager instance;
    public SubentryNameBeanDao dao = null;

    public SubentryNameManager(Context context){
        DatabaseOpenHelper helper = EApplication.getInstance().getDbHelper();
        if(null != helper){
            DaoSession daoSession = new DaoMaster( helper.getWritableDb() ).newSession();
            if(null != daoSession){
                dao = daoSession.getSubentryNameBeanDao();
            }
        }
    }

    public static SubentryNameManager getInstance(Context context){
        if(null == instance){
            synchronized (SubentryNameManager.class){
                if(null == instance){
                    instance = new SubentryNameManager(context );
                }
            }
        }
        return instance;
    }

    /*
     * 计数
     */
    public long countSubentryNames() {
        if(null == dao)    return 0;
        List<SubentryNameBean> subentryNames = null;
        try {
            // A failing query is printed and reported as a count of 0.
            subentryNames = dao.queryBuilder().build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == subentryNames || subentryNames.size() == 0){
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
            return 0;
        }
        return subentryNames.size();
    }

    /*
     * 保存
     */
    public long saveSubentryNames(List<SubentryNameBean> subentryNames) {

        if( null == subentryNames || subentryNames.size() < 1 )    return -1;
        if(null == dao)    return -1;
        // Existing rows with the same key are replaced inside one transaction.
        dao.insertOrReplaceInTx(subentryNames);
        return 1;
    }

    /*
     * 获取分项名称
     */
    public String getItemName(String uID, int nItemType) {

        if( TextUtils.isEmpty(uID) ) return "";
        if( nItemType < 0 ) return "";
        if(null == dao)    return "";

        QueryBuilder<SubentryNameBean> queryBuilder = dao.queryBuilder();
        // Both conditions must hold, since chained where calls are combined with AND.
        List<SubentryNameBean> subentryNames = queryBuilder.where(SubentryNameBeanDao.Properties.Uid.eq(uID))
                .where(SubentryNameBeanDao.Properties.ItemType.eq(nItemType)).build().list();

        if (null == subentryNames || subentryNames.size() < 1 ) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
            return "";
        }
        // When several rows share the uid and type, the last one in the query result wins; if
        // names "A" then "B" come back, "B" is returned.
        SubentryNameBean tSubentryName = subentryNames.get( (subentryNames.size())-1 );
        if( null == tSubentryName ) return "";
        return tSubentryName.getItemName();
    }


    /*
     * 清空
     */
    public long clearSubentryNames() {
        if(null == dao)   return 0;
        String strTableName = dao.getTablename();
        if( TextUtils.isEmpty(strTableName)) return 0;
        // Only the expected table is wiped, and only when its count is above 0.
        if( !strTableName.equals("SUBENTRY_NAME_BEAN"))    return 0;
        long nNameCount = countSubentryNames();
        if( nNameCount <= 0 )   return 0;
        dao.deleteAll();
        return 1;
    }

    /*
     * 按类型计数
     */
    public long countSubentryNamesByType(int nNameType) {

        // Negative types return 0 without querying; otherwise the matching rows are loaded and
        // their number returned.
        if( nNameType < 0 ) return 0;
        if(null == dao)    return 0;
        List<SubentryNameBean> subentryNames = dao.queryBuilder().where(SubentryNameBeanDao.Properties.ItemType.eq(nNameType)).build().list();
        if (null == subentryNames || subentryNames.size() == 0) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
            return 0;
        }
        return subentryNames.size();
    }

}

/*
 * Wraps the greenDAO table of electric beans behind a process-wide singleton that opens a writable
 * database session from the application's shared helper and keeps its DAO. Callers obtain it
 * through getInstance, then query by serial ID or protocol type, save lists, rename sub-metering
 * entries, count, clear or delete rows. Every method first checks that the DAO exists and that its
 * arguments are usable, and returns a sentinel instead of touching the database otherwise: null
 * for lookups, 0 for count and clear, -1 for writes. After releaseInstance the next getInstance
 * call builds a new manager with a fresh session.
 */
package app.data.cache;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogUtil;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.DaoMaster;
import com.nortavo.eva.entity.DaoSession;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.ElectricBeanDao;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.query.QueryBuilder;

public class ElectricBeanManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed manager
     * to other threads.
     */
    public static volatile ElectricBeanManager instance;
    /**
     * Stays null when the application has no database helper, which makes every method below
     * return its sentinel.
     */
    public ElectricBeanDao dao = null;

    public ElectricBeanManager(Context context){
        DatabaseOpenHelper helper = EApplication.getInstance().getDbHelper();
        if(null != helper){
            DaoSession daoSession = new DaoMaster( helper.getWritableDb() ).newSession();
            if(null != daoSession){
                dao = daoSession.getElectricBeanDao();
            }
        }
    }

    public static ElectricBeanManager getInstance(Context context){
        if(null == instance){
            synchronized (ElectricBeanManager.class){
                if(null == instance){
                    // Re-checked inside the lock so two threads racing past the first null check
                    // create only one manager.
                    instance = new ElectricBeanManager(context );
                }
            }
        }
        return instance;
    }

    /*
     * 查询
     */
    public ElectricBean getElectricBean(String serialID) {
        if(TextUtils.isEmpty(serialID))  return null;
        if(null == dao)    return null;
        // unique() yields null when no row has this serial ID and throws when more than one does,
        // so serial IDs are expected to be unique here.
        ElectricBean electricBean = dao.queryBuilder().where(ElectricBeanDao.Properties.SerialId.eq(serialID)).build().unique();
        if (null == electricBean) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的数据不存在----setUserPath---");
            return null;
        }
        return electricBean;
    }


    /*
     * 查询
     */
    public ElectricBean findElectricBean(String serialID) {

        if(TextUtils.isEmpty(serialID))  return null;
        if(null == dao)    return null;

        // Same query and null handling as getElectricBean, so both lookups give identical results
        // for the same serial ID.
        ElectricBean electricBean = dao.queryBuilder().where(ElectricBeanDao.Properties.SerialId.eq(serialID)).build().unique();
        if (null == electricBean) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的数据不存在----setUserPath---");
            return null;
        }
        return electricBean;
    }


    /*
     * 释放
     */
    public void releaseInstance(){
        if(null != instance){
            // Only drops the static reference; the DAO held by any manager already handed out
            // keeps working.
            instance =  null;
        }
    }


    /*
     * 清空
     */
    public long clearElectricBeans() {

        if(null == dao)    return 0;
        String strTableName = dao.getTablename();
        if( TextUtils.isEmpty(strTableName)) return 0;
        // Refuses to clear unless the DAO maps to the expected table name, returning 0.
        if( !strTableName.equals("ELECTRIC_BEAN")){
            return 0;
        }
        // An empty table returns 0 without deleting, so a return of 1 means rows were actually
        // removed.
        if( countElectricBeans() <= 0 )   return 0;
        dao.deleteAll();
        return 1;
    }


    /*
     * 计数
     */
    public long countElectricBeans() {

        if(null == dao)    return 0;
        // Counts by loading every row into memory; with 3 stored beans the list has size 3 and 3
        // is returned.
        List<ElectricBean> electricBeans = dao.queryBuilder().build().list();
        if (null == electricBeans || electricBeans.size() == 0) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的数据不存在--无法更新其--setUserPath---");
            return 0;
        }
        return electricBeans.size();
    }

    /*
     * 保存
     */
    public long saveElectricBeans(List<ElectricBean> electricBeans) {

        if( null == electricBeans || electricBeans.size() < 1 )    return -1;
        if(null == dao)    return -1;
        // Rows whose key already exists are overwritten and the others inserted, all in one
        // transaction.
        dao.insertOrReplaceInTx(electricBeans);
        return 1;
    }

    /*
     * 获取记录
     */
    public List<ElectricBean> getElectricBeansByProtocol(int nProtocolType) {
        // Negative protocol types return null; an empty match also returns null, never an empty
        // list.
        if( nProtocolType < 0 ) return null;
        if(null == dao)  return null;
        List<ElectricBean> electricBeans = dao.queryBuilder().where(ElectricBeanDao.Properties.ElectricProtocolType.eq(nProtocolType))
                .build().list();
        if (null == electricBeans || electricBeans.size() == 0) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的数据不存在--无法更新其--setUserPath---");
            return null;
        }
        return electricBeans;
    }


    /*
     * 设置分项名称
     */
    public long setSubMeteringName(String serialID, String strChangedName) {

        if(TextUtils.isEmpty(serialID))  return -1;
        if(null == dao)    return -1;
        // Uses list() rather than unique(), so every row sharing the serial ID gets the new name;
        // with two matches both are renamed and written back in one transaction.
        List<ElectricBean> electricBeans = dao.queryBuilder().where(ElectricBeanDao.Properties.SerialId.eq(serialID)).build().list();
        if (null == electricBeans || electricBeans.size() < 1 ) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的数据不存在--无法更新其--setUserPath---");
            return -1;
        }
        int size = electricBeans.size();
        for (int i = 0; i < size; i++) {
            ElectricBean electricBean = electricBeans.get(i);
            if(null != electricBean)    electricBean.setUserSubMeteringName(strChangedName);
        }
        dao.updateInTx(electricBeans);
        return 1;
    }


    public long deleteElectricBean(String serialID) {

        if(TextUtils.isEmpty(serialID))  return -1;
        if(null == dao)    return -1;
        QueryBuilder<ElectricBean> builder = dao.queryBuilder();
        // An empty match still reaches deleteInTx and returns 1, so 1 does not prove a row
        // existed.
        List<ElectricBean> electricBeans = builder.where(ElectricBeanDao.Properties.SerialId.eq(serialID)).build().list();
        if (null == electricBeans) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的数据不存在--无法更新其--setUserPath---");
            return -1;
        }
        dao.deleteInTx(electricBeans);
        return 1;
    }
    
}

/*
 * Provides singleton greenDAO access to stored station records, opened on the application's shared
 * database helper. Besides counting and clearing, it merges a new station description into the
 * stored row that has the given station ID, copying field by field rather than replacing the row.
 * Writes return 1, invalid input or a missing DAO returns -1, and count and clear return 0 when
 * there is nothing to do.
 */
package app.data.cache;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogUtil;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.DaoMaster;
import com.nortavo.eva.entity.DaoSession;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.StationBeanDao;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class StationManager {
    /**
     * Volatile so other threads see the manager only after construction completes.
     */
    public static volatile StationManager instance;

    public StationBeanDao dao = null;


    public StationManager(Context context){
        DatabaseOpenHelper helper = EApplication.getInstance().getDbHelper();
        if(null != helper){
            DaoSession daoSession = new DaoMaster( helper.getWritableDb() ).newSession();
            if(null != daoSession){
                dao = daoSession.getStationBeanDao();
            }
        }
    }

    public static StationManager getInstance(Context context){
        if(null == instance){
            synchronized (StationManager.class){
                if(null == instance){
                    instance = new StationManager(context );
                }
            }
        }
        return instance;
    }

    /*
     * 计数
     */
    public long countStations() {
        if(null == dao)    return 0;
        List<StationBean> stationBeans = null;
        try {
            // Query exceptions are printed and the count falls back to 0.
            stationBeans = dao.queryBuilder().build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == stationBeans || stationBeans.size() < 1) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
            return 0;
        }
        return stationBeans.size();
    }

    /*
     * 更新
     */
    public long updateStation(String serverID, StationBean tStationBean ) {

        if( TextUtils.isEmpty( serverID ) )  return -1;
        if( null == tStationBean )  return -1;
        if(null == dao)    return -1;
        // serverID is matched against the StationID column; a list is used because the same ID may
        // appear in several rows.
        List<StationBean> stationBeans = dao.queryBuilder().where( StationBeanDao.Properties.StationID.eq(String.valueOf(serverID))).build().list();
        if (null == stationBeans) {
            return -1;
        }

        long nStationCount = (null == stationBeans) ? 0 : stationBeans.size();
        // No matching row is not an error: the method returns 1 without writing anything.
        if ( nStationCount <= 0 )     return 1;
        long nLastIndex = (nStationCount - 1);
        // Only the last matching row is updated; with three rows for the same ID, index 2 receives
        // the new values and the other two are left as they were.
        StationBean tOldStation = stationBeans.get((int) nLastIndex);
        if (null != tOldStation) {
            // Copies the descriptive, location and analysis fields; the row's own key and
            // StationID are not touched, so the update lands on the same record.
            tOldStation.setStationName( tStationBean.getStationName() );//站名设置
            tOldStation.setLanguage( tStationBean.getLanguage() ); // 语言
            tOldStation.setServerID( tStationBean.getStationID() );
            tOldStation.setStationElectricType( tStationBean.getStationElectricType() ); // 电量
            tOldStation.setElectricIndustry( tStationBean.getElectricIndustry() ); // 行业
            tOldStation.setStructureArea( tStationBean.getStructureArea() ); // 面积
            tOldStation.setLongitude( tStationBean.getLongitude() ); // 经度
            tOldStation.setLatitude( tStationBean.getLatitude() ); // 纬度
            tOldStation.setStartAnalyze( tStationBean.getStartAnalyze() ); // 开启分析
            tOldStation.setProcotolAnalyze( tStationBean.getProcotolAnalyze() ); // 协议分析
            tOldStation.setHaveCoilIn( tStationBean.getHaveCoilIn() );
            tOldStation.setHaveSafety( tStationBean.getHaveSafety() );
            tOldStation.setStationAddress( tStationBean.getStationAddress() );
            tOldStation.setComment( tStationBean.getComment() ); // 注释
        }
        dao.updateInTx(tOldStation);
        return 1;
    }

    /*
     * 清空
     */
    public long clearStations() {
        if(null == dao)   return 0;
        String strTableName = dao.getTablename();
        if( TextUtils.isEmpty(strTableName)) return 0;
        // Clears only when at least one row exists; unlike some sibling managers, the table name
        // is not compared to a fixed value.
        long nCacheCount = countStations();
        if( nCacheCount <= 0 )   return 0;
        dao.deleteAll();
        return 1;
    }


}

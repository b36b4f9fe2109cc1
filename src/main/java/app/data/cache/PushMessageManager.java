/*
 * Gives singleton access to the stored push messages through greenDAO, using a writable session
 * from the application's shared database helper. Messages are saved one at a time or in lists with
 * insert-or-replace, counted by loading all rows, and cleared only when the table is the expected
 * one and not empty.
 */
package app.data.cache;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogUtil;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.DaoMaster;
import com.nortavo.eva.entity.DaoSession;
import com.nortavo.eva.entity.PushMessageBean;
import com.nortavo.eva.entity.PushMessageBeanDao;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class PushMessageManager {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads only a fully built
     * manager.
     */
    public static volatile PushMessageManager instance;
    public PushMessageBeanDao dao = null;

    public PushMessageManager(Context context){
        DatabaseOpenHelper helper = EApplication.getInstance().getDbHelper();
        if(null != helper){
            DaoSession daoSession = new DaoMaster( helper.getWritableDb() ).newSession();
            if(null != daoSession){
                dao = daoSession.getPushMessageBeanDao();
            }
        }
    }

    public static PushMessageManager getInstance(Context context){
        if(null == instance){
            synchronized (PushMessageManager.class){
                if(null == instance){
                    instance = new PushMessageManager(context );
                }
            }
        }
        return instance;
    }

    /*
     * 计数
     */
    public long countPushMessages() {
        if(null == dao)    return 0;
        List<PushMessageBean> list = null;
        try {
            // A failed query is printed and counted as 0 rather than thrown to the caller.
            list = dao.queryBuilder().build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == list || list.size() == 0) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
            return 0;
        }
        return list.size();
    }

    /*
     * 保存
     */
    public long savePushMessage(PushMessageBean pushMessage) {
        if(null == pushMessage) return -1;
        if(null == dao)    return -1;
        // Replaces a stored message with the same key instead of failing on a duplicate, inside
        // its own transaction.
        dao.insertOrReplaceInTx( pushMessage );
        return 1;
    }

    /*
     * 保存
     */
    public long savePushMessages(List<PushMessageBean> pushMessages) {
        if( null == pushMessages || pushMessages.size() < 1 )    return -1;
        if(null == dao)    return -1;
        // A null or empty list returns -1 before the DAO is consulted.
        dao.insertOrReplaceInTx( pushMessages );
        return 1;
    }


    /*
     * 清空
     */
    public long clearPushMessages() {
        if(null == dao)   return 0;
        String strTableName = dao.getTablename();
        if( TextUtils.isEmpty(strTableName)) return 0;
        // Only clears the table if the DAO reports the expected table name; any other name returns
        // 0.
        if( !strTableName.equals("PUSH_MESSAGE_BEAN"))    return 0;
        long nPushMsgCount = countPushMessages();
        // Nothing is deleted when the count is 0, so the return is 0 and not 1.
        if( nPushMsgCount <= 0 )   return 0;
        dao.deleteAll();
        return 1;
    }

}

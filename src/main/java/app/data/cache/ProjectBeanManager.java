/*
 * Keeps a singleton greenDAO access point for project beans, built from the application's shared
 * database helper in the same way as the other cache managers. Projects are stored as nodes; the
 * manager can drop node-0 records, save or replace lists, count, wipe the table and mark exactly
 * one project at a given node as selected. Methods return 1 on a completed write, and 0 or -1 when
 * the DAO is missing or there is nothing to act on.
 */
package app.data.cache;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogUtil;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.DaoMaster;
import com.nortavo.eva.entity.DaoSession;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.ProjectBeanDao;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.query.QueryBuilder;

public class ProjectBeanManager {

    public static volatile ProjectBeanManager instance;

    public ProjectBeanDao dao = null;


    public ProjectBeanManager(Context context){
        DatabaseOpenHelper helper = EApplication.getInstance().getDbHelper();
        if(null != helper){
            DaoSession daoSession = new DaoMaster( helper.getWritableDb() ).newSession();
            if(null != daoSession){
                dao = daoSession.getProjectBeanDao();
            }
        }
    }

    public static ProjectBeanManager getInstance(Context context){
        // Double-checked locking on the class; the volatile field makes the second check see a
        // finished instance.
        if(null == instance){
            synchronized (ProjectBeanManager.class){
                if(null == instance){
                    instance = new ProjectBeanManager(context );
                }
            }
        }
        return instance;
    }

    /*
     * 删除节点为0的记录
     */
    public long deleteRootNodes() {

        if(null == dao)   return 0;
        QueryBuilder<ProjectBean> queryBuilder = dao.queryBuilder();
        // Only records whose Node equals 0 are deleted; an empty result returns 0 without opening
        // a transaction.
        List<ProjectBean> projectBeans = queryBuilder
                .where(ProjectBeanDao.Properties.Node.eq(0))
                .build()
                .list();
        if (null == projectBeans || projectBeans.size() == 0)   return 0;

        dao.deleteInTx(projectBeans);
        return 1;
    }

    /*
     * 计数
     */
    public long countProjects() {

        if(null == dao)    return 0;

        List<ProjectBean> logBeans = null;
        // Query failures are printed and treated as an empty table, so the count falls back to 0.
        try {
            logBeans = dao.queryBuilder().build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null == logBeans || logBeans.size() < 1) {
            LogUtil.logInfo(LogUtil.callerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
            return 0;
        }
        return logBeans.size();
    }

    /*
     * 保存
     */
    public long saveProjects(List<ProjectBean> logBeans) {

        if( null == logBeans || logBeans.size() < 1 )    return -1;
        if(null == dao)    return -1;

        // Existing keys are replaced and new ones inserted within one transaction.
        dao.insertOrReplaceInTx(logBeans);
        return 1;
    }

    /*
     * 标识选中
     */
    public long markSelected(String uID, int nItemNode) {

        if( TextUtils.isEmpty(uID) )    return -1;
        if(null == dao)    return -1;

        List<ProjectBean> projectBeans = null;
        if( nItemNode != 2 ){
            projectBeans = dao.queryBuilder().where(ProjectBeanDao.Properties.Node.eq(String.valueOf(nItemNode) )).build().list();
        }else {
            projectBeans = dao.queryBuilder().where(ProjectBeanDao.Properties.Node.eq(String.valueOf(nItemNode) )).build().list();
        }
        if( null == projectBeans )   return -1;

        // Selection is exclusive within the node: with rows A, B and C at node 1 and uID "B", B
        // gets isSelect 1 while A and C get 0. Rows with an empty uId keep their previous flag.
        for (ProjectBean projectBean : projectBeans) {
            if(null == projectBean) continue;
            String strUID = projectBean.getuId();
            if(TextUtils.isEmpty(strUID))   continue;
            if (uID.equals(strUID)) {
                projectBean.setIsSelect(1);
            } else {
                projectBean.setIsSelect(0);
            }
        }

        // All loaded rows are written back, including those skipped in the loop.
        dao.updateInTx(projectBeans);
        return 1;
    }

    /*
     * 删除所有
     */
    public long deleteAllProjects() {
        if(null == dao)   return 0;

        String strTableName = dao.getTablename();
        if( TextUtils.isEmpty(strTableName)) return 0;

        // Unlike some sibling clear methods, there is no table-name equality check; only a
        // non-empty name and at least one row are required.
        long nProjectCount = countProjects();
        if( nProjectCount <= 0 )   return 0;
        dao.deleteAll();
        return 1;
    }

}

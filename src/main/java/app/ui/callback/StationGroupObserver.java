/*
 * Rebuilds the station tree from a group, project and station response. On success it stores the
 * group list in the activity, clears the adapter, and reports its old visible rows as removed. It
 * then walks three levels: groups (id 0), their sub-projects (id 1) and each sub-project's
 * stations (id 2). At each level it resets expansion and selection, assigns sid keys and links
 * children to their parents, then adds each group as an adapter node. A null response or an error
 * shows a toast, and every path hides the loading view.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.GroupProjectStationBean;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.StationListSelectedActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import java.util.List;

/**
 * 项目分组响应观察者
 * extends BaseObserver 继承基类
 * **/
public class StationGroupObserver extends BaseObserver<GroupProjectStationBean> {
    public final StationListSelectedActivity activity;
    public final Context context;

    public StationGroupObserver(StationListSelectedActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(GroupProjectStationBean dataResult) {
        // When the activity is closing, only its loading view is hidden and the response is
        // discarded.
        if (activity.isFinishing()) {
            StationListSelectedActivity.callHideLoading(activity);
            return;
        }
        if (dataResult == null) {
            activity.showToast(context.getString(R.string.no_response_pls_reconnect), "");
            StationListSelectedActivity.callHideLoading(activity);
            return;
        }
        if (dataResult.result != 0) {
            // The server's desc is appended directly after the localized failure text.
            activity.showToast(context.getString(R.string.operate_fail) + dataResult.desc, "");
            StationListSelectedActivity.callHideLoading(activity);
        } else {  // dataResult.result == 0 时
            // 获取结果中的 mGroupBeanList 即分组列表
            List<ProjectBean> groupList = dataResult.mGroupBeanList;
            // 将项目分组数据存储到 Activity 中
            StationListSelectedActivity.setProjectList(activity, groupList);
            // 清空适配器
            StationListSelectedActivity.getAdapter(activity).clear();
            // Read after clear(), so the range passed to notifyItemRangeRemoved is the adapter's
            // visible-node count after clearing; a null list counts as 0.
            List adapterItems = StationListSelectedActivity.getAdapter(activity).getVisibleNodes();
            int oldChildrenSize = adapterItems == null ? 0 : adapterItems.size();
            // 通知界面已经移除了数据，更新ui
            StationListSelectedActivity.getAdapter(activity).notifyItemRangeRemoved(0, oldChildrenSize);

            int gCount = groupList == null ? 0 :groupList.size();
            if (gCount > 0) {
                for (ProjectBean mGroup : groupList) {
                    if (mGroup != null) {
                        mGroup.isExpand = false;
                        mGroup.setSelected(false);
                        // Level markers are 0 for groups, 1 for sub-projects and 2 for stations.
                        // Group and sub-project sids are "group" or "project" plus the project ID,
                        // for example "project12" for ID 12, while stations use their station ID
                        // with no prefix.
                        mGroup.id = 0;
                        mGroup.sid = "group" + mGroup.getProjectID();
                        List<ProjectBean> childrenItems = mGroup.getSubProjectBeanList();
                        int cCount = childrenItems == null? 0 : childrenItems.size();
                        if (cCount > 0) {
                            for (ProjectBean mChild : childrenItems) {
                                if (mChild != null) {
                                    mChild.id = 1;
                                    mChild.isExpand = false;
                                    mChild.setSelected(false);
                                    mChild.sid = "project" + mChild.getProjectID();
                                    LogUtil.logInfo(LogUtil.callerTag(), "-->打印添加子级时的mGroup=" + mGroup.uniqueId + "-->mChild=" + mChild.uniqueId + "-->mGroup.sid=" + mGroup.sid
                                    + "-->mChild.sid=" + mChild.sid);
                                    // Each sub-project keeps a back-reference to its group and is
                                    // appended to that group's sub items.
                                    mChild.setmGroupProjectBean(mGroup);
                                    mGroup.addSubItem(mChild);
                                    List<StationBean> childItems = mChild.getStationBeanList();
                                    int dCount = childItems == null? 0 : childItems.size();
                                    if (dCount > 0) {
                                        // A sub-project's sub items are cleared and its station
                                        // list is set again before the stations are re-added. A
                                        // sub-project with no stations skips this and keeps its
                                        // existing sub items.
                                        mChild.clearSubItems();
                                        mChild.setStationBeanList(childItems);
                                        for (StationBean mData : childItems) {
                                            if (mData != null) {
                                                mData.id = 2;
                                                mData.sid = mData.getStationID();
                                                mData.setmProjectBean(mChild);
                                                mChild.addSubItem(mData);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Only non-null groups are added as nodes, each one after its whole
                        // subtree has been built.
                        StationListSelectedActivity.getAdapter(activity).addNode(mGroup);
                        LogUtil.logInfo(LogUtil.callerTag(),"--网关切换后--for循环外面--刷新的个数--->cCount=" + cCount + "-->gCount=" + gCount);
                    }
                }
            }

            // Once all nodes are added, the adapter is given the whole group list and then fully
            // redrawn.
            StationListSelectedActivity.getAdapter(activity).refreshNodes(groupList);
            StationListSelectedActivity.getAdapter(activity).notifyDataSetChanged();
            StationListSelectedActivity.callHideLoading(activity);
        }
        StationListSelectedActivity.callHideLoading(activity);
    }
}

/*
 * Rebuilds the station tree when the sub-projects of one project arrive, reusing the group list
 * already held by the activity. Only the group whose project ID equals the constructor's projectId
 * has its sub items replaced with the response data; that group is expanded and selected. Every
 * other group is collapsed and keeps its existing subtree. Each non-null group is re-added as an
 * adapter node, and the list is written back to the activity. A null response or a non-zero result
 * shows a toast.
 */
package app.ui.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.ProjectBeanJson;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.StationListSelectedActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import java.util.List;

/**
 * 网关切换后的子项目（包含站点）响应观察者
 * extends BaseObserver 继承基类
 * **/
public class StationProjectObserver extends BaseObserver<ProjectBeanJson> {
    public final StationListSelectedActivity activity;
    public final Context context;
    /**
     * The project ID that the response is matched against; only the group with this ID receives
     * the response data.
     */
    public final String projectId;

    public StationProjectObserver(StationListSelectedActivity activity, Context context, String projectId) {
        super();
        this.activity = activity;
        this.context = context;
        this.projectId = projectId;
    }

    @Override
    public void onResult(ProjectBeanJson response) {
        // When callCheckFinishing returns true, nothing else runs, including the final
        // callHideLoading.
        if (StationListSelectedActivity.callCheckFinishing(activity)) return;
        if (response == null) {
            activity.showToast(context.getString(R.string.no_response_pls_reconnect), "");
            StationListSelectedActivity.callHideLoading(activity);
            return;
        }
        if (response.result != 0) {
            // Here a space separates the failure text from the server's desc.
            String msg = context.getString(R.string.operate_fail) + " " + response.desc;
            activity.showToast(msg, "");
            StationListSelectedActivity.callHideLoading(activity);
        } else {
            // 获取父级列表
            List<ProjectBean> groupList = StationListSelectedActivity.getProjectList(activity);
            // 清空适配器
            StationListSelectedActivity.getAdapter(activity).clear();
            List adapterItems = StationListSelectedActivity.getAdapter(activity).getVisibleNodes();
            int oldChildrenSize = adapterItems == null ? 0 : adapterItems.size();
            // 通知界面已经移除了数据，更新ui
            StationListSelectedActivity.getAdapter(activity).notifyItemRangeRemoved(0, oldChildrenSize);

            int gCount = groupList == null ? 0 :groupList.size();
            if (gCount > 0) {
                // For example, with projectId "7", the group whose getProjectID() is "7" receives
                // the response's sub-projects. A null or empty projectId matches no group, so
                // every group is collapsed.
                String pG_Id = projectId;
                for (ProjectBean mGroup : groupList) {
                    if (mGroup != null) {
                        mGroup.isExpand = false;
                        mGroup.setSelected(false);
                        mGroup.id = 0;
                        mGroup.sid = "group" + mGroup.getProjectID();
                        // 当前父级的ProjectID
                        String pId = mGroup.getProjectID();
                        // 两个id都不为空 并且 相等
                        if (!TextUtils.isEmpty(pG_Id) && !TextUtils.isEmpty(pId) && pId.equals(pG_Id)) {
                            List<ProjectBean> childrenItems = response.data;
                            // The matching group is expanded and selected even when response.data is
                            // empty. In that case its old sub items are kept.
                            mGroup.isExpand = true;
                            mGroup.setSelected(true);
                            int cCount = childrenItems == null? 0 : childrenItems.size();
                            if (cCount > 0) {
                                mGroup.clearSubItems();
                                mGroup.setSubProjectBeanList(childrenItems);
                                // Each new sub-project is reset to a collapsed, unselected level-1
                                // node with a "project"-prefixed sid and is linked back to the
                                // matching group.
                                for (ProjectBean mChild : childrenItems) {
                                    if (mChild != null) {
                                        mChild.isExpand = false;
                                        mChild.id = 1;
                                        mChild.setSelected(false);
                                        mChild.sid = "project" + mChild.getProjectID();
                                        LogUtil.logInfo(LogUtil.callerTag(), "-->打印添加子级时的mGroup=" + mGroup.uniqueId + "-->mChild=" + mChild.uniqueId + "-->mGroup.sid=" + mGroup.sid + "-->mChild.sid=" + mChild.sid);
                                        mChild.setmGroupProjectBean(mGroup);
                                        mGroup.addSubItem(mChild);
                                        List<StationBean> childItems = mChild.getStationBeanList();
                                        int dCount = childItems == null? 0 : childItems.size();
                                        if (dCount > 0) {
                                            // Stations are rebuilt under each sub-project at level
                                            // 2, with sid set to the station ID and a
                                            // back-reference to the sub-project.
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
                            LogUtil.logInfo(LogUtil.callerTag(),"--网关切换后--for循环外面--刷新的个数--->cCount=" + cCount + "-->gCount=" + gCount);
                        } else {
                            // A non-matching group is collapsed, and its children are left as they
                            // were.
                            mGroup.isExpand = false;
                        }
                        StationListSelectedActivity.getAdapter(activity).addNode(mGroup);
                    }
                }
            }

            StationListSelectedActivity.getAdapter(activity).refreshNodes(groupList);
            StationListSelectedActivity.getAdapter(activity).notifyDataSetChanged();

            // Writes the reworked group list, with its new expansion and selection state, back to
            // the activity.
            StationListSelectedActivity.setProjectList(activity, groupList);
        }
        StationListSelectedActivity.callHideLoading(activity);
    }
}

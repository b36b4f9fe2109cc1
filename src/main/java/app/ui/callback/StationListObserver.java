/*
 * Rebuilds the project tree of the station picker once the station list for one project arrives.
 * Nothing runs when callCheckFinishing reports the activity is finishing. A null bean or a
 * non-zero result shows a toast. On result 0 the adapter is cleared and every group is re-added
 * collapsed; the group whose project ID equals the activity's keyword is expanded with its child
 * projects, and the child matching projectId receives the response's stations. Afterwards the
 * adapter keeps only the chosen project node, ProjectBeanManager marks it selected and the passed
 * projectBean is collapsed. callHideLoading runs on every path after the finishing check.
 */
package app.ui.callback;

import android.content.Context;
import android.text.TextUtils;

import app.base.observer.BaseObserver;
import app.base.list.tree.PickerItem;
import app.data.cache.ProjectBeanManager;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.StationBeanJson;
import com.nortavo.eva.ui.StationListSelectedActivity;

import java.util.List;

public class StationListObserver extends BaseObserver<StationBeanJson> {
    public final StationListSelectedActivity activity;
    public final Context context;
    public final String projectId;
    public final ProjectBean projectBean;

    public StationListObserver(StationListSelectedActivity activity, Context context, String projectId, ProjectBean projectBean) {
        this.activity = activity;
        this.context = context;
        this.projectId = projectId;
        this.projectBean = projectBean;
    }

    @Override
    public void onResult(StationBeanJson response) {
        if (StationListSelectedActivity.callCheckFinishing(activity)) return;

        if (response == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            StationListSelectedActivity.callHideLoading(activity);
            return;
        }

        int result = response.result;
        // The failure toast puts a space between the prefix and desc, unlike the password
        // observers.
        if (result != 0) {
            activity.showToast(this.context.getString(R.string.fail_description) + " " + response.desc, "");
            StationListSelectedActivity.callHideLoading(activity);
        } else {
            // The adapter is cleared and the removal of all its previously visible rows is
            // announced before rebuilding; a null visible list announces zero rows.
            List<ProjectBean> mainlist = StationListSelectedActivity.getProjectList(activity);
            StationListSelectedActivity.getAdapter(activity).clear();
            List<PickerItem> visibleNodes = StationListSelectedActivity.getAdapter(activity).getVisibleNodes();
            int cCount = visibleNodes == null ? 0 : visibleNodes.size();
            StationListSelectedActivity.getAdapter(activity).notifyItemRangeRemoved(0, cCount);
            // A null or empty project list skips the loop, but the adapter is still refreshed and
            // the list is still stored back.
            int gCount = mainlist == null ? 0 : mainlist.size();
            if (gCount > 0) {
                String gid = StationListSelectedActivity.getKeyword(activity);
                for (ProjectBean mGroup : mainlist) {
                    if (mGroup != null) {
                        // Every group is reset to collapsed and unselected, with id 0 and sid
                        // "group" plus its project ID; for example, project ID "7" gives "group7".
                        mGroup.isExpand = false;
                        mGroup.setSelected(false);
                        mGroup.id = 0;
                        mGroup.sid = "group" + mGroup.getProjectID();
                        String mGid = mGroup.getProjectID();
                        // Only a group whose project ID equals the keyword, both non-empty, is
                        // expanded and selected; with no keyword, no group opens.
                        if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(mGid)
                                && mGid.equals(gid)) {
                            List<ProjectBean> mList = mGroup.getSubProjectBeanList();
                            mGroup.isExpand = true;
                            mGroup.setSelected(true);
                            int listSize = mList == null ? 0 : mList.size();
                            if (listSize > 0) {
                                // Sub-items are cleared before the children are added again one by
                                // one. Each child gets id 1, sid "project" plus its ID, and a back
                                // link to the group.
                                mGroup.clearSubItems();
                                mGroup.setSubProjectBeanList(mList);
                                for (ProjectBean mChild : mList) {
                                    if (mChild != null) {
                                        mChild.isExpand = false;
                                        mChild.id = 1;
                                        mChild.setSelected(false);
                                        mChild.sid = "project" + mChild.getProjectID();
                                        LogUtil.logInfo(LogUtil.callerTag(), "-->打印添加子级时的mGroup="+mGroup.uniqueId+"-->mChild="+mChild.uniqueId+"-->mGroup.sid="+mGroup.sid+"-->mChild.sid="+mChild.sid+"-->cCount="+listSize);
                                        mChild.setmGroupProjectBean(mGroup);
                                        mGroup.addSubItem(mChild);
                                        String mPID = mChild.getProjectID();
                                        LogUtil.logInfo(LogUtil.callerTag(), "-->打印添加子级时的mChild------>mPID=" + mPID + "-->projectId=" + projectId);
                                        // The child whose ID equals projectId takes the selection
                                        // from its group and gets response.data as its station
                                        // list.
                                        if (!TextUtils.isEmpty(projectId) && !TextUtils.isEmpty(mPID) && mPID.equals(projectId)) {
                                            mChild.isExpand = true;
                                            mChild.setSelected(true);
                                            mGroup.setSelected(false);

                                            mChild.setStationBeanList(response.data);
                                            List<StationBean> stationList = mChild.getStationBeanList();
                                            int sCount = stationList == null ? 0 : stationList.size();
                                            // Each non-null station gets id 2, its station ID as
                                            // sid and a link to the child, and then becomes a
                                            // sub-item; an empty or null list adds nothing.
                                            if (sCount > 0) {
                                                LogUtil.logInfo(LogUtil.callerTag(), "-->打印添加站点列表测试的mChild------>mPID=" + mPID + "-->projectId=" + projectId + "-->stationCount=" + sCount);
                                                mChild.clearSubItems();
                                                mChild.setStationBeanList(stationList);
                                                for (StationBean station : stationList) {
                                                    if (station != null) {
                                                        station.id = 2;
                                                        station.sid = station.getStationID();
                                                        station.setmProjectBean(mChild);
                                                        mChild.addSubItem(station);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            LogUtil.logInfo(LogUtil.callerTag(), "--网关切换后--for循环外面--刷新的个数--->cCount=" + listSize + "-->gCount=" + gCount);
                        }
                        // Every non-null group is added to the adapter, whether expanded or not;
                        // null groups are skipped.
                        StationListSelectedActivity.getAdapter(activity).addNode(mGroup);
                    }
                }
            }
            // refreshNodes receives the rebuilt list, the whole set is redrawn, and the same list
            // is stored back on the activity.
            StationListSelectedActivity.getAdapter(activity).refreshNodes(mainlist);
            StationListSelectedActivity.getAdapter(activity).notifyDataSetChanged();
            StationListSelectedActivity.setProjectList(activity, mainlist);
            String updateId = projectId;
            // With an empty projectId, every node returned here fails the sid test and is removed.
            List<PickerItem> groups = StationListSelectedActivity.getAdapter(activity).getNodes(1, true);
            int gPCount = groups == null ? 0 : groups.size();
            if (gPCount > 0) {
                // Each node returned by getNodes(1, true) whose sid is empty or differs from
                // "project" plus projectId is removed, so only the chosen project stays. The
                // adapter refreshes after each removal.
                for (PickerItem group : groups) {
                    if (group != null) {
                        String gpId = group.sid;
                        if (TextUtils.isEmpty(gpId) || TextUtils.isEmpty(updateId)
                                || !gpId.equals("project" + updateId)) {
                            StationListSelectedActivity.getAdapter(activity).removeNode(group);
                            StationListSelectedActivity.getAdapter(activity).refreshNodes((List<PickerItem>) null);
                        } else {
                            LogUtil.logInfo(LogUtil.callerTag(), "-->group item onclick the same item--");
                        }
                    }
                }
            }
            // The mark uses the same prefix as the child sids; for example, projectId "12" gives
            // "project12", matching the child kept above.
            String markId = "project" + updateId;
            ProjectBeanManager.getInstance(context).markSelected(markId, 0);
            ProjectBean projectBean1 = projectBean;
            // The projectBean given to the constructor is collapsed and updated in the adapter,
            // and then the nodes are refreshed again; a null bean skips this step.
            if (projectBean1 != null) {
                projectBean1.isExpand = false;
                StationListSelectedActivity.getAdapter(activity).updateNode(projectBean1);
                StationListSelectedActivity.getAdapter(activity).refreshNodes((List<PickerItem>) null);
            }
        }
        StationListSelectedActivity.callHideLoading(activity);
    }
}

/*
 * Keeps UserProjectListActivity's project list and its per-project station lists in step with
 * broadcasts for station modify, station create, project create and project modify. Station lists
 * are indexed by project group: the selected position picks the group and the selected index picks
 * the row, both read as the activity holds them when the broadcast arrives. Each branch ignores a
 * message without extras, but the two project branches still hide the loading indicator. Actions
 * matching none of the four are dropped.
 */
package app.ui.callbacks;

import android.os.Bundle;

import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.user.UserProjectListActivity;

import app.service.support.BaseBroadcastReceiver;
import app.service.support.message.Message2;
import app.util.LogUtil;
import app.util.SystemTools;

import java.util.ArrayList;
import java.util.List;

public class UserProjectChangeReceiver extends BaseBroadcastReceiver {
    public final UserProjectListActivity activity;

    public UserProjectChangeReceiver(UserProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message2 echoMessage) {
        String action = echoMessage.getAction();
        Bundle bundle = echoMessage.getExtras();
        if (action.equals("ontech.smart.cloud.system.station.modify")) {
            if (bundle != null) {
                StationBean bean = (StationBean) bundle.getSerializable("StationBean");
                // With a selected position below the number of groups and a selected index below
                // that group's size, the station is replaced in place. Otherwise the lists stay as
                // they are, but the adapter still refreshes.
                if (UserProjectListActivity.getStationLists(this.activity) != null && UserProjectListActivity.getSelectedPosition(this.activity) < UserProjectListActivity.getStationLists(this.activity).size()) {
                    List<StationBean> stationList = UserProjectListActivity.getStationLists(this.activity).get(UserProjectListActivity.getSelectedPosition(this.activity));
                    if (stationList != null && UserProjectListActivity.getSelectedIndex(this.activity) < stationList.size())
                        stationList.set(UserProjectListActivity.getSelectedIndex(this.activity), bean);
                }
                if (UserProjectListActivity.getExpandableAdapter(this.activity) != null) {
                    UserProjectListActivity.getExpandableAdapter(this.activity).notifyDataSetChanged();
                    // After notifyDataSetChanged every group is expanded again; for example, with
                    // 3 groups, groups 0, 1 and 2 are expanded.
                    for (int i = 0; i < UserProjectListActivity.getExpandableAdapter(this.activity).getGroupCount(); i++) {
                        UserProjectListActivity.getStationListView(this.activity).getRefreshableView().expandGroup(i);
                    }
                }
            }
            
        } else if (action.equals("ontech.smart.cloud.system.station.create")) {
            if (bundle != null) {
                StationBean bean2 = (StationBean) bundle.getSerializable("StationBean");
                if (UserProjectListActivity.getStationLists(this.activity) != null && UserProjectListActivity.getSelectedPosition(this.activity) < UserProjectListActivity.getStationLists(this.activity).size()) {
                    List<StationBean> list2 = UserProjectListActivity.getStationLists(this.activity).get(UserProjectListActivity.getSelectedPosition(this.activity));
                    // A group with no station list, such as the null placeholder a project create
                    // inserts, gets a fresh list that is written back into the group below.
                    if (list2 == null) list2 = new ArrayList<>();

                    // The add button names no station row (selectedIndex is left from an earlier
                    // action), so the new station goes first.
                    list2.add(0, bean2);
                    // The list returned by removeDuplicateStations, not list2 itself, is what gets
                    // stored back at the selected position.
                    list2 = SystemTools.getInstance(UserProjectListActivity.getContext(this.activity)).removeDuplicateStations(list2);
                    UserProjectListActivity.getStationLists(this.activity).set(UserProjectListActivity.getSelectedPosition(this.activity), list2);
                }
                UserProjectListActivity.expandAllGroupsFor(this.activity);
            }
            
        } else if (action.equals("ontech.smart.cloud.system.project.create")) {
            if (bundle != null) {
                ProjectBean bean = (ProjectBean) bundle.getSerializable("ProjectBean");
                if (UserProjectListActivity.getProjectList(this.activity) != null) {
                    // The new project goes to the front, and the list returned by
                    // removeDuplicateProjects replaces the activity's project list.
                    UserProjectListActivity.getProjectList(this.activity).add(0, bean);
                    UserProjectListActivity.setProjectList(this.activity, SystemTools.getInstance(UserProjectListActivity.getContext(this.activity)).removeDuplicateProjects(UserProjectListActivity.getProjectList(this.activity)));
                    // A null station list is inserted at index 0 so station groups keep the same
                    // indexes as the projects; the station create branch later swaps such a null
                    // for a real list.
                    if (UserProjectListActivity.getStationLists(this.activity)!=null) UserProjectListActivity.getStationLists(this.activity).add(0, null);
                    UserProjectListActivity.expandAllGroupsFor(this.activity);
                }
                LogUtil.logDebug(LogUtil.callerTag(), "创建项目成功--bean-->="+(bean==null?null:bean.toString())+"mProjectBeanList="+(UserProjectListActivity.getProjectList(this.activity)==null?null:UserProjectListActivity.getProjectList(this.activity).size()));
            }
            UserProjectListActivity.hideLoading(this.activity);
        } else if (action.equals("ontech.smart.cloud.system.project.modify")) {
            if (bundle != null) {
                ProjectBean bean = (ProjectBean) bundle.getSerializable("ProjectBean");
                if (UserProjectListActivity.getProjectList(this.activity) != null) {
                    // Project modify reuses the selected position as the index into the project
                    // list and replaces that entry only when it is in range.
                    if (UserProjectListActivity.getSelectedPosition(this.activity) < UserProjectListActivity.getProjectList(this.activity).size())
                        UserProjectListActivity.getProjectList(this.activity).set(UserProjectListActivity.getSelectedPosition(this.activity), bean);
                    UserProjectListActivity.expandAllGroupsFor(this.activity);
                }
            }
            UserProjectListActivity.hideLoading(this.activity);
        }
    }
}

/*
 * Handles selection in the station tree. After the item is checked to be a ProjectBean with a
 * non-empty id, a node of 2 marks the group as selected, clears the level-2 items and starts a
 * search for that project. Any other node loads the project only while the activity's refreshing
 * flag is set.
 */
package app.ui.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.ui.StationListSelectedActivity;

import java.util.List;

import app.base.list.tree.BaseTreeAdapter;
import app.base.list.tree.PickerItem;
import app.data.cache.ProjectBeanManager;
import app.util.LogUtil;

/**
 * 项列表选项选择监听
 *
 */

public class StationItemListener implements BaseTreeAdapter.PickerListener {
    public final StationListSelectedActivity activity;
    public final Context context;
    public StationItemListener(StationListSelectedActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSelect(PickerItem pickerItem) {
        // Each rejected case shows a toast and returns without changing the adapter.
        if (pickerItem == null) {//防止空指针异常
            activity.showToast("未关联设备!", "");
            return;
        }
        if (!(pickerItem instanceof ProjectBean)) {
            activity.showToast(context.getString(R.string.read_data_fail), "");
            return;
        }
        ProjectBean projectBean = (ProjectBean) pickerItem;
        String projectId = projectBean.getProjectID();
        int node = projectBean.getNode();
        if (TextUtils.isEmpty(projectId)) {
            activity.showToast(context.getString(R.string.read_data_fail), "");
            return;
        }
        // For node 2 with project id "17", the key stored in ProjectBeanManager is "group17", with
        // node value 2.
        if (node == 2) {
            String key = "group" + projectId;
            ProjectBeanManager.getInstance(context).markSelected(key, node);

            // Existing items returned by getItems(2, 2) are removed one by one, skipping nulls, so
            // the search starts from an empty level.
            List<PickerItem> old = StationListSelectedActivity.getAdapter(activity).getItems(2, 2);
            if(old!=null&&old.size()>0){
                for(PickerItem pItem : old){
                    if(pItem!=null){
                        StationListSelectedActivity.getAdapter(activity).remove(pItem);
                    }
                }
            }
            // The cast selects the List overload of refreshNodes for the null argument.
            StationListSelectedActivity.getAdapter(activity).refreshNodes((List<PickerItem>) null);
            StationListSelectedActivity.callSearch(activity,projectId);
        } else if (StationListSelectedActivity.isRefreshing(activity)) {
            StationListSelectedActivity.setRefreshing(activity,false);
            StationListSelectedActivity.callLoadProject(activity,projectBean, projectId);
        }
    }
    @Override
    public void onCollapse(PickerItem pickerItem) {
        LogUtil.logInfo(LogUtil.callerTag(),"--测试--打印JSON--条目item收缩的时候--------");
    }
}

/*
 * Receives the outcome of loading one group's children and attaches the child list to the matching
 * group in WorkOrderDetailActivity's expandable list. It checks in turn for a finishing activity,
 * a null result, a nonzero result and an empty child list; each stops after dismissing progress,
 * and the last three show a toast first. On success it collapses all groups, gives the child list
 * to the group whose seq equals the loaded group's seq and expands that group.
 */
package app.workorder.callback;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import java.util.List;

public class GroupChildCallback extends BaseObserver<ResultJsonBean> {
    public final WorkOrderDetailActivity activity;
    public final Context context;
    /**
     * Checked only after the result arrives, so a result of 0 with a null or empty list still ends
     * in the no-data toast.
     */
    public final List<ChildBean> list;
    public final WorkOrderBean.GroupBean group;

    public GroupChildCallback(WorkOrderDetailActivity activity, Context context, List<ChildBean> list, WorkOrderBean.GroupBean group) {
        this.activity = activity;
        this.context = context;
        this.list = list;
        this.group = group;
    }

    @Override
    public void onResult(ResultJsonBean data) {
        WorkOrderDetailActivity.ensureActivity(activity);
        if (activity.isFinishing()) {
            WorkOrderDetailActivity.runDismissProgress(activity);
            return;
        }
        if (data == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            WorkOrderDetailActivity.runDismissProgress(activity);
            return;
        }

        if (data.result != 0) {
            activity.showToast(context.getString(R.string.fail_description) + data.desc, "");
            WorkOrderDetailActivity.runDismissProgress(activity);
            return;
        }

        if ((list == null ? 0 : list.size()) == 0) {
            activity.showToast(context.getString(R.string.no_data), "");
            WorkOrderDetailActivity.runDismissProgress(activity);
            return;
        }
        // For example, with group seqs 4, 7 and 9 and a loaded seq of 9, the list is assigned at
        // position 2 and index becomes 2.
        int index = 0;
        LogUtil.logInfo(LogUtil.callerTag(), "--打印--创建设备归属-->mListGroup=" + WorkOrderDetailActivity.getGroupList(activity));
        // With a null adapter nothing is collapsed, assigned or expanded, yet progress is still
        // dismissed below.
        if (WorkOrderDetailActivity.getAdapter(activity) != null) {
            WorkOrderDetailActivity.getAdapter(activity).collapseAllGroups();
            int size = WorkOrderDetailActivity.getGroupList(activity) == null ? 0 : WorkOrderDetailActivity.getGroupList(activity).size();
            WorkOrderBean.GroupBean groupBean;
            int i;
            // attach the loaded children to the group with the same seq; expand the first group if none matches
            for (i = 0; i < size; i++) {
                groupBean = WorkOrderDetailActivity.getGroupList(activity).get(i);
                if (groupBean != null) {
                    if (group.seq == groupBean.seq) {
                        // The group takes this list object itself, so later changes to the list
                        // also show in that group.
                        groupBean.child = list;
                        index = i;
                        break;
                    }
                }
            }
            WorkOrderDetailActivity.getAdapter(activity).expandGroup(index);
        }
        WorkOrderDetailActivity.runDismissProgress(activity);
    }
}

/*
 * Runs when a status is picked from the popup list for one inspection item. It finds the item's
 * group in the activity's group list by seq and the item in that group by timeId. It sets the
 * item's status from the picked label. It then rewrites the group's content as a JSON array of
 * every child's process, status and standard. Last, it starts the upload through
 * runUploadChildComment with the matched group's position as text.
 */
package app.workorder.callback;

import android.content.Context;
import android.widget.TextView;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean.GroupBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import app.chart.InspectStateUtils;
import app.util.SystemTools;
import app.util.ValueFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * 上传工单评语状态
 */
public class WorkOrderStatusPopupCallback implements ListPopupWindow.PopuWindowItemClickCallBack {

    public final WorkOrderDetailActivity activity;

    public WorkOrderStatusPopupCallback(WorkOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void popuWindowItemCallBack(PopupBean popuBean, TextView v, int index, T t) {
        Context applicationContext = activity.getApplicationContext();
        // The chosen label is converted to a status value further down by
        // InspectStateUtils.parseStatusFlag.
        String name = popuBean.getuName();//获取当前选择的结果状态名称
        if (t == null) {
            activity.showToast(applicationContext.getString(R.string.orderno_get_orderinfo_failed), "");
            return;
        }
        // A null t also fails this instanceof test. Only a ChildBean carries on to the update.
        if (!(t instanceof ChildBean)) {
            activity.showToast(applicationContext.getString(R.string.orderno_get_orderinfo_failed), "");
            return;
        }
        //上传到后台更新评语
        ChildBean mChildBean = (ChildBean) t;
        final GroupBean mGroup = mChildBean == null ? null : mChildBean.groupBean;
        final List<GroupBean> mGroupList = WorkOrderDetailActivity.getGroupList(activity);
        final int listSize = mGroupList == null ? 0 : WorkOrderDetailActivity.getGroupList(activity).size();
        // Stays 0 if no group matches, so the upload then reports position "0".
        int modifyPosition = 0;
        for (int i = 0; i < listSize; i++) {
            final GroupBean group = (GroupBean) WorkOrderDetailActivity.getGroupList(activity).get(i);
            if (group == null) {
                continue;
            }
            final int seq = group.seq;
            final int mGroupSeq = mGroup == null ? -1 : mGroup.seq;
            if (mGroupSeq == seq) {
                List<ChildBean> mChildList = group.child;
                final int pSize = mChildList == null ? 0 : mChildList.size();
                if (pSize > 0) {
                    for (ChildBean childBean : mChildList) {
                        if (childBean == null) {
                            continue;
                        }
                        final String timeId1 = childBean.timeId;
                        final String timeId2 = mChildBean == null ? "" : mChildBean.timeId;
                        if (ValueFormatter.getInstance(applicationContext).isSameTime(timeId1, timeId2)) {
                            // Only the first child whose timeId matches gets the new status. The
                            // JSON below reflects it because it is rebuilt from the same list
                            // afterwards.
                            childBean.status = InspectStateUtils.parseStatusFlag(applicationContext, name);
                            break;
                        }
                    }
                    //更新结果内容
                    List<Map<String, Object>> mListBean = new ArrayList<>();
                    for (int j = 0; j < pSize; j++) {
                        ChildBean childBean = mChildList.get(j);
                        if (childBean == null) {
                            continue;
                        }
                        Map<String, Object> map = new HashMap<>();
                        String standard = childBean.standard;
                        final int process = childBean.process;
                        final int status = childBean.status;
                        map.put("process", process);
                        map.put("status", status);
                        map.put("standard", standard);
                        // Children with process -100 are left out. For children with process 1,
                        // -100 and 2, the array holds two entries.
                        if (process != -100) {
                            mListBean.add(map);
                        }
                    }
                    final int psSize = mListBean.size();
                    String content = group.content;
                    // If every child was left out, the group keeps its previous content rather
                    // than getting an empty array.
                    content = psSize > 0 ? SystemTools.getInstance(applicationContext).toJsonArray(mListBean) : content;
                    group.content = content;
                }
                modifyPosition = i;
                break;
            }
        }
        // Runs even when no group matched. In that case the statuses and content are unchanged and
        // the position sent is "0".
        WorkOrderDetailActivity.runUploadChildComment(activity, 4, 7208,
                modifyPosition + "", mChildBean);
    }
}

/*
 * Applies the result of a work order detail request to the detail screen. It stops at once if the
 * activity is finishing, then toasts failure or success. On success it branches on the attribute
 * id: 101, 102 and 104 either notify a registered listener and close the screen, or reload the
 * page as order type 1002. Id 110 stores the comment on the matching child item, and 111 adds or
 * removes an image on both the work order and its matching child. A child is matched by finding
 * the group whose seq equals the selected child's group seq, then the child with the same timeId.
 * After the finishing check, every exit dismisses the progress indicator.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import app.action.xa.CallbackRegistry;
import app.adapter.ItemEventListener;
import app.base.observer.BaseObserver;
import app.chart.InspectStateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单详情页请求结果回调，负责更新 UI 和工单状态
 */
public class WorkOrderDetailResultCallback extends BaseObserver<ResultJsonBean> {

    /** 持有 Activity 引用以操作 UI */
    private final WorkOrderDetailActivity activity;
    /** Context */
    private final Context context;
    /** 属性 ID */
    private final int attrId;
    /** 工单 Bean */
    private final WorkOrderBean bean;
    /** 内容参数 */
    private final String content;
    /** 操作类型 */
    private final int actionType;

    public WorkOrderDetailResultCallback(WorkOrderDetailActivity activity,
                                         Context context,
                                         int attrId,
                                         WorkOrderBean bean,
                                         String content,
                                         int actionType) {
        this.activity = activity;
        this.context = context;
        this.attrId = attrId;
        this.bean = bean;
        this.content = content;
        this.actionType = actionType;
    }

    /**
     * 处理工单详情页请求结果并更新 UI
     */
    @Override
    public void onResult(ResultJsonBean result) {
        // When the activity reports it is finishing, nothing else runs, so no toast, model change
        // or adapter update reaches a closing screen.
        if (WorkOrderDetailActivity.runDismissIfFinishing(activity)) return;
        //判断返回结果对象是否为空
        if (result == null) {
            // A null result is treated as a parse error, and progress is dismissed before
            // returning because the shared dismiss at the end is skipped.
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            WorkOrderDetailActivity.runDismissProgress(activity);
            return;
        }

        LogUtil.logInfo(LogUtil.callerTag(), "--上传头像打印测试--->attrId=" + attrId);
        // Any nonzero code counts as failure, including the -1112 from ErrorResultMapper and
        // PrintRequestSubscriber; the server's desc is appended to the failure text and no state
        // changes.
        if (result.result != 0) {
            activity.showToast(context.getString(R.string.fail_description) + " " + result.desc, "");
        } else {
            activity.showToast(context.getString(R.string.toast_operation_show_success), "");
            switch (attrId) {
                case 101:
                case 102:
                case 104:
                    // For ids 101, 102 and 104, actionType 102 keeps the screen open and reloads
                    // it; every other actionType notifies the registered handler and finishes the
                    // activity.
                    if (actionType != 102) {
                        ItemEventListener listener = CallbackRegistry.getMeterBackupHandler();
                        if (listener != null) {
                            // Event code 1 is sent with the current order's status (0 when there
                            // is no order) and the order itself, which may be null.
                            listener.onItemEvent(1, WorkOrderDetailActivity.getWorkOrder(activity) != null ? WorkOrderDetailActivity.getWorkOrder(activity).orderStatus : 0, WorkOrderDetailActivity.getWorkOrder(activity));
                        }
                        activity.finish();
                    } else{
                        // The page switches to order type 1002 before reloading; the early return
                        // after dismissing keeps the final dismiss from running a second time.
                        WorkOrderDetailActivity.setOrderType(activity, 1002);
                        WorkOrderDetailActivity.runLoadData(activity);
                        WorkOrderDetailActivity.runDismissProgress(activity);
                        return;
                    }
                    break;
                case 110:{
                    // adgroupID defaults to 0, so when no group matches, group 0 is the one
                    // expanded after the refresh.
                    List<ChildBean> childList = null;
                    int adgroupID = 0;
                    List<WorkOrderBean.GroupBean> groupBeans = WorkOrderDetailActivity.getGroupList(activity);
                    int size = groupBeans == null ? 0 : groupBeans.size();
                    WorkOrderBean workOrder = this.bean;
                    // The selected child comes from the bean given to this callback, not from the
                    // activity's current order; with no selection, groupBean is null and -1 is
                    // compared below.
                    ChildBean items = workOrder == null ? null : workOrder.mSelectedChildBean;
                    WorkOrderBean.GroupBean groupBean = items == null ? null : items.groupBean;
                    for (int i = 0; i < size; i++) {
                        WorkOrderBean.GroupBean bean = WorkOrderDetailActivity.getGroupList(activity).get(i);
                        if (bean == null) continue;
                        // Example: if the selected child's group has seq 3 and the groups are [seq
                        // 1, seq 3], then adgroupID becomes 1 and childList is that group's
                        // children; -1 matches only a group whose seq is -1.
                        int id = groupBean == null ? -1 : groupBean.seq;
                        if (id == bean.seq) {
                            adgroupID = i;
                            childList = bean.child;
                            break;
                        }
                    }
                    int listSize = 0;
                    if (childList != null) {
                        listSize = childList.size();
                    }
                    if (listSize > 0) {
                        for (ChildBean childBean : childList) {
                            if (childBean != null) {
                                String ids = childBean.timeId;
                                String idp = items == null ? "" : items.timeId;
                                // Children are compared by timeId through ValueFormatter.isSame,
                                // and only the first child that matches is updated.
                                boolean isSame = ValueFormatter.getInstance(context).isSame(ids, idp);
                                if (isSame) {
                                    // The comment sent with the request is written locally on
                                    // success, so the refreshed list shows it.
                                    childBean.comment = this.content;
                                    break;
                                }
                            }
                        }
                    }
                    // refreshData followed by expandGroup reopens the edited group; without an
                    // adapter the model changes stay but the UI is not updated.
                    if (WorkOrderDetailActivity.getAdapter(activity) != null) {
                        WorkOrderDetailActivity.getAdapter(activity).refreshData();
                        WorkOrderDetailActivity.getAdapter(activity).expandGroup(adgroupID);
                    }
                }
                break;
                case 111: {
                    // actionType 3 adds content as an image; any other actionType removes the
                    // image equal to content.
                    if (actionType == 3) {
                        // The current work order is read without a null check on both sides of
                        // this branch, so id 111 requires one to exist.
                        List<String> imageList = WorkOrderDetailActivity.getWorkOrder(activity).imageList;
                        String idc = this.content;
                        int size = imageList == null ? 0 : imageList.size();
                        // A null list is replaced by a new one and stored back on the order below,
                        // so the order holds a list afterwards.
                        if (imageList == null) {
                            imageList = new ArrayList<>();
                        }
                        // Empty content adds nothing, but image is still rebuilt from the list.
                        if (!TextUtils.isEmpty(this.content)) {
                            imageList.add(this.content);
                        }
                        // image stores the joined form of the list's non-empty entries and is kept
                        // in step with imageList.
                        String images = InspectStateUtils.joinNonEmpty(context, imageList);
                        WorkOrderDetailActivity.getWorkOrder(activity).image = images;
                        WorkOrderDetailActivity.getWorkOrder(activity).imageList = imageList;

                        List<ChildBean> childList = null;
                        int adgroupID = 0;
                        List<WorkOrderBean.GroupBean> groupBeans = WorkOrderDetailActivity.getGroupList(activity);
                        int sizeD = groupBeans == null ? 0 : groupBeans.size();
                        WorkOrderBean workOrder = this.bean;
                        ChildBean items = workOrder == null ? null : workOrder.mSelectedChildBean;
                        WorkOrderBean.GroupBean groupBean = items == null ? null : items.groupBean;
                        for (int i = 0; i < sizeD; i++) {
                            WorkOrderBean.GroupBean bean = WorkOrderDetailActivity.getGroupList(activity).get(i);
                            if (bean == null) continue;
                            int id = groupBean == null ? -1 : groupBean.seq;
                            if (id == bean.seq) {
                                adgroupID = i;
                                childList = bean.child;
                                break;
                            }
                        }
                        int listSize = 0;
                        if (childList != null) {
                            listSize = childList.size();
                        }
                        if (listSize > 0) {
                            for (ChildBean childBean : childList) {
                                if (childBean != null) {
                                    String ids = childBean.timeId;
                                    String idp = items == null ? "" : items.timeId;
                                    boolean isSame = ValueFormatter.getInstance(context).isSame(ids, idp);
                                    if (isSame) {
                                        // The matching child's image is set to content alone,
                                        // while the order keeps the full list.
                                        childBean.image = this.content;
                                        break;
                                    }
                                }
                            }
                        }
                        if (WorkOrderDetailActivity.getAdapter(activity) != null) {
                            WorkOrderDetailActivity.getAdapter(activity).refreshData();
                            WorkOrderDetailActivity.getAdapter(activity).expandGroup(adgroupID);
                        }
                    } else {
                        //否则视为删除图片
                        List<String> imageList = WorkOrderDetailActivity.getWorkOrder(activity).imageList;
                        String idc = this.content;
                        int size = imageList == null ? 0 : imageList.size();
                        for(int i=0;i<size;i++){
                            String item = imageList.get(i);
                            // Only the first entry equal to content is removed and recorded in
                            // imageDel; for example, [a, b, a] with content a becomes [b, a]. With
                            // empty content or no match, nothing is removed and imageDel keeps its
                            // old value.
                            if(!TextUtils.isEmpty(item) && !TextUtils.isEmpty(idc) && item.equals(idc)){
                                WorkOrderDetailActivity.getWorkOrder(activity).imageDel = item;
                                imageList.remove(item);
                                break;
                            }
                        }
                        String images = InspectStateUtils.joinNonEmpty(context, imageList);
                        WorkOrderDetailActivity.getWorkOrder(activity).image = images;
                        WorkOrderDetailActivity.getWorkOrder(activity).imageList = imageList;

                        List<ChildBean> childList = null;
                        int adgroupID = 0;
                        List<WorkOrderBean.GroupBean> groupBeans = WorkOrderDetailActivity.getGroupList(activity);
                        int sizeD = groupBeans == null ? 0 : groupBeans.size();
                        WorkOrderBean workOrder = this.bean;
                        ChildBean items = workOrder == null ? null : workOrder.mSelectedChildBean;
                        WorkOrderBean.GroupBean groupBean = items == null ? null : items.groupBean;
                        for (int i = 0; i < sizeD; i++) {
                            WorkOrderBean.GroupBean bean = WorkOrderDetailActivity.getGroupList(activity).get(i);
                            if (bean == null) continue;
                            int id = groupBean == null ? -1 : groupBean.seq;
                            if (id == bean.seq) {
                                adgroupID = i;
                                childList = bean.child;
                                break;
                            }
                        }
                        int listSize = 0;
                        if (childList != null) {
                            listSize = childList.size();
                        }
                        if (listSize > 0) {
                            for (ChildBean childBean : childList) {
                                if (childBean != null) {
                                    String ids = childBean.timeId;
                                    String idp = items == null ? "" : items.timeId;
                                    boolean isSame = ValueFormatter.getInstance(context).isSame(ids, idp);
                                    if (isSame) {
                                        // The matched child's image is cleared to an empty string
                                        // no matter which image was removed from the order.
                                        childBean.image = "";
                                        break;
                                    }
                                }
                            }
                        }
                        if (WorkOrderDetailActivity.getAdapter(activity) != null) {
                            WorkOrderDetailActivity.getAdapter(activity).refreshData();
                            WorkOrderDetailActivity.getAdapter(activity).expandGroup(adgroupID);
                        }
                    }
                }
                    break;
            }
        }
        // This is the shared dismiss for the failure path and every success case except the 1002
        // reload, which already dismissed and returned.
        WorkOrderDetailActivity.runDismissProgress(activity);
    }
}

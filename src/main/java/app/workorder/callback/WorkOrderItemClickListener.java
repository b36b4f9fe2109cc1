/*
 * Dispatches item actions from the work order detail lists of WorkOrderDetailActivity by action
 * mode. Mode 0 opens a group's children, -98 loads an item's image into the photo view, -100 and
 * -99 lead to the image action and delete-confirm dialogs, 5 dispatches a single item, 2 shows a
 * status popup and 3 opens comment editing. Modes -100, -99, 2 and 3 first require the current
 * user name to match the work order's admin. Most modes store the chosen child as the shared work
 * order's mSelectedChildBean before handing off.
 */
package app.workorder.callback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.config.AppConstants;
import app.config.UserInfo;
import app.util.ValueFormatter;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.user.DataModificationActivity;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import java.util.List;

public class WorkOrderItemClickListener implements ItemActionListener {
    public final WorkOrderDetailActivity activity;

    public WorkOrderItemClickListener(WorkOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onItemAction(int actionMode, View source, int index, T data) {
        // Toast strings come from the application context; a null data argument is rejected before
        // any mode is examined.
        Context context = activity.getApplicationContext();
        if (data == null) {
            activity.showToast(context.getString(R.string.param_can_not_empty), "");
            return;
        }
        switch (actionMode) {
            case 0:
                if (!(data instanceof WorkOrderBean.GroupBean)) {
                    activity.showToast(context.getString(R.string.param_can_not_empty), "");
                    return;
                }
                WorkOrderBean.GroupBean groupBean = (WorkOrderBean.GroupBean) data;
                // A group with children is expanded directly with flag 0; a group without children
                // falls back to parsing its content with flag 1.
                List<ChildBean> list = groupBean == null ? null : groupBean.child;
                int count = list == null ? 0 : list.size();
                // children
                if (count > 0) {
                    WorkOrderDetailActivity.runLoadGroupChildren(activity, 0, groupBean, list);
                } else {
                    // check content String
                    String content = groupBean == null ? null : groupBean.content;
                    if (TextUtils.isEmpty(content)) {
                        activity.showToast(context.getString(R.string.parse_all_item_failed), "");
                    } else {
                        // Content of two characters or fewer is rejected: a 2-character content
                        // gives the error toast, while a 3-character one is passed on for parsing.
                        if (content.length() <= 2) {
                            activity.showToast(context.getString(R.string.parse_all_item_failed), "");
                        } else {
                            // parse the content
                            WorkOrderDetailActivity.runLoadGroupChildren(activity, 1, groupBean, list);
                        }
                    }
                }
                break;
            case -98:
                // show image
                if (!(data instanceof ChildBean)) {
                    // invalid param
                    activity.showToast(context.getString(R.string.param_can_not_empty), "");
                    return;
                }
                ChildBean childBean = (ChildBean) data;
                String imageName = childBean.itemImage;
                // view photo
                String dirPath = AppConstants.getBaseUrl() + "/publicresource/fileManage/file/";
                String stationId = WorkOrderDetailActivity.getWorkOrder(activity) == null ? "" : WorkOrderDetailActivity.getWorkOrder(activity).stationId;
                // A missing work order or station id leaves an empty id, so the path parts become
                // "D" and "/d2/".
                if (TextUtils.isEmpty(stationId)) {
                    stationId = "";
                }
                String userId = "D" + stationId;
                String taskId = "/d2" + stationId + "/";
                imageName = dirPath + userId + taskId + imageName;
                imageName = String.valueOf(imageName);
                // The listener holds this object so that its callbacks reach the same activity for
                // progress, toasts and the photo view.
                activity.loadImageWithListener(imageName, WorkOrderDetailActivity.getPhotoView(activity), R.drawable.ic_default_avatar, false, new WorkOrderImageLoadingListener(this, context));
                break;
            case -100:
                // image action
                String administrator = WorkOrderDetailActivity.getWorkOrder(activity) == null ? "" : WorkOrderDetailActivity.getWorkOrder(activity).admin;
                String userName = UserInfo.getInstance().getUserName();
                // valuate user
                boolean result = ValueFormatter.getInstance(context).isSame(userName, administrator);
                if (!result) {
                    // invalid
                    activity.showToast(context.getString(R.string.error_admin), "");
                    return;
                }
                if (!(data instanceof ChildBean)) {
                    // invalid param
                    activity.showToast(context.getString(R.string.param_can_not_empty), "");
                    return;
                }
                childBean = (ChildBean) data;
                String title_0 = childBean.comment;

                // The selected child and its group's image fields are copied onto the shared work
                // order, which the action dialog then receives.
                if (WorkOrderDetailActivity.getWorkOrder(activity) != null) {
                    WorkOrderDetailActivity.getWorkOrder(activity).mSelectedChildBean = childBean;//set current child bean
                    WorkOrderBean.GroupBean group = childBean.groupBean;
                    if (group != null) {
                        WorkOrderDetailActivity.getWorkOrder(activity).imageDel = group.imageDel;
                        WorkOrderDetailActivity.getWorkOrder(activity).imageList = group.imageList;
                        WorkOrderDetailActivity.getWorkOrder(activity).image = group.image;
                    }
                }
                // Counts the images already on the order, taking 0 when the order or its list is
                // missing; with 9 or more, for example 9, the limit toast appears and no dialog is
                // shown.
                int maxSize = (WorkOrderDetailActivity.getWorkOrder(activity) != null ? WorkOrderDetailActivity.getWorkOrder(activity).imageList : null) != null ? WorkOrderDetailActivity.getWorkOrder(activity).imageList.size() : 0;

                if (maxSize >= 9) {
                    String error = context.getString(R.string.error_max_work_order_image_count);
                    activity.showToast(error, "");
                    break;
                }
                // confirm dialog
                WorkOrderDetailActivity.runShowActionDialog(activity, WorkOrderDetailActivity.getWorkOrder(activity));
                break;
            case -99:
                // image action
                administrator = WorkOrderDetailActivity.getWorkOrder(activity) == null ? "" : WorkOrderDetailActivity.getWorkOrder(activity).admin;
                userName = UserInfo.getInstance().getUserName();
                // valuate user
                result = ValueFormatter.getInstance(context).isSame(userName, administrator);
                if (!result) {
                    // invalid
                    activity.showToast(context.getString(R.string.error_admin), "");
                    return;
                }
                if (!(data instanceof ChildBean)) {
                    // invalid param
                    activity.showToast(context.getString(R.string.param_can_not_empty), "");
                    return;
                }
                childBean = (ChildBean) data;
                String content_0 = childBean.comment;
                // Same selection as in the -100 case, but only imageDel and imageList are copied;
                // image keeps its previous value, and there is no image-count limit before the
                // delete confirmation.
                if (WorkOrderDetailActivity.getWorkOrder(activity) != null) {
                    WorkOrderDetailActivity.getWorkOrder(activity).mSelectedChildBean = childBean;//set current child bean
                    WorkOrderBean.GroupBean group = childBean.groupBean;
                    if (group != null) {
                        WorkOrderDetailActivity.getWorkOrder(activity).imageDel = group.imageDel;
                        WorkOrderDetailActivity.getWorkOrder(activity).imageList = group.imageList;
                    }
                }
                // confirm dialog
                WorkOrderDetailActivity.runShowDeleteConfirm(activity, context, WorkOrderDetailActivity.getWorkOrder(activity));
                break;
            case 5:
                if (!(data instanceof ChildBean)) {
                    // invalid param
                    activity.showToast(context.getString(R.string.param_can_not_empty), "");
                    return;
                }
                // dispatch the single inspection item
                childBean = (ChildBean) data;
                // Unlike the other modes, this one creates an empty work order when none exists,
                // so that the type and the selected child can be set on it.
                if (WorkOrderDetailActivity.getWorkOrder(activity) == null) {
                    WorkOrderDetailActivity.setWorkOrder(activity, new WorkOrderBean());
                }
                WorkOrderDetailActivity.getWorkOrder(activity).type = 1;
                WorkOrderDetailActivity.getWorkOrder(activity).mSelectedChildBean = childBean;
                // The activity is started from the application context, which requires
                // FLAG_ACTIVITY_NEW_TASK; the work order goes in as the "WorkOrderBean" extra and
                // the order type as "OrderType".
                Intent intent = new Intent();
                intent.setClass(context, DispatchWorkOrderActivity.class);
                // flag
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // data
                intent.putExtra("WorkOrderBean", WorkOrderDetailActivity.getWorkOrder(activity));
                // order type
                int orderType = WorkOrderDetailActivity.getOrderType(activity) != 1 ? WorkOrderDetailActivity.getOrderType(activity) : 1;
                // orderType always equals the activity's order type, because the ternary yields 1
                // only when the type is already 1.
                intent.putExtra("OrderType", orderType);
                context.startActivity(intent);
                break;
            case 2:
                administrator = WorkOrderDetailActivity.getWorkOrder(activity) == null ? "" : WorkOrderDetailActivity.getWorkOrder(activity).admin;
                userName = UserInfo.getInstance().getUserName();
                // valuate user
                result = ValueFormatter.getInstance(context).isSame(userName, administrator);
                if (!result) {
                    // invalid
                    activity.showToast(context.getString(R.string.error_admin), "");
                    return;
                }
                if (!(data instanceof ChildBean)) {
                    // invalid param
                    activity.showToast(context.getString(R.string.param_can_not_empty), "");
                    return;
                }
                childBean = (ChildBean) data;
                // The source view is cast to TextView, so this mode must be triggered from a
                // TextView, otherwise a ClassCastException is thrown.
                WorkOrderDetailActivity.runShowStatusPopup(activity, actionMode, (TextView) source, childBean);
                break;
            case 3://update the comment of the sub item
                // administrator
                administrator = WorkOrderDetailActivity.getWorkOrder(activity) == null ? "" : WorkOrderDetailActivity.getWorkOrder(activity).admin;

                userName = UserInfo.getInstance().getUserName();
                // 判定是否该用户的工单
                result = ValueFormatter.getInstance(context).isSame(userName, administrator);
                if (!result) {
                    // invalid
                    activity.showToast(context.getString(R.string.error_admin), "");
                    return;
                }
                // single item
                if (!(data instanceof ChildBean)) {
                    // invalid param
                    activity.showToast(context.getString(R.string.param_can_not_empty), "");
                    return;
                }
                childBean = (ChildBean) data;
                title_0 = childBean.comment;
                // Only the selected child is recorded on the work order; its current comment
                // travels to the editor in the intent.
                if (WorkOrderDetailActivity.getWorkOrder(activity) != null) {
                    WorkOrderDetailActivity.getWorkOrder(activity).mSelectedChildBean = childBean;//set current child bean
                }
                String label = context.getString(R.string.label_inspect_item_comment);
                // A colon in the label is removed and the text trimmed, so "Comment:" becomes
                // "Comment" before it is used as the editor title.
                if (!TextUtils.isEmpty(label) && label.contains(":")) {
                    label = label.replace(":", "").trim();
                }
                // show dialog
                intent = new Intent();
                // flag
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // class
                intent.setClass(context, DataModificationActivity.class);
                // DataModificationActivity receives type 851 together with the title and content
                // extras, and is started through the activity rather than the application context.
                intent.putExtra("type", 851);
                // label
                intent.putExtra("title", label);
                // value
                intent.putExtra("content", title_0);
                // start
                activity.startActivity(intent);
                break;
        }
    }
}

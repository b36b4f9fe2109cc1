/*
 * Applies a successful upload reply to the work order detail screen. The kind of change is chosen
 * by attrId: 1 stores a comment, 4 expands a group whose index comes in imagePath, 3 adds an image
 * and any other value removes one. Branches 1, 3 and the remove branch find the group whose seq
 * equals the selected child's group seq. Inside that group they find the first child whose timeId
 * ValueFormatter.isSameTime matches. They update that child, refresh the adapter and expand the
 * matched group. The progress dialog is dismissed at the end of every path after the null check.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean.GroupBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import app.base.observer.BaseObserver;
import app.chart.InspectStateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据回调处理
 */
public class WorkOrderDetailResultCallback2 extends BaseObserver<ResultJsonBean> {

    public final WorkOrderDetailActivity activity;
    public final Context context;
    /**
     * Selects the update branch in onResult: 1, 3, 4, or any other value for removal.
     */
    public final int attrId;
    /**
     * imagePath's meaning depends on attrId: the added image for 3, a group index as text for 4,
     * and the image to remove otherwise.
     */
    public final String comment, imagePath;
    public final ChildBean childBean;

    public WorkOrderDetailResultCallback2(WorkOrderDetailActivity activity, Context context, final int attrId,
                                          final String comment, String imagePath, ChildBean childBean) {
        this.activity = activity;
        this.context = context;
        this.attrId = attrId;
        this.comment = comment;
        this.imagePath = imagePath;
        this.childBean = childBean;
    }

    @Override
    public void onResult(ResultJsonBean resultJsonBean) {
        // Stops at once when the helper reports the activity is finishing, without touching the
        // lists or adapter.
        if (WorkOrderDetailActivity.runDismissIfFinishing(activity)) {
            return;
        }
        if (resultJsonBean == null) {
            activity.showToast(context.getString(R.string.net_transfer_failed), "");
            WorkOrderDetailActivity.runDismissProgress(activity);
            return;
        }
        LogUtil.logInfo(LogUtil.callerTag(), "--上传头像打印测试--->attrId=" + attrId);
        // A non-zero result only shows the failure text with the server description. No local data
        // is changed.
        if (resultJsonBean.result != 0) {
            activity.showToast(context.getString(R.string.jsontools_failed) + " " + resultJsonBean.desc, "");
        } else {
            activity.showToast(context.getString(R.string.success3), "");
            // Stays 0 when no group matches, so in that case the first group is the one expanded.
            int needExpand = 0;
            if (attrId == 1) {//备注
                final int groupSize = WorkOrderDetailActivity.getGroupList(activity) == null ? 0 :
                        WorkOrderDetailActivity.getGroupList(activity).size();
                final ChildBean mChildBean = WorkOrderDetailActivity.getWorkOrder(activity) == null ?
                        null : WorkOrderDetailActivity.getWorkOrder(activity).mSelectedChildBean;
                final GroupBean mGroup = mChildBean == null ? null : mChildBean.groupBean;
                for (int i = 0; i < groupSize; i++) {
                    final GroupBean group = (GroupBean) WorkOrderDetailActivity.getGroupList(activity).get(i);
                    if (group == null) {
                        continue;
                    }
                    final int seq = group.seq;
                    // -1 is used when the selected child has no group. A group with seq -1 would
                    // still match that value.
                    final int mGroupSeq = mGroup == null ? -1 : mGroup.seq;
                    if (mGroupSeq == seq) {//设置评语内容
                        final List<ChildBean> childList = group.child;
                        final int childSize = childList == null ? 0 : childList.size();
                        if (childSize > 0) {
                            for (ChildBean bean : childList) {
                                if (bean == null) {
                                    continue;
                                }
                                final String timeId1 = bean.timeId;
                                final String timeId2 = mChildBean == null ? "" : mChildBean.timeId;
                                if (ValueFormatter.getInstance(context).isSameTime(timeId1, timeId2)) {
                                    // Only the matched child in the activity's group list receives
                                    // the comment. The search stops at the first timeId match.
                                    bean.comment = comment;
                                    break;
                                }
                            }
                        }
                        needExpand = i;
                        break;
                    }
                }
                if (WorkOrderDetailActivity.getAdapter(activity) != null) {
                    WorkOrderDetailActivity.getAdapter(activity).refresh();
                    WorkOrderDetailActivity.getAdapter(activity).expandGroup(needExpand);
                }
            } else if (attrId == 4) {//展开指定分组
                // The index is parsed only when ValueFormatter.isNumeric accepts the text, and
                // negative values are ignored. For example, "3" refreshes the adapter and expands
                // group 3.
                if (!TextUtils.isEmpty(imagePath) && ValueFormatter.getInstance(context).isNumeric(imagePath)) {
                    int index = Integer.parseInt(imagePath);
                    if (WorkOrderDetailActivity.getAdapter(activity) != null && index >= 0) {
                        WorkOrderDetailActivity.getAdapter(activity).refresh();
                        WorkOrderDetailActivity.getAdapter(activity).expandGroup(index);
                    }
                }
            } else if (attrId == 3) {//添加拍图
                // The work order is dereferenced without a null check in this branch, unlike the
                // group search below.
                final List<String> mList1 = WorkOrderDetailActivity.getWorkOrder(activity).imageList;
                String imgPath = imagePath;
                final int size = mList1 == null ? 0 : mList1.size();
                List<String> mList = mList1;
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                // An empty imagePath adds nothing, but the list is still rejoined and stored. A
                // null imageList is replaced by a new list.
                if (!TextUtils.isEmpty(imagePath)) {
                    mList.add(imagePath);
                }
                // The joined string is stored in three places, the work order image, the work
                // order image list and the passed child, so they agree before the group search.
                imgPath = InspectStateUtils.joinNonEmpty(context, mList);
                WorkOrderDetailActivity.getWorkOrder(activity).image = imgPath;
                WorkOrderDetailActivity.getWorkOrder(activity).imageList = mList;
                if (childBean != null) {
                    childBean.image = imgPath;
                }
                final int groupSize = WorkOrderDetailActivity.getGroupList(activity) == null ? 0 :
                        WorkOrderDetailActivity.getGroupList(activity).size();
                final ChildBean mChildBean = WorkOrderDetailActivity.getWorkOrder(activity) == null ?
                        null : WorkOrderDetailActivity.getWorkOrder(activity).mSelectedChildBean;
                final GroupBean mGroup = mChildBean == null ? null : mChildBean.groupBean;
                for (int i = 0; i < groupSize; i++) {
                    final GroupBean group = (GroupBean) WorkOrderDetailActivity.getGroupList(activity).get(i);
                    if (group == null) {
                        continue;
                    }
                    final int seq = group.seq;
                    final int mGroupSeq = mGroup == null ? -1 : mGroup.seq;
                    if (mGroupSeq == seq) {//设置拍图内容
                        final List<ChildBean> childList = group.child;
                        final int childSize = childList == null ? 0 : childList.size();
                        if (childSize > 0) {
                            for (ChildBean bean : childList) {
                                if (bean == null) {
                                    continue;
                                }
                                final String timeId1 = bean.timeId;
                                final String timeId2 = mChildBean == null ? "" : mChildBean.timeId;
                                if (ValueFormatter.getInstance(context).isSameTime(timeId1, timeId2)) {
                                    // The matched child and its group take the passed child's
                                    // image. That is the joined string when a child was passed,
                                    // and "" when childBean is null.
                                    imgPath = childBean == null ? "" : childBean.image;
                                    if (TextUtils.isEmpty(imgPath)) {
                                        imgPath = "";
                                    }
                                    bean.image = imgPath;
                                    group.image = imgPath;
                                    break;
                                }
                            }
                        }
                        needExpand = i;
                        break;
                    }
                }
                if (WorkOrderDetailActivity.getAdapter(activity) != null) {
                    WorkOrderDetailActivity.getAdapter(activity).refresh();
                    WorkOrderDetailActivity.getAdapter(activity).expandGroup(needExpand);
                }
            } else {//删除拍图
                final List<String> mList1 = WorkOrderDetailActivity.getWorkOrder(activity).imageList;
                final String del = imagePath;
                String imgPath = imagePath;
                final int size = mList1 == null ? 0 : mList1.size();
                // size is read before the loop. Because the loop breaks straight after remove, the
                // old size is never used against the shorter list.
                for (int i = 0; i < size; i++) {
                    imgPath = mList1.get(i);
                    if (!TextUtils.isEmpty(imgPath) && !TextUtils.isEmpty(del)
                            && imgPath.equals(del)) {
                        // The removed path is kept in imageDel. Only the first entry equal to
                        // imagePath is removed, and empty entries never match.
                        WorkOrderDetailActivity.getWorkOrder(activity).imageDel = imgPath;
                        mList1.remove(imgPath);
                        break;
                    }
                }
                // The rejoin also runs when nothing was removed, so image is recomputed from the
                // list as it stands.
                imgPath = InspectStateUtils.joinNonEmpty(context, mList1);
                WorkOrderDetailActivity.getWorkOrder(activity).image = imgPath;
                WorkOrderDetailActivity.getWorkOrder(activity).imageList = mList1;
                if (childBean != null) {
                    childBean.image = imgPath;
                }
                final int groupSize = WorkOrderDetailActivity.getGroupList(activity) == null ? 0 :
                        WorkOrderDetailActivity.getGroupList(activity).size();
                final ChildBean mChildBean = WorkOrderDetailActivity.getWorkOrder(activity) == null ?
                        null : WorkOrderDetailActivity.getWorkOrder(activity).mSelectedChildBean;
                final GroupBean mGroup = mChildBean == null ? null : mChildBean.groupBean;
                for (int i = 0; i < groupSize; i++) {
                    final GroupBean group = (GroupBean) WorkOrderDetailActivity.getGroupList(activity).get(i);
                    if (group == null) {
                        continue;
                    }
                    final int seq = group.seq;
                    final int mGroupSeq = mGroup == null ? -1 : mGroup.seq;
                    if (mGroupSeq == seq) {//设置拍图内容
                        final List<ChildBean> childList = group.child;
                        final int childSize = childList == null ? 0 : childList.size();
                        if (childSize > 0) {
                            for (ChildBean bean : childList) {
                                if (bean == null) {
                                    continue;
                                }
                                final String timeId1 = bean.timeId;
                                final String timeId2 = mChildBean == null ? "" : mChildBean.timeId;
                                if (ValueFormatter.getInstance(context).isSameTime(timeId1, timeId2)) {
                                    // The child and its group both get the new string, as in the
                                    // add branch.
                                    bean.image = imgPath;
                                    group.image = imgPath;
                                    break;
                                }
                            }
                        }
                        needExpand = i;
                        break;
                    }
                }
                if (WorkOrderDetailActivity.getAdapter(activity) != null) {
                    WorkOrderDetailActivity.getAdapter(activity).refresh();
                    WorkOrderDetailActivity.getAdapter(activity).expandGroup(needExpand);
                }
            }
        }
        // Runs after the failure toast and after every success branch.
        WorkOrderDetailActivity.runDismissProgress(activity);
    }
}

/*
 * Processes the server reply to a work-order update sent from the detail screen; the attribute id
 * tells which update it was. Attributes 101, 102 and 104 notify a registered listener and finish
 * the activity, except for a type 202 order at status 1, which reloads its details instead.
 * Attribute 110 stores the remark locally without a toast, and 111 removes or adds one image in
 * the bean and refreshes the photo adapter. The progress indicator is dismissed on each path
 * except the finishing-activity exit.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import app.adapter.ItemEventListener;
import app.base.observer.BaseObserver;
import app.chart.InspectStateUtils;
import app.action.xa.CallbackRegistry;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderOperationCallback extends BaseObserver<ResultJsonBean>
{
    public final FaultWODetailActivity activity;
    public final Context context;
    /**
     * Selects the branch in onResult after a successful reply.
     */
    public final int attrId;
    /**
     * In the 111 branch, 3 means an image was added; any other value means one was deleted.
     */
    public final int mode;
    public final WorkOrderBean bean;
    /**
     * Holds the new remark text for attribute 110 and the image name to remove for a 111 delete.
     */
    public final String deleteImage;
    /**
     * Names the image appended to the list when mode is 3.
     */
    public final String newImage;

    public OrderOperationCallback(FaultWODetailActivity activity, Context context, int attrId, int mode, WorkOrderBean bean, String deleteImage, String newImage)
    {
        super();
        this.activity = activity;
        this.context = context;
        this.attrId = attrId;
        this.mode = mode;
        this.bean = bean;
        this.deleteImage = deleteImage;
        this.newImage = newImage;
    }

    @Override
    public void onResult(ResultJsonBean resultJsonBean)
    {
        // A reply arriving while the activity is finishing is dropped.
        if (FaultWODetailActivity.callDismissIfFinishing(activity))
        {
            return;
        }

        if (resultJsonBean == null)
        {
            activity.showToast(context.getString(R.string.service_exception), "");
            FaultWODetailActivity.callDismissProgress(activity);
            return;
        }

        LogUtil.logInfo(LogUtil.callerTag(), "--上传头像打印测试--->attrId=" + attrId);
        // A non-zero result shows the failure text with the server's desc and leaves the bean
        // unchanged.
        if (resultJsonBean.result != 0)
        {
            activity.showToast((context.getString(R.string.work_failed) + " " + resultJsonBean.desc), "");
        }
        else
        {
            //成功
            if (!(attrId == 110))
            {
                activity.showToast(context.getString(R.string.work_deal_success_page), "");
            }//用户的备注信息，无需Toast提示

            switch (attrId)
            {
                case 101:
                case 102:
                case 104:
                {
                    int status = -1;
                    status = (bean == null ? -1 : bean.orderStatus);
                    // A type 202 order still at status 1 stays on screen and reloads its details
                    // instead of closing.
                    if (FaultWODetailActivity.getOrderType(activity) == 202 && status == 1)
                    {
                        FaultWODetailActivity.callLoadDetail(activity);
                        FaultWODetailActivity.callDismissProgress(activity);
                        return;
                    }

                    // The registered listener gets event 2 with the current order's status (0 when
                    // there is no order) before the activity finishes.
                    ItemEventListener listener = CallbackRegistry.getListener();
                    if (listener != null)
                    {
                        listener.onItemEvent(2, FaultWODetailActivity.getWorkOrder(activity) == null ? 0 : FaultWODetailActivity.getWorkOrder(activity).orderStatus, FaultWODetailActivity.getWorkOrder(activity));
                    }
                    activity.finish();
                    break;
                }
                case 110:
                {
                    //更新处理结果，不刷新界面
                    if (FaultWODetailActivity.getWorkOrder(activity) != null)
                    {
                        // The activity's work order always takes the new remark text; the
                        // callback's bean takes it only when a photo adapter exists.
                        FaultWODetailActivity.getWorkOrder(activity).handleResult = deleteImage;
                    }
                    if (FaultWODetailActivity.getPhotoAdapter(activity) != null)
                    {
                        List<WorkOrderBean> beanList = new ArrayList<>();
                        if (bean != null)
                        {
                            bean.handleResult = deleteImage;//修改处理结果显示
                        }
                    }
                    break;
                }

                case 111:
                {
                    //刷新界面
                    List<String> pictureList = null;
                    int size = -1;

                    if (mode != 3)
                    {
                        //删除图片
                        pictureList = bean.imageList;
                        String delete = deleteImage;//待删除图片
                        size = (pictureList == null ? 0 : pictureList.size());

                        //从列表中删除此图片
                        for (int i = 0; i < size; i++)
                        {
                            // The loop stops at the first match, so only one copy of a repeated
                            // name is removed; empty entries and an empty delete target never
                            // match.
                            String unit = pictureList.get(i);
                            if (TextUtils.isEmpty(unit))
                            {
                                continue;
                            }

                            if (TextUtils.isEmpty(delete))
                            {
                                continue;
                            }

                            if (unit.equals(delete))
                            {
                                bean.imageDel = unit;
                                pictureList.remove(unit);
                                break;
                            }
                        }

                        // For example, deleting b from [a, b, c] leaves [a, c]; joinNonEmpty
                        // builds bean.image from it, while bean.imageList keeps the list form.
                        String imageUrls = InspectStateUtils.joinNonEmpty(context, pictureList);
                        bean.image = imageUrls;//图片地址字符串
                        bean.imageList = pictureList;//图片地址列表

                        if (FaultWODetailActivity.getPhotoAdapter(activity) != null)
                        {
                            List<WorkOrderBean> reportList = new ArrayList<>();
                            reportList.add(bean);
                            // The adapter receives a one-element list holding the updated bean,
                            // with first argument 2.
                            FaultWODetailActivity.getPhotoAdapter(activity).setData(2, reportList);/**更新报障图片列表*/
                        }
                    }
                    else
                    {
                        pictureList = bean.imageList;
                        String add = deleteImage;

                        size = (pictureList == null ? 0 : pictureList.size());

                        //添加此图片
                        if (pictureList == null)
                        {
                            // A null list is replaced so the new image can be appended; an empty
                            // newImage leaves the list's contents unchanged.
                            pictureList = new ArrayList<>();
                        }
                        if (!TextUtils.isEmpty(newImage))
                        {
                            pictureList.add(newImage);
                        }

                        String imageUrls = InspectStateUtils.joinNonEmpty(context, pictureList);
                        bean.image = imageUrls;//图片地址字符串
                        bean.imageList = pictureList;//图片地址列表

                        if (FaultWODetailActivity.getPhotoAdapter(activity) != null)
                        {
                            List<WorkOrderBean> reportList = new ArrayList<>();
                            reportList.add(bean);
                            FaultWODetailActivity.getPhotoAdapter(activity).setData(2, reportList);/**更新报障图片列表*/
                        }

                    }
                    break;
                }

                default:
                    break;
            }
        }

        FaultWODetailActivity.callDismissProgress(activity);
    }
}

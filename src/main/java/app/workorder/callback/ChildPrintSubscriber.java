/*
 * Builds the upload body for one work-order item, logs it and hands it to RequestSender together
 * with the Rx emitter. The constructor fixes every input, and subscribe reads the activity's
 * current work order and the child's group for id, seq, content and image. In image mode 2 it also
 * takes the given image out of the work order's image list and writes the rejoined string back
 * onto the work order. If building the body throws, subscribe emits a failure result itself. On
 * success, delivering a result is left to RequestSender.send.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean.GroupBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import app.device.rx.RequestSender;
import app.util.LogUtil;
import app.util.ValueFormatter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传工单数据
 */
public class ChildPrintSubscriber implements ObservableOnSubscribe<ResultJsonBean> {

    public final WorkOrderDetailActivity activity;
    public final ChildBean childBean;
    public final String comment;
    /**
     * Chooses the image value. In mode 2 the value is rebuilt from the work order's image list
     * without imagePath. Any other mode sends the child's stored image as it is.
     */
    public final int imageMode;
    public final Context context;
    public final String imagePath;
    /**
     * Passed unchanged to RequestSender.send along with the JSON body.
     */
    public final int requestCode;

    public ChildPrintSubscriber(WorkOrderDetailActivity activity, ChildBean childBean, String comment,
                                int imageMode, Context context, String imagePath, int requestCode) {
        this.activity = activity;
        this.childBean = childBean;
        this.comment = comment;
        this.imageMode = imageMode;
        this.context = context;
        this.imagePath = imagePath;
        this.requestCode = requestCode;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        ResultJsonBean resultJsonBean = null;
        try {
            // A missing work order gives an empty id instead of failing, so the request is still
            // built and sent.
            final String orderId = WorkOrderDetailActivity.getWorkOrder(activity) == null ?
                    "" : WorkOrderDetailActivity.getWorkOrder(activity).id;
            // A null child or an empty image both end up as "", so the image key is never null
            // when the child's image is used.
            String imagePath0 = childBean == null ? "" : childBean.image;
            if (TextUtils.isEmpty(imagePath0)) {
                imagePath0 = "";
            }
            final GroupBean mGroup = childBean == null ? null : childBean.groupBean;
            String content = mGroup == null ? "" : mGroup.content;
            String imgPath = imagePath0;
            List<String> dumpList = null;
            // With no child or no group, seq is sent as 0 and content as "".
            final int seq = mGroup == null ? 0 : mGroup.seq;
            Map<String, Object> map = new HashMap<>();
            map.put("id", TextUtils.isEmpty(orderId) ? "" : orderId);
            map.put("seq", seq);
            map.put("comment", comment);
            if (imageMode == 2 || imageMode == 3) {
                if (imageMode == 2) {
                    final List<String> mList = WorkOrderDetailActivity.getWorkOrder(activity) == null ?
                            null : WorkOrderDetailActivity.getWorkOrder(activity).imageList;
                    final int size = mList == null ? 0 : mList.size();
                    if (size > 0) {
                        // Only the first entry that ValueFormatter.isSameTime matches against
                        // imagePath is removed. The loop breaks straight after the removal, so
                        // iteration never continues over the changed list.
                        for (String string : mList) {
                            if (TextUtils.isEmpty(string)) {
                                continue;
                            }
                            if (ValueFormatter.getInstance(context).isSameTime(string, imagePath)) {
                                mList.remove(string);
                                break;
                            }
                        }
                    }
                    // dumpList is the same list object as the work order's imageList, so the
                    // removal above has already changed the work order's in-memory list as well.
                    dumpList = mList;
                    final int pSize = dumpList == null ? 0 : dumpList.size();
                    String joined = "";
                    if (pSize > 0) {
                        String separator;
                        // Empty entries are skipped and commas go only between kept entries. For
                        // [a, b, c] with b removed, the result is "a,c", and an empty or null list
                        // gives "".
                        for (String string : dumpList) {
                            if (TextUtils.isEmpty(string)) {
                                continue;
                            }
                            separator = TextUtils.isEmpty(joined) ? "" : ",";
                            joined = joined + separator + string;
                        }
                    }
                    imgPath = joined;
                    // The rejoined string is stored on the work order so its image field matches
                    // the shortened list.
                    if (WorkOrderDetailActivity.getWorkOrder(activity) != null) {
                        WorkOrderDetailActivity.getWorkOrder(activity).image = imgPath;
                    }
                }
                map.put("image", imgPath);
            } else {
                map.put("image", imgPath);
            }
            map.put("content", content);
            map.put("userData", 0);
            // This method never emits on the success path. The emitter is passed to
            // RequestSender.send with the request code and this JSON.
            final String json = new com.google.gson.Gson().toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            //上传数据
            new RequestSender().send(context, emitter, requestCode, 1, json, 0);
        } catch (Exception e) {
            // Any exception while building the body emits one result with code -1112 and the
            // transfer-failed message, then completes. Subscribers therefore receive a value
            // instead of an error.
            e.printStackTrace();
            resultJsonBean = new ResultJsonBean();
            resultJsonBean.result = -1112;
            resultJsonBean.desc = context.getString(R.string.net_transfer_failed);
            emitter.onNext(resultJsonBean);
            emitter.onComplete();
        }
    }
}

/*
 * Builds and sends a field-update request for a fault work order when the Observable is
 * subscribed. Every body carries attrId, desc, the order id and userData 0, and content is chosen
 * by attrId and mode. actionCode 1202 also adds seq 2. For attrId 111 in mode 2, one image
 * matching content is removed from the activity's order, and the remaining images are joined into
 * content and written back to that order's image field. Exceptions become a -1112 failure bean on
 * the emitter.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

import app.device.rx.RequestSender;
import app.util.LogUtil;
import app.util.ValueFormatter;
import com.google.gson.Gson;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaultOrderSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    public final FaultWODetailActivity activity;
    public final WorkOrderBean bean;
    public final int attrId;
    public final String desc;
    public final int actionCode;
    public final String content;
    public final int mode;
    public final Context context;

    public FaultOrderSubscriber(FaultWODetailActivity activity, WorkOrderBean bean, int attrId, String desc,
                                int actionCode, String content, int mode, Context context) {
        this.activity = activity;
        this.bean = bean;
        this.attrId = attrId;
        this.desc = desc;
        this.actionCode = actionCode;
        this.content = content;
        this.mode = mode;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            String joined;
            // A null bean and an empty id both become an empty string, so the id key is never sent
            // as null.
            String rawId = this.bean == null ? "" : this.bean.id;
            if (TextUtils.isEmpty(rawId)) {
                rawId = "";
            }
            String orderId = rawId;
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("attrId", Integer.valueOf(this.attrId));
            hashMap.put("desc", this.desc);
            hashMap.put("id", orderId);
            if (this.actionCode == 1202) {
                hashMap.put("seq", 2);
            }
            // Only attrId 111 together with mode 2 rewrites content; every other combination,
            // including attrId 110, sends the caller's content unchanged.
            switch (this.attrId) {
            case 110:
                hashMap.put("content", this.content);
                break;
            case 111:
                if (this.mode == 2) {
                    // The list is read straight from the activity's order, so removing an entry
                    // below also changes that order's list.
                    List<String> imageList = FaultWODetailActivity.getWorkOrder(this.activity) == null ? null : FaultWODetailActivity.getWorkOrder(this.activity).imageList;
                    // drop the first image matching the given content, then join the remaining ones
                    if ((imageList == null ? 0 : imageList.size()) > 0) {
                        // The loop breaks right after the removal. Only the first non-empty image
                        // that ValueFormatter matches against content is dropped, and iteration
                        // does not resume over the list it has just modified.
                        for (String image : imageList) {
                            if (!TextUtils.isEmpty(image) && ValueFormatter.getInstance(this.context).matches(image, this.content)) {
                                imageList.remove(image);
                                break;
                            }
                        }
                    }
                    String emptyValue = "";
                    // Non-empty images are joined with commas and no trailing separator: for
                    // example, [a, "", b] gives "a,b", and an empty or null list gives an empty
                    // string.
                    if ((imageList == null ? 0 : imageList.size()) > 0) {
                        joined = emptyValue;
                        for (String image : imageList) {
                            if (!TextUtils.isEmpty(image)) {
                                joined = joined + (TextUtils.isEmpty(joined) ? "" : ",") + image;
                            }
                        }
                    } else {
                        joined = emptyValue;
                    }
                    // The joined string is written back to the order before the request is sent,
                    // whatever the server later replies.
                    if (FaultWODetailActivity.getWorkOrder(this.activity) != null) {
                        FaultWODetailActivity.getWorkOrder(this.activity).image = joined;
                    }
                    hashMap.put("content", joined);
                    break;
                } else {
                    hashMap.put("content", this.content);
                    break;
                }
            default:
                hashMap.put("content", this.content);
                break;
            }
            hashMap.put("userData", Integer.valueOf(0));
            String json = new Gson().toJson(hashMap);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            // actionCode selects the server action here; the same value decided above whether seq
            // was added.
            new RequestSender().sendRequest(this.context, emitter, this.actionCode, 1, json, 0);
        } catch (Exception e) {
            // As in the dispatch subscriber, a failure while building the request is emitted as a
            // -1112 result, and the stream completes instead of erroring.
            e.printStackTrace();
            ResultJsonBean resultJsonBean = new ResultJsonBean();
            resultJsonBean.result = -1112;
            resultJsonBean.desc = this.context.getString(R.string.nxin_common_request_err);
            emitter.onNext(resultJsonBean);
            emitter.onComplete();
        }
    }
}

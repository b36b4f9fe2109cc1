/*
 * Builds the JSON body for one work order request and sends it through RequestSender when the
 * Observable built from this is subscribed. Every request field comes from the constructor, so
 * each instance describes a single request. On success the emitter is handed to the sender and
 * nothing is emitted here. If building or sending throws, it emits one failure result (-1112 plus
 * the parsing-error text) and completes, the same shape ErrorResultMapper produces.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求异步订阅者，负责发送协议数据
 */
public class PrintRequestSubscriber implements ObservableOnSubscribe<ResultJsonBean> {

    /** 持有 Activity 引用以操作 UI */
    private final WorkOrderDetailActivity activity;
    /** 工单 Bean */
    private final WorkOrderBean bean;
    /** 属性 ID */
    private final int attrId;
    /** 描述内容 */
    private final String desc;
    /** 协议类型 */
    private final int type;
    /** 内容 */
    private final String content;
    /** Context */
    private final Context context;

    public PrintRequestSubscriber(WorkOrderDetailActivity activity,
                                  WorkOrderBean bean,
                                  int attrId,
                                  String desc,
                                  int type,
                                  String content,
                                  Context context) {
        this.activity = activity;
        this.bean = bean;
        this.attrId = attrId;
        this.desc = desc;
        this.type = type;
        this.content = content;
        this.context = context;
    }

    /**
     * 构建 JSON 并通过 RequestSender 发送请求
     */
    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> e) {
        try {
            //工单 id，为空时传空串
            String idx = bean == null ? "" : bean.id;
            // Gson leaves out null map values by default, so turning a null bean or id into ""
            // keeps the id key in the JSON.
            idx = TextUtils.isEmpty(idx) ? "" : idx;

            // A raw HashMap lets int and String values share one map, and Gson writes each by its
            // runtime type; for example, attrId 110 becomes a JSON number and desc a string.
            Map map = new HashMap();
            map.put("attrId", attrId);
            map.put("desc", desc);
            map.put("id", idx);
            // Only protocol type 1202 adds seq, fixed at 1; all other types leave the key out.
            if(type == 1202){
                map.put("seq", 1);
            }
            map.put("content", content);
            // userData is sent as 0 on every request.
            map.put("userData", 0);
            String json_json = new com.google.gson.Gson().toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json_json);
            //开始请求
            RequestSender http = new RequestSender();
            // The emitter itself is passed along, so the result reaches subscribers through the
            // sender; the arguments 1 and 0 are the same for every request built here.
            http.send(context, e, type, 1, json_json, 0);
        } catch (Exception ex) {
            // A failure is delivered through onNext followed by onComplete, not onError, so
            // subscribers handle it by its result code like any other response.
            ex.printStackTrace();
            ResultJsonBean resultData = new ResultJsonBean();
            resultData.result = -1112;
            resultData.desc = context.getString(R.string.error_in_parsing_data);
            e.onNext(resultData);
            e.onComplete();
        }
    }
}

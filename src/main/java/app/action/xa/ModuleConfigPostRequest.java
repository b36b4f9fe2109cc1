/*
 * Sends one attribute change as JSON. attrId, desc, id, seq, content (from attrValue) and a zero
 * userData go into a map, Gson serializes it, and RequestSender sends it with 1202 and 1. The
 * emitter is handed to that sender, which produces the ResultJsonBean the subscriber gets. Null or
 * empty strings go out as "". Any exception while building or sending emits a -1113 bean with the
 * parse-error text, then completes.
 */
package app.action.xa;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;

import com.nortavo.eva.R;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class ModuleConfigPostRequest implements ObservableOnSubscribe<ResultJsonBean> {

    public final ModuleConfigActivity activity;
    public final String attrValue;
    public final String id;
    public final String desc;
    public final int attrId;
    public final int seq;
    public final Context context;

    public ModuleConfigPostRequest(ModuleConfigActivity activity, String attrValue, String id,
                                   String desc, int attrId, int seq, Context context) {
        this.activity = activity;
        this.attrValue = attrValue;
        this.id = id;
        this.desc = desc;
        this.attrId = attrId;
        this.seq = seq;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            String attr = "";
            if (!TextUtils.isEmpty(attrValue)) {
                attr = attrValue;
                // Encoding to UTF-8 and decoding with the platform default charset leaves the text
                // as it was on Android, whose default is UTF-8; getBytes("utf-8") declares
                // UnsupportedEncodingException, which the catch below covers.
                attr = new String(attr.getBytes("utf-8"));
            }
            String modelId = "";
            if (!TextUtils.isEmpty(id)) {
                modelId = id;
                modelId = new String(modelId.getBytes("utf-8"));
            }
            String modelDesc = "";
            if (!TextUtils.isEmpty(desc)) {
                modelDesc = desc;
                modelDesc = new String(desc.getBytes("utf-8"));
            }
            String jsonString;
            int length;
            Map<String, Object> map = new HashMap<>();
            map.put("attrId", attrId);
            map.put("desc", modelDesc);
            map.put("id", modelId);
            map.put("seq", seq);
            map.put("content", attr);
            map.put("userData", 0);
            Gson serializer = new Gson();
            jsonString = serializer.toJson(map);
            // The length counts encoded bytes, not characters, and is only logged: "é" counts as
            // 2.
            length = TextUtils.isEmpty(jsonString) ? 0 : jsonString.getBytes().length;
            LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + jsonString + "--size=" + length);
            // The context field, not the activity, supplies the Context for sending.
            new RequestSender().sendJsonRequest(context, emitter, 1202, 1, jsonString);
        } catch (Exception e) {
            e.printStackTrace();
            ResultJsonBean resultBean = new ResultJsonBean();
            // -1113 differs from the -1112 of ModuleConfigResultErrorMapper, so a failure while
            // building the request can be told apart from an error signalled later in the stream.
            resultBean.result = -1113;
            resultBean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(resultBean);
            emitter.onComplete();
        }
    }
}

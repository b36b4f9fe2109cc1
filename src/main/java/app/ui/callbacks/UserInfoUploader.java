/*
 * Observable source that sends one user attribute update. It builds a JSON map from the attribute
 * id, description, current user name and content, then passes it with the request type to
 * RequestSender, which delivers the result through the emitter. Any exception while building or
 * sending becomes a -1112 result with the parsing-error text, followed by completion.
 */
package app.ui.callbacks;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.user.UserInfoActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import app.config.UserInfo;
import app.device.rx.RequestSender;
import app.util.LogUtil;

public class UserInfoUploader implements ObservableOnSubscribe<ResultJsonBean> {
    public final UserInfoActivity activity;
    public final int attrId;
    public final String desc;
    public final int type;
    public final String content;
    public final Context context;

    public UserInfoUploader(UserInfoActivity activity, int attrId, String desc, int type, String content, Context context) {
        this.activity = activity;
        this.attrId = attrId;
        this.desc = desc;
        this.type = type;
        this.content = content;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            HashMap<String, Object> request = new HashMap<>();
            request.put("attrId", attrId);
            request.put("desc", desc);
            request.put("id", UserInfo.getInstance().getUserName());
            // Only type 1202 carries seq, taken from the current user's administration authority,
            // or -1 when there is no current user.
            if (type == 1202) {
                request.put("seq", (UserInfoActivity.getCurrentUser(activity) == null) ? -1 : UserInfoActivity.getCurrentUser(activity).getAdministrationAuthority());
            }
            request.put("content", content);
            request.put("userData", 0);
            String json = new com.google.gson.Gson().toJson(request);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            new RequestSender().send(context, emitter, type, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ResultJsonBean errorBean = new ResultJsonBean();
            errorBean.result = -1112;
            errorBean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(errorBean);
            emitter.onComplete();
        }
    }
}

/*
 * Builds the JSON query for one page of push messages and sends it with code 1228 through
 * RequestSender, which drives the emitter. The query is made from the current user name and the
 * paging fields held by HomeNewsActivity. Before building, it writes re-encoded copies of the
 * request token and refresh time back into the activity, so subscribing changes that shared state.
 */
package app.ui.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.json.PushMessageJsonBean;
import com.nortavo.eva.ui.HomeNewsActivity;

import app.config.UserInfo;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 拉取推送消息
 */
public class PushMessageFetcher implements ObservableOnSubscribe<PushMessageJsonBean> {

    private final HomeNewsActivity activity;
    private final Context context;

    public PushMessageFetcher(HomeNewsActivity ctx, Context appContext) {
        this.activity = ctx;
        this.context = appContext;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws UnsupportedEncodingException {

        String userName = UserInfo.getInstance().getUserName();
        if (!TextUtils.isEmpty(userName)) {
            // Each non-empty value is turned into its UTF-8 bytes and back into a String. Null or
            // empty values are left as they are.
            userName = new String(userName.getBytes("utf-8"));
        }
        // The token is both read from and written back to the activity. The later map entries read
        // it again, so they see the rewritten copy.
        if (!TextUtils.isEmpty(HomeNewsActivity.getRequestToken(activity))) {
            HomeNewsActivity.setRequestToken(activity, new String(HomeNewsActivity.getRequestToken(activity).getBytes("utf-8")));
        }
        if (!TextUtils.isEmpty(HomeNewsActivity.getRefreshTime(activity))) {
            HomeNewsActivity.setRefreshTime(activity, new String(HomeNewsActivity.getRefreshTime(activity).getBytes("utf-8")));
        }

        // Gson leaves out map entries whose value is null, so a null user name, token or refresh
        // time drops its key from the JSON instead of sending null. HashMap also does not keep the
        // keys in insertion order.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userName);
        map.put("pageIndex", HomeNewsActivity.getPageIndex(activity));
        map.put("num", 20);
        map.put("level", 0);
        // startTime takes the request token and endTime the refresh time, both as just rewritten
        // above.
        map.put("startTime", HomeNewsActivity.getRequestToken(activity));
        map.put("endTime", HomeNewsActivity.getRefreshTime(activity));
        map.put("userData", 0);

        com.google.gson.Gson gson = new com.google.gson.Gson();
        String string = gson.toJson(map);
        // byteLength counts the JSON's bytes in the platform default charset and is used only in
        // the log line below. It stays 0 if the JSON string is empty.
        int byteLength = 0;
        if (!TextUtils.isEmpty(string)) {
            byte[] bytes = string.getBytes();
            byteLength = bytes.length;
        }
        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + string + "--size=" + byteLength);
        RequestSender sender = new RequestSender();
        sender.sendQueryRequest(context, emitter, 1228, 1, string);


    }
}

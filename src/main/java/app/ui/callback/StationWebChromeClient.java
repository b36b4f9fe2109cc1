package app.ui.callback;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nortavo.eva.ui.StationLocationOffLineActivity;

import app.util.LogUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class StationWebChromeClient extends WebChromeClient {

    public final StationLocationOffLineActivity stationLocationOffLineActivity;

    public StationWebChromeClient(StationLocationOffLineActivity activity){
        this.stationLocationOffLineActivity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        LogUtil.logError(LogUtil.callerTag(), "-->onJsAlert=onJsAlert");

        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        LogUtil.logError(LogUtil.callerTag(), "-->onJsConfirm=onJsConfirm");
        return super.onJsConfirm(view, url, message, result);
    }

    /*拦截 js://china-map 形式的 prompt 消息，取出参数 arg2 加载详情；
     * 其它 js:// 消息也视为已处理
     * */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

        LogUtil.logError(LogUtil.callerTag(), "-->onJsPrompt=onJsPrompt");

        //1. 解析js通信之后得到的参数
        Uri uri = Uri.parse(message);

        // A message such as "hello" has no scheme and goes to super below; only js messages are
        // intercepted.
        if (uri.getScheme() != null && uri.getScheme().equals("js")) {

            boolean flag = uri.getAuthority() != null && uri.getAuthority().equals("china-map");
            LogUtil.logError(LogUtil.callerTag(), "uri.getAuthority()-->china-map="+flag);

            if (uri.getAuthority() != null && uri.getAuthority().equals("china-map")) {
                LogUtil.logError(LogUtil.callerTag(), "-->js调用了Android的方法");
                // Query names and the arg2 list are gathered here only for logging and the count.
                Set<String> collection = uri.getQueryParameterNames();
                LogUtil.logError(LogUtil.callerTag(), "-->collection="+collection);
                Iterator<String> iterator = collection.iterator();
                while (iterator.hasNext()){
                    LogUtil.logError(LogUtil.callerTag(), "-->Iterator="+iterator.next());
                }


                //2. 获取指定参数arg2的值
                List<String> mList = uri.getQueryParameters("arg2");
                String jsonArg2 = uri.getQueryParameter("arg2");
                LogUtil.logError(LogUtil.callerTag(), "-->mList="+mList);
                LogUtil.logError(LogUtil.callerTag(), "-->jsonArg2="+jsonArg2);
                int count = mList != null ? mList.size() : 0;
                LogUtil.logError(LogUtil.callerTag(), "-->count="+count);

                //3. 加载详情，并回传数据给JS
                StationLocationOffLineActivity.loadDetail(stationLocationOffLineActivity,jsonArg2);
                if (result != null) {
                    result.confirm("Android回调给JS的数据为useid=123456");
                }
            }
            // Returning true tells the WebView the prompt was handled, so it shows no dialog of
            // its own for any js message, china-map or not.
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }


}

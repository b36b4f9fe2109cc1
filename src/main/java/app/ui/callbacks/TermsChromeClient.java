/*
 * Chrome client for the terms web page. JavaScript alerts become short toasts and are confirmed at
 * once, while confirm and prompt dialogs keep the default handling. Page progress drives the
 * activity's progress bar, and a received title only logs the web view's sizes.
 */
package app.ui.callbacks;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import app.util.LogUtil;

import com.nortavo.eva.ui.user.TermsActivity;

//辅助WebView处理Javascript的对话框,网站图标,网站标题等等
public class TermsChromeClient extends WebChromeClient {
    public final TermsActivity activity;

    public TermsChromeClient(TermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final android.webkit.JsResult result) {
        // The toast uses the application context, so it does not depend on the activity window.
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT)
                .show();
        // confirm lets the script blocked in alert() continue; returning true tells the WebView
        // the alert was handled, so no default dialog appears.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               final android.webkit.JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, final JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Below 100 the bar is shown at the current value; at 100 it is hidden. A null bar skips
        // both steps.
        if (newProgress < 100) {
            if (TermsActivity.getProgressBar(activity) != null) {
                //显示进度
                TermsActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
                TermsActivity.getProgressBar(activity).setProgress(newProgress);
            }
        } else {
            if (TermsActivity.getProgressBar(activity) != null) {
                //加载完成之后将进度条隐藏
                TermsActivity.getProgressBar(activity).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Only logs the view's height, measured height, content height and top; the title itself
        // is not used.
        LogUtil.logError(LogUtil.callerTag(), "---获取高度----view.getHeight()=" + view.getHeight() + "---view.getMeasuredHeight()=" + view.getMeasuredHeight() + "---view.getContentHeight()=" +
                view.getContentHeight() + "---view.getTop()=" + view.getTop());
    }

}

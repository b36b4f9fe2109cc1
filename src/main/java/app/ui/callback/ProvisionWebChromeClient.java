/*
 * Adapts the provisioning web page's script dialogs and progress display for the activity. Script
 * alerts become short toasts, while confirm and prompt dialogs keep the default WebChromeClient
 * handling. Page progress drives the activity's progress bar, and each received title logs the
 * view's size values.
 */
package app.ui.callback;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.nortavo.eva.ui.ProvisionActivity;

import app.util.LogUtil;

public class ProvisionWebChromeClient extends WebChromeClient {
    public final ProvisionActivity activity;

    public ProvisionWebChromeClient(ProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning true after confirm tells the WebView the alert is handled, so the page's
        // script goes on without a native dialog.
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Example: at 40 the bar is shown and set to 40; at 100 it is hidden, and it appears again
        // when the next load reports under 100. A null bar is skipped.
        if (newProgress < 100) {
            if(ProvisionActivity.peekProgressBar(activity) != null) {
                ProvisionActivity.peekProgressBar(activity).setVisibility(View.VISIBLE);
                ProvisionActivity.peekProgressBar(activity).setProgress(newProgress);
            }
        } else {
            if(ProvisionActivity.peekProgressBar(activity) != null) {
                ProvisionActivity.peekProgressBar(activity).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        int h1 = view.getHeight();
        int h2 = view.getMeasuredHeight();
        int h3 = view.getContentHeight();
        int h4 = view.getTop();
        LogUtil.logError(LogUtil.callerTag(), "---获取高度----view.getHeight()=" + h1 + "---view.getMeasuredHeight()=" + h2 + "---view.getContentHeight()=" + h3 + "---view.getTop()=" + h4);
    }
}

/*
 * Keeps navigation of the provisioning page inside the activity's WebView and ties the activity's
 * loading dialog to page loads: shown when a page starts, hidden when it finishes or fails.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortavo.eva.ui.ProvisionActivity;

import app.util.LogUtil;

public class ProvisionWebViewClient extends WebViewClient {

    public final ProvisionActivity activity;

    public ProvisionWebViewClient(ProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the link in the same view and returning true keeps the system from handing it to
        // another app.
        if (null != view) {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ProvisionActivity.hideDialogFor(activity);
        LogUtil.logError(LogUtil.callerTag(), "------onPageFinished------");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ProvisionActivity.showDialogFor(activity);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // On a load error the bundled error.html asset is loaded into the WebView held by the
        // activity.
        ProvisionActivity.peekWebView(activity).loadUrl("file:///android_asset/error.html");
        ProvisionActivity.hideDialogFor(activity);
        LogUtil.logError(LogUtil.callerTag(), "------onReceivedError------");
    }
}

/*
 * Web view client for the terms page. A loading indicator is shown when a page starts and hidden
 * when it finishes or fails. A load error swaps in the bundled error page, and every link is
 * opened in the same web view.
 */
package app.ui.callbacks;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.LogUtil;

import com.nortavo.eva.ui.user.TermsActivity;

//WebView的客户端
public class TermsWebViewClient extends WebViewClient {
    public final TermsActivity activity;

    public TermsWebViewClient(TermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        TermsActivity.hideLoading(activity);

        LogUtil.logError(LogUtil.callerTag(), "------onPageFinished------");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        TermsActivity.showLoading(activity);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The error page is a local asset, so it loads without a network; its own start and finish
        // show and hide the loading indicator again.
        TermsActivity.getWebView(activity).loadUrl("file:///android_asset/error.html");
        TermsActivity.hideLoading(activity);
        LogUtil.logError(LogUtil.callerTag(), "------onReceivedError------");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation inside this web view instead of
        // handing it to another app.
        if (view != null) {
            view.loadUrl(url);
        }
        return true;
    }
}

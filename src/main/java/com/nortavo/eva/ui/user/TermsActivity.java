/*
 * Shows one of four bundled HTML pages in a WebView: the service agreement or the privacy policy,
 * each in Chinese or English. initData calls resolveUrl first, which reads the page type from the
 * launching intent and works out the language. It then calls initViews, which sets the title from
 * that same page type, configures the WebView and loads the chosen URL. The separate client
 * classes reach the views through the static accessors, and page script can call back through the
 * JsBridge registered as "android". The back key steps through the WebView history before it
 * closes the screen.
 */
package com.nortavo.eva.ui.user;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.callbacks.TermsChromeClient;
import app.ui.callbacks.TermsReloadTask;
import app.ui.callbacks.TermsWebViewClient;
import app.util.LogUtil;
import app.util.PreferenceUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.BaseActivity;

import mivania.libdialog.dialog.EProgressDialog;

/**
 * 服务协议和隐私政策
 */

public class TermsActivity  extends BaseActivity implements View.OnClickListener {
    public int pagerType = 0;// 0：服务协议，1：隐私政策
    public LinearLayout rootLayout = null;
    public ProgressBar progressBar = null;
    public WebView webView = null;

    /**
     * Static accessors used by the callbacks in app.ui.callbacks.
     */
    public static ProgressBar getProgressBar(TermsActivity a) { return a.progressBar; }
    public static WebView getWebView(TermsActivity a) { return a.webView; }
    public static void showLoading(TermsActivity a) { a.showLoadingDialog(); }
    public static void hideLoading(TermsActivity a) { a.dismissLoadingDialog(); }
    public EProgressDialog loadingDialog = null;
    /**
     * Default page only; resolveUrl always replaces it before initViews loads anything.
     */
    public String url = "file:///android_asset/user_agreement.html";
    /**
     * Both clients are built during field initialisation, before any view has been found, so they
     * receive the activity and reach the WebView and progress bar later through the accessors.
     */
    public WebViewClient webViewClient = new TermsWebViewClient(this);
    public WebChromeClient webChromeClient = new TermsChromeClient(this);

    @Override
    public int getLayoutId() {
        return R.layout.eva_terms_activity_layout;
    }

    @Override
    public void initData() {
        // Order matters: initViews reads pagerType for the title and loads url, and resolveUrl
        // sets both.
        resolveUrl();
        initViews();
    }

    public final void resolveUrl() {
        // The launching intent must carry an Integer PagerType extra; if it is missing, unboxing
        // the null throws.
        pagerType = (Integer) getIntent().getSerializableExtra("PagerType");
        Context context = getApplicationContext();
        String appLanguageType = (String) PreferenceUtil.get(context, "language_mode",
                "", "language");
        int language;
        // The saved language setting wins; otherwise the system locale decides
        if (!TextUtils.isEmpty(appLanguageType) ? "zh".equals(appLanguageType)
                : context.getResources().getConfiguration().locale.getLanguage().equals("zh")) {
            language = 1;
        } else {
            language = 0;
        }
        LogUtil.logInfo(LogUtil.callerTag(), "-->语言类型-->language=" + language
                + "-->languageString=" + appLanguageType);
        // Page type 0 with language 1 gives the Chinese agreement, and 0 with 0 the English one;
        // any other page type selects the privacy page in the matching language.
        url = pagerType == 0 ? language == 1 ? "file:///android_asset/user_agreement.html"
                : "file:///android_asset/user_agreement_en.html"
                : language == 1 ? "file:///android_asset/tianyiyunpan_pro.html"
                : "file:///android_asset/tiantiyunpan_en_pro.html";
    }

    public final void initViews() {
        Context context = getApplicationContext();
        RelativeLayout backBtn = findViewById(R.id.eva_activity_back_rLayout);
        RelativeLayout backButton = findViewById(R.id.eva_activity_remove_rLayout);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        backButton.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(this);
        TextView locationTV = findViewById(R.id.eva_activity_title_tv);
        // The title string is picked by the same pagerType as the URL, so the title and the page
        // always match.
        locationTV.setText(context
                .getString(pagerType == 0 ? R.string.privacy_tips_key1
                        : R.string.privacy_tips_key2));

        rootLayout = findViewById(R.id.eva_ll);
        progressBar = findViewById(R.id.eva_webview_pb);
        loadingDialog = new EProgressDialog(this, "", false, true);
        showLoadingDialog();
        webView = findViewById(R.id.eva_wv);
        configureImages();
        // JavaScript, the bridge and file access are all set before loadUrl, so the asset page
        // runs with the "android" object and local file access from its first load.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.addJavascriptInterface(new JsBridge(), "android");
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        if (webView != null) {
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(url);
        }
        dismissLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eva_activity_back_rLayout:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rootLayout != null && webView != null) {
            webView.loadUrl("www.baidu.com");
            rootLayout.removeView(webView);
            webView.destroy();
        }
        dismissLoadingDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back keep the default handling; back is always consumed here and never
        // reaches super.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // When the WebView has history, back returns to the previous page; otherwise it closes the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            goBackIfPossible();
            return true;
        }
        finish();
        return true;
    }

    public final void configureImages() {
        // API 19 and later load images together with the page; earlier versions leave automatic
        // image loading off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    public final void dismissLoadingDialog() {
        // Also hides the page progress bar, so a single call clears both loading indicators.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void showLoadingDialog() {
        // The isShowing check keeps repeated calls from showing the dialog a second time.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public final void goBackIfPossible() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    /*****************************
     * 内部类
     *****************************/
    public class JsBridge {
        /**
         * Reference to the enclosing activity, for the reload task, which is given this bridge
         * rather than the activity.
         */
        public final TermsActivity activity = TermsActivity.this;

        @JavascriptInterface
        public void toastMessage(String message) {
            // Only the exact message "ok" does anything; null or any other text is ignored.
            // JavascriptInterface methods run on a WebView background thread, so the reload task
            // is posted to the UI thread.
            if (message != null && message.equals("ok")) {
                if (webView == null) {
                    return;
                }
                TermsActivity.this.runOnUiThread(new TermsReloadTask(this));
            }
        }
    }
}

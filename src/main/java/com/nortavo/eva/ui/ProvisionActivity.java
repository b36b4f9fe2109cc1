/*
 * Shows the terms page in a WebView. initData first builds the page address from the configured
 * server IP, then setupWebView wires the toolbar, sets the WebView up with clients built with this
 * activity and a JavaScript bridge named "android", and loads the address. The back key moves back
 * through the WebView's history before it closes the screen. Static accessors give the client
 * classes the address, WebView, progress bar and dialog controls.
 */
package com.nortavo.eva.ui;

import android.os.Build;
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

import app.config.ServerConfig;
import app.ui.callback.ProvisionLoadTask;
import app.ui.callback.ProvisionWebChromeClient;
import app.ui.callback.ProvisionWebViewClient;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;

import mivania.libdialog.dialog.EProgressDialog;

/**
 * 用户 协议
 */
public class ProvisionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Empty until initUrl runs; setupWebView loads it, so initUrl has to come first.
     */
    public String url = "";
    public LinearLayout contentLayout = null;
    public ProgressBar progressBar = null;
    public WebView webView = null;
    public EProgressDialog progressDialog = null;
    /**
     * Both clients are created at field initialization with this activity, before initData runs.
     */
    public WebViewClient webViewClient = new ProvisionWebViewClient(this);
    public WebChromeClient webChromeClient = new ProvisionWebChromeClient(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_provision;
    }

    @Override
    public void initData() {
        initUrl();
        setupWebView();
    }

    /**
     * 协议页面地址
     */
    public final void initUrl() {
        // A plain http address built from the server IP held by ServerConfig.
        url = "http://" + ServerConfig.getInstance().getServerIp() + "/intelligent/spcpage/terms_service.html";
    }

    /**
     * 界面设置并加载数据
     */
    public final void setupWebView() {
        RelativeLayout backButton = findViewById(R.id.layout_almset_back);
        RelativeLayout saveButton = findViewById(R.id.layout_cwoset_save);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        saveButton.setVisibility(View.INVISIBLE);
        // onClick reacts only to the back id, so clicks on this hidden view do nothing.
        saveButton.setOnClickListener(this);

        TextView toolbarTitle = findViewById(R.id.text_toolbar_land_title);
        toolbarTitle.setText(EApplication.getInstance().getString(R.string.e5127));  //用户协议

        contentLayout = findViewById(R.id.content_layout);
        progressBar = findViewById(R.id.lay_btn_room_device_on_off);
        progressDialog = new EProgressDialog(ProvisionActivity.this, "", false, true);
        // loadUrl only starts an asynchronous load, so the hideDialog call after it closes the
        // dialog and hides the bar before the page has loaded.
        showDialog();
        webView = findViewById(R.id.webview);
        configureImageLoading();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Page scripts can call toastMessage through the object named "android".
        webView.addJavascriptInterface(new ScriptToastBridge(), "android");
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        if (webView != null) {    //添加客户端支持
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
        }
        webView.loadUrl(url);
        hideDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_almset_back:  //返回
                finish();
                break;
        }
    }

    /**
     * 图片加载
     */
    public final void configureImageLoading() {
        // From KitKat on, images load automatically; on older levels automatic image loading is
        // switched off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    /**
     * 显示加载对话框
     */
    public final void showDialog() {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * 隐藏加载对话框
     */
    public final void hideDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 返回网页
     */
    public final void goBackInWebView() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while there is one, and otherwise finishes; both paths
        // consume the event, and other keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            goBackInWebView();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Before it is destroyed, the WebView is sent to another address and removed from
        // contentLayout.
        if (contentLayout != null && webView != null) {
            webView.loadUrl("www.baidu.com");
            contentLayout.removeView(webView);
            webView.destroy();
        }
        // Dismisses the dialog and hides the progress bar after the WebView is gone.
        hideDialog();
    }

    public static void showDialogFor(ProvisionActivity activity) {
        activity.showDialog();
    }

    public static void hideDialogFor(ProvisionActivity activity) {
        activity.hideDialog();
    }

    public static String peekUrl(ProvisionActivity activity) {
        return activity.url;
    }

    public static WebView peekWebView(ProvisionActivity activity) {
        return activity.webView;
    }

    public static ProgressBar peekProgressBar(ProvisionActivity activity) {
        return activity.progressBar;
    }

    /**
     * js通信方法   H5 调用 原生
     */
    public class ScriptToastBridge {
        /**
         * Gives ProvisionLoadTask a way to reach the outer activity.
         */
        public ProvisionActivity getActivity() { return ProvisionActivity.this; }

        @JavascriptInterface
        public void toastMessage(String result) {  //在JS端调用该方法
            if (result != null && result.equals("ok")) {
                if (peekWebView(ProvisionActivity.this) != null) {
                    runOnUiThread(new ProvisionLoadTask(this));  //线程|在主线程中执行
                }
            }
        }
    }

}

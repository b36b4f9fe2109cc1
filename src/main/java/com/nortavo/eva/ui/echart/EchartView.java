/*
 * Shows ECharts charts inside a WebView. Building the view enables JavaScript and zoom and loads a
 * bundled map page. After that, refreshEchartsWithOption passes an option's JSON to that page's
 * loadEcharts function as a quoted string. All three constructors lead into the three-argument
 * one, so init runs once per view.
 */
package com.nortavo.eva.ui.echart;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.util.LogUtil;

import com.github.abel533.echarts.json.GsonOption;

/**
 * 图表组件
 */
public class EchartView extends WebView {

    public static final String TAG = "EchartView";

    public EchartView(Context context) {
        this(context, null);
    }

    public EchartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EchartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        WebSettings webSettings = getSettings();
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 是否支持缩放
        webSettings.setSupportZoom(true);
        // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        // 启用内置缩放
        webSettings.setBuiltInZoomControls(true);

        webSettings.setAllowFileAccessFromFileURLs(false);//不允许file协议页面访问其他file文件
        webSettings.setAllowUniversalAccessFromFileURLs(false);//不允许file协议页面访问任意来源

        // 先载入地图页面
        loadUrl("file:///android_asset/china_map4.html");
    }

    /**
     * 刷新echarts图表
     *
     * @param options 图表配置
     */
    public void refreshEchartsWithOption(final GsonOption options) {
        if (options == null) return;
        // The JSON goes inside single quotes, which is why escapeJs runs first; a null option
        // returns without calling the page.
        String call = "javascript:loadEcharts('" + escapeJs(options.toString()) + "')";
        LogUtil.logError(LogUtil.callerTag(), "-->call=" + call);
        loadUrl(call);
    }

    /**
     * Each character is examined once, so escapes are never escaped again: it's becomes it\'s and
     * one backslash becomes two. % is written as \x25 so a percent sign is not read as a URL
     * escape when the javascript: URL is loaded.
     */
    private static String escapeJs(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '%': sb.append("\\x25"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}

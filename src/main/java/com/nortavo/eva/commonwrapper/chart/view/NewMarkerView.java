/*
 * Chart marker that leaves its text to the caller. On each highlight, refreshContent hands the
 * entry's x, and its y as text, to the registered Callback, then lets the base class refresh the
 * marker. getOffset places the marker relative to the touched point. The text view comes from the
 * layout, or is created when the layout lacks it.
 */
package com.nortavo.eva.commonwrapper.chart.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.chart_3_0_1v.components.MarkerView;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;
import com.github.mikephil.chart_3_0_1v.utils.MPPointF;
import com.nortavo.eva.R;

/**
 * 功能: 图表标记框; 选中点时把 x 与 y 文本交给回调, 由回调填写 getTvContent() 的内容
 */

public class NewMarkerView extends MarkerView {

    public interface Callback {
        void onRefresh(float x, String value);
    }

    private TextView tvContent;
    private Callback callBack;

    public NewMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // A layout without R.id.tvContent gets a plain TextView added, so getTvContent never
        // returns null.
        tvContent = findViewById(R.id.tvContent);
        if (tvContent == null) {
            tvContent = new TextView(context);
            addView(tvContent);
        }
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public void setCallBack(Callback callBack) {
        this.callBack = callBack;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (callBack != null && e != null) {
            // The callback runs before the base refresh, so any text it sets is in place when the
            // base class measures the marker. y becomes text through String.valueOf, so 3f gives
            // "3.0".
            callBack.onRefresh(e.getX(), String.valueOf(e.getY()));
        }
        super.refreshContent(e, highlight);
    }

    // 标记框在选中点的正上方居中
    @Override
    public MPPointF getOffset() {
        // Example: a marker 120 px wide and 40 px tall gets offset (-60, -40), putting its bottom
        // centre on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }

}

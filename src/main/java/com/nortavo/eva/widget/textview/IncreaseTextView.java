/*
 * TextView subclass that carries public scale, color, padding and text-size fields with default
 * values. Every constructor calls initView, which has an empty body, so the view otherwise behaves
 * like a plain TextView.
 */
package com.nortavo.eva.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * @Describe 增长自定义视图
 */
public class IncreaseTextView extends TextView {

    public float scale = 2.0F;
    public int color = Color.WHITE;
    public int padding = 5;
    public float textSize = 26;

    public IncreaseTextView(Context context) {
        super(context);
        initView();
    }

    public IncreaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IncreaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Final hook run at the end of each constructor; subclasses inherit it but cannot override it.
     */
    public final void initView() {

    }

}

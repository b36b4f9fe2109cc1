/*
 * IncreaseTextView subclass that adds no state or behaviour. Each constructor forwards straight to
 * the matching parent constructor, so the parent's default fields and its initView hook apply
 * unchanged.
 */
package com.nortavo.eva.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * @Describe 减少自定义视图
 */
public class ReduceTextView extends IncreaseTextView {

    public ReduceTextView(Context context) {
        super(context);
    }

    public ReduceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReduceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

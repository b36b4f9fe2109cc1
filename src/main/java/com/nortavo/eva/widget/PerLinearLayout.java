/*
 * Splits its width between two child views by layout weight out of a total of 1000: a left view
 * drawn with a drawable and a transparent right view. init adds both views at the current ratio.
 * Each setRatio overload recomputes the split from a value and a total width and replaces both
 * children's layout params.
 */
package com.nortavo.eva.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortavo.eva.R;

public class PerLinearLayout extends LinearLayout {

    public View leftView;

    public View rightView;

    public PerLinearLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * Field initializers run before the constructor body, so init sees 500 and starts the two
     * views at an even split.
     */
    public int ratio = 500;

    public void setRatio(double ratio, double width) {
        // Scaled to thousandths and truncated: 30 of 120 gives 250, and the left view then gets
        // weight 750 and the right view 250.
        this.ratio = (int) (ratio / width * 1000);
        this.leftView.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1000 - this.ratio));
        this.rightView.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                this.ratio));
    }

    public void setRatio(float ratio, float width) {
        this.ratio = (int) (ratio / width * 1000);
        this.leftView.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1000 - this.ratio));
        this.rightView.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                this.ratio));
    }

    public PerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public PerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.setOrientation(LinearLayout.HORIZONTAL);
        // With a weight sum of 1000, each child's weight reads as thousandths of the width.
        this.setWeightSum(1000f);
        this.leftView = new View(context);
        this.leftView.setBackgroundDrawable(this.getResources().getDrawable(
                R.drawable.per_emp_green_point));
        this.rightView = new View(context);
        this.rightView.setBackgroundColor(Color.TRANSPARENT);
        this.addView(leftView, new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, ratio));
        this.addView(rightView, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                1000 - ratio));
    }
}

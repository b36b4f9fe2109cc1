/*
 * Builds a vertical layout with a text block above a right-aligned row holding a fixed hint label
 * and an arrow icon, for text that can be expanded and collapsed. The constructors build the child
 * views first and then read styled attributes, because attribute handling writes into the content
 * view. setContentViewExpand runs the height animation and turns the arrow. The expanded flag is
 * stored separately through setContentViewExpandStatus and is not changed by the animation itself.
 */
package com.nortavo.eva.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialogs.ExpandAnimation;

import com.nortavo.eva.R;

public class MoreTextView extends LinearLayout {
    public TextView contentView;
    public ImageView expandIcon;
    public String expandHint;
    public int textColor;
    public float textSize;
    public int maxLines;
    /**
     * Opaque black in ARGB, used when no text color attribute is given.
     */
    public int defaultColor = 0xFF000000;
    /**
     * Passed to getDimensionPixelSize as its default, so it counts as pixels; the size reaches the
     * content view only when the size attribute is present.
     */
    public int defaultTextSize = 12;
    public int defaultMaxLines = 1;
    public boolean contentViewExpanded = false;

    public MoreTextView(Context context) {
        super(context);
        initViews();
        applyAttributes(context, null);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(context, attrs);
    }

    public MoreTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        applyAttributes(context, attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, each read below falls back to its
        // default.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MoreTextStyle);
        // Styleable entries are read by position: 2 is the color, 3 the size, 0 the maximum lines
        // and 1 the hint text.
        textColor = a.getColor(2,
                defaultColor);
        textSize = a.getDimensionPixelSize(3,
                defaultTextSize);
        if (a.hasValue(3)) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        maxLines = a.getInt(0,
                defaultMaxLines);
        expandHint = a.getString(1);
        a.recycle();
    }

    public void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.RIGHT);
        contentView = new TextView(getContext());
        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout expandPanel = new LinearLayout(getContext());
        expandPanel.setOrientation(LinearLayout.HORIZONTAL);
        expandPanel.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The top gap of 5 is in raw pixels, not dp.
        params.setMargins(0, 5, 0, 0);
        addView(expandPanel, params);
        TextView expandText = new TextView(getContext());
        expandText.setText(this.getContext().getString(R.string.dialog_content_more));
        expandText.setTextColor(this.getContext().getResources().getColor(R.color.gray_normal));
        expandText.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(this.getContext(), 6F));
        expandPanel.addView(expandText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        expandIcon = new ImageView(getContext());
        // Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
        int fivePx = dpToPx(getContext(), 5);
        expandIcon.setPadding(fivePx, fivePx, fivePx, fivePx);
        expandIcon.setImageResource(R.drawable.ic_col_dark);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        expandPanel.addView(expandIcon, params2);
    }

    public TextView getTextView() {
        return contentView;
    }

    public void setText(CharSequence text) {
        contentView.setText(text);
        // The color read from attributes is applied only here, so text set directly on getTextView
        // keeps the default color.
        contentView.setTextColor(textColor);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Replaces this view's own layout params on every call, so any margins or weight set by a
        // parent are lost.
        setLayoutParams(params);
    }

    public void setContentViewMaxLines(int maxLines) {
        contentView.setMaxLines(maxLines);
    }

    public void setContentViewLetterSpacing(float space) {
        // Adds space as extra line spacing, with multiplier 1.
        contentView.setLineSpacing(space, 1);
    }

    public void setContentViewExpand(boolean isExpand) {
        // Stops a running animation first, so the height read next is the view's current laid-out
        // height.
        contentView.clearAnimation();
        final int startHeight = contentView.getHeight();

        final int targetHeight;

        if (isExpand) {
            // The value passed on is the change from the current height to the full text height;
            // line height 40, 5 lines and current height 40 give 160.
            targetHeight = contentView.getLineHeight()
                    * contentView.getLineCount() - startHeight;
            RotateAnimation ra = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(350);
            // Fill-after keeps the arrow at 180 degrees once the rotation ends.
            ra.setFillAfter(true);
            expandIcon.startAnimation(ra);

        } else {
            // Collapsing aims at maxLines lines, so line height 40, maxLines 1 and current height
            // 200 give -160.
            targetHeight = contentView.getLineHeight() * maxLines - startHeight;
            RotateAnimation ra = new RotateAnimation(180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(350);
            ra.setFillAfter(true);
            expandIcon.startAnimation(ra);
        }

        // The animation is given the whole MoreTextView but is started on the content view.
        Animation a = new ExpandAnimation(MoreTextView.this,
                startHeight, targetHeight);
        a.setDuration(350);
        contentView.startAnimation(a);
    }

    public boolean getContentViewExpandStatus() {
        return contentViewExpanded;
    }

    public void setContentViewExpandStatus(boolean isExpand) {
        contentViewExpanded = isExpand;
    }

    public void setExpandView(int resId) {
        if (expandIcon != null) {
            expandIcon.setImageResource(resId);
        }
    }

    public static int spToPx(Context context, float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }
}

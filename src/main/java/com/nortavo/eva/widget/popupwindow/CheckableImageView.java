/*
 * An image view whose checked flag is exposed as the state_checked drawable state, so state-list
 * drawables switch when it is toggled or set.
 */
package com.nortavo.eva.widget.popupwindow;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.Checkable;

public class CheckableImageView extends android.support.v7.widget.AppCompatImageView implements Checkable {


    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
    public boolean checked = false;

    @Override
    public boolean isChecked() { return checked; }

    @Override
    public void toggle() { setChecked(!checked); }

    @Override
    public void setChecked(boolean c) {
        // Refreshing only on an actual change avoids rebuilding the drawable state when nothing
        // differs.
        if (checked != c){
            checked = c;
            refreshDrawableState(); //Cause an update to the view
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so state_checked can be merged in while checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) { mergeDrawableStates(drawableState, CHECKED_STATE_SET); }
        return drawableState; }
}

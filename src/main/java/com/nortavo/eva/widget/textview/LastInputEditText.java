/*
 * Edit text that keeps the caret at the end of its content. The constructor moves the selection to
 * the end. onSelectionChanged sends a caret placed at position 0, or any selection made while the
 * field is disabled or unfocused, back to the end, and otherwise collapses a selection to its end
 * point.
 */
package com.nortavo.eva.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jm.swipe_lib.R;

public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context) {
        this(context, null);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with the editTextStyle attribute, so the
        // default edit-text styling applies when no style is given.
        this(context, attrs, R.attr.editTextStyle);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSelection(getText().length());
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Repositioning happens only while the field is enabled and focused; any other state
        // forces the caret to the end.
        if (isEnabled() && hasFocus() && hasFocusable()) {
            // A caret at the start jumps to the end, and empty or null text maps to position 0;
            // any other selection collapses to selEnd, e.g. a selection from 2 to 5 becomes a
            // caret at 5.
            if (selStart == 0) {
                String text = getText() != null ? getText().toString() : "";
                setSelection(!TextUtils.isEmpty(text) ? text.length() : 0);
            } else {
                setSelection(selEnd);
            }
        } else {
            String text = getText() != null ? getText().toString() : "";
            setSelection(!TextUtils.isEmpty(text) ? text.length() : 0);
        }
    }
}

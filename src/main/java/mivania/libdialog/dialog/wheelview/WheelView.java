package mivania.libdialog.dialog.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.wheelview.adapter.ArrayWheelAdapter;

/**
 * Scroll wheel over the texts of an ArrayWheelAdapter, built on the platform NumberPicker. The
 * changing listeners hear only the user's moves, not setCurrentItem.
 */
public class WheelView extends NumberPicker {
    public final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (OnWheelChangedListener listener : changingListeners) {
                    listener.onChanged(WheelView.this, oldVal, newVal);
                }
            }
        });
    }

    /**
     * An empty adapter shows one empty item, since the wheel cannot be empty.
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        int count = Math.max(1, adapter.getItemsCount());
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            texts[i] = i < adapter.getItemsCount() ? adapter.getItemText(i).toString() : "";
        }
        // The old texts go first, so a shorter list never meets a larger max value.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(count - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
    }

    /**
     * NumberPicker always shows three rows, so the requested count does not change the view.
     */
    public void setVisibleItems(int count) {
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }
}

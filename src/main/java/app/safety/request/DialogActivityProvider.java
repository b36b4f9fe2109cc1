/*
 * Lets TimePickerViewSmall get its host activity on demand from EnergyChartFragment. Because
 * getActivity is read at each call, it returns null once the fragment is detached.
 */
package app.safety.request;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewSmall;

/**
 * 提供 Activity 的辅助类。实现 TimePickerViewSmall.ActivityProvider 接口，向时间选择器提供所属 Fragment 的 Activity。
 */
public class DialogActivityProvider implements TimePickerViewSmall.ActivityProvider {
    public final EnergyChartFragment fragment;

    public DialogActivityProvider(EnergyChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Activity getActivity() {
        return fragment.getActivity();
    }
}

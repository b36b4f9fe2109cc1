/*
 * Lets a TimePickerViewWeek get its host Activity when it needs one. Each call asks the owning
 * EnergyChartAdapter, so the week picker keeps no Activity reference of its own.
 */
package app.adapter.layout;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewWeek;

public class ActivityProviderWeek implements TimePickerViewWeek.ActivityProvider {

    //------------------------ 成员变量 -----------------------------//
    private final EnergyChartAdapter owner;

    //------------------------ 构造和初始实现 --------------------------//
    public ActivityProviderWeek(EnergyChartAdapter owner) {
        this.owner = owner;
    }

    //------------------------ 其他实现和接口 --------------------------//
    @Override
    public Activity getActivity() {
        return EnergyChartAdapter.getActivity(owner);
    }
}

package app.adapter.layout;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewWeek;

/**
 * Gives the week picker the owner's activity. It is read on each call rather than captured at
 * construction.
 */
public class ActivityProviderWeek implements TimePickerViewWeek.ActivityProvider {

    //------------------------ 成员变量 -----------------------------//
    private final WorkOrderListAdapter2 owner;

    //------------------------ 构造和初始实现 --------------------------//
    public ActivityProviderWeek(WorkOrderListAdapter2 owner) {
        this.owner = owner;
    }

    //------------------------ 其他实现和接口 --------------------------//
    @Override
    public Activity getActivity() {
        return WorkOrderListAdapter2.getActivity(owner);
    }
}

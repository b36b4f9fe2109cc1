/*
 * Handles the telecontrol dictionary reply for MDDBatteryPackActivity, keeping all state in the
 * activity through its static helpers. With result 0 and a non-empty list it stores the list,
 * shows a single telecontrol header, fills the control adapter and colours the second spacer. A
 * failed result, or an empty or null list, calls resetFirstSectionStatic instead. Unless the
 * activity is finishing or the reply is null, it always ends by calling loadTableBeansStatic, so
 * the table load follows the telecontrol load.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

/**
 * 作用: 获取电池包信息tab 遥控信息字典
 */

public class BatteryPackModuleCallback extends BaseObserver<ModuleTeleControlBean> {
    public final MDDBatteryPackActivity activity;
    public final Context context;
    public BatteryPackModuleCallback(MDDBatteryPackActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }
    @Override
    public void onResult(ModuleTeleControlBean beanObj) {
        // A closing activity only has its progress hidden; no view is touched and the table load
        // is not started.
        if(activity.isFinishing()){
            MDDBatteryPackActivity.hideProgressStatic(activity);
            return;
        }
        // A null reply shows the parsing-error toast and stops without starting the table load.
        if (beanObj == null) {
            activity.showToast(this.context.getString(R.string.error_in_parsing_data), "");

            MDDBatteryPackActivity.hideProgressStatic(activity);
            return;
        }
        // Any non-zero result, including -1112 from BatteryPackModuleErrorMapper, takes the reset
        // path.
        if (beanObj.result != 0) {
            MDDBatteryPackActivity.resetFirstSectionStatic(activity);
        } else {
            MDDBatteryPackActivity.setControlBeans(activity, beanObj.getmList());
            // The list is read back from the activity, so a null list counts as 0 and is reset
            // like an empty one.
            int count = MDDBatteryPackActivity.getControlBeans(activity) == null ? 0 : MDDBatteryPackActivity.getControlBeans(activity).size();
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串--YK-->count=" + count);
            if (count < 1) {

                MDDBatteryPackActivity.resetFirstSectionStatic(activity);
            }else{
                if (MDDBatteryPackActivity.getSectionTitleA(activity) != null) {
                    List<MainFragmentBean> list = new ArrayList<>();
                    // One header entry with id 201 and the telecontrol string.
                    MainFragmentBean bean = new MainFragmentBean(201, this.context.getString(R.string.telecontrol));
                    list.add(bean);
                    MDDBatteryPackActivity.getSectionTitleA(activity).setData(list);
                }
                // Each widget is null-checked on its own, so a view that does not exist yet is
                // skipped without affecting the others.
                if (MDDBatteryPackActivity.getControlAdapter(activity) != null) {
                    MDDBatteryPackActivity.getControlAdapter(activity).setData(MDDBatteryPackActivity.getControlBeans(activity));
                }
                if (MDDBatteryPackActivity.getSecondSpacer(activity) != null) {
                    List<String> list = new ArrayList<>();
                    // One colour string, written without a leading '#'.
                    String color = "f4f4f4";
                    list.add(color);
                    MDDBatteryPackActivity.getSecondSpacer(activity).setColors(list);
                }
            }
        }

        // Reached after both the reset and the fill branches, so a telecontrol failure does not
        // stop the table load.
        MDDBatteryPackActivity.loadTableBeansStatic(activity);
    }
}

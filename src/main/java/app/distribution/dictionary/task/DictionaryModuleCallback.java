/*
 * Handles the telecontrol dictionary reply for MDDictionaryActivity. With result 0 and a non-empty
 * list it stores the list, sets a single telecontrol header, fills the control adapter and colours
 * the second spacer. A failed result, or an empty or null list, calls resetFirstSectionStatic
 * instead. Unless the activity is finishing or the reply is null, it then calls
 * loadElectricStatusStatic, so the electric status load follows the telecontrol load whether or
 * not telecontrol succeeded.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

/**
 * 作用: 点表信息 遥控信息获取返回处理
 */

public class DictionaryModuleCallback extends BaseObserver<ModuleTeleControlBean> {
    public final MDDictionaryActivity activity;
    public final Context context;
    public DictionaryModuleCallback(MDDictionaryActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }
    @Override
    public void onResult(ModuleTeleControlBean beanObj) {
        // A finishing activity only hides progress; the electric status load is skipped.
        if(activity.isFinishing()){
            MDDictionaryActivity.hideProgressStatic(activity);
            return;
        }
        // A null reply shows the parsing-error toast and ends the chain here.
        if (beanObj == null) {
            activity.showToast(this.context.getString(R.string.error_in_parsing_data), "");

            MDDictionaryActivity.hideProgressStatic(activity);
            return;
        }
        // Non-zero results, including -1112 from an error mapper, take the reset path.
        if (beanObj.result != 0) {
            MDDictionaryActivity.resetFirstSectionStatic(activity);
        } else {
            MDDictionaryActivity.setModuleControlBeans(activity, beanObj.getmList());
            // The list is read back from the activity, so null counts as 0 and is reset like an
            // empty list.
            int count = MDDictionaryActivity.getModuleControlBeans(activity) == null ? 0 : MDDictionaryActivity.getModuleControlBeans(activity).size();
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串--YK-->count=" + count);
            if (count < 1) {

                MDDictionaryActivity.resetFirstSectionStatic(activity);
            }else{
                if (MDDictionaryActivity.getSectionTitleA(activity) != null) {
                    List<MainFragmentBean> list = new ArrayList<>();
                    // Single header entry with id 201 and the telecontrol string.
                    MainFragmentBean bean = new MainFragmentBean(201, this.context.getString(R.string.telecontrol));
                    list.add(bean);
                    MDDictionaryActivity.getSectionTitleA(activity).setData(list);
                }
                // Widgets are null-checked one by one, so a missing view is skipped without
                // affecting the rest.
                if (MDDictionaryActivity.getControlAdapter(activity) != null) {
                    MDDictionaryActivity.getControlAdapter(activity).setData(MDDictionaryActivity.getModuleControlBeans(activity));
                }
                if (MDDictionaryActivity.getSecondSpacer(activity) != null) {
                    List<String> list = new ArrayList<>();
                    // One colour string, without a leading '#'.
                    String color = "f4f4f4";
                    list.add(color);
                    MDDictionaryActivity.getSecondSpacer(activity).setColors(list);
                }
            }
        }

        // Runs after both the reset and the fill branches.
        MDDictionaryActivity.loadElectricStatusStatic(activity);
    }
}

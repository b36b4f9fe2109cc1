/*
 * Turns any error in the battery-pack telecontrol stream into a ModuleTeleControlBean with result
 * -1112 and the parsing-error text. BatteryPackModuleCallback treats it as result != 0, resets the
 * first section and still moves on to the table load, so an error does not break the chain.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 作用: 获取电池包信息tab 遥控信息字典时发送异常处理
 */

public class BatteryPackModuleErrorMapper implements Function<Throwable, ModuleTeleControlBean> {
    public final MDDBatteryPackActivity activity;
    public final Context context;
    public BatteryPackModuleErrorMapper(MDDBatteryPackActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }
    @Override
    public ModuleTeleControlBean apply(@NonNull Throwable throwable) {
        // The throwable is dropped; only the fixed code and message reach the observer.
        ModuleTeleControlBean beanObj = new ModuleTeleControlBean();
        beanObj.result = -1112;
        beanObj.desc = this.context.getString(R.string.error_in_parsing_data);
        return beanObj;
    }
}

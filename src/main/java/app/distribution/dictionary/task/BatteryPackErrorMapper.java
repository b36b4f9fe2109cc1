/*
 * Turns any failure in the battery pack control stream into a ModuleTeleControlBean that carries a
 * failed result, so the failure arrives as an ordinary reply.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 错误映射
 */
public class BatteryPackErrorMapper implements Function<Throwable, ModuleTeleControlBean> {

    public final MDDBatteryPackActivity activity;
    public final Context context;

    public BatteryPackErrorMapper(MDDBatteryPackActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ModuleTeleControlBean apply(@NonNull Throwable throwable) {

        // The throwable is ignored; every call returns a new bean with result -1112 and the
        // invalid-data string as its desc.
        ModuleTeleControlBean bean = new ModuleTeleControlBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.str_device_invalid_return_data);
        return bean;
    }
}

/*
 * Turns any error in the remote-control stream into a ModuleTeleControlBean with result -1112 and
 * the null-response text. TeleControlCallback then clears the header adapters and still goes on to
 * load the dictionary data.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * @Description:遥控
 */
public class TeleControlErrorMapper implements Function<Throwable, ModuleTeleControlBean> {

    public final TeleControlFragment presenter;
    public final Context context;

    public TeleControlErrorMapper(TeleControlFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public ModuleTeleControlBean apply(@NonNull Throwable throwable) {
        ModuleTeleControlBean bean = new ModuleTeleControlBean();
        bean.result = -1112;//本地异常,录入数据处理
        bean.desc = context.getString(R.string.interface_response_null_str);
        return bean;
    }
}

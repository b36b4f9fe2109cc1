/*
 * Maps any error in the device-list stream to an ElectricBean with result -1112 and the
 * parsing-error text, which ElectricListObserver shows before it still loads the point table.
 */
package app.dcpower.list;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 设备列表请求出错时返回错误结果
 */
public class ElectricErrorMapper implements Function<Throwable, ElectricBean> {

    public final DCPowerFragment2 fragment;
    public final Context context;

    public ElectricErrorMapper(DCPowerFragment2 fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public ElectricBean apply(@NonNull Throwable throwable) {
        ElectricBean bean = new ElectricBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.error_in_parsing_data);
        return bean;
    }
}

/*
 * Maps any error in the single-cell capacity stream to a ModuleDetailCapacityBean with result
 * -1112 and the parsing-error text. SingleCellCapacityObserver handles that bean as a failed
 * response by clearing its three adapters and showing the message.
 */
package app.dcpower.list;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleDetailCapacityBean;
import com.nortavo.eva.ui.operation.dcpower.SingleCellBatteryActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 单体电池容量请求出错时返回错误结果
 */
public class SingleCellErrorMapper implements Function<Throwable, ModuleDetailCapacityBean> {

    public final SingleCellBatteryActivity activity;
    public final Context context;

    public SingleCellErrorMapper(SingleCellBatteryActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ModuleDetailCapacityBean apply(@NonNull Throwable throwable) {
        ModuleDetailCapacityBean b = new ModuleDetailCapacityBean();
        b.result = -1112;
        b.desc = context.getString(R.string.error_in_parsing_data);
        return b;
    }
}

/*
 * Turns a curve-data reply into rows for the alarm screen's time-select list, or into an error
 * toast. A finishing activity, a null reply, a failure code and a success each take their own
 * branch. The loading animation is hidden on every path.
 */
package app.distribution.callback;

import android.content.Context;

import app.base.observer.BaseObserver;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerAlarmActivity;

import java.util.List;

public class AlarmCurveCallback extends BaseObserver<CurveBean> {

    public final Context    context;
    public final MDTransformerAlarmActivity activity;

    public AlarmCurveCallback(MDTransformerAlarmActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(CurveBean bean) {
        // A closing screen gets no toast and no list update; only the loading animation is
        // cleared.
        if(activity.isFinishing()){
            // 隐藏加载动画
            MDTransformerAlarmActivity.invokeHideLoading(activity);
            return;
        }
        // A null reply is treated as a server connection failure.
        if (bean == null) {
            activity.showToast(context.getString(R.string.connect_server_fail), "");
            // 隐藏加载动画
            MDTransformerAlarmActivity.invokeHideLoading(activity);
            return;
        }
        // 服务器返回非成功错误码
        if (bean.result != 0) {
            // A non-zero result empties the list by passing null, so rows from an earlier request
            // do not stay on screen.
            MDTransformerAlarmActivity.getTimeSelectAdapter(activity).setItems((List) null);
            // The toast text joins the localized prefix with the server's desc string.
            activity.showToast(context.getString(R.string.get_data_failed) + bean.desc, "");
        } else {//请求成功
            // Rows come from the reply bean.
            List<StationEnergyBean> beans = bean.getmList();
            MDTransformerAlarmActivity.getTimeSelectAdapter(activity).setItems(beans);
        }
        // 隐藏加载动画
        MDTransformerAlarmActivity.invokeHideLoading(activity);
    }
}

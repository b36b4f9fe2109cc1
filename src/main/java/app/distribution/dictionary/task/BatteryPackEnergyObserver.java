/*
 * Applies a curve response to the battery pack activity's second time chart. It stores the
 * returned energy list in the chart adapter, or clears the chart and shows an error when the
 * result is non-zero. It then hides the progress and redraws the adapter. The activity's table
 * beans are read only to choose how the chart is cleared.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.observer.BaseObserver;

// 收尾工作
public class BatteryPackEnergyObserver extends BaseObserver<CurveBean> {

    public final Context context;
    public final MDDBatteryPackActivity activity;

    public BatteryPackEnergyObserver(MDDBatteryPackActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(CurveBean curveBean) {
        // A finishing activity only gets its progress hidden; no dialog or adapter change is made
        // once it is closing.
        if (activity.isFinishing()) {
            MDDBatteryPackActivity.hideProgressStatic(activity);
            return;
        }
        if (null == curveBean) {
            activity.showMessageDialog(context.getString(R.string.str_server_err), "");
            // 隐藏加载进度条
            MDDBatteryPackActivity.hideProgressStatic(activity);
            return;
        }
        if (curveBean.result != 0) {
            // On failure, the chart gets null when there are no table beans and a new empty list
            // otherwise. For example, zero table beans leads to setData(null), while three leads
            // to setData with an empty list. The dialog text is the conversion-failed string
            // followed by the server's desc.
            int size = MDDBatteryPackActivity.getTableBeans(activity) == null ? 0 : MDDBatteryPackActivity.getTableBeans(activity).size();
            if (size < 1) {
                MDDBatteryPackActivity.getSecondTimeChartAdapter(activity).setData(null);
            } else {
                List<StationEnergyBean> list = new ArrayList<>();
                MDDBatteryPackActivity.getSecondTimeChartAdapter(activity).setData(list);
            }
            activity.showMessageDialog(context.getString(R.string.str_convert_failed) + curveBean.desc, "");
        } else {
            List<StationEnergyBean> list = curveBean.getmList();
            MDDBatteryPackActivity.getSecondTimeChartAdapter(activity).setData(list);
        }

        // Progress is hidden after both the success and failure branches, before the adapter is
        // told to redraw.
        MDDBatteryPackActivity.hideProgressStatic(activity);

        if (MDDBatteryPackActivity.getSecondTimeChartAdapter(activity) != null) {
            MDDBatteryPackActivity.getSecondTimeChartAdapter(activity).notifyDataSetChanged();
        }
    }
}

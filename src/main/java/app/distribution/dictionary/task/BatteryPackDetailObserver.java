/*
 * Applies a battery pack detail reply: it rebuilds the activity's point list from the reply's
 * curve entries, sorts it, fills the grid legend, and then either starts the curve request or
 * hides the loading indicator. The point list, the adapters and the selected point all live on the
 * activity and are reached through its static accessors, so this observer and the curve request
 * share that state. The curve request is made only after refreshGrid, and its own observer carries
 * the chain on, so the loading indicator stays shown across both requests.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.DCPModuleBean;
import com.nortavo.eva.entity.ModuleDetailCapacityBean;
import com.nortavo.eva.entity.ips.GridItemBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import app.chart.format2.ElectricGridBuilder;
import app.base.observer.BaseObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 请求结果处理
 */
public class BatteryPackDetailObserver extends BaseObserver<ModuleDetailCapacityBean> {

    public final MDDBatteryPackActivity activity;
    public final Context context;
    public final int index;

    public BatteryPackDetailObserver(MDDBatteryPackActivity activity, Context context, int index) {
        this.activity = activity;
        this.context = context;
        this.index = index;
    }

    @Override
    public void onResult(ModuleDetailCapacityBean bean) {

        if (activity.isFinishing()) {
            MDDBatteryPackActivity.hideLoading(activity);
            return;
        }

        if (bean == null) {
            activity.showToast(context.getString(R.string.str_device_invalid_return_data), "");
            MDDBatteryPackActivity.hideLoading(activity);
            return;
        }

        //结果判断
        if (bean.result == 0) {

            List<CurveBean> pointList = bean.curve;
            // The old points are cleared only when the reply carries at least one entry; an empty
            // or null curve list leaves the previous points in place.
            if ((pointList == null ? 0 : pointList.size()) > 0) {

                if ((MDDBatteryPackActivity.getPointList(activity) != null)
                        && (MDDBatteryPackActivity.getPointList(activity).size() > 0)) {
                    MDDBatteryPackActivity.getPointList(activity).clear();
                }

                //转换为点位表项
                for (CurveBean info : pointList) {

                    // Null entries are skipped, so the rebuilt list can be shorter than the
                    // reply's curve list.
                    if (info == null) {
                        continue;
                    }

                    DictionaryBean.TableBean infoBean = new DictionaryBean.TableBean();
                    infoBean.name = info.name;
                    // CombId and pointId both take the entry's pointId narrowed to int, so in
                    // these rows CombId equals pointId.
                    infoBean.CombId = (int) info.pointId;
                    infoBean.pointId = (int) info.pointId;
                    infoBean.unit = info.unit;
                    MDDBatteryPackActivity.getPointList(activity).add(infoBean);
                }
            }

            //---排序---//
            if ((MDDBatteryPackActivity.getPointList(activity) == null
                    ? 0 : MDDBatteryPackActivity.getPointList(activity).size()) > 1) {
                // Sorting runs only with two or more rows and orders them by ascending dispSeq
                // through DisplaySeqComparator.
                Collections.sort(MDDBatteryPackActivity.getPointList(activity), new DisplaySeqComparator(this));
            }

            //数据展示
            if (MDDBatteryPackActivity.getGridAdapter(activity) != null) {

                List<DCPModuleBean> moduleBeanList = bean.dcpModuleBeanList;
                if ((moduleBeanList == null ? 0 : moduleBeanList.size()) > 0) {

                    // Only the first module sets the activity's module id; a null first entry
                    // leaves the previous id unchanged.
                    DCPModuleBean moduleBean = moduleBeanList.get(0);
                    if (moduleBean != null) {
                        MDDBatteryPackActivity.setModuleId(activity, moduleBean.getModuleId());
                    }
                }

                List<GridItemBean> gridBeanList = bean.gridItemBeanList;
                if ((gridBeanList == null ? 0 : gridBeanList.size()) > 3) {
                    gridBeanList = gridBeanList.subList(0, 2);
                }

                // ElectricGridBuilder receives the full module list, this observer's index and the
                // grid item list as it stands after the size check.
                List<GridItemBean> itemBeanList = ElectricGridBuilder
                        .build(context, moduleBeanList, index, gridBeanList);
                MDDBatteryPackActivity.getGridLegendAdapter(activity).setItems(itemBeanList);
            }
        } else {

            // On failure the legend is emptied, and the value adapter gets a single "-1" entry in
            // place of real values.
            List<GridItemBean> itemBeanList = new ArrayList<>();
            if (MDDBatteryPackActivity.getGridAdapter(activity) != null) {
                MDDBatteryPackActivity.getGridLegendAdapter(activity).setItems(itemBeanList);
            }

            if (MDDBatteryPackActivity.getValueAdapter(activity) != null) {

                List<String> floatList = new ArrayList<>();
                floatList.add("-1");
                MDDBatteryPackActivity.getValueAdapter(activity).setData(floatList);
            }
        }

        // refreshGrid runs after either branch and before the curve decision.
        MDDBatteryPackActivity.refreshGrid(activity);

        int size = 0;
        if (MDDBatteryPackActivity.getPointList(activity) != null) {
            size = MDDBatteryPackActivity.getPointList(activity).size();
        }

        //---有点位时请求曲线，否则关闭加载---//
        if (size > 0) {
            MDDBatteryPackActivity.requestCurve(activity,
                    MDDBatteryPackActivity.getRequestContext(activity),
                    MDDBatteryPackActivity.getSelectedPointId(activity));
        } else {
            MDDBatteryPackActivity.hideLoading(activity);
        }
    }
}

/*
 * Handles a curve reply for the tertiary energy list of the meter detail screen. It stops early,
 * hiding the progress dialog, if the activity is gone or the reply is null. A non-zero result
 * clears the tertiary adapter and shows the error. A success for protocol type 103 looks up the
 * unit for the current CombId in the dictionary table, adds the rows under that title, and then
 * either loads alerts (page 1) or hides the dialog. Successes for other protocol types only hide
 * the dialog.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.observer.BaseObserver;

/**
 * 三次能流
 */
public class ElectricCurveObserver extends BaseObserver<CurveBean> {

    public final ElectricDetailFragment fragment;
    public final Context context;

    public ElectricCurveObserver(ElectricDetailFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(CurveBean curveBean) {
        //校验Activity不为空、未销毁
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            // Returning before any UI work stops the cast to SafetyActivity and the adapter calls
            // from running against a finished activity.
            ElectricDetailFragment.invokeDismissDialog(fragment);
            return;
        }
        // A null reply gets the generic server-error message rather than the response-error prefix
        // used below.
        if (curveBean == null) {
            ((SafetyActivity) fragment.getActivity()).showMessage(context.getString(R.string.request_server_error), "");
            //进度条隐藏
            ElectricDetailFragment.invokeDismissDialog(fragment);
            return;
        }
        //请求成功标志
        int result = curveBean.result;
        ElectricBean bean = ElectricDetailFragment.getElectricBean(fragment);
        // Without a meter bean the protocol type is 0, so a success takes only the final dismiss
        // step.
        int protocolType = bean == null ? 0 : ElectricDetailFragment.getElectricBean(fragment).getElectricProtocolType();

        List<StationEnergyBean> list = curveBean.getmList();
        int listSize = list == null ? 0 : list.size();
        //返回失败
        if (result != 0) {
            // Clearing the adapter on failure removes rows from an earlier query, so stale data is
            // not shown with the error.
            ElectricDetailFragment.getTertiaryEnergyAdapter(fragment).setData((List<StationEnergyBean>) null);
            // On page 1 the alert load is started instead of hiding the dialog here, and the
            // dialog stays up for that next step.
            if (ElectricDetailFragment.getPageIndex(fragment) == 1) { //第一次查询时
                //查询告警
                ElectricDetailFragment.invokeLoadAlerts(fragment);
            } else {
                //进度条隐藏
                ElectricDetailFragment.invokeDismissDialog(fragment);
            }
            //加载错误提示
            ((SafetyActivity) fragment.getActivity()).showMessage(context.getString(R.string.response_message_error) + curveBean.desc, "");
        } else {
            //获取该电表的数据解析协议
            if (protocolType == 103) {
                //从字典表中获取对应CombId的单位
                int count_table = ElectricDetailFragment.getTableBeans(fragment) == null ? 0 : ElectricDetailFragment.getTableBeans(fragment).size();
                String unit = "";
                // The first non-null entry whose CombId matches wins. With no match, unit stays
                // empty and the rows are added with an empty title.
                for (int j = 0; j < count_table; j++) {
                    DictionaryBean.TableBean tableBean =
                            ElectricDetailFragment.getTableBeans(fragment).get(j);
                    if ((tableBean != null) && (tableBean.CombId == ElectricDetailFragment.getCombId(fragment))) {
                        //单位
                        unit = tableBean.unit;
                        //不再进行循环
                        break;
                    }
                }
                //拼装三次能流适配器需要的三次能流条目单位
                if (!TextUtils.isEmpty(unit)) {
                    // For example, a unit "kWh" becomes the primary-energy title string followed
                    // by "(kWh)". An empty unit is left empty, with no brackets.
                    unit = context.getString(R.string.btn_safety_device_tab_primary_energy_title) + "(" + unit + ")";
                }

                // A fresh list is always passed, so a null reply list becomes an empty section
                // rather than a null.
                final List<StationEnergyBean> energyList = new ArrayList<>();
                if (listSize > 0) {
                    energyList.addAll(list);
                }
                // addData appends a titled section, so each reply for a different CombId adds its
                // own block.
                ElectricDetailFragment.getTertiaryEnergyAdapter(fragment).addData(unit, energyList);
                //查询三次能流后进度条隐藏
                ElectricDetailFragment.invokeDismissDialog(fragment);
                // The dialog hide is called up to twice on this path, so it must cope with an
                // already hidden dialog.
                if (ElectricDetailFragment.getPageIndex(fragment) == 1) { //第一次查询时
                    //查询该电表的实时告警
                    ElectricDetailFragment.invokeLoadAlerts(fragment);
                } else {
                    //进度条隐藏
                    ElectricDetailFragment.invokeDismissDialog(fragment);
                }
            }
        }
        //进度条隐藏
        if (result == 0 && protocolType != 103) {
            ElectricDetailFragment.invokeDismissDialog(fragment);
        }
    }
}

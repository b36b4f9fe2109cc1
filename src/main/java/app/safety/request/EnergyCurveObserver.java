/*
 * Collects primary energy curve data one dictionary entry at a time for a protocol-103 meter. Each
 * reply is added to the primary adapter under a title built from the matching entry's unit. The
 * shared CombId is then moved to the next table entry and the power curve load is started again,
 * so replies and requests alternate until the table ends. After the last entry the secondary and
 * tertiary adapters are refreshed and alerts are loaded (page 1) or the dialog is hidden. Null
 * replies, failures and a finished activity end the chain early.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.observer.BaseObserver;

public class EnergyCurveObserver extends BaseObserver<CurveBean> {
    public final ElectricDetailFragment fragment;
    public final Context context;

    public EnergyCurveObserver(ElectricDetailFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(CurveBean curveBean) {
        //校验Activity不为空、未销毁
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            //进度条隐藏
            ElectricDetailFragment.invokeDismissDialog(fragment);
            // Hiding the dialog before returning means a closed screen never leaves a spinner
            // behind.
            return;
        }
        if (curveBean == null) {
            ((SafetyActivity) fragment.getActivity()).showMessage(context.getString(R.string.request_server_error), "");
            //进度条隐藏
            ElectricDetailFragment.invokeDismissDialog(fragment);
            return;
        }
        //请求成功标志
        int result = curveBean.result;
        //该电表的数据解析协议类型
        int protocolType = ElectricDetailFragment.getElectricBean(fragment) == null ? 0 :
                ElectricDetailFragment.getElectricBean(fragment).getElectricProtocolType();
        List<StationEnergyBean> list = curveBean.getmList();
        int listSize = list == null ? 0 : list.size();
        //返回失败
        if (result != 0) {
            // A failed reply empties the primary list before the error message, so only fresh data
            // is ever shown.
            ElectricDetailFragment.getPrimaryEnergyAdapter(fragment).setData((List<StationEnergyBean>) null);
            // Page 1 chains into the alert query; on later pages the dialog is hidden here
            // instead.
            if (ElectricDetailFragment.getPageIndex(fragment) == 1) {  //第一次查询时
                //查询告警
                ElectricDetailFragment.invokeLoadAlerts(fragment);
            } else {
                //进度条隐藏
                ElectricDetailFragment.invokeDismissDialog(fragment);
            }
            //加载错误提示
            ((SafetyActivity) fragment.getActivity()).showMessage(context.getString(R.string.response_message_error) + curveBean.desc, "");
        } else {
            // Only protocol 103 steps through the dictionary table; other protocols fall through
            // to the final dismiss.
            if (protocolType == 103) {
                int count = ElectricDetailFragment.getTableBeans(fragment) == null ? 0 : ElectricDetailFragment.getTableBeans(fragment).size();
                //单位
                String unit = "";
                // position stays 0 when no entry matches the current CombId, so the chain then
                // continues from entry 1.
                int position = 0;
                for (int i = 0; i < count; i++) {
                    DictionaryBean.TableBean bean =
                            ElectricDetailFragment.getTableBeans(fragment).get(i);
                    if ((bean != null) && (bean.CombId == ElectricDetailFragment.getCombId(fragment))) {
                        unit = bean.unit;
                        // The matched index sets where the next request starts. For example, with
                        // 3 entries and a match at 0, next is 1, then 2, and after entry 2 next
                        // equals 3 and the chain ends.
                        position = i;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(unit)) {
                    unit = context.getString(R.string.btn_safety_device_tab_primary_energy_title)
                            + "(" + unit + ")";
                }
                // The reply is copied into a new list, so a null list from the server adds an
                // empty section.
                final List<StationEnergyBean> energyList = new ArrayList<>();
                if (listSize > 0) {
                    energyList.addAll(list);
                }
                //将当前的数据加入到List集合中
                ElectricDetailFragment.getPrimaryEnergyAdapter(fragment).addData(unit, energyList);
                //查询下一个
                int next = position + 1;
                // While entries remain, CombId is moved on before invokeLoadPowerCurve, because
                // the next request reads the CombId held by the fragment.
                if (next < count) {
                    DictionaryBean.TableBean bean =
                            ElectricDetailFragment.getTableBeans(fragment).get(next);
                    String nextUnit = "";
                    if (bean != null) {
                        ElectricDetailFragment.setCombId(fragment, bean.CombId);
                        //单位
                        nextUnit = bean.unit;
                    }
                    //查询一次能流的数据
                    ElectricDetailFragment.invokeLoadPowerCurve(fragment);
                } else {
                    // Refreshing these two adapters only after the last entry lets their views
                    // redraw once per chain rather than once per reply.
                    ElectricDetailFragment.getSecondaryEnergyAdapter(fragment).notifyDataSetChanged();
                    ElectricDetailFragment.getTertiaryEnergyAdapter(fragment).notifyDataSetChanged();
                    if (ElectricDetailFragment.getPageIndex(fragment) == 1) {  //第一次查询时
                        //查询告警
                        ElectricDetailFragment.invokeLoadAlerts(fragment);
                    } else {
                        //进度条隐藏
                        ElectricDetailFragment.invokeDismissDialog(fragment);
                    }
                }
            }
        }
        //进度条隐藏
        if (result == 0 && protocolType != 103) {
            // Protocol-103 successes already handle the dialog inside the chain, so only other
            // protocol types are dismissed here.
            ElectricDetailFragment.invokeDismissDialog(fragment);
        }
    }
}

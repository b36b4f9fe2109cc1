/*
 * Handles a curve reply for the secondary energy list of a meter. It returns early if the activity
 * is gone or the reply is null, and on failure clears the list and shows an error. On a
 * protocol-103 success it adds the rows under a unit title from the dictionary entry matching the
 * current CombId. If that entry is neither the first nor the last, it moves CombId to the
 * following entry and starts the timeline load. Otherwise it ends by loading alerts (page 1) or
 * hiding the dialog. Other protocol types just hide the dialog.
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

public class ProtocolCurveObserver extends BaseObserver<CurveBean> {

    public final ElectricDetailFragment fragment;
    public final Context context;

    public ProtocolCurveObserver(ElectricDetailFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(CurveBean curveBean) {
        //校验Activity不为空、未销毁
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            //进度条隐藏
            ElectricDetailFragment.invokeDismissDialog(fragment);
            // The dialog is hidden before the early return, so a destroyed screen leaves no
            // progress view.
            return;
        }
        //判断返回值是否为空
        if (curveBean == null) {
            ((SafetyActivity) fragment.getActivity()).showMessage(context.getString(R.string.request_server_error), "");
            //进度条隐藏
            ElectricDetailFragment.invokeDismissDialog(fragment);
            // The early return keeps the code below from reading the result and list of a null
            // reply.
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
            // Passing null to setData empties the secondary list, so a failed query shows no
            // leftover rows.
            ElectricDetailFragment.getSecondaryEnergyAdapter(fragment).setData((List<StationEnergyBean>) null);
            // A first-page failure still goes on to the alert query, which then handles the
            // dialog.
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
                // position keeps 0 if nothing matches, and 0 is treated as an end of the sequence
                // below.
                int position = 0;
                for (int j = 0; j < count_table; j++) {
                    DictionaryBean.TableBean bean =
                            ElectricDetailFragment.getTableBeans(fragment).get(j);
                    if ((bean != null) && (bean.CombId == ElectricDetailFragment.getCombId(fragment))) {
                        //单位
                        unit = bean.unit;
                        position = j;
                        break;
                    }
                }
                //拼装二次能流适配器需要的二次能流条目标题
                if (!TextUtils.isEmpty(unit)) {
                    // A found unit becomes a title such as the primary-energy label followed by
                    // "(kWh)". Without a unit the section title is empty.
                    unit = context.getString(R.string.btn_safety_device_tab_primary_energy_title) + "(" + unit + ")";
                }

                // Copying into a new list lets a null server list become an empty section.
                final List<StationEnergyBean> energyList = new ArrayList<>();
                if (listSize > 0) {
                    energyList.addAll(list);
                }
                ElectricDetailFragment.getSecondaryEnergyAdapter(fragment).addData(unit, energyList);
                // The chain stops at index 0 or the last index. For example, with 4 entries a
                // match at 1 moves on to 2, a match at 2 moves on to 3, and a match at 3 ends.
                if ((position <= 0) || (position == (count_table - 1))) {
                    if (ElectricDetailFragment.getPageIndex(fragment) == 1) { //第一次查询时
                        //查询当前电表的实时告警
                        ElectricDetailFragment.invokeLoadAlerts(fragment);
                    } else {
                        //进度条隐藏
                        ElectricDetailFragment.invokeDismissDialog(fragment);
                    }
                } else {
                    //切换到下一个CombId
                    int next = position;
                    next++;
                    if (next < count_table) {
                        DictionaryBean.TableBean nextBean =
                                ElectricDetailFragment.getTableBeans(fragment).get(next);
                        if (nextBean != null) {
                            // The new CombId must be stored before invokeLoadTimeline, because the
                            // next request reads it from the fragment. A null next entry leaves
                            // CombId unchanged.
                            ElectricDetailFragment.setCombId(fragment, nextBean.CombId);
                        }
                    }
                    //查询三次能流的数据
                    ElectricDetailFragment.invokeLoadTimeline(fragment);
                }
            } else {
                //进度条隐藏
                ElectricDetailFragment.invokeDismissDialog(fragment);
            }
        }
    }
}

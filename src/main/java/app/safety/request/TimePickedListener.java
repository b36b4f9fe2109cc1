/*
 * Reacts to a picked time range by storing it on the detail fragment and passing it to the primary
 * energy adapter. It then selects the CombId of the first table and reloads energy statistics.
 */
package app.safety.request;

import android.view.View;

import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.widget.TimePickerViewSmall;

import app.adapter.ItemActionListener;

public class TimePickedListener implements ItemActionListener {

    public final ElectricDetailFragment fragment;

    public TimePickedListener(ElectricDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int what, View view, int pos, T t) {
        // Only TimePickedEntity payloads are handled; the action code, view and position are
        // ignored.
        if (t != null && t instanceof TimePickerViewSmall.TimePickedEntity) {
            ElectricDetailFragment.setTimePicked(fragment, (TimePickerViewSmall.TimePickedEntity) t);
            String timeStart = ElectricDetailFragment.getTimePicked(fragment).timeStart;
            String timeEnd = ElectricDetailFragment.getTimePicked(fragment).timeEnd;
            ElectricDetailFragment.getPrimaryEnergyAdapter(fragment).updateTime(ElectricDetailFragment.getTimePicked(fragment));
            // 取第一个表的CombId后重新加载数据
            DictionaryBean.TableBean electricBean = ElectricDetailFragment.getTableBeans(fragment) != null && ElectricDetailFragment.getTableBeans(fragment).size() > 0 ? (DictionaryBean.TableBean) ElectricDetailFragment.getTableBeans(fragment).get(0) : null;
            // With no tables, the previous CombId is kept but statistics are still reloaded. After
            // DictionaryCallback2's sort, the first table is the one with the lowest dispSeq.
            if (electricBean != null) {
                ElectricDetailFragment.setCombId(fragment, electricBean.CombId);
            }
            ElectricDetailFragment.invokeLoadEnergyStats(fragment);
        }
    }
}

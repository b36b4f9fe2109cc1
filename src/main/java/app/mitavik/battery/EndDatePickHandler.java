/*
 * Reacts to a time pick in the PV list. It stores the picked range as the screen's PV time pick,
 * gives the PV adapter the value read back from that store, and starts a single PV energy reload.
 */
package app.mitavik.battery;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.ui.operation.mitavik.MicroGridAnalysisActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

public class EndDatePickHandler implements ItemActionListener {

  public final MicroGridAnalysisActivity activity;

  public EndDatePickHandler(MicroGridAnalysisActivity activity2) {
    activity = activity2;
  }

  @Override
  public <T> void onItemAction(int actionType, View view, int position, T args) {
    // Null and non-time payloads are ignored and leave the stored pick as it was.
    if (args != null && args instanceof TimePickerViewSmall.TimePickedEntity) {
      MicroGridAnalysisActivity.setPvTimePick(activity, (TimePickerViewSmall.TimePickedEntity) args);// 存储当前所选的查询时间
      String stationStartTime = MicroGridAnalysisActivity.getPvTimePick(activity).timeStart;
      String stationEndTime = MicroGridAnalysisActivity.getPvTimePick(activity).timeEnd;
      // Passes the acting row's position to setRowSpacing before the adapter sees the new pick.
      MicroGridAnalysisActivity.setRowSpacing(activity, position);
      MicroGridAnalysisActivity.getPvAdapter(activity).setPickedTime(MicroGridAnalysisActivity.getPvTimePick(activity));
      // false requests one load rather than a chained full reload.
      MicroGridAnalysisActivity.reloadPvEnergy(activity, false);
    }
  }
}

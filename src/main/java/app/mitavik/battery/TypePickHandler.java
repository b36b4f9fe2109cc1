/*
 * Reacts to a time pick in the first voltage list. It stores the pick as voltage time pick A,
 * gives the first voltage adapter the value read back from that store, and starts a single voltage
 * A reload.
 */
package app.mitavik.battery;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.ui.operation.mitavik.MicroGridAnalysisActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

public class TypePickHandler implements ItemActionListener {

  public final MicroGridAnalysisActivity activity;

  public TypePickHandler(MicroGridAnalysisActivity activity2) {
    activity = activity2;
  }

  @Override
  public <T> void onItemAction(int actionType, View view, int position, T args) {
    // Payloads that are null or not a picked time are ignored, with no state change.
    if (args != null && args instanceof TimePickerViewSmall.TimePickedEntity) {
      MicroGridAnalysisActivity.setVoltageTimePickA(activity, (TimePickerViewSmall.TimePickedEntity) args);// 存储当前所选的查询时间
      String stationStartTime = MicroGridAnalysisActivity.getVoltageTimePickA(activity).timeStart;
      String stationEndTime = MicroGridAnalysisActivity.getVoltageTimePickA(activity).timeEnd;
      // Passes the acting row's position to setRowSpacing before updating the adapter.
      MicroGridAnalysisActivity.setRowSpacing(activity, position);
      MicroGridAnalysisActivity.getVoltageAdapterOne(activity).setPickedTime(MicroGridAnalysisActivity.getVoltageTimePickA(activity));
      // false requests one load; a full reload reaches this method with true from a result
      // observer instead.
      MicroGridAnalysisActivity.reloadVoltageA(activity, false);
    }
  }
}

/*
 * Reacts to a time pick in the storage list. It stores the pick as the screen's main time pick,
 * gives the storage adapter the value read back from that store, and starts a single storage
 * efficiency reload.
 */
package app.mitavik.battery;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.ui.operation.mitavik.MicroGridAnalysisActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

public class StartDatePickHandler implements ItemActionListener {

  public final MicroGridAnalysisActivity activity;

  public StartDatePickHandler(MicroGridAnalysisActivity activity2) {
    activity = activity2;
  }

  @Override
  public <T> void onItemAction(int actionType, View view, int position, T args) {
    // Null and other payload types are ignored, leaving the stored pick unchanged.
    if (args != null && args instanceof TimePickerViewSmall.TimePickedEntity) {
      MicroGridAnalysisActivity.setTimePick(activity, (TimePickerViewSmall.TimePickedEntity) args);// 存储当前所选的查询时间
      String stationStartTime = MicroGridAnalysisActivity.getTimePick(activity).timeStart;
      String stationEndTime = MicroGridAnalysisActivity.getTimePick(activity).timeEnd;
      // The acting row's position goes to setRowSpacing before the adapter update.
      MicroGridAnalysisActivity.setRowSpacing(activity, position);
      MicroGridAnalysisActivity.getStorageAdapter(activity).setPickedTime(MicroGridAnalysisActivity.getTimePick(activity));
      // false asks for one load, unlike pull-to-refresh, which passes true to the same method.
      MicroGridAnalysisActivity.reloadStorageEfficiency(activity, false);
    }
  }
}

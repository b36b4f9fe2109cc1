/*
 * Reacts to a time pick in the second voltage list. It stores the picked range on the screen,
 * gives that list's adapter the value read back from the store, and then reloads grid power for
 * that range alone.
 */
package app.mitavik.battery;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.ui.operation.mitavik.MicroGridAnalysisActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

public class CompareDatePickHandler implements ItemActionListener {

  public final MicroGridAnalysisActivity activity;

  public CompareDatePickHandler(MicroGridAnalysisActivity activity2) {
    activity = activity2;
  }

  @Override
  public <T> void onItemAction(int actionType, View view, int position, T args) {
    // Any other payload, null included, is ignored, so actions that carry no picked time change
    // nothing.
    if (args != null && args instanceof TimePickerViewSmall.TimePickedEntity) {
      MicroGridAnalysisActivity.setVoltageTimePickB(activity, (TimePickerViewSmall.TimePickedEntity) args);// 存储当前所选的查询时间
      String stationStartTime = MicroGridAnalysisActivity.getVoltageTimePickB(activity).timeStart;
      String stationEndTime = MicroGridAnalysisActivity.getVoltageTimePickB(activity).timeEnd;
      // Passes the acting row's position to setRowSpacing before the adapter is updated.
      MicroGridAnalysisActivity.setRowSpacing(activity, position);
      MicroGridAnalysisActivity.getVoltageAdapterTwo(activity).setPickedTime(MicroGridAnalysisActivity.getVoltageTimePickB(activity));
      // false asks for a single load, not the chained full reload that pull-to-refresh starts with
      // true.
      MicroGridAnalysisActivity.reloadGridPower(activity, false);
    }
  }
}

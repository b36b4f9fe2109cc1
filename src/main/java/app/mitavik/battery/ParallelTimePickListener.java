/*
 * Applies a newly chosen time range to the parallel screen's stored time pick, then refreshes that
 * screen's data.
 */
package app.mitavik.battery;

import com.nortavo.eva.ui.operation.mitavik.ParallelOffNetworkActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

public class ParallelTimePickListener implements TimePickerViewSmall.TimeChangedListener {

  public final ParallelOffNetworkActivity activity;

  public ParallelTimePickListener(ParallelOffNetworkActivity activity2) {

    activity = activity2;
  }

  @Override
  public void onTimeChanged(TimePickerViewSmall.TimePickedEntity mSeletedTime){
    // A null selection leaves both the stored pick and the shown data untouched.
    if (mSeletedTime != null) {
      // Fields are copied into the existing pick object instead of replacing it, and start and end
      // are adjusted by TimePickerViewSmall helpers using the selected timeType.
      ParallelOffNetworkActivity.getTimePick(activity).timeStart = TimePickerViewSmall.padToPrecision(mSeletedTime.timeStart, mSeletedTime.timeType);
      ParallelOffNetworkActivity.getTimePick(activity).timeEnd   = TimePickerViewSmall.padToEnd(mSeletedTime.timeEnd, mSeletedTime.timeType);
      ParallelOffNetworkActivity.getTimePick(activity).timeType  = mSeletedTime.timeType;

      // The refresh runs only after all three fields are set, so it reads a consistent range.
      ParallelOffNetworkActivity.refreshData(activity);
    }
  }
}

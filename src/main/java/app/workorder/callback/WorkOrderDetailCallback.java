/*
 * Turns a chosen item on the work-order detail screen into a runUploadAvatar call with code 1202
 * when the chosen object is a WorkOrderBean, and shows the read-failure toast when it is null or
 * of another type; an id of -1 does nothing.
 */
package app.workorder.callback;

import android.content.Context;

import app.service.support.ItemCallback2;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

public class WorkOrderDetailCallback implements ItemCallback2 {
	public final WorkOrderDetailActivity activity;

	public WorkOrderDetailCallback(WorkOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChosen(Context context, int id, Object obj) {
		Context applicationContext = activity.getApplicationContext();
		if (id != -1) {
			if (obj == null) {
				activity.showToast(applicationContext.getString(R.string.read_data_fail), "");
				return;
			}
			if (!(obj instanceof WorkOrderBean)) {
				activity.showToast(applicationContext.getString(R.string.read_data_fail), "");
				return;
			} else {
				WorkOrderBean bean = (WorkOrderBean) obj;
				// 102 and 1 map to 101, everything else to 102
				int index = 101;
				// For example, id 1002 gives 102 and id 5 also gives 102; the original id and the
				// bean are passed along as well.
				if (id == 102) {
					index = 101;
				} else if (id == 1002) {
					index = 102;
				} else if (id == 1) {
					index = 101;
				} else {
					index = 102;
				}
				WorkOrderDetailActivity.runUploadAvatar(activity, 1202, index, "", "", id, bean);
			}
		}
	}

}

/*
 * Checks an item chosen from a list on the work-order detail screen: for any id other than -1 it
 * expects a ChildBean, and shows the read-failure toast when the object is null or of another
 * type.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import app.service.support.ItemCallback2;

public class ChildBeanCallback implements ItemCallback2 {
	public final WorkOrderDetailActivity activity;

	public ChildBeanCallback(WorkOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChosen(Context context, int id, Object obj) {
		// The toast text is read from the activity's application context, not from the context
		// argument.
		Context applicationContext = activity.getApplicationContext();
		if (id != -1) {
			if (obj == null) {
				activity.showToast(applicationContext.getString(R.string.read_data_fail), "");
				return;
			}
			if (!(obj instanceof ChildBean)) {
				activity.showToast(applicationContext.getString(R.string.read_data_fail), "");
				return;
			} else {
				ChildBean bean = (ChildBean) obj;
			}
		}
	}
}

/*
 * Forwards a tap on a work-order child's second row to the adapter's listener as action 3,
 * attaching the group bean to the child first.
 */
package app.workorder.adapter;

import android.view.View;

import app.ui.holder.ProjectViewHolder;

import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;

public class ChildActionClickListener implements View.OnClickListener {

	public final WorkOrderAdapter2 adapter;
	public final int process;
	public final ChildBean childBean;
	public final WorkOrderBean.GroupBean groupBean;
	public final ProjectViewHolder holder;

	public ChildActionClickListener(WorkOrderAdapter2 adapter,int process,  ChildBean bean, WorkOrderBean.GroupBean group, ProjectViewHolder holder) {
		this.adapter = adapter;
		this.process = process;
		this.childBean = bean;
		this.groupBean = group;
		this.holder = holder;
	}

	@Override
	public void onClick(final View view) {

		// Acts only in adapter mode 2, read at click time, and only for image rows, whose process
		// code is -100.
		if (WorkOrderAdapter2.getMode(adapter) != 2) {
			return;
		}

		int codeClick = -100;
		if (process != codeClick) {
			return;
		}

		if (WorkOrderAdapter2.getClickListener(adapter) != null) {
			childBean.groupBean = groupBean;
			// The process value, always -100 at this point, is passed in the position argument.
			WorkOrderAdapter2.getClickListener(adapter).onItemAction(3, holder.timeText,process, childBean);
		}

	}

}

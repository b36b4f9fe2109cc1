/*
 * Forwards a tap on a child's status label to the adapter's listener as action 2, with the
 * subtitle text view and the child's process code.
 */
package app.workorder.adapter;

import android.view.View;

import app.ui.holder.ProjectViewHolder;

import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;

public class ProcessClickListener implements View.OnClickListener {

	public final WorkOrderAdapter2 adapter;
	public final ChildBean childBean;
	public final WorkOrderBean.GroupBean groupBean;
	public final ProjectViewHolder holder;
	public final int process;

	public ProcessClickListener(WorkOrderAdapter2 adapter, ChildBean bean, WorkOrderBean.GroupBean group, ProjectViewHolder holder, int process) {
		this.adapter = adapter;
		this.childBean = bean;
		this.groupBean = group;
		this.holder = holder;
		this.process = process;
	}

	@Override
	public void onClick(final View view) {

		// Ignored outside adapter mode 2; the mode is read on each click, so it follows later
		// updateGroups calls.
		if (WorkOrderAdapter2.getMode(adapter) != 2) {
			return;
		}

		if (WorkOrderAdapter2.getClickListener(adapter) != null) {
			childBean.groupBean = groupBean;
			WorkOrderAdapter2.getClickListener(adapter).onItemAction(2, holder.subtitleText, process, childBean);
		}

	}
}

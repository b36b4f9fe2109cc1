/*
 * Sends action -100 with the child's info text view to the adapter's listener when the left bar of
 * an image row is tapped in adapter mode 2.
 */
package app.workorder.adapter;

import android.view.View;

import app.ui.holder.ProjectViewHolder;

import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;

public class ChildStatusClickListener implements View.OnClickListener {

	public final WorkOrderAdapter2 adapter;
	public final ChildBean childBean;
	public final WorkOrderBean.GroupBean groupBean;
	public final ProjectViewHolder holder;
	public final int process;

	public ChildStatusClickListener(WorkOrderAdapter2 adapter, ChildBean bean, WorkOrderBean.GroupBean group, ProjectViewHolder holder, int process) {
		this.adapter = adapter;
		this.childBean = bean;
		this.groupBean = group;
		this.holder = holder;
		this.process = process;
	}

	@Override
	public void onClick(final View view) {
		if (WorkOrderAdapter2.getMode(adapter) != 2) {
			return;
		}

		if (WorkOrderAdapter2.getClickListener(adapter) != null) {
			childBean.groupBean = groupBean;
			// The adapter constructs this with the child's position as process, so the listener
			// receives that position.
			WorkOrderAdapter2.getClickListener(adapter).onItemAction(-100, holder.infoText, process, childBean);
		}

	}
}

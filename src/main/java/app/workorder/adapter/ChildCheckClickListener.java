/*
 * Handles the check button of a child row in adapter mode 4, recording which child of the group
 * was tapped and sending action 5 with the price text view to the adapter's listener.
 */
package app.workorder.adapter;

import android.view.View;

import app.ui.holder.ProjectViewHolder;

import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;

public class ChildCheckClickListener implements View.OnClickListener {

	public final WorkOrderAdapter2 adapter;
	public final int process;
	public final WorkOrderBean.GroupBean groupBean;
	public final int position;
	public final ChildBean childBean;
	public final ProjectViewHolder holder;

	public ChildCheckClickListener(WorkOrderAdapter2 adapter, int process, WorkOrderBean.GroupBean groupBean, int position, ChildBean childBean, ProjectViewHolder holder) {
		this.adapter = adapter;
		this.process = process;
		this.groupBean = groupBean;
		this.position = position;
		this.childBean = childBean;
		this.holder = holder;
	}

	@Override
	public void onClick(final View view) {


		if (WorkOrderAdapter2.getMode(adapter) != 4) {

			return;
		}


		int codeClick = -100;

		// Image rows, with process -100, are ignored; the adapter also hides this button unless
		// the child's status is 1.
		if (process == codeClick) {

			return;
		}

		if (WorkOrderAdapter2.getClickListener(adapter) != null) {
			WorkOrderBean.GroupBean group = this.groupBean;
			// Stored on the shared group bean before dispatch, so the value is in place when the
			// listener runs.
			group.mClickChildIndex = position;
			childBean.groupBean = group;
			WorkOrderAdapter2.getClickListener(adapter).onItemAction(5, holder.priceText, position, childBean);
		}

	}
}

/*
 * Sends action -98 for a tap on one image name of an image row, storing the group bean and that
 * image name on the child bean before calling the adapter's listener.
 */
package app.workorder.adapter;

import android.view.View;
import android.widget.TextView;

import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;

public class ItemTextClickListener implements View.OnClickListener {

	public final WorkOrderAdapter2 adapter;
	public final ChildBean childBean;
	public final WorkOrderBean.GroupBean groupBean;
	public final String itemImage;
	public final TextView textView;
	public final int position;

	public ItemTextClickListener(WorkOrderAdapter2 adapter, ChildBean bean, WorkOrderBean.GroupBean group, String item, TextView textView, int position) {
		this.adapter = adapter;
		this.childBean = bean;
		this.groupBean = group;
		this.itemImage = item;
		this.textView = textView;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {

		// Unlike the other child listeners this one does not check the adapter mode, so it
		// dispatches in every mode.
		if (WorkOrderAdapter2.getClickListener(adapter) != null) {
			childBean.groupBean = groupBean;
			childBean.itemImage = itemImage;

			WorkOrderAdapter2.getClickListener(adapter).onItemAction(-98, textView, position, childBean);
		}

	}
}

/*
 * Turns a tap on a data row's select button into an onItemAction call on the owning
 * DataRowAdapter2's listener, with the row text as the action code; a code of -1 is dropped.
 */
package app.workorder.adapter;

import android.text.TextUtils;
import android.view.View;

import app.util.ValueFormatter;

import com.nortavo.eva.entity.DataRowCapacityBean;

public class CapacityClickListener implements View.OnClickListener {

	public final String text;
	public final DataRowAdapter2.DataViewHolder viewHolder;
	public final int index;
	public final DataRowCapacityBean bean;
	public final DataRowAdapter2 owner;

	public CapacityClickListener(DataRowAdapter2 owner,String text, DataRowAdapter2.DataViewHolder viewHolder, int index, DataRowCapacityBean bean) {
		this.owner = owner;
		this.text = text;
		this.viewHolder = viewHolder;
		this.index = index;
		this.bean = bean;
	}

	@Override
	public void onClick(final View view) {

		if (DataRowAdapter2.getListener(owner) != null) {
			// Empty or non-numeric text keeps code 0; for example "7" gives 7 if the formatter
			// reads it as numeric.
			int actionCode = 0;
			if (!TextUtils.isEmpty(text)) {
				if (ValueFormatter.forContext(DataRowAdapter2.getContext(owner)).isNumeric(text)) {
					actionCode = Integer.parseInt(text);
				}
			}
			if (actionCode != -1) {
				DataRowAdapter2.getListener(owner).onItemAction(actionCode, DataRowAdapter2.DataViewHolder.getSelectButton(viewHolder), index, bean);
			}
		}

	}
}

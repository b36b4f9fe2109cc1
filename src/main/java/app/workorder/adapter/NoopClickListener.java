/*
 * Click listener for a child's first row; it only compares its process code with -100 and
 * dispatches nothing in either case.
 */
package app.workorder.adapter;

import android.view.View;

public class NoopClickListener implements View.OnClickListener {
	public final WorkOrderAdapter2 adapter;
	public final int process;

	public NoopClickListener(WorkOrderAdapter2 adapter, int process) {
		this.adapter = adapter;
		this.process = process;
	}

	@Override
	public void onClick(final View view) {

		int codeClick = -100;
		if (process == codeClick) {

			return;
		}
	}
}

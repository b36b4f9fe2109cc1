/*
 * Closes a StationSelectDialog's underlying Dialog when the view is tapped, fetching that Dialog
 * through StationSelectDialog.getDialog.
 */
package app.dialogs;

import android.view.View;

//对话框消失得到点击监听事件
public class DismissOnClickListener implements View.OnClickListener {

    public final StationSelectDialog dialog;

    public DismissOnClickListener(StationSelectDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void onClick(View view) {
        StationSelectDialog.getDialog(dialog).dismiss();
    }
}

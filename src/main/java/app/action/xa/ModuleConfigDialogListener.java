/*
 * Click listener for the sub-device dialog's buttons. The submit button does nothing. The delete
 * button deletes the activity's current electric bean, or shows a read-failure alert when there is
 * none. Other views are ignored.
 */
package app.action.xa;

import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import mivania.libdialog.dialog.MoreDialog;

/**
 * 子设备 配置弹窗监听
 */
public class ModuleConfigDialogListener implements MoreDialog.MoreDialogListener {

    public final ModuleConfigActivity activity;

    public ModuleConfigDialogListener(ModuleConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.submit_button://确定
                break;
            case R.id.btnDel: //删除
                // The null check guards deleteElectric, which then receives the bean read again
                // from the activity.
                if (ModuleConfigActivity.getElectricBean(activity) == null) {
                    String title = "";
                    String message = ModuleConfigActivity.getContext(activity).getString(R.string.read_data_fail);
                    ModuleConfigActivity.showAlert(activity,title, message);
                    return;
                }
                ModuleConfigActivity.deleteElectric(activity,ModuleConfigActivity.getElectricBean(activity));
                break;
            default:
                break;
        }
    }
}

/*
 * Receives the built configuration item list for the cabinet screen. A non-empty list is stored on
 * the activity, and the adapter is refreshed from the stored copy. A null or empty list shows a
 * message made of two title strings joined together. The loading dialog is dismissed on every path
 * that continues past the finishing check.
 */
package app.action.xa;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.stationconfig.ConfigItemBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

import app.base.observer.BaseObserver;

import java.util.ArrayList;

/**
 * ConfigItemsCallback   => 售后电气配置界面
 *
 */
public class ConfigItemsCallback extends BaseObserver<ArrayList<ConfigItemBean>> {
    public final CabinetConfigActivity activity;
    public ConfigItemsCallback(CabinetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<ConfigItemBean> arrayList) {
        if (activity.isFinishing()) {
            CabinetConfigActivity.dismissDialogAndRefresh(activity);
            return;
        }
        // Null and empty lists take the same path.
        if (arrayList != null && arrayList.size() > 0) {
            CabinetConfigActivity.setConfigItems(activity,arrayList);
            if (CabinetConfigActivity.getAdapter(activity) != null) {
                // The list is read back through getConfigItems, so the adapter gets whatever the
                // activity now holds, which is the list just set.
                CabinetConfigActivity.getAdapter(activity).setItems(CabinetConfigActivity.getConfigItems(activity));
            }
        } else {
            String nameprefix = CabinetConfigActivity.getContext(activity).getString(R.string.tittlePreName);
            String subname = CabinetConfigActivity.getContext(activity).getString(R.string.tittleSubName);
            String title = nameprefix + subname;
            CabinetConfigActivity.showMessage(activity,"", title);
            CabinetConfigActivity.dismissDialogAndRefresh(activity);
        }
        CabinetConfigActivity.dismissDialogAndRefresh(activity);
    }
}

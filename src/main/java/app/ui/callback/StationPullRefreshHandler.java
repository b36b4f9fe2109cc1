/*
 * Drives the station list's pull-down refresh. The pull is allowed only when the library's default
 * check passes. When the refresh starts, a stored preference decides between requesting the
 * storage permission at once and first showing an explanation dialog, whose listener is built with
 * this handler.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.StationListSelectedActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import app.config.AppConstants;
import app.device.rx.DialogFactoryImpl;
import app.util.PreferenceUtil;

/**
 * Class <code>StationPullRefreshHandler</code> define user action when user refresh(pull down) the station list
 * 站列表刷新回调
 *
 */
public class StationPullRefreshHandler implements PtrHandler {
    public final StationListSelectedActivity activity;
    public final Context context;
    public StationPullRefreshHandler(StationListSelectedActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View view1) {
        // The library's default check permits a pull only when the content cannot scroll further
        // up.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, view1);
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout view) {
        // The value is read with default false under the server-specific preference file from
        // AppConstants. The Boolean cast and the null check guard against a missing or null entry.
        Boolean isFirstStorage = (Boolean) PreferenceUtil.getValue(context,"com.nortavo.eva.permissions.storage", false, AppConstants.getServerSpKey());
        if(isFirstStorage!=null&&isFirstStorage){
            StationListSelectedActivity.callRequestStoragePermission(activity);
        }else{
            // Dialog 5002 shows the storage permission title and description with an acknowledge
            // button. Its result goes to StationSelectDialogListener, which is given this handler.
            DialogFactoryImpl dlg = new DialogFactoryImpl();
            dlg.createSimpleDialog(activity, 5002, true, false
                    , context.getString(R.string.i_see)
                    , ""
                    , true
                    , context.getString(R.string.storage_permission_will)
                    , context.getString(R.string.must_storage_permission_description)
                    , null
                    , new StationSelectDialogListener(this));
        }
    }
}

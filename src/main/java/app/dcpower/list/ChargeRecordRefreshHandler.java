/*
 * Connects a pull-to-refresh frame to ChargeRecordActivity. A pull is allowed only when the
 * library reports that the content can be pulled down. When a refresh begins, it starts a reload
 * that depends on the activity's protocol type.
 */
package app.dcpower.list;

import android.view.View;

import com.nortavo.eva.ui.operation.dcpower.ChargeRecordActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class ChargeRecordRefreshHandler implements PtrHandler {

    private final ChargeRecordActivity activity;

    public ChargeRecordRefreshHandler(ChargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Delegates to the pull-to-refresh library's default check, so a pull starts only when the
        // content view is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Protocol 38 only calls requestCurveData. Others reload charge data and then refresh the
        // adapter if one exists.
        if (activity.protocolType != 38) {
            activity.requestDeviceList();
            // This guard is there because energyAdapter can be null when a refresh begins.
            if (activity.energyAdapter != null) {
                activity.energyAdapter.notifyDataSetChanged();
            }
        } else {
            activity.requestCurveData();
        }
    }
}

/*
 * Connects pull-to-refresh to the DC power detail screen. A pull is allowed only when the
 * library's default check says the content can be pulled down. Starting a refresh calls
 * refreshData on the activity.
 */
package app.dcpower.list;

import android.view.View;

import com.nortavo.eva.ui.operation.dcpower.DCPowerDetailActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class DCPowerRefreshHandler implements PtrHandler {
    public final DCPowerDetailActivity dcPowerActivity;

    public DCPowerRefreshHandler(DCPowerDetailActivity activity) {
        this.dcPowerActivity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //下拉刷新
        DCPowerDetailActivity.refreshData(dcPowerActivity);
    }

}

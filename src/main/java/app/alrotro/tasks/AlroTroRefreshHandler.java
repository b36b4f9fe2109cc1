/*
 * Lets the pull-to-refresh frame start a refresh only when its content can be pulled down, as
 * PtrDefaultHandler decides. Starting a refresh calls AlroTroActivity.requestData with 1.
 */
package app.alrotro.tasks;

import android.view.View;

import com.nortavo.eva.ui.operation.alrotro.AlroTroActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class AlroTroRefreshHandler implements PtrHandler {

    public final AlroTroActivity activity;

    public AlroTroRefreshHandler(AlroTroActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        AlroTroActivity.requestData(activity, 1);
    }
}

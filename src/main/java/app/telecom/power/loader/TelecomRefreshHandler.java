/*
 * Links the pull-to-refresh layout to the telecom power activity. A pull is allowed only when the
 * library's default test says the content can be pulled down. Starting a refresh reloads the table
 * through invokeLoadTable.
 */
package app.telecom.power.loader;

import android.view.View;

import com.nortavo.eva.ui.operation.dcpower.dictionary.TelecomPowerActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class TelecomRefreshHandler implements PtrHandler {
    public final TelecomPowerActivity activity;
    public TelecomRefreshHandler(TelecomPowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        TelecomPowerActivity.invokeLoadTable(activity);
    }
}

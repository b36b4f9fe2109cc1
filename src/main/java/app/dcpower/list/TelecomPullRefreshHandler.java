/*
 * Connects the pull-to-refresh frame to the telecom detail screen. A pull is allowed only when the
 * library's default check says the content can be pulled down, and starting a refresh calls the
 * activity's reload. The refresh is ended separately; TelecomRefreshRunnable is one place that
 * calls refreshComplete on the frame.
 */
package app.dcpower.list;

import android.view.View;

import com.nortavo.eva.ui.operation.dcpower.TelecomPowerDetailActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class TelecomPullRefreshHandler implements PtrHandler {
    public final TelecomPowerDetailActivity activity;

    public TelecomPullRefreshHandler(TelecomPowerDetailActivity telecomPowerDetailActivity) {
        this.activity = telecomPowerDetailActivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        TelecomPowerDetailActivity.reload(activity);
    }
}

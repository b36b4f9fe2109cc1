/*
 * Connects the pull-to-refresh frame to DCPowerFragment2. A pull is allowed only when the
 * library's default check says the content can be pulled down. A refresh reloads the device list,
 * and the point table is reloaded after it.
 */
package app.dcpower.list;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新处理：内容可下拉时刷新设备列表
 */
public class PullRefreshHandler2 implements PtrHandler {

    public final DCPowerFragment2 fragment;

    public PullRefreshHandler2(DCPowerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The header stays open until a later hideLoading calls refreshComplete.
        DCPowerFragment2.refreshElectric(fragment);
    }
}

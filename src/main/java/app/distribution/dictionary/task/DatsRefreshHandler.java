/*
 * Wires the pull-to-refresh layout to MDDATSActivity. The library's default check decides whether
 * a pull can start, and each refresh reloads the ATS list through callLoadList.
 */
package app.distribution.dictionary.task;

import android.view.View;

import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 作用: 地调-ATS 列表刷新
 */

public class DatsRefreshHandler implements PtrHandler {
    public final MDDATSActivity activity;
    public DatsRefreshHandler(MDDATSActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Delegates to the library's default pull-down check unchanged.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Every pull reloads the whole list; nothing here stops the refresh indicator.
        MDDATSActivity.callLoadList(activity);
    }
}

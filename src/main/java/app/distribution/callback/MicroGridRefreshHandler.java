/*
 * Pull-to-refresh handler for MDMicroGridActivity. A pull is allowed only when the library's
 * default check says the content can be pulled down, and starting a refresh reloads the activity's
 * items through startLoadItems.
 */
package app.distribution.callback;

import android.view.View;

import com.nortavo.eva.ui.operation.distribution.MDMicroGridActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class MicroGridRefreshHandler implements PtrHandler {
    public final MDMicroGridActivity activity;

    public MicroGridRefreshHandler(MDMicroGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view2);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        MDMicroGridActivity.startLoadItems(this.activity);
    }
}

/*
 * Pull-to-refresh handler for a PtrFrameLayout on the transformer alarm screen. A pull may start a
 * refresh only when PtrDefaultHandler's standard check finds the content cannot scroll further up,
 * and each refresh that begins makes the activity load its data again.
 */
package app.distribution.callback;

import android.view.View;

import com.nortavo.eva.ui.operation.distribution.MDTransformerAlarmActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class TransformerRefreshHandler implements PtrHandler {

    private final MDTransformerAlarmActivity activity;

    public TransformerRefreshHandler(MDTransformerAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        MDTransformerAlarmActivity.invokeLoadData(activity);
    }
}

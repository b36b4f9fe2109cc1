/*
 * Pull-to-refresh handler for NuclearCapacityRecordActivity that starts a reload whenever a
 * refresh begins.
 */
package app.pdp.loader;

import android.view.View;

import com.nortavo.eva.ui.operation.NuclearCapacityRecordActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class NuclearRecordRefreshHandler implements PtrHandler {
    public NuclearRecordRefreshHandler(final NuclearCapacityRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        // A pull is allowed only when the content cannot scroll further up, using the library's
        // default check, so ordinary scrolling is not taken as a refresh.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        NuclearCapacityRecordActivity.reloadData(activity);
    }

    public final NuclearCapacityRecordActivity activity;
}

/*
 * Connects a pull-to-refresh frame to an MDDCapacitorActivity: the library's default check decides
 * whether a pull may start, and a started refresh reloads the activity's data.
 */
package app.distribution.dictionary.task;

import android.view.View;

import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class CapacitorRefreshHandler implements PtrHandler {

    public final MDDCapacitorActivity activity;

    public CapacitorRefreshHandler(MDDCapacitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
            View header) {
        // Delegates to the library's default test, which allows the pull only when the content
        // view cannot scroll further up.
        return PtrDefaultHandler
                .checkContentCanBePulledDown(frame, content,
                        header);
    }

    /**
     * Starts the activity's data refresh; this handler does not call refreshComplete on the frame
     * itself.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // 业务逻辑
        MDDCapacitorActivity.refreshData(activity);
    }
}

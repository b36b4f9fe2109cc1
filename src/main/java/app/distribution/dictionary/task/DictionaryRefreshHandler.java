/*
 * Connects the dictionary screen to a pull-to-refresh frame. A pull is allowed only when
 * PtrDefaultHandler finds that the content can be pulled down, and starting a refresh reloads the
 * activity's data.
 */
package app.distribution.dictionary.task;

import android.view.View;

import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 直接定义实现类，实现刷新 Pull To Refresh
 */
public class DictionaryRefreshHandler implements PtrHandler {

    public final MDDictionaryActivity activity;

    public DictionaryRefreshHandler(MDDictionaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // checkContentCanBePulledDown reports true only when the content is at its top, so a pull
        // in the middle of the list scrolls it instead of refreshing.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reloads through the same static entry point that the poll callback uses after a
        // confirmed command.
        MDDictionaryActivity.reloadData(activity);

    }
}

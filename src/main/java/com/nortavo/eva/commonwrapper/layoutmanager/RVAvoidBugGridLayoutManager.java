/*
 * Runs GridLayoutManager's layout pass unchanged, except that an IndexOutOfBoundsException from it
 * is caught and printed, leaving that pass unfinished.
 */
package com.nortavo.eva.commonwrapper.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 功能: GridLayoutManager, 数据刷新与布局不同步时的越界异常不让应用崩溃
 */

public class RVAvoidBugGridLayoutManager extends GridLayoutManager {

    public RVAvoidBugGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught; any other exception from the layout pass
            // still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

}

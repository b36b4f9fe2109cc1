/*
 * Runs LinearLayoutManager's layout pass unchanged, except that an IndexOutOfBoundsException from
 * it is caught and printed, leaving that pass unfinished.
 */
package com.nortavo.eva.commonwrapper.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 功能: LinearLayoutManager, 数据刷新与布局不同步时的越界异常不让应用崩溃
 */

public class RVAvoidBugLinearLayoutManager extends LinearLayoutManager {

    public RVAvoidBugLinearLayoutManager(Context context) {
        super(context);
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

// Stand-in for the app fork's PullToRefreshHZWCListView: a pull-to-refresh frame around an HZWCListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.listview.HZWCListView;

public class PullToRefreshHZWCListView extends PullToRefreshAdapterViewBase<HZWCListView> {

    public PullToRefreshHZWCListView(Context context) {
        this(context, null);
    }

    public PullToRefreshHZWCListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected HZWCListView createRefreshableView(Context context, AttributeSet attrs) {
        return new HZWCListView(context);
    }
}

// Stand-in for the app fork's HZWCListView: the list inside PullToRefreshHZWCListView, a plain ListView.
package com.handmark.pulltorefresh.library.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class HZWCListView extends ListView {

    public HZWCListView(Context context) {
        super(context);
    }

    public HZWCListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

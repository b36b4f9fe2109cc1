// Stand-in for acmenxd RecyclerView's OnLoadMoreListener: told when the list reaches its load-more footer.
package com.acmenxd.recyclerview.listener;

import android.view.View;

public abstract class OnLoadMoreListener {

    public abstract void onLoadMore(View loadMoreView);

    public abstract void onLoadMoreClick(View loadMoreView);
}

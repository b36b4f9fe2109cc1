/*
 * Load-more listener for the home list that never loads data. When the footer fires, it shows the
 * finished state, disables the footer view and hides all of its layouts.
 */
package app.ui.main.home;

import android.view.View;

import com.acmenxd.recyclerview.LoadMoreLayout;
import com.acmenxd.recyclerview.listener.OnLoadMoreListener;

public class LoadMoreCallback extends OnLoadMoreListener {

    public final MainFragment fragment;

    public LoadMoreCallback(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onLoadMoreClick(View view) {

    }

    @Override
    public void onLoadMore(View view) {
        if (view != null) {
            // A null view is ignored; any non-null view is assumed to be a LoadMoreLayout.
            final LoadMoreLayout loadMoreLayout = (LoadMoreLayout) view;
            loadMoreLayout.showFinish();
            view.setEnabled(false);
            loadMoreLayout.showFinishAndHideAllLayout();
        }
    }
}

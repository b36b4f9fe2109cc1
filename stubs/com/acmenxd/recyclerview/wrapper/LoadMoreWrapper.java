// Stand-in for acmenxd RecyclerView's LoadMoreWrapper: wraps an adapter and adds a load-more footer row; when
// the list shows the footer (or one of the last refreshBefore items), the listener's onLoadMore runs.
package com.acmenxd.recyclerview.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.acmenxd.recyclerview.LoadMoreLayout;
import com.acmenxd.recyclerview.listener.OnLoadMoreListener;

public class LoadMoreWrapper<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_LOAD_MORE = Integer.MAX_VALUE - 1;
    private final T innerAdapter;
    private final OnLoadMoreListener listener;
    private final LoadMoreLayout loadMoreLayout;
    private int refreshBefore;
    private int lastTriggerCount = -1;

    public LoadMoreWrapper(RecyclerView recyclerView, T adapter, OnLoadMoreListener listener) {
        this.innerAdapter = adapter;
        this.listener = listener;
        this.loadMoreLayout = new LoadMoreLayout(recyclerView.getContext());
        loadMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadMoreWrapper.this.listener.onLoadMoreClick(v);
            }
        });
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setRefreshBefore(int refreshBefore) {
        this.refreshBefore = refreshBefore;
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == innerAdapter.getItemCount() ? TYPE_LOAD_MORE : innerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            if (loadMoreLayout.getParent() != null) {
                ((ViewGroup) loadMoreLayout.getParent()).removeView(loadMoreLayout);
            }
            loadMoreLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(loadMoreLayout) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int count = innerAdapter.getItemCount();
        if (position < count) {
            innerAdapter.onBindViewHolder(holder, position);
        }
        // One load per item count: a load that adds items allows the next one.
        if (position >= count - refreshBefore && loadMoreLayout.isEnabled() && lastTriggerCount != count) {
            lastTriggerCount = count;
            loadMoreLayout.showLoading();
            listener.onLoadMore(loadMoreLayout);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == innerAdapter.getItemCount() ? grid.getSpanCount() : inner.getSpanSize(position);
                }
            });
        }
    }
}

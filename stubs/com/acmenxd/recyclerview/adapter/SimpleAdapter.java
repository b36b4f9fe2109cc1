// Stand-in for acmenxd RecyclerView's SimpleAdapter: one row layout per item of the caller's list.
package com.acmenxd.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.acmenxd.recyclerview.delegate.ViewHolder;

import java.util.List;

public abstract class SimpleAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    private final int layoutResId;

    public SimpleAdapter(Context context, RecyclerView recyclerView, int layoutResId, List<T> list) {
        this.mContext = context;
        this.layoutResId = layoutResId;
        this.mDatas = list;
    }

    public abstract void convert(ViewHolder viewHolder, T dataBean, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}

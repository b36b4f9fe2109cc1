// Stand-in for acmenxd RecyclerView's AdapterUtils: refreshes a list's adapter, later if it is laying out.
package com.acmenxd.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;

public final class AdapterUtils {

    private AdapterUtils() {
    }

    public static void notifyDataSetChanged(RecyclerView recyclerView, final RecyclerView.Adapter adapter) {
        if (adapter == null) {
            return;
        }
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}

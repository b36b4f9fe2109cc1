// Stand-in for acmenxd RecyclerView's ItemCallback: told which list item was tapped.
package com.acmenxd.recyclerview.listener;

import android.support.v7.widget.RecyclerView;

public abstract class ItemCallback {

    public abstract void onClick(RecyclerView.ViewHolder viewHolder, int position);
}

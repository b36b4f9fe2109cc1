/*
 * Forwards a click on a list row to the adapter's ItemActionListener, when one is set. It passes
 * the bound position twice, along with the row's root view and the item that was bound.
 */
package app.adapter.layout;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.entity.ips.GridItemBean;

public  class ListItemClickListener implements View.OnClickListener {
        public final ListItemAdapter adapter;
        public final int position;
        public final ListItemAdapter.ListViewHolder holder;
        public final GridItemBean item;
        public ListItemClickListener(ListItemAdapter adapter, int position, ListItemAdapter.ListViewHolder holder, GridItemBean item){
            this.adapter=adapter;
            this.position=position;
            this.holder=holder;
            this.item=item;
        }

        @Override
        public void onClick(View view) {
            // The callback is fetched at click time, so one set after binding is used; with none
            // set, the click is ignored.
            if (ListItemAdapter.getCallback(adapter)!=null){
                ItemActionListener callback = ListItemAdapter.getCallback(adapter);
                callback.onItemAction(position,holder.rootView,position,item);
            }
        }
};

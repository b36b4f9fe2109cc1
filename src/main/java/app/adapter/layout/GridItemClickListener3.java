/*
 * Forwards a click on a grid cell to the adapter's ItemActionListener, if one is set. It passes
 * the bound position as both the first and third argument, along with the cell's root view and the
 * item.
 */
package app.adapter.layout;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.entity.ips.GridItemBean;

public  class GridItemClickListener3 implements View.OnClickListener {
        public final GridItemAdapter2 adapter;
        public final int position;
        public final GridItemAdapter2.GridViewHolder holder;
        public final GridItemBean item;
        public GridItemClickListener3(GridItemAdapter2 adapter, int position, GridItemAdapter2.GridViewHolder holder, GridItemBean item){
            this.adapter=adapter;
            this.position=position;
            this.holder=holder;
            this.item=item;
        }

        @Override
        public void onClick(View view) {
            // The callback is read at click time, so one set after binding is still used; with
            // none set, the click does nothing.
            if (GridItemAdapter2.getCallback(adapter)!=null){
                ItemActionListener callback = GridItemAdapter2.getCallback(adapter);
                callback.onItemAction(position,holder.rootView,position,item);
            }
        }
};

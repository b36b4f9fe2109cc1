/*
 * Shows GridItemBean entries as text rows in a vlayout DelegateAdapter section, each with a left
 * label and a value view whose visibility comes from the item's view type. setItems swaps the list
 * and reports changes by comparing the old and new lengths. Each bind attaches a
 * ListItemClickListener that forwards clicks to callback. A null list counts as empty.
 */
package app.adapter.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.ips.GridItemBean;

import java.util.List;

import mivania.libdialog.R;

public  class ListItemAdapter
        extends DelegateAdapter.Adapter<ListItemAdapter.ListViewHolder> {

    /**
     * Read only when a row is clicked, so it may be set after binding.
     */
    public ItemActionListener callback=null;
    public int spanCount = 0;
    public List<GridItemBean> items=null;
    public RecyclerView.LayoutParams layoutParams=null;
    public LayoutHelper layoutHelper=null;
    public Context context=null;



    /**
     * Supplies a full-width, 300-pixel layout params object.
     */
    public ListItemAdapter(Context context, LayoutHelper layoutHelper, int count, List<GridItemBean> data) {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), data);

    }


    public ListItemAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull RecyclerView.LayoutParams layoutParams, List<GridItemBean> data ) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.items=data;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.view_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        // A null list, an index out of range or a null item hides the row and skips binding; an
        // item shows it again, as the holder may have been hidden so before.
        GridItemBean item=(items==null || position<0 || position>=items.size()?null:items.get(position));
        if (item==null){
            holder.rootView.setVisibility(View.GONE);
            return;
        }
        holder.rootView.setVisibility(View.VISIBLE);

        //----开始绑定数据
        context.getResources().getDimension(R.dimen.x12);
        int viewType = item.getViewType();
        // -1 hides the value view and 0 shows it; any other value leaves it as the recycled holder
        // last had it.
        switch (viewType){
            case -1:
                holder.valueView.setVisibility(View.GONE);
                break;

            case 0:
                holder.valueView.setVisibility(View.VISIBLE);
                break;
        }

        String itemLeft = item.getNameLeft();

        holder.leftText.setText(itemLeft);

        // getTextColorLeft must return a colour resource id, because it is resolved through
        // getResources().getColor.
        holder.leftText.setTextColor(context.getResources().getColor(item.getTextColorLeft()));
        holder.leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Shown again here, as a recycled holder may have hidden it for a "-99" label.
        holder.leftText.setVisibility(View.VISIBLE);

        //---据此处理特殊显示:
        if (!TextUtils.isEmpty(itemLeft) && itemLeft.equals("-99")){
            holder.leftText.setText("");
            holder.leftText.setTextColor(context.getResources().getColor(R.color.transparent));
            holder.leftText.setVisibility(View.GONE);
        }

        // Every row's container is reset to white on bind.
        holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));

        // A fresh listener per bind captures this position and item.
        holder.rootView.setOnClickListener(new ListItemClickListener(this,position,holder,item));
    }

    /**
     * For a non-empty list, the indexes both lists hold are reported as changed and the rest as
     * inserted or removed. The whole old range is announced as removed when the new list is null
     * or empty.
     */
    public void setItems(List<GridItemBean> items) {
        // For example, going from 2 items to 4 reports indexes 0 and 1 as changed and 2 items
        // inserted at index 2.
        int oldLen=this.items==null?0:this.items.size();
        try {
            this.items = items;
            int loopCount = this.spanCount;
            int iLen = items == null ? 0 : items.size();
            for (int i = 0; i < Math.min(iLen, oldLen); i++) {
                int index = i;
                notifyItemChanged(index);
            }

            if (iLen<1){
                if (this.items!=null){
                    this.items.clear();
                }
                notifyItemRangeRemoved(0,oldLen);
            }else if (iLen>oldLen){
                notifyItemRangeInserted(oldLen,iLen-oldLen);
            }else if (iLen<oldLen){
                notifyItemRangeRemoved(iLen,oldLen-iLen);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void setData(List<GridItemBean> items) { setItems(items); }

    /**
     * Static accessor used by ListItemClickListener.
     */
    public static ItemActionListener getCallback(ListItemAdapter listItemAdapter) {
        return listItemAdapter.callback;
    }

    /**
     * Holds the label, the value view and the row container, found once at creation.
     */
    protected class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView leftText = null;
        public TextView valueView = null;
        public RelativeLayout container = null;
        public View rootView;

        public ListViewHolder(View itemView) {
            super(itemView);
            this.rootView=itemView;
            leftText=itemView.findViewById(R.id.yx_table_cell_text);
            valueView=itemView.findViewById(R.id.yx_table_txt_value);
            container=itemView.findViewById(R.id.message_txt_row);
        }

    }
}

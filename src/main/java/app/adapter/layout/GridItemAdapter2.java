/*
 * Renders a list of GridItemBean cells as a vlayout DelegateAdapter section, where each cell is
 * either a small status dot or a text value with its own alignment and background style. setItems
 * swaps the list and reports changes, insertions or removals by comparing the old and new lengths.
 * Each bind attaches a GridItemClickListener3 that forwards clicks to callback through
 * getCallback. The item count follows the list, and a null list counts as empty.
 */
package app.adapter.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.ips.GridItemBean;

import java.util.List;

import mivania.libdialog.R;

public class GridItemAdapter2 extends DelegateAdapter.Adapter<GridItemAdapter2.GridViewHolder> {
    /**
     * Looked up only when a cell is clicked, so it can be assigned after binding.
     */
    public ItemActionListener callback=null;
    /**
     * Set only by the first constructor.
     */
    public int spanCount = 0;
    public List<GridItemBean> items=null;
    public RecyclerView.LayoutParams layoutParams=null;
    public LayoutHelper layoutHelper=null;
    public Context context=null;


    /**
     * The stored layout params describe a full-width row 300 pixels high.
     */
    public GridItemAdapter2(Context context, LayoutHelper layoutHelper, int count, List<GridItemBean> data, int spanCount) {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), data);
        this.spanCount = spanCount;

    }


    public GridItemAdapter2(Context context, LayoutHelper layoutHelper, int count, @NonNull RecyclerView.LayoutParams layoutParams, List<GridItemBean> data ) {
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
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.view_table_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, final int position) {
        // A null list, an index out of range or a null item hides the cell's root view and skips
        // binding; an item shows it again, as the holder may have been hidden so before.
        GridItemBean item=(items==null || position<0 || position>=items.size()?null:items.get(position));
        if (item==null){
            holder.rootView.setVisibility(View.GONE);
            return;
        }
        holder.rootView.setVisibility(View.VISIBLE);

        //----开始绑定数据
        int viewType = item.getViewType();
        // A transparent text colour keeps the dot cell's text invisible.
        int txtColor = context.getResources().getColor(R.color.transparent);
        // The x12 dimension sets the dot's width, height and left margin.
        float dotSize= context.getResources().getDimension(R.dimen.x12);
        int circleWidth = (int) dotSize;
        int isAlart=item.getIsAlart();
        LinearLayout.LayoutParams layoutParams = null;
        // viewType 0 draws a dot. Any other value hides the dot cell, collapsing its height to 0,
        // and shows the text view.
        switch (viewType) {
            case 0:
                layoutParams = new LinearLayout.LayoutParams(circleWidth, circleWidth);
                layoutParams.setMargins(circleWidth, 0, 0, 0);
                holder.cellView.setLayoutParams(layoutParams);
                holder.cellView.setText("");
                holder.cellView.setTextColor(txtColor);
                // isAlart 1 selects the green circle, and any other value selects the gray one.
                holder.cellView.setBackgroundResource(isAlart==1?R.drawable.bg_circle_green:R.drawable.bg_circle_gray);
                holder.cellView.setVisibility(View.VISIBLE);
                holder.cellView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

                holder.textView.setVisibility(View.GONE);
                break;

            default:
                holder.cellView.setTextColor(txtColor);
                holder.cellView.setHeight(0);
                holder.cellView.setVisibility(View.GONE);
                holder.textView.setVisibility(View.VISIBLE);
                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

                // The text comes from the right-hand name, and a null or empty name shows as "".
                String itemLeft = item.getNameRight();
                itemLeft = TextUtils.isEmpty(itemLeft) ? "" : itemLeft;
                holder.textView.setText(itemLeft);

                // 0 and any unlisted value keep the centred gravity set above; 1 aligns left and 2
                // aligns right, both centred vertically.
                int alignType = item.getGravity();
                switch (alignType) {
                    case 0:
                        break;

                    case 1:
                        holder.textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        break;

                    case 2:
                        holder.textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        break;
                }
                break;

        }

        //----设置容器样式
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.container.setLayoutParams(layoutParams);
        holder.container.setVerticalGravity(Gravity.CENTER);

        // White is set first as a base, and the switch below sets the background again along with
        // the text colour.
        holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
        //----表格样式
        switch (item.getBackgroundColor()){
            case 1:
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.yx_data_table_line));
                holder.textView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                break;

            default:
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
                holder.textView.setTextColor(context.getResources().getColor(R.color.color_222222));
                break;
        }

        // A new listener per bind captures this position and item, so a click reports what was
        // bound last.
        holder.rootView.setOnClickListener(new GridItemClickListener3(this,position,holder,item));
    }

    /**
     * For a non-empty list, the indexes both lists hold are reported as changed and the rest as
     * inserted or removed. The whole old range is announced as removed when the new list is null
     * or empty. Exceptions from notify are printed and swallowed.
     */
    public void setItems(List<GridItemBean> items) {
        // Measured before the list is replaced. For example, going from 5 items to 3 reports
        // indexes 0 to 2 as changed and 2 items removed from index 3.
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
     * Static accessor used by GridItemClickListener3.
     */
    public static ItemActionListener getCallback(GridItemAdapter2 gridItemAdapter2) {
        return gridItemAdapter2.callback;
    }

    /**
     * Holds the dot cell, the text view and the container, found once at creation.
     */
    protected class GridViewHolder extends RecyclerView.ViewHolder {
        public TextView cellView = null;
        public TextView textView = null;
        public LinearLayout container = null;
        public View rootView;

        public GridViewHolder(View itemView) {
            super(itemView);
            this.rootView=itemView;
            cellView=itemView.findViewById(R.id.yx_table_cell_text);
            textView=itemView.findViewById(R.id.yx_table_txt_value);
            container=itemView.findViewById(R.id.yx_table_container);
        }

    }
}

/*
 * Provides a single header row for a vlayout DelegateAdapter section, showing the name of the
 * first list item as a title over a semi-transparent white background. The row count is fixed at
 * one whatever the list holds, and setItems swaps the list reference and asks for a full rebind. A
 * title of "-99" collapses the header container, and any other title restores its normal size.
 */
package app.energy.chart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;

import java.util.List;

public class HeaderAdapter extends DelegateAdapter.Adapter<HeaderAdapter.HeaderViewHolder> {

    /**
     * Only index 0 is ever shown; any other entries are ignored.
     */
    public List<MainFragmentBean> items = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;

    public HeaderAdapter(Context context, LayoutHelper layoutHelper, int deviceType, List<MainFragmentBean> items) {
        this(context, layoutHelper, deviceType, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), items);
    }

    public HeaderAdapter(Context context, LayoutHelper layoutHelper, int deviceType, @NonNull RecyclerView.LayoutParams layoutParams, List<MainFragmentBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.items = items;
    }
    @Override
    public int getItemCount() {
        // Always one row, even for a null or empty list, so the header slot exists before any data
        // arrives.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeaderViewHolder(LayoutInflater.from(context).
                inflate(R.layout.fragment_rainbow_header_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {

        // A null or empty list, and likewise a null first item, stops the bind early, so the row
        // keeps its inflated or last-bound content.
        if(null == items || items.size() < 1){
            // 什么也没有
            return;
        }

        // With one row the position is 0, so this check passes whenever the list has an item.
        if(position < 0 || position >= items.size()){
            // 什么也没有
            return;
        }

        MainFragmentBean bean = items.get(0);

        if(null == bean){
            // 什么也没有
            return;
        }

        String title = bean.getName();

        holder.titleText.setText(title);

        holder.container.setBackgroundColor(context.getResources().getColor(R.color.white_transparency_30));

        // A "-99" title shrinks the container to height 0 and width 1 so the header takes up no
        // space; the else branch has to reset the params because the holder may have been
        // collapsed on an earlier bind.
        if(!TextUtils.isEmpty(title) && title.equals("-99")){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = 0;
            params.width = 1;
            if(null != holder.container){
                holder.container.setLayoutParams(params);
            }
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            holder.container.setLayoutParams(params);
        }
    }

    public void setItems(List<MainFragmentBean> items){
        this.items = items;
        // A full rebind redraws the single row so the new first name shows.
        notifyDataSetChanged();
    }

    protected class HeaderViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public TextView titleText = null;
        public View divider = null;
        public RelativeLayout container = null;

        public HeaderViewHolder(View rootView) {
            super(rootView);
            itemView = rootView;

            titleText = rootView.findViewById(R.id.fragment_header_text);
            container = rootView.findViewById(R.id.fragment_rainbow_header_layout);
            divider = rootView.findViewById(R.id.divider);
        }

    }
}

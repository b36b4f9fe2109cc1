/*
 * Renders a vlayout table section of RowBean rows, each with three text columns, a subtitle
 * column, separators and a divider. Position 0 is styled as a white-on-coloured header, selected
 * rows get a grey background, and selectionMode 1 hides the trailing views of the row at position
 * 3. Each bind attaches a RowClickListener carrying the row's number. When a row is tapped, that
 * listener sets the selected flags on the RowBeans and refreshes this adapter, so selection state
 * lives on the beans rather than in the adapter.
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
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.RowBean;

import java.util.List;

import app.adapter.ItemActionListener;
import mivania.libdialog.R;

public class RowAdapter extends DelegateAdapter.Adapter<RowAdapter.RowViewHolder> {

    public ItemActionListener listener;

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Read by index at bind time and by RowClickListener through getRows, which also changes the
     * rows' selected flags.
     */
    public List<RowBean> rows = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;

    //0, 默认样式
    //1, 第四行隐藏后两列及分隔线
    public int selectionMode = 0;

    public RowAdapter(@NonNull Context context, LayoutHelper layoutHelper, final int count, List<RowBean> rows) {
        // Defaults the item params to full width and a height of 300 pixels.
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), rows);
    }

    /**
     * Static accessors that let RowClickListener read the listener and the current list when a tap
     * happens.
     */
    public static ItemActionListener getListener(RowAdapter adapter) {
        return adapter.listener;
    }

    public static List getRows(RowAdapter adapter) {
        return adapter.rows;
    }

    public RowAdapter(@NonNull Context context, LayoutHelper layoutHelper, final int count, @NonNull RecyclerView.LayoutParams layoutParams, List<RowBean> rows) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.rows = rows;
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_row_item, parent, false);
        RowViewHolder holder = new RowViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        RowBean item = null;
        // An out-of-range position leaves item null, so each text column falls back to "--".
        if (this.rows == null || position < 0 || position >= this.rows.size()) {
            item = null;
        } else {
            item = this.rows.get(position);
        }

        // A null or empty field also shows as "--", so every column has visible text.
        String name = item == null ? "--" : item.getName();
        holder.col1.setText(TextUtils.isEmpty(name) ? "--" : name);

        String valueA = item == null ? "--" : item.getValueA();
        holder.col2.setText(TextUtils.isEmpty(valueA) ? "--" : valueA);

        String valueB = item == null ? "--" : item.getValueB();
        holder.col3.setText(TextUtils.isEmpty(valueB) ? "--" : valueB);

        String valueC = item == null ? "--" : item.getValueC();
        holder.subtitleView.setText(TextUtils.isEmpty(valueC) ? "--" : valueC);

        // Selection comes from the bean's own flag, set by RowClickListener, so it survives
        // rebinding.
        boolean isSelect = item.isSelected();

        // The row number is handed to the click listener, which compares it against the other rows
        // to decide which ones to select.
        String code = item.getNumber();
        int textColor = context.getResources().getColor(R.color.color_222222);
        int defaultBgColor = context.getResources().getColor(R.color.color_ffffff);
        int bgcolor = defaultBgColor;
        // The default is dark text on white; selected rows switch to grey unless the header branch
        // below overrides the colours.
        if (isSelect) {
            bgcolor = context.getResources().getColor(R.color.color_dddddd);
        }

        // 第一行为表头
        if (position >= 0 && position < 1) {
            textColor = context.getResources().getColor(R.color.color_ffffff);
            int backgroundColor = context.getResources().getColor(R.color.yx_data_table_line);
            bgcolor = backgroundColor;
            holder.sep1.setBackgroundColor(context.getResources().getColor(R.color.actionbar_bg2));
            holder.sep2.setBackgroundColor(context.getResources().getColor(R.color.actionbar_bg2));
            holder.divider.setBackgroundColor(context.getResources().getColor(R.color.actionbar_bg2));
            holder.col1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.col2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.col2.setGravity(Gravity.CENTER);
            holder.col3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            holder.col1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.col2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            int gravity = Gravity.CENTER;
            // Body rows left-align a real second-column value and centre the placeholder. Example:
            // a valueA of "12" is left-aligned, while null or "--" stays centred.
            if (!TextUtils.isEmpty(valueA) && !valueA.equals("--")) {
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            }
            holder.col2.setGravity(gravity);
            holder.col3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        // All four text columns share one background and text colour, so the row reads as a single
        // band.
        holder.col1.setBackgroundColor(bgcolor);
        holder.col1.setTextColor(textColor);

        holder.col2.setBackgroundColor(bgcolor);
        holder.col2.setTextColor(textColor);

        holder.col3.setBackgroundColor(bgcolor);
        holder.col3.setTextColor(textColor);

        holder.subtitleView.setBackgroundColor(bgcolor);
        holder.subtitleView.setTextColor(textColor);

        // Any mode other than 1 shows all seven views. In mode 1, position 3 hides sep2, col3, the
        // divider and the subtitle, and leaves sep1 and col1 in whatever state they already had.
        if (selectionMode != 1) {
            holder.sep1.setVisibility(View.VISIBLE);
            holder.col1.setVisibility(View.VISIBLE);
            holder.sep2.setVisibility(View.VISIBLE);
            holder.col2.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.col3.setVisibility(View.VISIBLE);
            holder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            if (position == 3) {
                holder.sep2.setVisibility(View.GONE);
                holder.col3.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
                holder.subtitleView.setVisibility(View.GONE);
            } else {
                holder.sep1.setVisibility(View.VISIBLE);
                holder.col1.setVisibility(View.VISIBLE);
                holder.sep2.setVisibility(View.VISIBLE);
                holder.col2.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                holder.col3.setVisibility(View.VISIBLE);
                holder.subtitleView.setVisibility(View.VISIBLE);
            }
        }

        // A new listener is attached on each bind so it carries this bind's position, number and
        // item.
        holder.rootView.setOnClickListener(new RowClickListener(this, code, position, holder, item));
    }

    /**
     * 替换数据并刷新列表
     */
    public void setRows(List<RowBean> rows) {
        // Full refresh; unlike GridAdapter.setItems, no range notifications are sent.
        this.rows = rows;
        this.notifyDataSetChanged();
    }

    /**
     * Alias of setRows with the same behaviour.
     */
    public void updateRows(List<RowBean> rows) { setRows(rows); }

    @Override
    public int getItemCount() {
        int count = this.rows == null ? 0 : this.rows.size();
        return count;
    }

    /**
     * Holds the column, separator and divider views from view_row_item; subtitleView is the fourth
     * column.
     */
    protected class RowViewHolder extends RecyclerView.ViewHolder {

        public View rootView = null;
        public TextView col1 = null;
        public TextView col2 = null;
        public TextView col3 = null;
        public TextView subtitleView = null;
        public View divider = null;

        public View sep1 = null;
        public View sep2 = null;

        public RowViewHolder(View view) {
            super(view);
            col1 = view.findViewById(R.id.vitem_col1);
            col2 = view.findViewById(R.id.vitem_col2);
            col3 = view.findViewById(R.id.vitem_col3);
            subtitleView = view.findViewById(R.id.vitem_col4);

            sep1 = view.findViewById(R.id.vitem_var1);

            sep2 = view.findViewById(R.id.vitem_var2);
            divider = view.findViewById(R.id.vitem_divider);

            rootView = view;
        }
    }

}

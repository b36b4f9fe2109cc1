/*
 * Shows a list of DataRowCapacityBean entries as table rows inside a vlayout DelegateAdapter, one
 * row per entry with seven text cells and a select button. onCreateViewHolder inflates the row
 * layout, and DataViewHolder looks its views up once. onBindViewHolder then picks cell colors from
 * the bean's color and isSelected values, fills the cell texts, hides each status column whose
 * value is the string "-99", and puts a fresh CapacityClickListener on the select button. setRows
 * replaces the list and sends RecyclerView change, insert and remove notifications worked out from
 * the old and new sizes. The context drives inflation and all resource lookups, so it must be set
 * before any row is created or bound.
 */
package app.workorder.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.DataRowCapacityBean;

import java.util.List;

import app.adapter.ItemActionListener;
import mivania.libdialog.R;

public class DataRowAdapter2 extends DelegateAdapter.Adapter<DataRowAdapter2.DataViewHolder> {

    /**
     * Used by onCreateViewHolder for inflation and by onBindViewHolder for every color and
     * drawable lookup, so a null context makes binding throw.
     */
    public Context context = null;

    /**
     * Null until setListener is called; other classes read it through the static getListener.
     */
    public ItemActionListener listener = null;

    /**
     * The list is kept by reference, not copied, so later edits by the caller show up at the next
     * bind, but RecyclerView only hears of size changes through setRows. A null list counts as
     * zero items.
     */
    public List<DataRowCapacityBean> rows = null;

    public RecyclerView.LayoutParams layoutParams = null;

    /**
     * Returned as is from onCreateLayoutHelper; DelegateAdapter uses it to lay out this adapter's
     * block of items.
     */
    public LayoutHelper layoutHelper = null;

    /**
     * Convenience constructor that supplies full-width row params with a fixed height of 300
     * pixels.
     */
    public DataRowAdapter2(Context context, LayoutHelper layoutHelper, int count, List<DataRowCapacityBean> rows) {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), rows);
    }

    /**
     * Static accessor for the listener of the given adapter; returns null when setListener was
     * never called.
     */
    public static ItemActionListener getListener(DataRowAdapter2 adapter) {
        return adapter.listener;
    }

    /**
     * Static accessor for the context the given adapter was built with.
     */
    public static Context getContext(DataRowAdapter2 adapter) {
        return adapter.context;
    }

    /**
     * Stores each argument as given, with no null checks.
     */
    public DataRowAdapter2(Context context, LayoutHelper layoutHelper, int count, @NonNull RecyclerView.LayoutParams layoutParams, List<DataRowCapacityBean> rows) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.rows = rows;
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Binds one row in three passes: a base color scheme from model.color, then the texts and
     * column visibility, then the selection colors that override the base background for ordinary
     * rows. Cell colors and column visibility are set on both sides of each condition because
     * RecyclerView reuses holders, so a value left from an earlier row would otherwise carry over.
     */
    @Override
    public void onBindViewHolder(final DataViewHolder holderView, final int position) {
        DataRowCapacityBean model = null;
        // A position outside the list, or a null entry at it, returns before anything is touched,
        // so the holder keeps whatever it showed last.
        if (rows != null && position >= 0 && position < rows.size()) {
            model = rows.get(position);
        }
        if (model == null) {
            return;
        }

        final int color = model.color;
        // A color of -1 selects the alternate scheme: yc_data_table_piece backgrounds with white
        // text on all seven cells. Such rows are also excluded from the selection styling further
        // down.
        if (color == -1) {
            DataViewHolder.getNumberText(holderView).setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            DataViewHolder.getPhaseText(holderView).setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            DataViewHolder.getVolumeText(holderView).setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            DataViewHolder.getCloseStatusText(holderView).setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            DataViewHolder.getSwitchStatusText(holderView).setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            DataViewHolder.getSwitchChangeText(holderView).setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            DataViewHolder.getTemperatureText(holderView).setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));

            DataViewHolder.getNumberText(holderView).setTextColor(context.getResources().getColor(R.color.color_ffffff));
            DataViewHolder.getPhaseText(holderView).setTextColor(context.getResources().getColor(R.color.color_ffffff));
            DataViewHolder.getVolumeText(holderView).setTextColor(context.getResources().getColor(R.color.color_ffffff));
            DataViewHolder.getCloseStatusText(holderView).setTextColor(context.getResources().getColor(R.color.color_ffffff));
            DataViewHolder.getSwitchStatusText(holderView).setTextColor(context.getResources().getColor(R.color.color_ffffff));
            DataViewHolder.getSwitchChangeText(holderView).setTextColor(context.getResources().getColor(R.color.color_ffffff));
            DataViewHolder.getTemperatureText(holderView).setTextColor(context.getResources().getColor(R.color.color_ffffff));
        }
        else {
            // Any other color value gives white cells with 666666 text; the white background is
            // only a base, since the selection block below sets the backgrounds again.
            DataViewHolder.getNumberText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            DataViewHolder.getPhaseText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            DataViewHolder.getVolumeText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            DataViewHolder.getCloseStatusText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            DataViewHolder.getSwitchStatusText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            DataViewHolder.getSwitchChangeText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            DataViewHolder.getTemperatureText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));

            DataViewHolder.getNumberText(holderView).setTextColor(context.getResources().getColor(R.color.color_666666));
            DataViewHolder.getPhaseText(holderView).setTextColor(context.getResources().getColor(R.color.color_666666));
            DataViewHolder.getVolumeText(holderView).setTextColor(context.getResources().getColor(R.color.color_666666));
            DataViewHolder.getCloseStatusText(holderView).setTextColor(context.getResources().getColor(R.color.color_666666));
            DataViewHolder.getSwitchStatusText(holderView).setTextColor(context.getResources().getColor(R.color.color_666666));
            DataViewHolder.getSwitchChangeText(holderView).setTextColor(context.getResources().getColor(R.color.color_666666));
            DataViewHolder.getTemperatureText(holderView).setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        // Kept for the click listener created at the end of the bind.
        final String controlNumber = model.number;
        // String.valueOf turns a null field into the text "null" rather than an empty cell.
        DataViewHolder.getNumberText(holderView).setText(String.valueOf(model.number));
        DataViewHolder.getPhaseText(holderView).setText(String.valueOf(model.getPhase()));
        DataViewHolder.getSwitchChangeText(holderView).setText(String.valueOf(model.switchChangeNumber));

        String volumeStr = model.volume;
        final String closeStatusStr = model.closeStatus;
        final String switchStatusStr = model.switchStatus;
        String temperatureStr = model.temperature;

        // All four status texts are written even when their column is hidden below.
        DataViewHolder.getVolumeText(holderView).setText(String.valueOf(volumeStr));
        DataViewHolder.getCloseStatusText(holderView).setText(String.valueOf(closeStatusStr));
        DataViewHolder.getSwitchStatusText(holderView).setText(String.valueOf(switchStatusStr));
        DataViewHolder.getTemperatureText(holderView).setText(String.valueOf(temperatureStr));

        //电量
        if (TextUtils.isEmpty(volumeStr) || !volumeStr.equals("-99")) {
            // Reached for null, empty, or any value other than exactly "-99", so a blank value
            // still shows its column. Visibility is set on both branches because a recycled holder
            // may arrive with the column hidden.
            DataViewHolder.getVolumeLayout(holderView).setVisibility(View.VISIBLE);
            DataViewHolder.getVolumeDivider(holderView).setVisibility(View.VISIBLE);
        }
        else {
            // GONE rather than INVISIBLE, so the hidden column and its divider take no space in
            // the row.
            DataViewHolder.getVolumeLayout(holderView).setVisibility(View.GONE);
            DataViewHolder.getVolumeDivider(holderView).setVisibility(View.GONE);
        }

        //合闸状态
        if (TextUtils.isEmpty(closeStatusStr) || !closeStatusStr.equals("-99")) {
            // Close status, switch status and temperature follow the same "-99" rule as volume,
            // each hiding its own layout and divider.
            DataViewHolder.getCloseStatusLayout(holderView).setVisibility(View.VISIBLE);
            DataViewHolder.getCloseStatusDivider(holderView).setVisibility(View.VISIBLE);
        }
        else {
            DataViewHolder.getCloseStatusLayout(holderView).setVisibility(View.GONE);
            DataViewHolder.getCloseStatusDivider(holderView).setVisibility(View.GONE);
        }

        //开关状态
        if (TextUtils.isEmpty(switchStatusStr) || !switchStatusStr.equals("-99")) {
            DataViewHolder.getSwitchStatusLayout(holderView).setVisibility(View.VISIBLE);
            DataViewHolder.getSwitchStatusDivider(holderView).setVisibility(View.VISIBLE);
        }
        else {
            DataViewHolder.getSwitchStatusLayout(holderView).setVisibility(View.GONE);
            DataViewHolder.getSwitchStatusDivider(holderView).setVisibility(View.GONE);
        }

        //温度
        if (TextUtils.isEmpty(temperatureStr) || !temperatureStr.equals("-99")) {
            DataViewHolder.getTemperatureLayout(holderView).setVisibility(View.VISIBLE);
            DataViewHolder.getTemperatureDivider(holderView).setVisibility(View.VISIBLE);
        }
        else {
            DataViewHolder.getTemperatureLayout(holderView).setVisibility(View.GONE);
            DataViewHolder.getTemperatureDivider(holderView).setVisibility(View.GONE);
        }

        //是否选中
        int isSelected = model.isSelected;
        // Rows with color -1 skip this block and keep the piece scheme. For the rest, isSelected
        // == 1 marks the row selected; any other value, such as 0, counts as unselected.
        if (color != -1) {
            if (isSelected == 1) {
                // Selected rows get the blue check drawable and dddddd cell backgrounds, replacing
                // the white base set above; text color stays 666666.
                DataViewHolder.getSelectButton(holderView).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yc_checked_blue_sign));

                DataViewHolder.getNumberText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
                DataViewHolder.getPhaseText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
                DataViewHolder.getVolumeText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
                DataViewHolder.getCloseStatusText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
                DataViewHolder.getSwitchStatusText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
                DataViewHolder.getSwitchChangeText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
                DataViewHolder.getTemperatureText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
            }
            else {
                // Unselected rows get the gray check and white backgrounds again, which undoes a
                // selected look left on a recycled holder.
                DataViewHolder.getSelectButton(holderView).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yc_checked_gray_sign));

                DataViewHolder.getNumberText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
                DataViewHolder.getPhaseText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
                DataViewHolder.getVolumeText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
                DataViewHolder.getCloseStatusText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
                DataViewHolder.getSwitchStatusText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
                DataViewHolder.getSwitchChangeText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
                DataViewHolder.getTemperatureText(holderView).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            }
        }

        // A new listener is made on every bind with this row's number, position and model,
        // replacing the one the holder carried from the row it showed before.
        CapacityClickListener itemClick = new CapacityClickListener(this, controlNumber, holderView, position, model);
        DataViewHolder.getSelectButton(holderView).setOnClickListener(itemClick);
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row's layout params come
        // from the parent type while RecyclerView does the attaching itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.yc_data_download_table_row, viewGroup, false);
        DataViewHolder holderView = new DataViewHolder(view);
        return holderView;
    }

    /**
     * Only replaces the field; onBindViewHolder itself never reads it.
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list and reports the difference to RecyclerView by size only, not by content.
     */
    public void setRows(List<DataRowCapacityBean> rows) {
        // The old size must be read before the field is replaced, since afterwards only the new
        // list is reachable.
        int oldCount = this.rows == null ? 0 : this.rows.size();
        try {
            this.rows = rows;
            int count = rows == null ? 0 : rows.size();
            // Every index held by both lists is marked changed, the rest inserted or removed. For
            // example, a new list of 3 rows after 2 notifies items 0 and 1 and inserts item 2.
            for (int i = 0; i < Math.min(count, oldCount); i++) {
                this.notifyItemChanged(i);
            }

            // An empty or null new list removes every old item; with a count of 0 the changed loop
            // above runs no times.
            if (count < 1) {
                if (this.rows != null) {
                    this.rows.clear();
                }
                this.notifyItemRangeRemoved(0, oldCount);
            } else if (count > oldCount) {
                this.notifyItemRangeInserted(oldCount, count - oldCount);
            } else if (count < oldCount) {
                // Shrinking drops the tail: going from 5 rows to 3 marks items 0 to 2 changed and
                // removes 2 items starting at index 3.
                this.notifyItemRangeRemoved(count, oldCount - count);
            }
        }
        catch(Exception e) {
            // Failures in the notify calls are only printed; rows already points at the new list
            // by then.
            e.printStackTrace();
        }

    }
    /**
     * Same as setRows.
     */
    public void setData(List<DataRowCapacityBean> rows) { setRows(rows); }

    /**
     * Holds the row's views, looked up once when the row is inflated so that each bind reuses them
     * instead of searching the view tree.
     */
    protected class DataViewHolder extends RecyclerView.ViewHolder {

        public View rowView = null;

        public TextView numberText = null;

        public TextView phaseText = null;

        public TextView volumeText = null;

        public TextView closeStatusText = null;

        public TextView switchStatusText = null;

        public TextView switchChangeText = null;

        public TextView temperatureText = null;

        /**
         * Clicks here go to the listener set in onBindViewHolder, and its background drawable
         * shows the check state.
         */
        public LinearLayout selectButton = null;

        /**
         * Wrappers that are shown or hidden together with the matching divider below, by the "-99"
         * rule in onBindViewHolder.
         */
        public LinearLayout volumeLayout = null;

        public LinearLayout closeStatusLayout = null;

        public LinearLayout switchStatusLayout = null;

        public LinearLayout temperatureLayout = null;

        public View volumeDivider = null;

        public View closeStatusDivider = null;

        public View switchStatusDivider = null;

        public View temperatureDivider = null;

        /**
         * All ids come from yc_data_download_table_row. findViewById returns null for an id the
         * layout lacks, and binding would then throw on that cell.
         */
        public DataViewHolder(View itemView) {
            super(itemView);
            this.rowView = itemView;

            numberText = itemView.findViewById(R.id.number);
            phaseText = itemView.findViewById(R.id.phase);
            volumeText = itemView.findViewById(R.id.volume);
            closeStatusText = itemView.findViewById(R.id.close_status);
            switchStatusText = itemView.findViewById(R.id.switch_status);
            switchChangeText = itemView.findViewById(R.id.switch_change);
            temperatureText = itemView.findViewById(R.id.temperature);

            selectButton = itemView.findViewById(R.id.select);

            volumeLayout = itemView.findViewById(R.id.volume_layout);
            closeStatusLayout = itemView.findViewById(R.id.close_status_layout);
            switchStatusLayout = itemView.findViewById(R.id.switch_status_layout);
            temperatureLayout = itemView.findViewById(R.id.temperature_layout);

            volumeDivider = itemView.findViewById(R.id.divider_volume);
            closeStatusDivider = itemView.findViewById(R.id.divider_close_status);
            switchStatusDivider = itemView.findViewById(R.id.divider_switch_status);
            temperatureDivider = itemView.findViewById(R.id.divider_temperature);
        }

        /**
         * Static accessors that return the cached views of the given holder, used throughout
         * onBindViewHolder.
         */
        public static TextView getNumberText(DataViewHolder holderView) {
            return holderView.numberText;
        }

        public static TextView getPhaseText(DataViewHolder holderView) {
            return holderView.phaseText;
        }

        public static TextView getVolumeText(DataViewHolder holderView) {
            return holderView.volumeText;
        }

        public static TextView getCloseStatusText(DataViewHolder holderView) {
            return holderView.closeStatusText;
        }

        public static TextView getSwitchStatusText(DataViewHolder holderView) {
            return holderView.switchStatusText;
        }

        public static TextView getSwitchChangeText(DataViewHolder holderView) {
            return holderView.switchChangeText;
        }

        public static TextView getTemperatureText(DataViewHolder holderView) {
            return holderView.temperatureText;
        }

        public static LinearLayout getSelectButton(DataViewHolder holderView) {
            return holderView.selectButton;
        }

        public static LinearLayout getVolumeLayout(DataViewHolder holderView) {
            return holderView.volumeLayout;
        }

        public static LinearLayout getCloseStatusLayout(DataViewHolder holderView) {
            return holderView.closeStatusLayout;
        }

        public static LinearLayout getSwitchStatusLayout(DataViewHolder holderView) {
            return holderView.switchStatusLayout;
        }

        public static LinearLayout getTemperatureLayout(DataViewHolder holderView) {
            return holderView.temperatureLayout;
        }

        public static View getVolumeDivider(DataViewHolder holderView) {
            return holderView.volumeDivider;
        }

        public static View getCloseStatusDivider(DataViewHolder holderView) {
            return holderView.closeStatusDivider;
        }

        public static View getSwitchStatusDivider(DataViewHolder holderView) {
            return holderView.switchStatusDivider;
        }

        public static View getTemperatureDivider(DataViewHolder holderView) {
            return holderView.temperatureDivider;
        }

    }
}

/*
 * Shows a list of ElectricBean rows, each with a small time picker, inside a vlayout
 * DelegateAdapter. One picked-time value is pushed into each picker as its row is bound, and
 * setPickedTime also pushes it straight into the most recently bound picker. A time change flows
 * from the picker through ElectricTimeListener to the ItemActionListener set on this adapter. The
 * picker's dialog activity comes from ElectricActivityProvider. That provider is attached only to
 * rows bound after setActivity has been called.
 */
package app.energy.chart;

import com.nortavo.eva.R;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.widget.TimePickerViewSmall;

import app.adapter.ItemActionListener;
import app.util.LogUtil;

import java.util.List;

public class ElectricAdapter3 extends DelegateAdapter.Adapter<ElectricAdapter3.ElectricViewHolder> {

    /**
     * The holder keeps the picker and the date text. It hides the top text line of the shared item
     * layout.
     */
    protected static class ElectricViewHolder extends RecyclerView.ViewHolder {
        public View rootView = null;
        private TimePickerViewSmall pickerView = null;
        private TextView titleText, dateText;

        public ElectricViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            pickerView = itemView.findViewById(R.id.itemPicker);
            dateText = (TextView) itemView.findViewById(R.id.timePickedText);
            TextView topText =(TextView) itemView.findViewById(R.id.timePickedTopText);
            topText.setVisibility(View.GONE);
        }

        /**
         * Static accessors let the listener classes in this package read the holder's private
         * views.
         */
        public static TextView getTitleText(ElectricViewHolder holder) {
            return holder.titleText;
        }

        public static TimePickerViewSmall getPickerView(ElectricViewHolder holder) {
            return holder.pickerView;
        }

        public static TextView getDateText(ElectricViewHolder holder) {
            return holder.dateText;
        }
    }

    private List<ElectricBean> items = null;
    private ItemActionListener itemListener = null;
    private RecyclerView.LayoutParams layoutParams = null;
    private LayoutHelper layoutHelper = null;
    private Context context = null;
    /**
     * Holds the last value given to setPickedTime. It is null until then, and while it is null,
     * bound pickers keep their own time.
     */
    private TimePickerViewSmall.TimePickedEntity pickedTime = null;
    private Activity activity = null;

    /**
     * Holds the picker of the most recently bound row and is overwritten on every bind, so
     * setPickedTime reaches only that row directly.
     */
    private TimePickerViewSmall timePicker = null;

    public ElectricAdapter3(Context context, LayoutHelper helper, int viewTypeItem, List<ElectricBean> beans) {
        // Uses full-width layout params with a fixed height of 300 pixels.
        this(context, helper, viewTypeItem, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), beans);
    }

    public static ItemActionListener getItemListener(ElectricAdapter3 adapter) {
        return adapter.itemListener;
    }

    public static Activity getActivity(ElectricAdapter3 adapter) {
        return adapter.activity;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which keeps binding from reading it.
        return items == null ? 0 : items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * The bean list is kept by reference, so later changes to it appear after a notify call.
     */
    public ElectricAdapter3(Context context, LayoutHelper layoutHelper, int viewTypeItem, @NonNull RecyclerView.LayoutParams layoutParams, List<ElectricBean> beans) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.items = beans;
    }

    @Override
    public void onBindViewHolder(ElectricViewHolder holder, int position) {
        int count = getItemCount();
        // Skips stale positions, for example position 4 when the list now has 3 items.
        if (count < 1 || position >= count) {
            return;
        }
        //init data and view
        ElectricBean bean = items.get(position);
        // A null bean blanks the title if the holder has one, and leaves the picker as it was.
        if (bean == null) {
            if (ElectricViewHolder.getTitleText(holder) != null) {
                ElectricViewHolder.getTitleText(holder).setText("");
            }
            return;
        }
        String tipLabel = bean.getUserSubMeteringName();
        timePicker = ElectricViewHolder.getPickerView(holder);
        // This binding step lets rows recycled after a time change show the same range as the
        // others.
        if (pickedTime != null) {
            ElectricViewHolder.getPickerView(holder).setTimePickerViewTime(pickedTime);
        }
        // A fresh listener per bind carries this row's position and holder, so a recycled view
        // reports its new row.
        ElectricViewHolder.getPickerView(holder).setTimeChangedListener(new ElectricTimeListener(this, position, holder));
        // Rows bound before setActivity do not get the provider until they are bound again.
        if (activity != null) {
            ElectricViewHolder.getPickerView(holder).setObtainActivityShowDialogListener(new ElectricActivityProvider(this));
        }
    }

    @Override
    public ElectricViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // The view is inflated against the parent for its layout params, but it is not attached;
        // RecyclerView attaches it.
        return new ElectricViewHolder(mInflater.inflate(R.layout.item_chart_custom, parent, false));
    }

    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * pickedTime must not be null, because its start, end and type fields are read for the log
     * line.
     */
    public void setPickedTime(TimePickerViewSmall.TimePickedEntity pickedTime) {
        this.pickedTime = pickedTime;
        String sTime2 = pickedTime.timeStart, eTime2 = pickedTime.timeEnd;
        int type = pickedTime.timeType;
        LogUtil.logInfo(LogUtil.callerTag(), "--打印调式时间--->sTime=" + sTime2 + "-->eTime=" + eTime2 + "-->type=" + type);
        if (this.timePicker != null) {
            this.timePicker.setTimePickerViewTime(pickedTime);
        }
    }

    public void setActivity(Activity activity) {
        // This takes effect only for rows bound afterwards.
        this.activity = activity;
    }

}

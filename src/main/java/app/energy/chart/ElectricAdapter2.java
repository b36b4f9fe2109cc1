/*
 * Shows a list of sub-metering entries as vlayout DelegateAdapter rows, each with a name and an
 * icon, and forwards row clicks to an optional ItemActionListener. The list is stored by reference
 * and swapped through setElectricBeans, which sends per-index change, insert and remove
 * notifications. Each bind builds an ElectricItemClickListener that holds this adapter, the
 * holder, the position, the bean and the bean's protocol type. That listener reaches the callback
 * through the static getCallback and reaches the row view through ElectricViewHolder's static
 * getters. The callback can be set after construction with setCallback.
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
import com.nortavo.eva.entity.ElectricBean;

import app.adapter.ItemActionListener;

import java.util.List;

import com.nortavo.eva.widget.shapeimageview.RoundedImageView;

public class ElectricAdapter2 extends DelegateAdapter.Adapter<ElectricAdapter2.ElectricViewHolder>{
    public List<ElectricBean> electricBeans = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;
    public ItemActionListener callback;

    public ElectricAdapter2(Context context, LayoutHelper layoutHelper, int deviceType, List<ElectricBean> electricBeans) {
        // Convenience constructor that supplies full-width LayoutParams 300 pixels high and leaves
        // the callback null until setCallback is called.
        this(context, layoutHelper, deviceType, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), electricBeans);
    }
    public void setCallback(ItemActionListener callback) {
        this.callback = callback;
    }

    public ElectricAdapter2(Context context, LayoutHelper layoutHelper, int deviceType, @NonNull RecyclerView.LayoutParams layoutParams, List<ElectricBean> electricBeans) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.electricBeans = electricBeans;
    }
    @Override
    public int getItemCount() {
        return electricBeans == null ? 0 : electricBeans.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ElectricViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ElectricViewHolder(LayoutInflater.from(context).
                inflate(R.layout.fragment_electric_item, parent, false));
    }

    /**
     * ElectricItemClickListener calls this at click time, so it sees a callback that was set after
     * the row was bound.
     */
    public static ItemActionListener getCallback(ElectricAdapter2 adapter){
        return adapter.callback;
    }

    @Override
    public void onBindViewHolder(ElectricViewHolder holder, int position) {
        ElectricBean electricBean = null;
        // A null list, an out-of-range position or a null bean all lead to the row being hidden;
        // a bean shows it again, as the holder may have been hidden so before.
        if(electricBeans != null && position >= 0 && position < electricBeans.size()){
            electricBean = electricBeans.get(position);
        }
        if(electricBean == null) {
            ElectricViewHolder.getItemView(holder).setVisibility(View.GONE);
            return;
        }
        ElectricViewHolder.getItemView(holder).setVisibility(View.VISIBLE);
        String userSubMeteringName = electricBean.getUserSubMeteringName();
        // A null or empty name shows as blank, which clears text left over from a reused row.
        userSubMeteringName = TextUtils.isEmpty(userSubMeteringName) ? "" : userSubMeteringName;
        ElectricViewHolder.getNameText(holder).setText(userSubMeteringName);

        int deviceItem = electricBean.getDeviceItem();
        // The bean's deviceItem is used directly as a drawable resource id; zero or negative falls
        // back to R.mipmap.dev_11, so a value of 0 gives the default icon.
        deviceItem = deviceItem <= 0 ? R.mipmap.dev_11 : deviceItem;

        ElectricViewHolder.getIconImage(holder).setImageResource(deviceItem);
        int protocolType = electricBean.getElectricProtocolType();
        // The whole row is the click target, and each bind replaces the listener so it carries
        // this position and bean.
        ElectricViewHolder.getItemView(holder).setOnClickListener(new ElectricItemClickListener(this, protocolType, holder, position, electricBean));
    }

    /**
     * Kept indices are reported as changed, the rest as inserted or removed. A null or empty list
     * reports removal of the old count, for example 4 rows removed when going from 4 to none.
     */
    public void setElectricBeans(List<ElectricBean> electricBeans) {
        int oldSize = this.electricBeans == null ? 0 : this.electricBeans.size();
        try {
            this.electricBeans = electricBeans;
            int count = electricBeans == null ? 0 : electricBeans.size();
            // Example: old 2, new 6 reports rows 0..1 changed, then 4 rows inserted at index 2;
            // old 6, new 2 reports rows 0..1 changed, then 4 rows removed from index 2.
            for (int i = 0; i < Math.min(count, oldSize); i++) {
                this.notifyItemChanged(i);
            }
            if (count < 1) {
                // Count is 0 here, so clear only affects a list that is already empty.
                if (this.electricBeans != null) this.electricBeans.clear();
                this.notifyItemRangeRemoved(0, oldSize);
            } else if (count > oldSize) {
                this.notifyItemRangeInserted(oldSize, count - oldSize);
            } else if (count < oldSize) {
                this.notifyItemRangeRemoved(count, oldSize - count);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, and the new list stays stored.
            e.printStackTrace();
        }
    }

    /**
     * Static nested holder that caches the name and icon views found at creation; the static
     * getters give the adapter and ElectricItemClickListener access to them.
     */
    protected static class ElectricViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public TextView nameText = null;
        public LinearLayout topLayout = null;
        public LinearLayout middleLayout = null;
        public RelativeLayout bottomLayout = null;
        public RoundedImageView iconImage = null;

        public ElectricViewHolder(View rootView) {
            super(rootView);
            itemView = rootView;

            nameText = rootView.findViewById(R.id.electric_item_name);
            iconImage = rootView.findViewById(R.id.electric_item_head);
        }

        public static View getItemView(ElectricViewHolder holder){
            return holder.itemView;
        }

        public static TextView getNameText(ElectricViewHolder holder){
            return holder.nameText;
        }

        public static RoundedImageView getIconImage(ElectricViewHolder holder){
            return holder.iconImage;
        }

    }
}

/*
 * Fills a vlayout delegate section with one row per electric bean: the sub-metering name, up to
 * two attribute lines, and a status icon. Clicking a row's detail area goes through
 * ElectricDetailClickListener back to openDetail, which puts the position and bean into the intent
 * and starts the activity. The bean list is held by reference and replaced through updateBeans or
 * setData. Lists with more than two attributes are sorted in place by ModuleAttributeComparator
 * before the first two are shown.
 */
package app.energy.chart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.pointtable.ModuleAttributeBean;

import app.util.ValueFormatter;

import java.util.Collections;
import java.util.List;

public class ElectricAdapter extends DelegateAdapter.Adapter<ElectricAdapter.ElectricViewHolder>
{
    /**
     * Caches the row's subviews once at creation so that each bind only sets text, visibility and
     * images.
     */
    protected class ElectricViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameView = null;
        public TextView attrView1 = null;
        public TextView attrView2 = null;
        public TextView extraView = null;
        public TextView tailView = null;
        public ImageView statusIcon = null;
        public LinearLayout detailLayout = null;
        public View rootView = null;

        public ElectricViewHolder(View itemView)
        {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.name);
            attrView1 = itemView.findViewById(R.id.attr1);
            attrView2 = itemView.findViewById(R.id.attr2);
            extraView = itemView.findViewById(R.id.extra);
            tailView = itemView.findViewById(R.id.tail);
            statusIcon = itemView.findViewById(R.id.status_icon);
            detailLayout = itemView.findViewById(R.id.detail_layout);
        }

        public static TextView getNameView(ElectricViewHolder holder)
        {
            return holder.nameView;
        }

        public static TextView getAttrView1(ElectricViewHolder holder)
        {
            return holder.attrView1;
        }

        public static TextView getAttrView2(ElectricViewHolder holder)
        {
            return holder.attrView2;
        }

        public static TextView getExtraView(ElectricViewHolder holder)
        {
            return holder.extraView;
        }

        public static TextView getTailView(ElectricViewHolder holder)
        {
            return holder.tailView;
        }

        public static ImageView getStatusIcon(ElectricViewHolder holder)
        {
            return holder.statusIcon;
        }

        public static LinearLayout getDetailLayout(ElectricViewHolder holder)
        {
            return holder.detailLayout;
        }
    }

    /**
     * Held by reference, not copied. The sort during bind and the clear in updateBeans both change
     * the list the caller passed in.
     */
    public List<ElectricBean> beans = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;

    public ElectricAdapter(Context context, LayoutHelper layoutHelper, List<ElectricBean> beans)
    {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.beans = beans;
    }

    public static Context getContext(ElectricAdapter adapter)
    {
        return adapter.context;
    }

    @Override
    public int getItemCount()
    {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper()
    {
        return layoutHelper;
    }

    /**
     * Static entry point used by ElectricDetailClickListener to reach openDetail.
     */
    public static void launchDetail(ElectricAdapter adapter, Intent intent, int position, ElectricBean bean)
    {
        adapter.openDetail(intent, position, bean);
    }

    @Override
    public ElectricViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.module_electric_listitem, parent, false);
        ElectricViewHolder holder = new ElectricViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ElectricViewHolder holder, int position)
    {
        // Positions at or past the end of the list leave the row untouched instead of throwing.
        int size = beans == null ? 0 : beans.size();
        if (size < 1 || position >= size)
        {
            return;
        }
        ElectricBean bean = beans.get(position);
        // A null bean clears all text fields but leaves earlier visibility and icon state as they
        // were.
        if (bean == null)
        {
            holder.getNameView(holder).setText("");
            holder.getAttrView1(holder).setText("");
            holder.getAttrView2(holder).setText("");
            holder.getExtraView(holder).setText("");
            holder.getTailView(holder).setText("");
            return;
        }
        int protocolType = bean.getElectricProtocolType();
        int status = bean.getElectricStatus();

        TextView tailView = holder.getTailView(holder);

        String statusString = bean.getUserSubMeteringName();
        holder.getNameView(holder).setText(statusString);
        // Any nonzero alert flag picks the warning text. This text is shown only when the bean has
        // no attributes.
        String errorMsg = "";
        if (bean != null && bean.getIsAlert() != 0)
        {
            errorMsg = context.getResources().getString(R.string.warning_message);
        }
        else
        {
            errorMsg = context.getResources().getString(R.string.run_normal_message);
        }
        List<ModuleAttributeBean> modules = bean.getmListModuleAttr();
        int moduleSize = modules == null ? 0 : modules.size();
        // The attribute count picks the layout: 0 shows only the status text, 1 shows one
        // attribute line, and 2 or more show two lines. The tail view is hidden in every case.
        if (moduleSize == 0)
        {
            holder.getAttrView1(holder).setText(errorMsg);
            holder.getAttrView1(holder).setVisibility(View.VISIBLE);
            holder.getAttrView2(holder).setVisibility(View.GONE);
            holder.getExtraView(holder).setVisibility(View.GONE);
            tailView.setVisibility(View.GONE);
        }
        else if (moduleSize == 1)
        {
            // An attribute named "Voltage" with a formatted value "220" and unit "V" renders as
            // "Voltage:220V". A null attribute renders as an empty line.
            ModuleAttributeBean module1 = modules.get(0);
            String strVal1 = module1 == null ? "" : ValueFormatter.of(context).format("" + module1.value);
            String strAttr1 = module1 == null ? "" : module1.name + ":" + strVal1 + module1.unit;
            holder.getAttrView1(holder).setText(strAttr1);
            holder.getAttrView2(holder).setText("");
            holder.getAttrView1(holder).setVisibility(View.VISIBLE);
            holder.getAttrView2(holder).setVisibility(View.GONE);
            holder.getExtraView(holder).setVisibility(View.VISIBLE);
            tailView.setVisibility(View.GONE);
        }
        else if (moduleSize == 2)
        {
            // Both attributes are shown in list order without sorting.
            ModuleAttributeBean module1 = modules.get(0);
            ModuleAttributeBean module2 = modules.get(1);
            String strVal1 = module1 == null ? "" : ValueFormatter.of(context).format("" + module1.value);
            String strVal2 = module2 == null ? "" : ValueFormatter.of(context).format("" + module2.value);
            String strAttr1 = module1 == null ? "" : module1.name + ":" + strVal1 + module1.unit;
            String strAttr2 = module2 == null ? "" : module2.name + ":" + strVal2 + module2.unit;
            holder.getAttrView1(holder).setText(strAttr1);
            holder.getAttrView2(holder).setText(strAttr2);
            holder.getAttrView1(holder).setVisibility(View.VISIBLE);
            holder.getAttrView2(holder).setVisibility(View.VISIBLE);
            holder.getExtraView(holder).setVisibility(View.VISIBLE);
            tailView.setVisibility(View.GONE);
        }
        else
        {
            // more than two attributes: show the first two by display order
            Collections.sort(modules, new ModuleAttributeComparator(this));
            // After the sort these are the two lowest dispSeq values. The bean's own list stays
            // sorted, so later binds see the same order.
            ModuleAttributeBean module1 = modules.get(0);
            ModuleAttributeBean module2 = modules.get(1);
            String strVal1 = module1 == null ? "" : ValueFormatter.of(context).format("" + module1.value);
            String strVal2 = module2 == null ? "" : ValueFormatter.of(context).format("" + module2.value);
            String strAttr1 = module1 == null ? "" : module1.name + ":" + strVal1 + module1.unit;
            String strAttr2 = module2 == null ? "" : module2.name + ":" + strVal2 + module2.unit;
            holder.getAttrView1(holder).setText(strAttr1);
            holder.getAttrView2(holder).setText(strAttr2);
            holder.getAttrView1(holder).setVisibility(View.VISIBLE);
            holder.getAttrView2(holder).setVisibility(View.VISIBLE);
            holder.getExtraView(holder).setVisibility(View.VISIBLE);
            tailView.setVisibility(View.GONE);
        }
        // Only status 0 counts as normal; every other value shows the warning icon.
        int iconId;
        if (status == 0)
        {
            iconId = R.drawable.ic_normal;
        }
        else
        {
            iconId = R.drawable.ic_warn;
        }
        // Every branch of this switch sets the same icon, so protocolType does not change what is
        // drawn.
        switch (protocolType)
        {
            case 1:
            case 2:
            case 3:
            case 4:
            case 37:
            case 38:
                holder.getStatusIcon(holder).setImageResource(iconId);
                break;
            default:
                holder.getStatusIcon(holder).setImageResource(iconId);
        }

        // The listener captures the bean and position at bind time. A new listener replaces the
        // old one on every rebind of a recycled row.
        holder.getDetailLayout(holder).setOnClickListener(new ElectricDetailClickListener(this, bean, position));
        holder.getTailView(holder).setVisibility(View.GONE);
        tailView.setVisibility(View.GONE);
    }

    /**
     * Adds the extras "Position" and "ElectricBean" and starts the activity from the adapter's
     * stored context. The bean is stored as a Serializable extra.
     */
    public final void openDetail(Intent intent, int position, ElectricBean bean)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("Position", position);
        bundle.putSerializable("ElectricBean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void updateBeans(List<ElectricBean> beans)
    {
        // The old size is read before the list is replaced, so the removal range below refers to
        // the rows that were on screen.
        int size = this.beans == null ? 0 : this.beans.size();
        try
        {
            // notifyDataSetChanged already refreshes every row. The per-item calls after it only
            // send more change events for the same positions.
            this.beans = beans;
            this.notifyDataSetChanged();
            int newSize = beans == null ? 0 : beans.size();
            for (int i = 0; i < newSize; i++)
            {
                this.notifyItemChanged(i);
            }
            // An empty new list is cleared in place, which empties the caller's list object, and
            // the old row count is reported as removed. A null list skips the clear.
            if (newSize < 1)
            {
                if (this.beans != null)
                {
                    this.beans.clear();
                }
                this.notifyItemRangeRemoved(0, size);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    public void setData(List<ElectricBean> beans) { updateBeans(beans); }
}

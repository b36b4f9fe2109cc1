/*
 * Drives a two-level list in which each group row is a cabinet from the supplied list and each
 * child row is one of that cabinet's electric devices. Group rows show the cabinet name and open
 * or close through GroupToggleListener. Child rows show a device name, an online-or-alarm label,
 * up to two measured attributes ordered by ModuleAttributeComparator, and an icon that depends on
 * the device type. Clicking a child hands off to ElectricItemClickListener, which calls back
 * through this adapter's static accessors and startElectricDetail to open a detail screen. The
 * cabinet list is the shared state: binding reads it by position, and updateCabinets swaps it and
 * reports the changed rows.
 */
package app.adapter.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.table.holder.SummaryHolder;
import app.table.holder.TableRowHolder;
import app.base.adapter.BaseExpandableAdapter;
import app.util.LogUtil;
import app.util.LogUtil;
import app.util.ValueFormatter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.pointtable.ModuleAttributeBean;

import java.util.Collections;
import java.util.List;

public class CabinetExpandableAdapter extends BaseExpandableAdapter<SummaryHolder, TableRowHolder> {
    /**
     * Optional receiver for group-expand events and type-40 child clicks. While it is null, those
     * events are dropped. Set it through setActionListener.
     */
    public ItemActionListener actionListener;
    /**
     * One group per element, and each element's device list gives that group's children. The
     * constructor and updateCabinets keep the caller's list object rather than a copy, so binding
     * reads whatever the caller's list holds at that moment.
     */
    public List<CabinetBean> cabinets = null;
    /**
     * Supplies resource strings for child binding and starts detail activities. The onCreate
     * methods inflate with the parent's context instead.
     */
    public Context context = null;
    public LayoutHelper layoutHelper = null;

    public CabinetExpandableAdapter(Context context, List<CabinetBean> cabinets) {
        super();

        this.context = context;
        this.cabinets = cabinets;
    }

    /**
     * The listener classes in this package read adapter state and start detail screens through
     * these static accessors.
     */
    public static ItemActionListener getActionListener(CabinetExpandableAdapter adapter) {
        return adapter.actionListener;
    }

    public static Context getContext(CabinetExpandableAdapter adapter) {
        return adapter.context;
    }

    public static void launchElectricDetail(CabinetExpandableAdapter adapter, Intent intent, int groupPosition, int childPosition, ElectricBean electric) {
        adapter.startElectricDetail(intent, groupPosition, childPosition, electric);
    }

    /**
     * Every group shares one view type and every child another. The onCreate methods ignore
     * viewType, so groups always inflate the summary row layout and children the electric info
     * layout.
     */
    @Override
    public int getGroupType(int groupPosition) {
        return 1;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return 2;
    }

    @Override
    public SummaryHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View rootView = LayoutInflater.from(context).inflate(R.layout.table_row_summary_mydevice, parent, false);
        return new SummaryHolder(rootView);
    }

    @Override
    public void onBindGroupViewHolder(SummaryHolder holder, int groupPosition) {
        LogUtil.logInfo(LogUtil.callerTag(), "onBindGroupViewHolder: " + groupPosition + " " + holder);

        // A null or empty list, or a position at or past its size, leaves the holder unbound
        // instead of throwing.
        if(cabinets == null) return;

        int cabinetsCount = cabinets == null ? 0 : cabinets.size();
        if (cabinetsCount < 1) return;
        if (groupPosition >= cabinetsCount) return;

        CabinetBean cabinet = cabinets.get(groupPosition);
        // A null cabinet still gets a row, with an empty title and a working toggle.
        String title = cabinet == null ? "" : cabinet.getCabinetName();

        holder.titleText.setText(title);
        //点击事件
        GroupToggleListener listener = new GroupToggleListener(this, groupPosition, holder, cabinet);
        // A new listener is made on every bind, so it carries this bind's position and holder. A
        // recycled holder therefore never toggles the group it showed earlier.
        holder.container.setOnClickListener(listener);
    }

    @Override
    public TableRowHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View rootView = LayoutInflater.from(context).inflate(R.layout.table_row_layout_electric_info, parent, false);
        return new TableRowHolder(rootView);
    }

    /**
     * Binds one device row. As in the group binder, a missing cabinet or device list, or a
     * position past its end, returns early and leaves the recycled row as it was. When a device is
     * present, the row click listener is rebuilt after the icon switch with this device, both
     * positions and the cabinet.
     */
    @Override
    public void onBindChildViewHolder(TableRowHolder holder, int groupPosition, int childPosition) {
        LogUtil.logInfo(LogUtil.callerTag(), "onBindChildViewHolder: " + groupPosition + ":" + childPosition);

        int cabinetsCount = cabinets == null ? 0 : cabinets.size();
        if (cabinetsCount < 1) return;
        if (groupPosition >= cabinetsCount) return;

        CabinetBean cabinet = cabinets.get(groupPosition);
        if (cabinet == null) return;

        String cabinetName = cabinet.getCabinetName();
        List<ElectricBean> electricBeans = cabinet.getmElectricBeanList();

        int electricBeansCount = electricBeans == null ? 0 : electricBeans.size();
        if(electricBeansCount < 1) return;
        if (childPosition >= electricBeansCount) return;
        ElectricBean electric = electricBeans.get(childPosition);

        // A null device blanks only the five text fields. The icon, the view visibilities and the
        // row click listener keep whatever the holder had before.
        if (null == electric) {
            holder.numberText.setText("");
            holder.volumeText.setText("");
            holder.statusText.setText("");
            holder.switchText.setText("");
            holder.temperatureText.setText("");

            return;
        }

        String numberName = electric.getUserSubMeteringName();
        holder.numberText.setText(numberName);

        int electricType = electric.getElectricProtocolType();
        String onlineString = "";

        // getIsAlert() of 0 picks the online flag string and any other value picks the alarm flag.
        // The label goes into switchText, and also into volumeText when the device has no
        // attributes.
        if (electric == null || electric.getIsAlert() == 0) {
            onlineString = context.getResources().getString(R.string.electric_online_flag);
        } else {
            onlineString = context.getResources().getString(R.string.electric_alarm_flag);
        }
        holder.switchText.setText(onlineString);

        TextView tempView = holder.temperatureText;
        int isOn = electric.getElectricStatus();
        List<ModuleAttributeBean> list = electric.getmListModuleAttr();
        int listSize = list == null ? 0 : list.size();

        // The attribute count picks the layout. With none, only the status label shows, in
        // volumeText. With one, that attribute shows with switchText beside it. With two or more,
        // the first two after sorting show. The temperature view is hidden in every case.
        if (listSize ==0) {
            holder.volumeText.setText(onlineString);
            holder.volumeText.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.GONE);
            holder.switchText.setVisibility(View.GONE);
            tempView.setVisibility(View.GONE);
        }else if (listSize == 1) {
            ModuleAttributeBean bean1 = list.get(0);
            // An attribute renders as name, colon, formatted value, then unit. For example, name
            // Ia, a formatter result of 12.5 and unit A give Ia:12.5A. A null attribute gives an
            // empty string.
            String valueString1 = bean1 == null ? ""
                    : ValueFormatter.getInstance(context).format(
                    "" + bean1.value);

            String electricStateString1 = bean1 == null ? "" : String
                    .valueOf(bean1.name + ":" + valueString1
                            + bean1.unit);
            holder.volumeText.setText(electricStateString1);
            holder.statusText.setText("");
            holder.volumeText.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.GONE);
            holder.switchText.setVisibility(View.VISIBLE);
            tempView.setVisibility(View.GONE);

        } else {
            //按照dispSeq排序
            Collections.sort(list, new ModuleAttributeComparator(this));
            // The sort above reorders the list returned by getmListModuleAttr in place. Indexes 0
            // and 1 now hold the two smallest dispSeq values, and attributes from index 2 on are
            // not shown.
            ModuleAttributeBean bean1 = list.get(0);
            ModuleAttributeBean bean2 = list.get(1);

            String valueString1 = bean1 == null ? ""
                    : ValueFormatter.getInstance(context).format(
                    "" + bean1.value);
            String valueString2 = bean2 == null ? ""
                    : ValueFormatter.getInstance(context).format(
                    "" + bean2.value);
            String electricStateString1 = bean1 == null ? "" : String
                    .valueOf(bean1.name + ":" + valueString1
                            + bean1.unit);
            String electricStateString2 = bean2 == null ? "" : String
                    .valueOf(bean2.name + ":" + valueString2
                            + bean2.unit);

            holder.volumeText.setText(electricStateString1);
            holder.statusText.setText(electricStateString2);
            holder.volumeText.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.switchText.setVisibility(View.VISIBLE);
            tempView.setVisibility(View.GONE);

        }

        // Any nonzero status counts as on. After this, isOn is exactly 0 or 1, so the icon choice
        // below only tests for 0.
        if(isOn != 0){
            isOn = 1;

        }else{
            isOn = 0;
        }


        // 按设备类型和开关状态选择图标
        switch (electricType) {
            // Each type code maps to a pair of icons: the offline drawable when off, the type's
            // own drawable when on. Types 6 and 16, and types 12 and 13, have their own offline
            // drawables. Codes not listed fall back to the same pair as 1 to 4, 37 and 38.
            case 1:
            case 2:
            case 3:
            case 4:
            case 37:
            case 38:
                holder.checkIcon.setImageResource(isOn == 0 ? R.drawable.cabinet_subclass_offline : R.drawable.distribution_plant_sub_400v_cabinet);
                break;

            case 5:
                holder.checkIcon.setImageResource(isOn == 0 ? R.drawable.cabinet_subclass_offline : R.drawable.distribution_plant_sub_capavity);
                break;

            case 6:
            case 16:
                holder.checkIcon.setImageResource(isOn == 0 ? R.drawable.smart_module_outofline : R.drawable.gateway_subclass_smart_terminal);
                break;

            case 12:
            case 13:
                holder.checkIcon.setImageResource(isOn == 0 ? R.drawable.distribution_box_subclass_offline : R.drawable.distribution_box_subclass);
                break;

            case 14:
                holder.checkIcon.setImageResource(isOn == 0 ? R.drawable.cabinet_subclass_offline : R.drawable.distribution_plant_sub_ats);
                break;

            case 15:
                holder.checkIcon.setImageResource(isOn == 0 ? R.drawable.cabinet_subclass_offline : R.drawable.icon_dcpower_ups);
                break;

            case 20:
                holder.checkIcon.setImageResource(isOn == 0 ? R.drawable.cabinet_subclass_offline : R.drawable.icon_dcpower_comm_monitor);
                break;

            case 21:
                holder.checkIcon.setImageResource(isOn == 0 ? R.drawable.cabinet_subclass_offline : R.drawable.icon_dcpower_feed_monitor);
                break;

            case 22:
            case 23:
                holder.checkIcon.setImageResource(isOn == 0 ? R.drawable.cabinet_subclass_offline : R.drawable.icon_dcpower_bus_monitor);
                break;

            case 24:
                holder.checkIcon.setImageResource(isOn == 0 ? R.drawable.cabinet_subclass_offline : R.drawable.icon_dcpower_charge_monitor);
                break;

            case 25:
                holder.checkIcon.setImageResource(isOn == 0 ? R.drawable.cabinet_subclass_offline : R.drawable.icon_dcpower_acinput_monitor);
                break;

            case 39:
                holder.checkIcon.setImageResource(isOn == 0 ? R.drawable.cabinet_subclass_offline : R.drawable.distribution_plant_sub_transformer);
                break;

            default:
                holder.checkIcon.setImageResource(isOn == 0 ? R.drawable.cabinet_subclass_offline : R.drawable.distribution_plant_sub_400v_cabinet);
                break;
        }

        //点击回调
        holder.rowLayout.setOnClickListener(new ElectricItemClickListener(this, electric, groupPosition, childPosition, cabinet));

    }


    /**
     * One group per element, nulls included, since onBindGroupViewHolder still binds a null
     * cabinet.
     */
    @Override
    public int getGroupCount() {
        return cabinets == null ? 0 : cabinets.size();
    }

    /**
     * A null list, a null cabinet or a null device list gives no children. Otherwise the count
     * equals the size of the device list that onBindChildViewHolder indexes into.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if(cabinets == null) return 0;

        CabinetBean cabinet = cabinets.get(groupPosition);
        if(cabinet == null) return 0;

        List<ElectricBean> electricBeans = cabinet.getmElectricBeanList();

        return electricBeans == null ? 0 : electricBeans.size();
    }

    /**
     * 更新数据
     * @param cabinets
     */
    public void updateCabinets(List<CabinetBean> cabinets) {
        // The old size is read before the list is replaced so the removal below covers every
        // previous row. Sizes count list rows: each cabinet, plus its devices while its group is
        // open.
        int oldSize = getItemCount();

        try {
            // The list is assigned before the new count is taken, so getItemCount reflects the new
            // list.
            this.cabinets = cabinets;
            int cabinetCount = getItemCount();

            // Each row both lists show is reported as changed, one at a time, the rest as
            // inserted or removed.
            for (int i = 0; i < Math.min(cabinetCount, oldSize); i++) {
                notifyItemChanged(i);
            }

            // When no rows are left, the list just assigned is cleared. It is the caller's own
            // object, so the caller sees it emptied. Every old row is then reported removed,
            // starting at position 0.
            if(cabinetCount < 1) {
                if(this.cabinets != null)
                    this.cabinets.clear();

                notifyItemRangeRemoved(0, oldSize);
            } else if (cabinetCount > oldSize) {
                notifyItemRangeInserted(oldSize, cabinetCount - oldSize);
            } else if (cabinetCount < oldSize) {
                notifyItemRangeRemoved(cabinetCount, oldSize - cabinetCount);
            }
        } catch (Exception e) {
            // Any exception in this block is printed and not rethrown. By then the new list has
            // already replaced the old one.
            e.printStackTrace();
        }
    }

    /**
     * Both aliases go through updateCabinets, so every way of setting data uses the same change
     * reporting.
     */
    public void setTransformers(List<CabinetBean> cabinets) { updateCabinets(cabinets); }
    public void setData(List<CabinetBean> cabinets) { updateCabinets(cabinets); }

    /**
     * 启动电器详细界面
     */
    public final void startElectricDetail(Intent intent, int groupPosition, int childPosition, ElectricBean electric) {
        // Puts the two positions and the Serializable device under the keys groupPosition,
        // childPosition and ElectricBean. It then starts whatever activity class the caller
        // already set on the intent.
        Bundle bundle = new Bundle();
        bundle.putInt("groupPosition", groupPosition);
        bundle.putInt("childPosition", childPosition);
        bundle.putSerializable("ElectricBean", electric);
        intent.putExtras(bundle);

        // Starts through the adapter's stored context. ElectricItemClickListener sets
        // FLAG_ACTIVITY_NEW_TASK on the intent, which Android needs when that context is not an
        // Activity.
        context.startActivity(intent);
    }

    /**
     * Both listener classes read this field through getActionListener when a click happens, so
     * setting it after rows are bound still takes effect.
     */
    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }
}

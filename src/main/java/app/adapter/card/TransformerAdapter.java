/*
 * Drives an expandable list with one group per transformer, showing its name and a toggle icon,
 * and one child row per entry in that transformer's extdata list. To bind a child, the adapter
 * reads the entry's ElectricBean and picks the first phase whose current is not -99. It formats
 * current and voltage through formatRatio and ValueFormatter, then uses the protocol type and
 * electric status to choose which text lines and which icon appear. Tapping a child goes through
 * TransformerClickListener back into startDetailActivity, which packs the positions and beans into
 * the intent and starts it with the adapter's context. setTransformers swaps the list and posts
 * change or removal notices.
 */
package app.adapter.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.entity.json.TransformerJsonBean.Transformer;

import java.util.List;

import app.table.holder.SummaryHolder;
import app.table.holder.TableRowHolder;
import app.base.adapter.BaseExpandableAdapter;
import app.util.LogUtil;
import app.util.LogUtil;
import app.util.ValueFormatter;
import mivania.libdialog.R;

public class TransformerAdapter extends BaseExpandableAdapter<SummaryHolder, TableRowHolder> {
    /**
     * Every count and bind method reads this one list, and each treats null as having no groups.
     */
    public List<Transformer> transformers = null;
    public Context context = null;
    public LayoutHelper layoutHelper = null;

    public TransformerAdapter(Context context, List<Transformer> transformers) {
        super();
        this.context = context;
        this.transformers = transformers;
    }

    /**
     * Static access to the context for TransformerClickListener, which needs it to build the
     * explicit intent.
     */
    public static Context getContext(TransformerAdapter adapter) {
        return adapter.context;
    }

    /**
     * Lets TransformerClickListener reach startDetailActivity through the adapter it holds.
     */
    public static void launchDetail(TransformerAdapter adapter, Intent intent, int groupPosition,
                                    int childPosition, TransformerJsonBean.Transformer transformer,
                                    ElectricBean bean) {
        adapter.startDetailActivity(intent, groupPosition, childPosition, transformer, bean);
    }

    @Override public SummaryHolder onCreateGroupViewHolder(ViewGroup parent, int groupType) {
        final Context context = parent.getContext();
        return new SummaryHolder(LayoutInflater.from(context).inflate(R.layout.expandable_list_group, parent, false));
    }

    /**
     * A single group type and a single child type mean every group shares one header layout and
     * every child shares one row layout.
     */
    @Override public int getGroupType(int groupPosition) {
        return 1;
    }

    @Override public int getChildType(int groupPosition, int childPosition) {
        return 2;
    }

    @Override public int getGroupCount() {
        return transformers == null ? 0 : transformers.size();
    }

    /**
     * The child count is the size of the group's extdata list, and it is 0 when the list, the
     * transformer or the list of transformers is null.
     */
    @Override public int getChildrenCount(int groupPosition) {
        if (transformers == null)  return 0;
        Transformer transformer = transformers.get(groupPosition);
        if (transformer == null) return 0;
        List<Transformer.Data> extdata = transformer.extdata;
        return extdata == null ? 0 : extdata.size();
    }

    @Override public void onBindGroupViewHolder(SummaryHolder holder, int groupPosition) {
        LogUtil.logInfo(LogUtil.callerTag(), "onBindGroupViewHolder: " +groupPosition+" "+holder);
        if (transformers == null) {
            return;
        }
        int count = transformers == null ? 0 : transformers.size();
        // A group position beyond the list returns without touching the holder.
        if (count < 1 || groupPosition >= count) {
            return;
        }
        Transformer bean = transformers.get(groupPosition);
        // A null transformer entry shows an empty title rather than failing.
        String title = bean == null ? "" : bean.name;
        holder.titleText.setText(title);

        // A new listener is built on every bind, so a recycled header always toggles the group it
        // currently shows.
        GroupToggleListener2 listener = new GroupToggleListener2(this, groupPosition);
        holder.rightIcon.setOnClickListener(listener);
    }

    @Override public TableRowHolder onCreateChildViewHolder(ViewGroup parent, int childType) {
        final Context context = parent.getContext();
        return new TableRowHolder(LayoutInflater.from(context).inflate(R.layout.last_top_nav_item_recycler, parent, false));
    }

    @Override public void onBindChildViewHolder(TableRowHolder holder, int groupPosition, int childPosition) {
        LogUtil.logInfo(LogUtil.callerTag(), "onBindChildViewHolder: " +groupPosition+":"+childPosition);
        if (transformers == null) {
            return;
        }

        int count = transformers == null ? 0 : transformers.size();
        if (count < 1 || groupPosition >= count) {
            return;
        }

        Transformer bean = transformers.get(groupPosition);
        if (bean == null) {
            return;
        }

        String title = bean.name;
        List<Transformer.Data> extdataList = bean.extdata;
        // The size check relies on getChildrenCount, which returned 0 for a null extdata list, so
        // extdataList is non-null from here on.
        int size = getChildrenCount(groupPosition);
        if (size < 1 || childPosition >= size) {
            return;
        }

        Transformer.Data data = extdataList.get(childPosition);
        if (data == null) {
            return;
        }

        ElectricBean eleDetail = data.mElectricBean;
        // Clearing all five text fields stops a recycled row from showing the previous child's
        // readings when this entry has no ElectricBean.
        if (eleDetail == null) {
            holder.numberText.setText("");
            holder.volumeText.setText("");
            holder.statusText.setText("");
            holder.switchText.setText("");
            holder.temperatureText.setText("");
            return;
        }

        String name = eleDetail.getUserSubMeteringName();
        holder.numberText.setText("");

        TextView volumeView = holder.volumeText;
        TextView statusView = holder.statusText;
        TextView switchView = holder.switchText;
        TextView temperatureView = holder.temperatureText;

        double currentEffectiveValueA = eleDetail == null ? 0.00 : eleDetail.getCurrentEffectiveValueA();
        double currentEffectiveValueB = eleDetail == null ? 0.00 : eleDetail.getCurrentEffectiveValueB();
        double currentEffectiveValueC = eleDetail == null ? 0.00 : eleDetail.getCurrentEffectiveValueC();

        double voltageEffectiveValueA = eleDetail == null ? 0.00 : eleDetail.getVoltageEffectiveValueA();
        double voltageEffectiveValueB = eleDetail == null ? 0.00 : eleDetail.getVoltageEffectiveValueB();
        double voltageEffectiveValueC = eleDetail == null ? 0.00 : eleDetail.getVoltageEffectiveValueC();

        String ALabel = context.getResources().getString(R.string.float_data_volume);

        double currentValue = 0.00;
        double volValue = 0.00;
        String currentLabel = "";
        String volLabel = "";

        // Picks the first phase whose current is not -99. Example: A = -99 and B = 3.2 gives the
        // labels "Ib : " and "Ub : " with phase B's current and voltage.
        if (currentEffectiveValueA != -99) {
            //A
            currentLabel = context.getResources().getString(R.string.float_data_volume);
            volLabel = "Ua : ";
            currentValue = currentEffectiveValueA;
            volValue = voltageEffectiveValueA;
        } else if (currentEffectiveValueB != -99) {
            //B
            currentLabel = "Ib : ";
            volLabel = "Ub : ";
            currentValue = currentEffectiveValueB;
            volValue = voltageEffectiveValueB;
        } else if (currentEffectiveValueC != -99) {
            //C
            currentLabel = "Ic : ";
            volLabel = "Uc : ";
            currentValue = currentEffectiveValueC;
            volValue = voltageEffectiveValueC;
        } else {
            // no phase has a value: phase A is shown with its placeholder
            currentLabel = context.getResources().getString(R.string.float_data_volume);
            volLabel = "Ua : ";
            currentValue = currentEffectiveValueA;
            volValue = voltageEffectiveValueA;

        }

        // With a rate of 1, formatRatio returns the value unchanged as text, for example 12.5
        // becomes "12.5", before ValueFormatter and the ampere unit are applied.
        String currentRatio = formatRatio(context, currentValue,1E0);
        String strCurrent = ValueFormatter.getInstance(context).format(currentRatio);
        String current = currentLabel + strCurrent + context.getResources().getString(R.string.unit_name_ampere);
        volumeView.setText(current);
        String volRatio = formatRatio(context, volValue,1E0);
        String strVol = ValueFormatter.getInstance(context).format(volRatio);
        String vol = volLabel + strVol + context.getResources().getString(R.string.unit_name_voltage);
        // By default statusText carries the voltage line and switchText the alert state. The
        // protocol switch below can move these onto other lines.
        String status = vol;
        String downState = context.getResources().getString(R.string.float_data_normal);
        if (eleDetail != null) {
            // An isAlert of exactly 1 gives the abnormal string, and any other value gives the
            // normal string.
            downState = eleDetail.getIsAlert() == 1 ? context.getResources().getString(R.string.float_data_abnormal)
                                                : context.getResources().getString(R.string.float_data_normal);
        }
        statusView.setText(status);
        switchView.setText(downState);
        int electricStatus = eleDetail.getElectricStatus();
        String statusLabel = context.getResources().getString(R.string.float_data_online);
        // An electric status of 0 gives the online label in orange, and any other value gives the
        // offline label in red. This text goes on temperatureText, which is hidden at the end of
        // the bind.
        if (electricStatus == 0) {
            temperatureView.setTextColor(context.getResources().getColor(R.color.color_ff8800));
        } else {
            statusLabel = context.getResources().getString(R.string.float_data_offline);
            temperatureView.setTextColor(context.getResources().getColor(R.color.color_ef0000));
        }
        temperatureView.setText(statusLabel);
        int eleType = eleDetail.getElectricProtocolType();

        int dot = -99;
        // Example: protocol type 22 hides switchText, puts the voltage line on volumeText and the
        // alert state on statusText. Types 21 and 38 leave only volumeText, showing the alert
        // state. Every case sets all four visibilities, so recycled rows get reset.
        switch (eleType) {
            default:
                holder.volumeText.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.switchText.setVisibility(View.VISIBLE);
                holder.temperatureText.setVisibility(View.VISIBLE);
                break;
            case 15:
            case 25:
            case 22:
            case 23:

                holder.volumeText.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.switchText.setVisibility(View.GONE);
                holder.temperatureText.setVisibility(View.VISIBLE);

                volumeView.setText(status);
                statusView.setText(downState);

                break;

            case 21:
            case 38:
                holder.volumeText.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.GONE);
                holder.switchText.setVisibility(View.GONE);
                holder.temperatureText.setVisibility(View.VISIBLE);
                volumeView.setText(downState);
                break;
        }

        // tmpValue is true for any non-zero electric status and false for 0. This matches the
        // offline/online branch above.
        boolean tmpValue = true;
        if (electricStatus == 0) {
            tmpValue = false;
        }

        // icon per protocol type, the first one when the electric status is not 0
        switch (eleType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 37:
            case 38:
                dot = tmpValue ? R.drawable.distribution_plant_sub_400v_cabinet : R.drawable.cabinet_subclass_offline;
                break;

            case 5:
                dot = tmpValue ? R.drawable.distribution_plant_sub_capavity : R.drawable.cabinet_subclass_offline;
                break;

            case 6:
            case 16:
                dot = tmpValue ? R.drawable.gateway_subclass_smart_terminal : R.drawable.smart_module_outofline;
                break;

            case 12:
            case 13:
                dot = tmpValue ? R.drawable.distribution_box_subclass : R.drawable.distribution_box_subclass_offline;
                break;

            case 14:
                dot = tmpValue ? R.drawable.distribution_plant_sub_ats : R.drawable.cabinet_subclass_offline;
                break;

            case 15:
                dot = tmpValue ? R.drawable.icon_dcpower_ups : R.drawable.cabinet_subclass_offline;
                break;

            case 20:
                dot = tmpValue ? R.drawable.icon_dcpower_comm_monitor : R.drawable.cabinet_subclass_offline;
                break;
            case 21:
                dot = tmpValue ? R.drawable.icon_dcpower_feed_monitor : R.drawable.cabinet_subclass_offline;
                break;
            case 22:
            case 23:
                dot = tmpValue ? R.drawable.icon_dcpower_bus_monitor : R.drawable.cabinet_subclass_offline;
                break;
            case 24:
                dot = tmpValue ? R.drawable.icon_dcpower_charge_monitor : R.drawable.cabinet_subclass_offline;
                break;
            case 25:
                dot = tmpValue ? R.drawable.icon_dcpower_acinput_monitor : R.drawable.cabinet_subclass_offline;
                break;

            case 39:
                dot = tmpValue ? R.drawable.distribution_plant_sub_transformer : R.drawable.cabinet_subclass_offline;
                break;

            default:
                dot = tmpValue ? R.drawable.distribution_plant_sub_400v_cabinet : R.drawable.cabinet_subclass_offline;
                break;

        }

        // dot always holds a drawable here, because every case and the default assign one.
        holder.checkIcon.setImageResource(dot);

        // This listener is only created after the null check above, so the bean it carries is
        // never null.
        holder.rowLayout.setOnClickListener(new TransformerClickListener(this, eleDetail, groupPosition, childPosition, bean));
        // The temperature line ends hidden for every child that gets this far, whatever the
        // protocol switch set earlier.
        holder.temperatureText.setVisibility(View.GONE);
        temperatureView.setVisibility(View.GONE);
    }

    /**
     * Packs both positions and both beans under fixed string keys, so the receiving activity must
     * read those same keys. Both beans go in with putSerializable.
     */
    public final void startDetailActivity(Intent intent, int groupPosition, int childPosition,
                                          TransformerJsonBean.Transformer transformer,
                                          ElectricBean eleBean) {
        Bundle extras = new Bundle();
        extras.putInt("groupPosition", groupPosition);
        extras.putInt("childPosition", childPosition);
        extras.putSerializable("ElectricBean", eleBean);
        extras.putSerializable("TransformerJsonBean.Transformer", transformer);
        intent.putExtras(extras);
        // The caller's intent carries FLAG_ACTIVITY_NEW_TASK, which lets this start even when the
        // stored context is not an Activity.
        context.startActivity(intent);
    }

    /**
     * Example: going from 3 to 5 transformers posts notifyItemChanged for positions 0 to 4. Going
     * to an empty or null list posts notifyItemRangeRemoved(0, 3). Exceptions are printed and not
     * rethrown, so the adapter keeps the new reference.
     */
    public void setTransformers(List<Transformer> transformers) {
        int oldCount = this.transformers == null ? 0 : this.transformers.size();
        try {
            this.transformers = transformers;
            int newCount = this.transformers == null ? 0 : this.transformers.size();

            // Positions 0 to newCount - 1 are notified as changed, counted by groups.
            for (int pos = 0; pos < newCount; ++pos) {
                notifyItemChanged(pos);
            }

            if (newCount < 1) {
                if (this.transformers != null) {
                    this.transformers.clear();
                }
                notifyItemRangeRemoved(0, oldCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as setTransformers, under a second name.
     */
    public void setData(List<Transformer> transformers) { setTransformers(transformers); }

    /**
     * Returns "" when the context is null or the rate is not positive. A value of -99 gives a
     * placeholder made of the current unit-type string written twice. Any other value is divided
     * by the rate and turned into text, for example 230.0 with rate 1 gives "230.0".
     */
    public final String formatRatio(Context context, double value, double rate) {
        if (context == null || rate <= 0.00) {
            return "";
        }
        String defStr = context.getString(R.string.unit_type_name_current) + context.getString(R.string.unit_type_name_current);
        if (value != -99) {
            value = value/rate;
            defStr = String.valueOf(value);
        }
        return defStr;
    }
}

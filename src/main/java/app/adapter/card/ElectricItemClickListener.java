/*
 * Opens the detail view for a device row when it is clicked, choosing the destination by the
 * device's protocol type. Types 14, 5 and 18 each get a dedicated activity, started through
 * CabinetExpandableAdapter.launchElectricDetail, which adds the positions and the device as
 * extras. Type 40 goes to the adapter's action listener instead of starting an activity. Every
 * other type opens MDDictionaryActivity with the same extras, built here.
 */
package app.adapter.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

public class ElectricItemClickListener implements View.OnClickListener {
    public final CabinetExpandableAdapter adapter;
    public final ElectricBean electric;
    public final int groupPosition;
    public final int childPosition;
    /**
     * Positions and objects are captured at bind time. The child binder makes a new listener on
     * every bind, so these values stay current.
     */
    public final CabinetBean cabinet;

    public ElectricItemClickListener(CabinetExpandableAdapter adapter, ElectricBean electric, int groupPosition, int childPosition, CabinetBean cabinet) {
        this.adapter = adapter;
        this.electric = electric;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.cabinet = cabinet;
    }

    @Override
    public void onClick(View v) {
        //根据设备类型，跳转到不同详情页
        int type = electric.getElectricProtocolType();

        Intent intent = new Intent();
        // NEW_TASK lets the adapter's context start the activity even when it is not an Activity.
        // CLEAR_TOP means that if the target is already in the task, the activities above it are
        // closed and it is brought forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        switch (type) {
            case 14:
                intent.setClass(CabinetExpandableAdapter.getContext(adapter), MDDATSActivity.class);
                CabinetExpandableAdapter.launchElectricDetail(adapter,intent, groupPosition, childPosition, electric);
                break;

            case 5: // 电容
                intent.setClass(CabinetExpandableAdapter.getContext(adapter), MDDCapacitorActivity.class);
                CabinetExpandableAdapter.launchElectricDetail(adapter,intent, groupPosition, childPosition, electric);
                break;

            case 18:// 电池组
                intent.setClass(CabinetExpandableAdapter.getContext(adapter), MDDBatteryPackActivity.class);
                CabinetExpandableAdapter.launchElectricDetail(adapter,intent, groupPosition, childPosition, electric);
                break;

            // bean is the same object as cabinet, which came from the adapter's list at bind time.
            // The device is therefore written into that cabinet before the listener receives it.
            // With no listener set, a type-40 click does nothing.
            case 40:
                if (CabinetExpandableAdapter.getActionListener(adapter) != null) {
                    CabinetBean bean = cabinet;
                    bean.setmElectricBean(electric);//将电器信息Bean，放入CabinetBean
                    CabinetExpandableAdapter.getActionListener(adapter).onItemAction(40, null, groupPosition, bean);
                }

                break;
            default:
                // Builds the same groupPosition, childPosition and ElectricBean extras as
                // startElectricDetail, but starts the activity through the adapter's context
                // directly.
                Intent intent1 = new Intent();
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("groupPosition", groupPosition);
                bundle.putInt("childPosition", childPosition);
                bundle.putSerializable("ElectricBean",electric);
                intent1.putExtras(bundle);
                intent1.setClass(CabinetExpandableAdapter.getContext(adapter), MDDictionaryActivity.class);
                CabinetExpandableAdapter.getContext(adapter).startActivity(intent1);
                break;
        }
    }
}

/*
 * Handles a click on an electric row by building an intent for MDParallePowerActivity and passing
 * it, with the row's position and bean, to ElectricAdapter's launch path.
 */
package app.energy.chart;

import android.content.Intent;
import android.view.View;

import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

public class ElectricDetailClickListener implements View.OnClickListener
{
    public final ElectricAdapter adapter;
    public final ElectricBean bean;
    public final int position;

    public ElectricDetailClickListener(ElectricAdapter adapter, ElectricBean bean, int position)
    {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // Both branches of the protocol check open the same activity, so protocol 38 and every
        // other protocol behave alike.
        int protocolType = bean.getElectricProtocolType();
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the adapter start the activity from a context that is not an
        // Activity. CLEAR_TOP clears activities that sit above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (protocolType != 38)
        {
            intent.setClass(adapter.getContext(adapter), MDParallePowerActivity.class);
            ElectricAdapter.launchDetail(adapter, intent, position, bean);
        }
        else
        {
            intent.setClass(adapter.getContext(adapter), MDParallePowerActivity.class);
            ElectricAdapter.launchDetail(adapter, intent, position, bean);
        }
    }
}

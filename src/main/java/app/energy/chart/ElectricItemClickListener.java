/*
 * Click handler created on each bind by ElectricAdapter2 that forwards a row tap to the adapter's
 * ItemActionListener, passing the protocol type as the action code along with the row's item view,
 * the position from bind time and the bean.
 */
package app.energy.chart;

import android.view.View;

import com.nortavo.eva.entity.ElectricBean;

public class ElectricItemClickListener implements View.OnClickListener{
    public final int position;
    public final ElectricAdapter2 adapter;
    public final ElectricAdapter2.ElectricViewHolder holder;
    public final ElectricBean bean;
    public final int protocolType;

    public ElectricItemClickListener(ElectricAdapter2 adapter, int protocolType,
                                     ElectricAdapter2.ElectricViewHolder holder, int position,
                                     ElectricBean bean) {
        this.adapter = adapter;
        this.protocolType = protocolType;
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The callback is looked up at click time, and when it is null the tap does nothing.
        if(ElectricAdapter2.getCallback(adapter) != null){
            ElectricAdapter2.getCallback(adapter).onItemAction(protocolType,
                    ElectricAdapter2.ElectricViewHolder.getItemView(holder),
                    position, bean);
        }
    }
}

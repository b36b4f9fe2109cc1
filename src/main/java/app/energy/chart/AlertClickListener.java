/*
 * Turns a tap on an alert row into a call to the owning AlertAdapter's callback, passing the
 * position, column and AlertMessageBean captured at construction plus the holder's actionButton as
 * the anchor view.
 */
package app.energy.chart;

import android.view.View;

import com.nortavo.eva.entity.AlertMessageBean;

/**
 * 功能描述：告警条目点击监听
 */
public class AlertClickListener implements View.OnClickListener {
    public final AlertAdapter owner;
    public final AlertAdapter.AlertViewHolder holder;
    public final AlertMessageBean bean;
    public final int column;
    public final int position;
    public AlertClickListener(AlertAdapter owner, int position, AlertAdapter.AlertViewHolder holder, int column, AlertMessageBean bean) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
        this.column = column;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // With no callback set on the owner, the tap is ignored.
        if(null != AlertAdapter.getCallback(owner))
            AlertAdapter.getCallback(owner).onAlertItemClick(this.position, this.holder.actionButton, this.column, this.bean);
    }
}

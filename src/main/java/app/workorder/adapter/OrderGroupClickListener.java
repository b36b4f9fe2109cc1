/*
 * Toggles one group of a WorkOrderAdapter2 when clicked, using the position, holder and bean it
 * was built with. It logs the position and collapses the group if it is expanded. Otherwise it
 * calls collapseOthers, expands the group and passes action 0 to the adapter's click listener, if
 * there is one.
 */
package app.workorder.adapter;

import android.view.View;

import app.ui.holder.ImageItemHolder;
import app.util.LogUtil;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

public class OrderGroupClickListener implements View.OnClickListener {
    public final WorkOrderAdapter2 groupView;

    public final WorkOrderBean.GroupBean groupBean;
    public final int groupPosition;
    public final ImageItemHolder holder;

    public OrderGroupClickListener(WorkOrderAdapter2 groupView, int groupPosition
            , ImageItemHolder holder, WorkOrderBean.GroupBean groupBean){

        this.groupView = groupView;
        this.groupPosition = groupPosition;
        this.holder = holder;
        this.groupBean = groupBean;

    }

    @Override
    public void onClick(View v) {
        LogUtil.logInfo(LogUtil.callerTag(), "点击--:position=" + this.groupPosition);

        if (this.groupView.isGroupExpanded(this.groupPosition)) {
            this.groupView.collapseGroup(this.groupPosition);
        } else {
            this.groupView.collapseOthers();
            this.groupView.expandGroup(this.groupPosition);

            // Only the expand path reports to the listener; collapsing a group notifies nothing.
            if( WorkOrderAdapter2.getClickListener(this.groupView) != null ) {
                WorkOrderAdapter2.getClickListener(this.groupView).onItemAction(0, this.holder.container, this.groupPosition, this.groupBean);
            }
        }
    }
}

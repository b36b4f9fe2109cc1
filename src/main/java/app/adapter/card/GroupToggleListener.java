/*
 * Makes cabinet group rows behave like an accordion. A click on an open group closes it, and no
 * callback is sent. A click on a closed group closes all groups, opens this one, and then tells
 * the adapter's action listener, if set. The listener gets action code 0, the row container, the
 * position and the cabinet.
 */
package app.adapter.card;

import android.view.View;

import app.table.holder.SummaryHolder;
import app.util.LogUtil;
import com.nortavo.eva.entity.CabinetBean;

public class GroupToggleListener implements View.OnClickListener {
    public final CabinetExpandableAdapter adapter;
    public final int position;
    public final SummaryHolder holder;
    public final CabinetBean cabinet;

    public GroupToggleListener(CabinetExpandableAdapter adapter, int position, SummaryHolder holder, CabinetBean cabinet) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.cabinet = cabinet;
    }

    @Override
    public void onClick(View v) {
        LogUtil.logInfo(LogUtil.callerTag(), "点击--:position=" + position);
        if (adapter.isGroupExpanded(position)){
            adapter.collapseGroup(position);
        }else{
            adapter.collapseAllGroups();// 收起其他所有组
            adapter.expandGroup(position);// 展开当前组
            if (CabinetExpandableAdapter.getActionListener(adapter) != null) {
                CabinetExpandableAdapter.getActionListener(adapter).onItemAction(0, holder.container, position, cabinet);
            }
        }
    }
}

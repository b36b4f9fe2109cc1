/*
 * Makes a group header work like an accordion: a tap collapses the tapped group if it is open,
 * otherwise it collapses every group and opens just that one.
 */
package app.adapter.card;

import android.view.View;

import app.util.LogUtil;

public class GroupToggleListener2 implements View.OnClickListener {
    public final TransformerAdapter adapter;
    public final int position;

    public GroupToggleListener2(TransformerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override public void onClick(View view) {
        LogUtil.logInfo(LogUtil.callerTag(), "点击--:position="+position);
        if (adapter.isGroupExpanded(position)) {
            adapter.collapseGroup(position);
        } else {
            adapter.collapseAllGroups();
            adapter.expandGroup(position);
        }
    }
}

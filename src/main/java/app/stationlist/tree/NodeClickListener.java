/*
 * Handles a tap on one tree row: it toggles that row's node in the adapter, then passes the tap to
 * the adapter's item listener if one is set. All four fields are captured when
 * TreeBaseAdapter.getView binds the row.
 */
package app.stationlist.tree;

import android.view.View;

import com.nortavo.eva.entity.treenode.ProjectBeanTreeSuper;

public class NodeClickListener implements View.OnClickListener {
    public final TreeBaseAdapter adapter;
    public final int position;
    public final View view;
    public final ProjectBeanTreeSuper node;

    public NodeClickListener(TreeBaseAdapter adapter, int position, View view, ProjectBeanTreeSuper node) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
        this.node = node;
    }


    @Override
    public void onClick(View v) {
        // Toggling runs first, so the listener sees the node's updated expand and click state,
        // while position still counts rows as they were when this row was bound.
        adapter.toggleExpand(position);
        if (TreeBaseAdapter.getListener(adapter) != null) {
            TreeBaseAdapter.getListener(adapter).onItemClick(view, node, position);
        }
    }
}

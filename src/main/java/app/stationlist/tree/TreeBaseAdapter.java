/*
 * Shows a tree as a flat list. allNodes holds every node in depth-first order, built from the data
 * by TreeBuilder. visibleNodes is the subset that TreeBuilder.filterVisible keeps, and it is what
 * the list displays. getView asks the subclass for the row, indents it by depth through setIndent,
 * and attaches a NodeClickListener that calls toggleExpand and then the registered
 * ItemClickListener. toggleExpand and setNodes rebuild visibleNodes from allNodes.
 */
package app.stationlist.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.util.LogUtil;

import com.nortavo.eva.entity.treenode.ProjectBeanTreeSuper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public abstract class TreeBaseAdapter<T> extends BaseAdapter {
    public List<ProjectBeanTreeSuper> allNodes;

    public List<ProjectBeanTreeSuper> visibleNodes;

    public LayoutInflater inflater;

    public ItemClickListener itemClickListener;

    public Context context;

    /**
     * 枝干间隔
     */
    public int indent = -1;
    /**
     * Used only to timestamp the log lines in setNodes.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");

    public TreeBaseAdapter(Context context, List<T> datas, int  treeNodeConfig, int indentBase) throws IllegalAccessException {
        this.context = context;
        this.indent = indentBase;
        // treeNodeConfig is the number of levels, counted from the roots, that start expanded; see
        // TreeBuilder.collectNodes.
        this.allNodes = TreeBuilder.buildTree(datas, treeNodeConfig);
        this.visibleNodes = TreeBuilder.filterVisible(allNodes);
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // Both lists are null when the data passed in is null, and the list then shows zero rows.
        return visibleNodes == null ? 0 : visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ProjectBeanTreeSuper node = visibleNodes.get(position);
        view = getItemView(node, position, view, parent);
        // 设置间距
        setIndent(view, node.getLevel() * (indent == -1 ? 30 : indent), 0, 0, 0);
        final View realView = view;
        final int realPosition = position;
        // A new listener is attached on every bind, so a recycled row reports the node and
        // position it currently shows.
        realView.setOnClickListener(new NodeClickListener(this, realPosition, realView, node));
        return realView;
    }


    /**
     * 更新间距
     */
    public abstract void setIndent(View view, int startPadding, int topPadding, int endPadding, int bottomPadding);

    /**
     * 获取item view
     */
    public abstract View getItemView(ProjectBeanTreeSuper node, int position, View view, ViewGroup parent);

    /**
     * 设置点击item事件监听器
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Static accessor that NodeClickListener uses to reach the registered listener, which may be
     * null.
     */
    public static ItemClickListener getListener(TreeBaseAdapter adapter) {
        return adapter.itemClickListener;
    }


    public void toggleExpand(int position) {
        if (null == visibleNodes) {
            return;
        }
        int size = visibleNodes.size();
        // Returns without change when the list is empty or the position is at or past its end.
        if (size < 1 || position >= size) {
            return;
        }
        ProjectBeanTreeSuper pushNode = visibleNodes.get(position);
        if (pushNode != null) {
            // Leaves have nothing to show or hide, so for them only the click mark changes.
            if (!pushNode.isLeaf()) {
                pushNode.setExpand(!pushNode.isExpand());
            }
        }
        // Marks the tapped node as clicked and clears the mark on every other visible node;
        // StationTreeAdapter draws the row background from this mark.
        for (int i = 0; i < size; i++) {
            ProjectBeanTreeSuper projectBeanTreeSuper = visibleNodes.get(i);
            if (i == position) {
                projectBeanTreeSuper.setClick(true);
            } else {
                projectBeanTreeSuper.setClick(false);
            }
        }

        // The expand flag changed on a node shared with allNodes, so the visible list is
        // recomputed from allNodes and the list is redrawn.
        visibleNodes = TreeBuilder.filterVisible(allNodes);
        notifyDataSetChanged();
    }

    /****
     * 重新构建所有节点和可见节点
     */
    public void setNodes(List<T> datas, int treeNodeConfig) throws IllegalAccessException {
        // Null data keeps the current nodes. This method does not call notifyDataSetChanged, so
        // the list shows the new nodes only once the adapter is next notified.
        if (datas != null) {
            LogUtil.logError(LogUtil.callerTag(), "-----对所有的Node进行排序---------" + System.currentTimeMillis() + "-->" + timeFormat.format(new Date()));
            this.allNodes = TreeBuilder.buildTree(datas, treeNodeConfig);
            LogUtil.logError(LogUtil.callerTag(), "-----对所有的Node进行过滤出可见的Node---------" + System.currentTimeMillis() + "-->" + timeFormat.format(new Date()));
            this.visibleNodes = TreeBuilder.filterVisible(allNodes);
            LogUtil.logError(LogUtil.callerTag(), "-----过滤出可见的Node完成---------" + System.currentTimeMillis() + "-->" + timeFormat.format(new Date()));
        }
    }
    public void refreshData(List<T> datas, int treeNodeConfig) throws IllegalAccessException { setNodes(datas, treeNodeConfig); }


    public interface ItemClickListener {
        void onItemClick(View view, ProjectBeanTreeSuper node, int position);
    }
}

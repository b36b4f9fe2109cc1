/*
 * Binds each visible tree node to a station list row. getItemView fills a recycled row with an
 * arrow, a type icon, a name and a selection background, all taken from the node and its bean.
 * setIndent then pads that row by its depth. TreeBaseAdapter.getView calls the two in that order,
 * and the selectedRow field carries the row from the first call to the second, so the padding
 * lands on the row just bound. Construction only passes the data, the number of levels to expand
 * and the indent step to the base class, which builds the node lists.
 */
package app.stationlist.tree;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.LogUtil;

import com.nortavo.eva.entity.treenode.ProjectBeanTree;
import com.nortavo.eva.entity.treenode.ProjectBeanTreeSuper;

import java.util.List;

import mivania.libdialog.R;

public class StationTreeAdapter<T> extends TreeBaseAdapter<T> {
    public List<String> labels = null;
    public RelativeLayout selectedRow = null;
    /**
     * Caches the row's child views in the row tag, so a recycled row skips the findViewById
     * lookups.
     */
    private class ViewHolder {
        public ImageView typeIcon;

        public ImageView expandIcon;

        public TextView nameText;

        public RelativeLayout rowLayout;
    }

    public StationTreeAdapter(Context context, List<T> datas, int  treeNodeConfig, int indentBase) throws IllegalAccessException {
        super(context, datas, treeNodeConfig, indentBase);

    }


    @Override
    public View getItemView(ProjectBeanTreeSuper node, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.com_station_list_item, parent, false);

            holder = new ViewHolder();
            holder.typeIcon = convertView.findViewById(R.id.typeIcon);
            holder.expandIcon = convertView.findViewById(R.id.expandIcon);
            holder.nameText =  convertView.findViewById(R.id.nameText);
            holder.rowLayout =  convertView.findViewById(R.id.rowLayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProjectBeanTree nodeBen = node.getProjectBeanTree();
        LogUtil.logError(LogUtil.callerTag(), "---当前的根nodeBean----nodeBean=" + nodeBen);
        // A node without a bean keeps whatever the recycled row last showed. selectedRow is still
        // set, so setIndent pads this row and not an older one.
        if (nodeBen == null) {
            selectedRow = holder.rowLayout;
            return convertView;
        }
        boolean isProject = nodeBen.isProject();

        String groupID = nodeBen.getGroupID();
        int nodeType = nodeBen.getNode();
        String areaID = nodeBen.getAreaID();
        String stationID = nodeBen.getStationID();
        // 节点引导图标
        ImageView mLeftIcon = holder.expandIcon;
        // updateIcon stores -1 for nodes with no children. INVISIBLE rather than GONE keeps the
        // arrow's space in the layout.
        if (node.getIcon() == -1) {
            if (mLeftIcon != null) {
                mLeftIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mLeftIcon != null) {
                mLeftIcon.setVisibility(View.VISIBLE);
                // Only project nodes switch between the folded and expanded arrow by state; other
                // nodes with children always show the expanded drawable.
                if (isProject) {
                    if (node.isExpand()) {
                        mLeftIcon.setImageResource(R.drawable.com_tree_expand);
                    } else if (!node.isExpand()) {
                        mLeftIcon.setImageResource(R.drawable.com_tree_fold);

                    }
                } else {
                    mLeftIcon.setImageResource(R.drawable.com_tree_expand);
                }
            }
        }

        // 显示标题
        if (isProject) {
            /***存在groupID时显示项目名称，否则显示站点名称*****/
            if (!TextUtils.isEmpty(groupID)) {
                holder.nameText.setText(nodeBen.getProjectName());
            } else {
                holder.nameText.setText(nodeBen.getStationName());
            }

        } else {
            holder.nameText.setText(nodeBen.getStationName());
        }
        // 左侧节点类型图标，根据具体业务修改
        ImageView mTypeIcon = holder.typeIcon;
        if (isProject) {
            // A project bean with node type 2 gets the tech icon and other projects get the
            // project icon; non-project nodes get the station icon.
            if (nodeType == 2) {
                mTypeIcon.setBackgroundResource(R.drawable.com_tree_tech_icon);
            } else {
                mTypeIcon.setBackgroundResource(R.drawable.com_tree_project_icon);
            }
        } else {
            mTypeIcon.setBackgroundResource(R.drawable.com_tree_station_icon);
        }
        /***根据被点击的状态设置背景*********/
        if (node.isClick()) {
            holder.rowLayout.setBackgroundResource(R.drawable.com_item_select);
        } else {
            holder.rowLayout.setBackgroundResource(R.drawable.com_item_default);
        }
        // Hands this row to setIndent, which getView calls right after this method returns.
        selectedRow = holder.rowLayout;
        LogUtil.logError(LogUtil.callerTag(),
                "---当前的根parent----node.getLevel()=" + node.getLevel() + "-->isProject=" + isProject + "-->node.getPid()=" + node.getPid()
                        + "-->node.getId()=" + node.getId() + "-->node.getGroupID()=" + nodeBen.getGroupID() + "---->node.getAreaID()="
                        + areaID + "---->node.getProjectID()=" + nodeBen.getProjectID() + "---->node.getNode()=" + nodeBen.getNode()
                        + "---->node.getProjectStationID()=" + nodeBen.getProjectStationID() + "---->node.getStationID()=" + stationID);
        return convertView;
    }

    @Override
    public void setIndent(View view, int left, int top, int right, int bottom) {

        // The view argument and the top, right and bottom values are ignored. Padding goes to the
        // row saved by the last getItemView call, with the given start inset on the left and the
        // x18 dimension above and below. For example, a level-2 node with no indent step set gets
        // 2 × 30 = 60 pixels on the left.
        if (selectedRow != null) {
            if (context != null) {
                int top2 = (int) context.getResources().getDimension(R.dimen.x18);
                selectedRow.setPadding(left, top2, 0, top2);
            }
        }
    }
}

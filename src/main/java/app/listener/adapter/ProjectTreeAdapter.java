/*
 * Drives a three-level tree list on top of BaseTreeAdapter and a vlayout LinearLayoutHelper:
 * project headers are view type 0, sub-projects type 1 and stations type 2. onCreateViewHolder
 * picks a holder for each type and indents the deeper levels. onBindViewHolder fills each row and
 * attaches a click listener that holds this adapter. Those listeners change the shared selectedId
 * and the tree's expansion, then call setProjects(null), which re-notifies every row so
 * backgrounds and arrows follow the new state; clicks reach outside code through the
 * ItemActionListener given to setListener.
 */
package app.listener.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.ItemActionListener;
import app.base.list.tree.BaseTreeAdapter;
import app.base.list.tree.BaseViewHolder2;
import app.base.list.tree.PickerItem;
import app.util.LogUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;

import java.util.List;

import mivania.libdialog.R;

public class ProjectTreeAdapter extends BaseTreeAdapter {

    public ProjectTreeAdapter(Context context, LinearLayoutHelper layoutHelper, List<ProjectBean> projects) {
        super();
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.projects = projects;
    }

    /**
     * Field initializers run after super() and before the rest of the constructor body, so these
     * defaults do not overwrite the values the constructor assigns.
     */
    public Context context = null;
    public LinearLayoutHelper layoutHelper = null;
    public ItemActionListener listener = null;//点击监听器
    /**
     * Set by the constructor, but cleared to null by every setProjects(null) call the click
     * listeners make.
     */
    public List<ProjectBean> projects = null;
    /**
     * Project ID of the last clicked sub-project; GroupClickListener resets it to the empty
     * string, which never matches a row during binding.
     */
    public String selectedId = "";

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, so the caller controls this section's
        // layout.
        return layoutHelper;
    }

    /**
     * These static accessors let the click listeners read the listener and write selectedId
     * through an adapter reference.
     */
    public static ItemActionListener getListener(ProjectTreeAdapter adapter) {
        return adapter.listener;
    }

    public static String setSelectedId(ProjectTreeAdapter adapter, String id) {
        adapter.selectedId = id;
        return id;
    }

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup viewGroup, final int type) {
        BaseViewHolder2 holder = null;
        switch (type) {
            //项目
            case 0:
                View v0 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_tree, viewGroup, false);
                holder = new ProjectHeaderHolder(v0);
                break;
            //子项目
            case 1:
                View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_tree, viewGroup, false);
                final ProjectItemHolder projectItemHolder = new ProjectItemHolder(v1);
                holder = projectItemHolder;
                // Left padding scales with the view type: type 1 indents by one x35 dimension and
                // type 2 by two, which gives the tree its depth. Top and bottom each get twice the
                // x8 dimension.
                int padding = (int) context.getResources().getDimension(R.dimen.x35);
                int upDown = (int) context.getResources().getDimension(R.dimen.x8);
                projectItemHolder.container.setBackgroundResource(R.drawable.pressed_selector);
                projectItemHolder.container.setPadding(padding * type, upDown * 2, 0, upDown * 2);
                break;
            //站点
            case 2:
                View v2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_tree, viewGroup, false);
                final StationHolder stationHolder = new StationHolder(v2);
                holder = stationHolder;
                int padding2 = (int) context.getResources().getDimension(R.dimen.x35);
                int upDown2 = (int) context.getResources().getDimension(R.dimen.x8);
                stationHolder.container.setBackgroundResource(R.drawable.pressed_selector);
                // Same rule as type 1, so here the left inset is two x35 dimensions.
                stationHolder.container.setPadding(padding2 * type, upDown2 * 2, 0, upDown2 * 2);
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position) {
        PickerItem item = getItem(position);
        switch (getItemViewType(position)) {
            //项目
            case 0:
                // A null item only clears the title and leaves the icon, arrow and listener as the
                // holder last had them.
                ProjectBean project = (ProjectBean) item;
                ProjectHeaderHolder projectHeaderHolder = (ProjectHeaderHolder) holder;
                if (project == null) {
                    projectHeaderHolder.titleView.setText("");
                    return;
                }
                String projectName = project.getProjectName();
                projectHeaderHolder.titleView.setText(projectName);
                projectHeaderHolder.iconView.setImageResource(R.drawable.group);
                // The arrow is reset on every bind because holders are reused for other positions.
                projectHeaderHolder.arrowView.setImageResource(project.isExpand ? R.drawable.icon_tree_ex : R.drawable.icon_tree_ec);
                // The header background follows the project's own selected flag, not the adapter's
                // selectedId.
                boolean isSelected = project.isSelected();
                if (isSelected) {
                    projectHeaderHolder.container.setBackgroundResource(R.drawable.pressed_selector_dddddd);
                } else {
                    projectHeaderHolder.container.setBackgroundResource(R.drawable.pressed_selector);
                }
                // A new listener is made on each bind, so it always refers to the project
                // currently shown in this row.
                projectHeaderHolder.container.setOnClickListener(new GroupClickListener(ProjectTreeAdapter.this, project));
                break;
            //子项目
            case 1:
                ProjectItemHolder projectItemHolder = (ProjectItemHolder) holder;
                if (item == null) {
                    projectItemHolder.titleView.setText("");
                    return;
                }
                // Rows holding anything other than a ProjectBean get an empty title and keep their
                // other views as last bound.
                if (!(item instanceof ProjectBean)) {
                    projectItemHolder.titleView.setText("");
                    return;
                }
                ProjectBean temp = (ProjectBean) item;
                int node = temp.getNode();
                // Only rows with node 0 get text, icons, background and a click listener. Rows
                // with other node values are cleared of them here.
                if (node != 0) {
                    projectItemHolder.titleView.setText("");
                    projectItemHolder.iconView.setImageResource(0);
                    projectItemHolder.arrowView.setImageResource(0);
                    projectItemHolder.container.setBackgroundResource(R.drawable.pressed_selector);
                    projectItemHolder.container.setOnClickListener(null);
                } else if (node == 0) {
                    String name = temp.getProjectName();
                    name = TextUtils.isEmpty(name) ? "" : name;
                    temp.getTotal();
                    temp.getOnline();
                    projectItemHolder.titleView.setText(String.valueOf(name));
                    projectItemHolder.iconView.setImageResource(R.drawable.leaf_project);
                    projectItemHolder.arrowView.setImageResource(temp.isExpand ? R.drawable.icon_tree_ex : R.drawable.icon_tree_ec);
                    // Expanded rows are always shaded; collapsed ones are shaded only when their
                    // ID equals selectedId. Example: after a click sets selectedId to "7", the row
                    // with ID "7" stays shaded once collapsed; after a header click resets it to
                    // "", no collapsed row is shaded.
                    if (temp.isExpand) {
                        projectItemHolder.container.setBackgroundResource(R.drawable.pressed_selector_dddddd);
                    } else {
                        String projectPoolID = temp.getProjectID();
                        if (!TextUtils.isEmpty(selectedId) && !TextUtils.isEmpty(projectPoolID) && selectedId.equals(projectPoolID)) {//一级项目进入viewPager刷新后,直接点击,背景也要填充
                            projectItemHolder.container.setBackgroundResource(R.drawable.pressed_selector_dddddd);
                        } else {
                            projectItemHolder.container.setBackgroundResource(R.drawable.pressed_selector);
                        }
                    }
                    // The node passed here is always 0 in this branch, and ProjectClickListener
                    // forwards it to markSelected as the position.
                    projectItemHolder.container.setOnClickListener(new ProjectClickListener(ProjectTreeAdapter.this, temp, projectItemHolder, node));
                }
                break;
            //站点
            case 2:
                StationHolder holder1 = (StationHolder) holder;
                if (item == null) {
                    holder1.titleView.setText("");
                    return;
                }
                if (!(item instanceof StationBean)) {
                    holder1.titleView.setText("");
                    return;
                }
                StationBean station = ((StationBean) item);
                holder1.titleView.setText(station.getStationName());
                holder1.iconView.setImageResource(R.drawable.icon_station_gray);
                // State 0 shows the gray icon; any other state shows red when getAlarm() is 1 and
                // green otherwise. Example: state 1 with alarm 0 is green.
                if (station.getStationState() == 0) {
                    holder1.iconView.setImageResource(R.drawable.icon_station_gray);
                } else {
                    if (station.getAlarm() == 1) {//有告警
                        holder1.iconView.setImageResource(R.drawable.icon_station_red);
                    } else {
                        holder1.iconView.setImageResource(R.drawable.icon_station_green);
                    }
                }
                holder1.arrowView.setImageResource(R.drawable.transpant_image);
                // Station clicks only go to the ItemActionListener; they change neither the tree
                // nor selectedId.
                holder1.container.setOnClickListener(new StationClickListener(ProjectTreeAdapter.this, holder1, station));
                break;
            default:
                break;
        }
    }

    /**
     * 刷新项目
     */
    public void setProjects(List<ProjectBean> projects) {
        // Every caller in these listeners passes null, so the list is cleared and the call serves
        // to rebind the rows.
        this.projects = projects;
        int size = 0;
        if (this.projects != null) size = this.projects.size();
        // Any exception thrown while counting or notifying is caught below, logged with count -1
        // and its stack trace printed, and is not passed on to the click that called this.
        try {
            // Each position from 0 to count-1 gets its own notifyItemChanged; with 5 rows that is
            // positions 0 to 4, and each rebind re-reads isExpand and selectedId.
            int count = getItemCount();//刷新个数
            LogUtil.logInfo(LogUtil.callerTag(), "--刷新的个数--->count=" + count);
            for (int i = 0; i < count; i++) {
                LogUtil.logInfo(LogUtil.callerTag(), "--for循环里面--刷新的个数--->count=" + count);
                notifyItemChanged(i);
            }
        } catch (Exception ex) {
            LogUtil.logInfo(LogUtil.callerTag(), "--for循环外面--刷新的个数--->count=" + -1);
            ex.printStackTrace();
            LogUtil.logInfo(LogUtil.callerTag(), "--for循环外面--刷新的个数--->count=" + -1);
        }
    }

    /**
     * 设置列表的点击监听
     *
     * @param listener
     */
    public void setListener(ItemActionListener listener) {
        // Replaces any previous listener; with null, project and station clicks are no longer
        // reported.
        this.listener = listener;
    }
}

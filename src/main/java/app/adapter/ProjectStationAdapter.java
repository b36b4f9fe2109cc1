package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.LogUtil;

import com.jm.swipe_lib.SwipeLayout;
import com.jm.swipe_lib.SwipeLayoutManager;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 项目单位适配器</p>
 */
public class ProjectStationAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;

    private StationActionListener stationActionListener = null;

    /**
     * stations runs parallel to projects: stations.get(i) holds the children of projects.get(i).
     * If an inner list is missing or null, that group shows no children.
     */
    private List<List<StationBean>> stations = new ArrayList<List<StationBean>>();
    private List<ProjectBean> projects = new ArrayList<ProjectBean>();

    private ProjectActionListener projectActionListener = null;
    private ChildActionListener childActionListener = null;
    private ChildBindListener childBindListener = null;

    /**
     * Called with mode 2 when a station row is clicked.
     */
    public interface StationActionListener {
        void onStationAction(int mode, int groupIndex, boolean selected, ProjectBean project, int childIndex, boolean expanded, StationBean station);
    }

    /**
     * Mode 0 is a project click, 1 a project long press and 2 a station long press. For the
     * project modes childIndex is -1 and station is null.
     */
    public interface ProjectActionListener {
        void onProjectAction(int mode,int groupIndex, boolean selected, ProjectBean project, int childIndex, boolean expanded, StationBean station);
    }

    /**
     * Mode 1 is a project and mode 2 a station. For projects, actionStyle 0 is edit, 1 option and
     * 2 delete. For stations, 1 is delete and 2 is edit.
     */
    public interface ChildActionListener {
        void onChildAction(int mode,int actionStyle, int groupIndex, List<ProjectBean> projects, ProjectBean project, int childIndex, List<List<StationBean>> stations, StationBean station);
    }

    /**
     * Called on every child bind, recycled rows included, with the row's icon view. The adapter
     * never sets the child icon itself.
     */
    public interface ChildBindListener {
        void onChildBind(StationBean station, View iconView);
    }

    /**
     * Both lists are kept by reference, not copied. Later changes the caller makes to them show up
     * once notifyDataSetChanged runs.
     */
    public ProjectStationAdapter(Context context, List<ProjectBean> projects, List<List<StationBean>> stations) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.projects = projects;
        this.stations = stations;
    }

    StationActionListener getStationActionListener() {
        return stationActionListener;
    }

    List<ProjectBean> getProjects() {
        return projects;
    }

    ProjectActionListener getProjectActionListener() {
        return projectActionListener;
    }

    ChildActionListener getChildActionListener() {
        return childActionListener;
    }

    List<List<StationBean>> getStations() {
        return stations;
    }

    /**
     * Replaces both lists and refreshes the view. The two lists must stay aligned by index, or
     * children will be shown under the wrong project.
     */
    public void setData(List<ProjectBean> projects, List<List<StationBean>> stations) {
        this.projects = projects;
        this.stations = stations;
        notifyDataSetChanged();
    }

    public void setStationActionListener(StationActionListener stationActionListener) {
        this.stationActionListener = stationActionListener;
    }

    public void setProjectActionListener(ProjectActionListener projectActionListener) {
        this.projectActionListener = projectActionListener;
    }

    public void setChildActionListener(ChildActionListener childActionListener) {
        this.childActionListener = childActionListener;
    }

    public void setChildBindListener(ChildBindListener childBindListener) {
        this.childBindListener = childBindListener;
    }


    //------------------Group--------------------
    /**
     * Gets the number of groups.
     * 获取项目的数量
     *
     * @return the number of groups
     */
    @Override
    public int getGroupCount() {
        // A null project list counts as zero groups.
        return projects == null ? 0 : projects.size();
    }

    /**
     * Gets the number of children in a specified group.
     * 获取设备的数量
     *
     * @param groupPosition the position of the group for which the children
     *                      count should be returned
     * @return the children count in the specified group  指定中有多少子项
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero is returned for a group past the project list, a null station list, a group past
        // the station list, or a null or empty inner list. So stations may be shorter than
        // projects.
        if (groupPosition >= projects.size()) {
            return 0;
        }
        if (stations == null) {
            return 0;
        }

        if (stations.size() > 0) {
            if (groupPosition >= stations.size()) {
                return 0;
            }
            List<StationBean> childs = stations.get(groupPosition);
            if (childs == null) {
                return 0;
            }
            if (childs.size() > 0) {
                return childs.size();
            }
        }


        return 0;
    }

    /**
     * Gets the data associated with the given group.
     * 获取下的项目数据
     *
     * @param groupPosition the position of the group
     * @return the data child for the specified group
     */
    @Override
    public Object getGroup(int groupPosition) {
        return projects.get(groupPosition);
    }

    /**
     * Gets the data associated with the given child within the given group.
     *
     * @param groupPosition the position of the group that the child resides in
     * @param childPosition the position of the child with respect to other
     *                      children in the group
     * @return the data of the child      获取下的子项数据。
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Has no bounds guard. It expects positions below getChildrenCount for that group.
        return stations.get(groupPosition).get(childPosition);
    }

    /**
     * Gets the ID for the group at the given position. This group ID must be
     * unique across groups. The combined ID (see
     * {@link #getCombinedGroupId(long)}) must be unique across ALL items
     * (groups and all children).
     * 获取项目的ID
     *
     * @param groupPosition the position of the group for which the ID is wanted
     * @return the ID associated with the group
     */
    @Override
    public long getGroupId(int groupPosition) {
        // The id is the group's position, so it follows the slot in the list rather than the
        // project itself.
        return groupPosition;
    }

    /**
     * Gets the ID for the given child within the given group. This ID must be
     * unique across all children within the group. The combined ID (see
     * {@link #getCombinedChildId(long, long)}) must be unique across ALL items
     * (groups and all children).
     * 获取设备的ID
     *
     * @param groupPosition the position of the group that contains the child
     * @param childPosition the position of the child within the group for which
     *                      the ID is wanted
     * @return the ID associated with the child
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position inside the group. The base class combines it with the group id,
        // so equal child positions in different groups still get different combined ids.
        return childPosition;
    }

    /**
     * Indicates whether the child and group IDs are stable across changes to the
     * underlying data.
     * 指示该子项和组ID是稳定的，在基础数据更改。
     *
     * @return whether or not the same ID always refers to the same object
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }


    /**
     * Gets a View that displays the given group. This View is only for the
     * group--the Views for the group's children will be fetched using
     * {@link #getChildView(int, int, boolean, View, ViewGroup)}.
     * 获取项目视图
     *
     * @param groupPosition the position of the group for which the View is
     *                      returned
     * @param isExpanded    whether the group is expanded or collapsed
     * @param convertView   the old view to reuse, if possible. You should check
     *                      that this view is non-null and of an appropriate type before
     *                      using. If it is not possible to convert this view to display
     *                      the correct data, this method can create a new view. It is not
     *                      guaranteed that the convertView will have been previously
     *                      created by
     *                      {@link #getGroupView(int, boolean, View, ViewGroup)}.
     * @param parent        the parent that this view will eventually be attached to
     * @return the View corresponding to the group at the specified position
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A new row is inflated and its view lookups are cached in a holder stored in the tag. A
        // recycled row reuses that holder.
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.group_layout, parent, false);
            groupViewHolder.setIcon((ImageView) convertView.findViewById(R.id.iv_icon_group));
            groupViewHolder.setProjectName((TextView) convertView.findViewById(R.id.tv_name_group));
            groupViewHolder.setAddress((TextView) convertView.findViewById(R.id.tv_address_group));
            groupViewHolder.setSwipeLayout((SwipeLayout) convertView.findViewById(R.id.sl_menu_group));
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // All listeners are rebuilt on every bind, so a recycled row carries this group's
        // position, project and expanded state, not the previous row's.
        ProjectBean project = projects.get(groupPosition);
        groupViewHolder.getProjectName().setText(project.getProjectName());
        groupViewHolder.getAddress().setText(project.getAddress());

        groupViewHolder.getSwipeLayout().getContentView().setOnClickListener(new ProjectClickListener(this, groupPosition, isExpanded));
        groupViewHolder.getSwipeLayout().getContentView().setOnLongClickListener(new ProjectLongClickListener(this, groupPosition, isExpanded,project));
        int childPosition = -1;
        LogUtil.logError(LogUtil.callerTag(), "groupPosition=" + groupPosition + ";childPosition=" + childPosition);
        View deleteView = groupViewHolder.getSwipeLayout().getDeleteView();
        // The swipe menu is hidden on every bind, but its buttons still receive fresh listeners.
        deleteView.setVisibility(View.GONE);
        TextView editTextView = deleteView.findViewById(R.id.tv_editor_delete);
        TextView deleteTextView = deleteView.findViewById(R.id.tv_item_delete);
        TextView optionTextView = deleteView.findViewById(R.id.tv_item_delete_option);
        editTextView.setText(context.getString(R.string.main_menu_edit));
        editTextView.setOnClickListener(new ProjectEditClickListener(this, groupPosition,project));
        deleteTextView.setOnClickListener(new ProjectDeleteClickListener(this, groupPosition));
        optionTextView.setOnClickListener(new ProjectOptionClickListener(this, groupPosition));
        return convertView;
    }

    /**
     * Mode 0 passes the expanded state as selected. The project is read from the adapter's current
     * list when clicked, unlike the long-press listener, which keeps the project it was bound
     * with.
     */
    private class ProjectClickListener implements View.OnClickListener {
        private final ProjectStationAdapter adapter;
        int groupPosition;
        boolean expanded;

        ProjectClickListener(ProjectStationAdapter adapter, int groupPosition, boolean expanded) {
            this.adapter = adapter;
            this.groupPosition = groupPosition;
            this.expanded = expanded;
        }

        @Override
        public void onClick(View v) {
            SwipeLayoutManager.getInstance().quickClose();//点击其他区域以后就关闭侧滑所有Item

            if (adapter.projectActionListener != null) {
                adapter.projectActionListener.onProjectAction(0,groupPosition, expanded, adapter.projects.get(groupPosition),-1,false,null);
            }

        }
    }
    //-----------------GroupViewHolder-----------------------------------

    /**
     * 项目
     * <p>Description: 项目</p>
     */
    private class GroupViewHolder {

        private ImageView icon;
        private TextView projectName;
        private TextView address;
        private SwipeLayout swipeLayout;

        public ImageView getIcon() {
            return icon;
        }

        public TextView getProjectName() {
            return projectName;
        }

        public TextView getAddress() {
            return address;
        }

        public SwipeLayout getSwipeLayout() {
            return swipeLayout;
        }

        public void setIcon(ImageView icon) {
            this.icon = icon;
        }

        public void setProjectName(TextView projectName) {
            this.projectName = projectName;
        }

        public void setAddress(TextView address) {
            this.address = address;
        }

        public void setSwipeLayout(SwipeLayout swipeLayout) {
            this.swipeLayout = swipeLayout;
        }
    }

    //-------------child---------------------------

    /**
     * Gets a View that displays the data for the given child within the given
     * group.
     * 获取设备视图
     *
     * @param groupPosition the position of the group that contains the child  具有子分组的组的位置。
     * @param childPosition the position of the child (for which the View is
     *                      returned) within the group   (该视图在组中的位置)。
     * @param isLastChild   Whether the child is the last child within the group 无论是子项是组内的最后一个孩子
     * @param convertView   the old view to reuse, if possible. You should check
     *                      that this view is non-null and of an appropriate type before
     *                      using. If it is not possible to convert this view to display
     *                      the correct data, this method can create a new view. It is not
     *                      guaranteed that the convertView will have been previously
     *                      created by
     *                      {@link #getChildView(int, int, boolean, View, ViewGroup)}.
     * @param parent        the parent that this view will eventually be attached to
     * @return the View corresponding to the child at the specified position
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;

        // Same holder pattern as the group row: lookups are cached once per inflated view.
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.child_layout, parent, false);

            childViewHolder.setIcon((ImageView) convertView.findViewById(R.id.iv_icon_child));
            childViewHolder.setNameView((TextView) convertView.findViewById(R.id.tv_name_child));
            childViewHolder.setAddressView((TextView) convertView.findViewById(R.id.tv_address_child));
            childViewHolder.setTimeView((TextView) convertView.findViewById(R.id.tv_time_child));
            childViewHolder.setIdView((TextView) convertView.findViewById(R.id.tv_ID_child));
            childViewHolder.setSwipeLayout((SwipeLayout) convertView.findViewById(R.id.sl_menu_child));

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Needs an inner list for this group. ExpandableListView only asks for children below
        // getChildrenCount, so that guard protects this lookup.
        StationBean station = stations.get(groupPosition).get(childPosition);
        childViewHolder.getNameView().setText(station.getStationName());
        childViewHolder.getTimeView().setText(station.getCreateTime());
        childViewHolder.getAddressView().setText(station.getStationAddress());
        String stationId = station.getStationID();
        childViewHolder.getIdView().setText(stationId);

        // The icon is left to the bind listener. Without one, a recycled row keeps whatever icon
        // it had before.
        if (childBindListener != null) {
            ImageView iconView = childViewHolder.getIcon();
            childBindListener.onChildBind(station, iconView);
        }

        View swipeContentView = childViewHolder.getSwipeLayout().getContentView();
        LinearLayout llIssue = swipeContentView.findViewById(R.id.ll_issue_icon);
        // The issue icon area is hidden on every bind, recycled rows included.
        llIssue.setVisibility(View.GONE);
        // isLastChild is passed where the station listeners expect expanded.
        swipeContentView.setOnClickListener(new StationClickListener(this, groupPosition, childPosition, isLastChild, station));
        childViewHolder.getSwipeLayout().getContentView().setOnLongClickListener(new StationLongClickListener(this, groupPosition, childPosition, isLastChild, station));

        View deleteView = childViewHolder.getSwipeLayout().getDeleteView();
        deleteView.setVisibility(View.GONE);
        TextView editTextView = deleteView.findViewById(R.id.edit_text_view);
        TextView deleteTextView = deleteView.findViewById(R.id.delete_text_view);
        editTextView.setOnClickListener(new StationEditClickListener(this, groupPosition, childPosition, station));
        deleteTextView.setOnClickListener(new StationDeleteClickListener(this,groupPosition,childPosition,station));


        return convertView;
    }

    /**
     * Whether the child at the specified position is selectable.
     * 子项在指定的位置是否可选
     *
     * @param groupPosition the position of the group that contains the child    )组的位置。
     * @param childPosition the position of the child within the group 该子项在组内的位置。
     * @return whether the child is selectable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 设备
     * <p>Description: 设备信息</p>
     */
    private class ChildViewHolder {
        private ImageView icon;
        private TextView nameView;
        private TextView addressView;
        private TextView timeView;
        private TextView idView;
        private SwipeLayout swipeLayout;

        public ImageView getIcon() {
            return icon;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getAddressView() {
            return addressView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getIdView() {
            return idView;
        }

        public SwipeLayout getSwipeLayout() {
            return swipeLayout;
        }

        public void setIcon(ImageView icon) {
            this.icon = icon;
        }

        public void setAddressView(TextView addressView) {
            this.addressView = addressView;
        }

        public void setTimeView(TextView timeView) {
            this.timeView = timeView;
        }

        public void setIdView(TextView idView) {
            this.idView = idView;
        }

        public void setNameView(TextView nameView) {
            this.nameView = nameView;
        }

        public void setSwipeLayout(SwipeLayout swipeLayout) {
            this.swipeLayout = swipeLayout;
        }
    }
}

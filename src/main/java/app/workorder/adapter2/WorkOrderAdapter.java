/*
 * Binds work order beans into recycled card rows for a vlayout delegate adapter. The display mode
 * picks the title (order name when 1, content otherwise), and the status filter (1 to 4) picks
 * which rows are shown and which field each reused label and value view carries. Each bind fills
 * one holder, resets the visibility and text colors it touches, and attaches fresh click listeners
 * that carry the position and bean to the shared ItemActionListener. refreshOrders swaps the list
 * and the filter together and reports the change in size to the RecyclerView, so the remaining
 * rows rebind under the new filter.
 */
package app.workorder.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.chart.InspectStateUtils;
import app.config.UserInfo;
import app.util.ValueFormatter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;

import java.util.List;

import mivania.libdialog.R;

/**
 * 工单列表适配器
 */
public class WorkOrderAdapter extends DelegateAdapter.Adapter<WorkOrderAdapter.WorkOrderViewHolder> {
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, and
     * refreshOrders replaces it.
     */
    private List<WorkOrderBean> orders = null;
    private RecyclerView.LayoutParams layoutParams = null;
    /**
     * Returned unchanged from onCreateLayoutHelper, so the delegate lays out this section with
     * whatever helper the caller built.
     */
    private LayoutHelper layoutHelper = null;
    private Context context = null;

    /**
     * Receives both row taps and approve taps; when null, both click listeners do nothing.
     */
    private ItemActionListener actionListener;

    /**
     * 1 selects the name-titled branch of onBindViewHolder, and any other value selects the
     * content-titled branch; WorkOrderClickListener copies it onto the bean's type before
     * reporting a tap.
     */
    private int displayMode = 0;
    /**
     * Picks the switch case in onBindViewHolder: 1 to 4 each arrange the rows differently, and any
     * other value falls to default, which changes no row visibility.
     */
    private int statusFilter = 0;

    /**
     * The status given here is only the first filter; refreshOrders and setData replace it
     * together with the list.
     */
    public WorkOrderAdapter(Context context, LayoutHelper layoutHelper, int displayMode, int status, List<WorkOrderBean> items, ItemActionListener listener) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.displayMode = displayMode;
        this.statusFilter = status;
        this.orders = items;
        this.actionListener = listener;
    }

    public ItemActionListener getActionListener() {
        return actionListener;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Writes one order into a recycled holder, so each text, color and visibility set here
     * overwrites what a previous order left in those views.
     */
    @Override
    public void onBindViewHolder(WorkOrderViewHolder holder, final int position) {
        holder.getAdapterPosition();

        int count = orders == null ? 0 : orders.size();

        // Returns before indexing when the list is null or empty, for example after refreshOrders
        // was given an empty list.
        if (count < 1) {
            return;
        }

        // Positions outside 0 to count-1 are ignored, which also keeps every listener created
        // below at a non-negative position.
        if (position >= 0 && position < count) {
            WorkOrderBean order = orders.get(position);
            // A null bean returns without touching the holder.
            if (order == null)
                return;

            // These fields are read once for both branches; each is passed through
            // TextUtils.isEmpty before display, so null and empty both show as blank.
            String name = order.name;
            String startTime = order.startTime;
            String endTime = order.endTime;
            String admin = order.admin;
            String orderId = order.id;
            String projLabel = order.projName;

            // displayMode 为 1 时以名称作标题，否则以内容作标题
            if (displayMode != 1) {
                // Content-titled branch: the title shows the content, later prefixed with the
                // device name, and each value gets a " : " prefix so it reads after its label.
                String content = order.content;
                String contentText = new StringBuilder("").append(TextUtils.isEmpty(content) ? "" : content).toString();
                holder.getContentView().setText(contentText);

                //工单号
                String idText = new StringBuilder(" : ").append(TextUtils.isEmpty(orderId) ? "" : orderId).toString();
                holder.getIdView().setText(idText);

                //创建人
                String adminText = new StringBuilder(" : ").append(TextUtils.isEmpty(admin) ? "" : admin).toString();
                holder.getCreatorView().setText(adminText);

                // Normalised to empty so the reviewer cases show blank text and pass an empty
                // name, not null, to the user comparison.
                String approver = order.approver;
                if (TextUtils.isEmpty(approver)) {
                    approver = "";
                }

                // The start and end texts are built once here and reused by case 4, which moves
                // them into the id and creator views.
                String startText = new StringBuilder(" : ").append(TextUtils.isEmpty(startTime) ? "" : startTime).toString();
                holder.getStartTimeView().setText(startText);

                String endText = new StringBuilder(" : ").append(TextUtils.isEmpty(endTime) ? "" : endTime).toString();
                // The end time goes into the admin view; cases 2 and 4 relabel that view and
                // overwrite it with other fields.
                holder.getAdminView().setText(endText);

                //工单标签
                String projText = new StringBuilder(" : ").append(TextUtils.isEmpty(projLabel) ? "" : projLabel).toString();
                holder.getProjectLabelView().setText(projText);

                String devName = order.devName;
                if (TextUtils.isEmpty(devName)) {
                    devName = "";
                }
                holder.getDevNameView().setText(devName);
                // Shown here, but cases 1 to 4 all hide it again; only an unmatched filter leaves
                // it visible.
                holder.getDevNameRow().setVisibility(View.VISIBLE);
                // Rewrites the title with the device name in front: device "Pump 3" and content
                // "Leak" give "Pump 3, Leak", while an empty device name leaves just "Leak".
                holder.getContentView().setText(String.valueOf(!TextUtils.isEmpty(devName) ? devName + ", " + contentText : contentText));

                // Cases 1 to 3 first hide every optional row except the status row and then show
                // only what they fill in; hiding them one by one matters because a recycled holder
                // keeps the visibility from its previous bind.
                switch (statusFilter) {
                    case 1:
                        holder.getStatusRow().setVisibility(View.VISIBLE);
                        holder.getStartTimeRow().setVisibility(View.GONE);
                        holder.getEndTimeRow().setVisibility(View.GONE);
                        holder.getAdminRow().setVisibility(View.GONE);
                        holder.getApproverRow().setVisibility(View.GONE);
                        holder.getProjectRow().setVisibility(View.GONE);
                        holder.getDevNameRow().setVisibility(View.GONE);
                        holder.getAssignRow().setVisibility(View.GONE);
                        holder.getCreateTimeRow().setVisibility(View.GONE);

                        // Filter 1 reuses the start-time label and value for the creation time;
                        // the label already ends in " : ", so the value gets no prefix.
                        holder.getStartTimeLabelView().setText(String.valueOf(context.getString(R.string.generation_time) + " : "));
                        final String creatTime = order.creatTime;
                        holder.getStartTimeView().setText(String.valueOf(!TextUtils.isEmpty(creatTime) ? creatTime : ""));
                        break;

                    case 2: {
                        holder.getStatusRow().setVisibility(View.VISIBLE);
                        holder.getStartTimeRow().setVisibility(View.GONE);
                        holder.getEndTimeRow().setVisibility(View.GONE);
                        holder.getAdminRow().setVisibility(View.GONE);
                        holder.getApproverRow().setVisibility(View.GONE);
                        holder.getProjectRow().setVisibility(View.GONE);
                        holder.getDevNameRow().setVisibility(View.GONE);
                        holder.getAssignRow().setVisibility(View.GONE);
                        holder.getCreateTimeRow().setVisibility(View.GONE);

                        // Filter 2 reuses the start-time pair for the responsible person and the
                        // admin pair for the assignment time, then shows the start-time row it
                        // just hid.
                        holder.getStartTimeLabelView().setText(String.valueOf(context.getString(R.string.responsible) + " : "));
                        String admin1 = order.admin;
                        holder.getStartTimeView().setText(String.valueOf(admin1));

                        //判断当前用户
                        String userName = UserInfo.getInstance().getUserName();
                        // Both branches set a color because a recycled view keeps the previous
                        // order's color; orders of the current user get the highlight color.
                        if (ValueFormatter.getFormatter(context).isSameUser(userName, admin1)) {
                            holder.getStartTimeView().setTextColor(context.getResources().getColor(R.color.actionbar_bg2));
                        } else {
                            holder.getStartTimeView().setTextColor(context.getResources().getColor(R.color.color_666666));
                        }

                        holder.getAdminLabelView().setText(context.getString(R.string.assigned_time));
                        final String assignTime = order.assignTime;
                        holder.getAdminView().setText(new StringBuilder(" : ").append(!TextUtils.isEmpty(assignTime) ? assignTime : "").toString());

                        holder.getStartTimeRow().setVisibility(View.VISIBLE);
                        break;
                    }

                    case 3: {
                        holder.getStatusRow().setVisibility(View.VISIBLE);
                        holder.getStartTimeRow().setVisibility(View.GONE);
                        holder.getEndTimeRow().setVisibility(View.GONE);
                        holder.getAdminRow().setVisibility(View.GONE);
                        holder.getApproverRow().setVisibility(View.GONE);
                        holder.getProjectRow().setVisibility(View.GONE);
                        holder.getDevNameRow().setVisibility(View.GONE);
                        holder.getAssignRow().setVisibility(View.GONE);
                        holder.getCreateTimeRow().setVisibility(View.GONE);

                        // Filter 3 shows the reviewer in the start-time pair, using the approver
                        // normalised to empty above, with the same current-user highlight.
                        holder.getStartTimeLabelView().setText(String.valueOf(context.getString(R.string.reviewer) + " : "));
                        holder.getStartTimeView().setText(String.valueOf(approver));

                        String userName = UserInfo.getInstance().getUserName();
                        if (ValueFormatter.getFormatter(context).isSameUser(userName, approver)) {
                            holder.getStartTimeView().setTextColor(context.getResources().getColor(R.color.actionbar_bg2));
                        } else {
                            holder.getStartTimeView().setTextColor(context.getResources().getColor(R.color.color_666666));
                        }
                        break;
                    }

                    // Filter 4 in this branch: the start-time pair carries the order number
                    // (idText keeps its " : " prefix), the admin pair the reviewer, the id and
                    // creator pairs the start and end times, and the remark row the review status.
                    case 4: {
                        holder.getStatusRow().setVisibility(View.VISIBLE);
                        holder.getStartTimeRow().setVisibility(View.VISIBLE);
                        holder.getApproverRow().setVisibility(View.GONE);
                        holder.getRemarkRow().setVisibility(View.VISIBLE);

                        holder.getStartTimeLabelView().setText(context.getString(R.string.work_order_number));
                        holder.getStartTimeView().setText(String.valueOf(idText));

                        holder.getStatusRow().setVisibility(View.VISIBLE);

                        holder.getAdminLabelView().setText(String.valueOf(context.getString(R.string.reviewer) + " : "));
                        holder.getAdminView().setText(String.valueOf(approver));

                        String userName = UserInfo.getInstance().getUserName();
                        if (ValueFormatter.getFormatter(context).isSameUser(userName, approver)) {
                            holder.getAdminView().setTextColor(context.getResources().getColor(R.color.actionbar_bg2));
                        } else {
                            holder.getAdminView().setTextColor(context.getResources().getColor(R.color.color_666666));
                        }

                        holder.getStartTimeRow().setVisibility(View.VISIBLE);

                        holder.getIdLabelView().setText(context.getString(R.string.start_time_only));
                        holder.getIdView().setText(String.valueOf(startText));
                        holder.getCreatorLabelView().setText(context.getString(R.string.end_time_only));
                        holder.getCreatorView().setText(String.valueOf(endText));

                        // The status text comes from InspectStateUtils, and its color from the
                        // code: 1 gives color_ff4400, 2 color_037bff, 3 actionbar_bg2, anything
                        // else color_666666.
                        int approveStatus = order.approveStatus;
                        String approveStatusValue = InspectStateUtils.getStatusValue(context, approveStatus);
                        holder.getApproveLabelTwoView().setText(context.getString(R.string.review_comments));
                        holder.getApproveStatusTextView().setText(String.valueOf(" : " + approveStatusValue));
                        holder.getApproveStatusTextView().setTextColor(approveStatus == 1
                                ? context.getResources().getColor(R.color.color_ff4400)
                                : approveStatus == 2 ? context.getResources().getColor(R.color.color_037bff)
                                : approveStatus == 3 ? context.getResources().getColor(R.color.actionbar_bg2)
                                : context.getResources().getColor(R.color.color_666666));

                        // Only status 1 shows the approve button. A new ApproveClickListener is
                        // attached on each bind, so a tap carries this bind's position and bean;
                        // other statuses hide the button.
                        if (approveStatus == 1) {
                            float mLastButtonHeight = context.getResources().getDimension(R.dimen.x12);
                            holder.getApproveButton().setVisibility(View.VISIBLE);
                            holder.getApproveButton().setOnClickListener(new ApproveClickListener(this, holder, position, order));
                        } else {
                            holder.getApproveButton().setVisibility(View.GONE);
                        }

                        // This closing block hides the rows shown earlier in this case, so of the
                        // rows this case touches only the remark row stays visible, with the
                        // approve button following the status check above.
                        holder.getStatusRow().setVisibility(View.GONE);
                        holder.getDevNameRow().setVisibility(View.GONE);
                        holder.getEndTimeRow().setVisibility(View.GONE);
                        holder.getAdminRow().setVisibility(View.GONE);
                        holder.getStartTimeRow().setVisibility(View.GONE);
                        holder.getCreateTimeRow().setVisibility(View.GONE);
                        break;
                    }

                    // Unmatched filters change no visibility, so the device-name row stays shown
                    // next to whatever rows the holder had from its last bind.
                    default:
                        break;
                }
            } else {
                // Name-titled branch (display mode 1): the title is the order name with no prefix,
                // and the values get " : " prefixed texts as in the other branch.
                String nameText = new StringBuilder("").append(TextUtils.isEmpty(name) ? "" : name).toString();
                holder.getContentView().setText(nameText);

                //处理时间
                String startText = new StringBuilder(" : ").append(TextUtils.isEmpty(startTime) ? "" : startTime).toString();
                holder.getStartTimeView().setText(startText);

                String endText = new StringBuilder(" : ").append(TextUtils.isEmpty(endTime) ? "" : endTime).toString();
                holder.getAdminView().setText(endText);

                final String actETime = order.actETime;

                //工单号
                String idText = new StringBuilder(" : ").append(TextUtils.isEmpty(orderId) ? "" : orderId).toString();
                holder.getIdView().setText(idText);

                //创建人
                String adminText = new StringBuilder(" : ").append(TextUtils.isEmpty(admin) ? "" : admin).toString();
                holder.getCreatorView().setText(adminText);

                String approver = order.approver;
                // Built with its " : " prefix for filter 3; the user comparison there uses the raw
                // approver, because the prefixed text differs from the plain name.
                String approverText = new StringBuilder(" : ").append(TextUtils.isEmpty(approver) ? "" : approver).toString();

                //轮询用户
                final String pollUser = order.pollUser;
                // Written on every bind in this branch, whatever the filter.
                String pollUserText = new StringBuilder(" : ").append(TextUtils.isEmpty(pollUser) ? "" : pollUser).toString();
                holder.getPollUserView().setText(pollUserText);

                //工单标签
                String projText = new StringBuilder(" : ").append(!TextUtils.isEmpty(projLabel) ? projLabel : "").toString();
                holder.getProjectLabelView().setText(projText);

                switch (statusFilter) {
                    case 1: {
                        holder.getStatusRow().setVisibility(View.VISIBLE);
                        holder.getStartTimeRow().setVisibility(View.GONE);
                        holder.getEndTimeRow().setVisibility(View.GONE);
                        holder.getAdminRow().setVisibility(View.GONE);
                        holder.getApproverRow().setVisibility(View.GONE);
                        holder.getProjectRow().setVisibility(View.GONE);
                        holder.getDevNameRow().setVisibility(View.GONE);
                        holder.getAssignRow().setVisibility(View.GONE);
                        holder.getCreateTimeRow().setVisibility(View.GONE);

                        // Filter 1 shows whether the order was sent by appointment: sendOrder 0
                        // maps to "no", and any other value, such as 1 or -1, maps to "yes".
                        holder.getStartTimeLabelView().setText(String.valueOf(context.getString(R.string.order_by_appointment) + " : "));

                        int sendOrder = order.sendOrder;
                        int textId;
                        if (sendOrder == 0) {
                            textId = R.string.no;
                        } else {
                            textId = R.string.yes;
                        }
                        holder.getStartTimeView().setText(String.valueOf(context.getString(textId)));
                        holder.getStatusRow().setVisibility(View.VISIBLE);
                        break;
                    }

                    // Filter 2 shows the start-time and end-time rows, relabels the admin pair as
                    // planned start and the id pair as planned end, and reuses the prefixed texts
                    // built above.
                    case 2: {
                        holder.getStatusRow().setVisibility(View.VISIBLE);
                        holder.getStartTimeRow().setVisibility(View.VISIBLE);
                        holder.getEndTimeRow().setVisibility(View.VISIBLE);
                        holder.getAdminRow().setVisibility(View.GONE);
                        holder.getApproverRow().setVisibility(View.GONE);
                        holder.getProjectRow().setVisibility(View.GONE);
                        holder.getDevNameRow().setVisibility(View.GONE);
                        holder.getAssignRow().setVisibility(View.GONE);
                        holder.getCreateTimeRow().setVisibility(View.GONE);

                        holder.getStartTimeLabelView().setText(String.valueOf(context.getString(R.string.responsible) + " : "));
                        String admin1 = order.admin;
                        holder.getStartTimeView().setText(String.valueOf(admin1));

                        String userName = UserInfo.getInstance().getUserName();
                        if (ValueFormatter.getFormatter(context).isSameUser(userName, admin1)) {
                            holder.getStartTimeView().setTextColor(context.getResources().getColor(R.color.actionbar_bg2));
                        } else {
                            holder.getStartTimeView().setTextColor(context.getResources().getColor(R.color.color_666666));
                        }

                        holder.getAdminLabelView().setText(context.getString(R.string.planned_start_time));
                        holder.getAdminView().setText(startText);
                        holder.getIdLabelView().setText(context.getString(R.string.planned_end_time));
                        holder.getIdView().setText(String.valueOf(endText));
                        break;
                    }

                    case 3: {
                        holder.getStatusRow().setVisibility(View.VISIBLE);
                        holder.getStartTimeRow().setVisibility(View.GONE);
                        holder.getEndTimeRow().setVisibility(View.GONE);
                        holder.getAdminRow().setVisibility(View.GONE);
                        holder.getApproverRow().setVisibility(View.GONE);
                        holder.getProjectRow().setVisibility(View.GONE);
                        holder.getDevNameRow().setVisibility(View.GONE);
                        holder.getAssignRow().setVisibility(View.GONE);
                        holder.getCreateTimeRow().setVisibility(View.GONE);

                        // Unlike filter 1, the label gets no " : " suffix because approverText
                        // already starts with one.
                        holder.getStartTimeLabelView().setText(context.getString(R.string.reviewer));
                        holder.getStartTimeView().setText(String.valueOf(approverText));
                        String userName = UserInfo.getInstance().getUserName();
                        String approveUser = order.approver;
                        if (ValueFormatter.getFormatter(context).isSameUser(userName, approveUser)) {
                            holder.getStartTimeView().setTextColor(context.getResources().getColor(R.color.actionbar_bg2));
                        } else {
                            holder.getStartTimeView().setTextColor(context.getResources().getColor(R.color.color_666666));
                        }
                        break;
                    }

                    case 4: {
                        holder.getStatusRow().setVisibility(View.VISIBLE);
                        holder.getStartTimeRow().setVisibility(View.GONE);
                        holder.getEndTimeRow().setVisibility(View.GONE);
                        holder.getAdminRow().setVisibility(View.GONE);
                        holder.getApproverRow().setVisibility(View.GONE);
                        holder.getProjectRow().setVisibility(View.GONE);
                        holder.getDevNameRow().setVisibility(View.GONE);
                        holder.getAssignRow().setVisibility(View.GONE);
                        holder.getCreateTimeRow().setVisibility(View.GONE);

                        holder.getStartTimeLabelView().setText(String.valueOf(context.getString(R.string.review_comments) + " : "));
                        holder.getStartTimeView().setText(String.valueOf(approverText));

                        //审批状态
                        int approveStatus = order.approveStatus;
                        if (approveStatus == 1) {
                            holder.getStartTimeView().setTextColor(context.getResources().getColor(R.color.actionbar_bg2));
                            holder.getStartTimeView().setText(context.getString(R.string.normal));
                        } else if (approveStatus == 2) {
                            holder.getStartTimeView().setTextColor(context.getResources().getColor(R.color.color_ff4400));
                            holder.getStartTimeView().setText(context.getString(R.string.abnormal));
                        } else if (approveStatus == 3) {
                            holder.getStartTimeView().setTextColor(context.getResources().getColor(R.color.color_ff8800));
                            holder.getStartTimeView().setText(context.getString(R.string.processed));
                        } else {
                            holder.getStartTimeView().setTextColor(context.getResources().getColor(R.color.color_222222));
                            holder.getStartTimeView().setText(context.getString(R.string.not_inspected));
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
            // Set on every bind in both branches, replacing the holder's earlier listener, so a
            // row tap reports the position and bean of the current bind.
            holder.itemView.setOnClickListener(new WorkOrderClickListener(this,
                    order, position, holder));
        }
    }

    @Override
    public WorkOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType inflates the same card layout; attachToRoot is false because the
        // RecyclerView adds the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_work_order_adapter4, parent, false);
        return new WorkOrderViewHolder(v);
    }

    /**
     * Replaces the list by reference, rebinds the rows held by both lists and reports the rest as
     * inserted or removed. The filter is set first so those rebinds already use the new status.
     */
    public void refreshOrders(int status, List<WorkOrderBean> items) {
        // The filter is set before any notification, so rows rebound by these calls already take
        // the new filter's case.
        statusFilter = status;
        int oldSize = orders == null ? 0 : orders.size();
        try {
            orders = items;
            int newSize = items == null ? 0 : items.size();
            // Rebinds the indexes both lists share. Old size 5 and new size 3 rebind 0 to 2 and
            // then remove 2 rows from index 3; old 2 and new 6 rebind 0 and 1 and insert 4 rows
            // from index 2.
            for (int i = 0; i < Math.min(newSize, oldSize); i++) {
                notifyItemChanged(i);
            }
            // A null or empty new list reports all oldSize rows removed from index 0; with an old
            // size of 0 this removes nothing.
            if (newSize < 1) {
                if (orders != null) {
                    orders.clear();
                }
                notifyItemRangeRemoved(0, oldSize);
            } else if (newSize > oldSize) {
                notifyItemRangeInserted(oldSize, newSize - oldSize);
            } else if (newSize < oldSize) {
                notifyItemRangeRemoved(newSize, oldSize - newSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as refreshOrders, so the filter always changes together with the list.
     */
    public void setData(int status, List<WorkOrderBean> items) { refreshOrders(status, items); }

    /**
     * 工单列表cell的ViewHolder
     */
    protected class WorkOrderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Public copy of the root view, next to the one the base class keeps;
         * WorkOrderClickListener passes it on as the tapped view of a row.
         */
        public View itemView;
        private TextView contentView;

        private RelativeLayout devNameRow;
        private TextView devNameView;
        private RelativeLayout remarkRow;
        /**
         * The adapter relabels several label and value pairs for other fields, depending on
         * display mode and filter, so a view's name does not fix what it shows.
         */
        private TextView idLabelView;
        private TextView startTimeLabelView;
        private TextView startTimeView;
        private TextView idView;

        private RelativeLayout endTimeRow = null;
        private TextView endTimeLabelView;
        private TextView endTimeView;

        private RelativeLayout statusRow;

        private RelativeLayout projectRow;
        private TextView projectLabelView;
        private TextView projectTitleView;

        private RelativeLayout adminRow;
        private TextView adminLabelView;
        private TextView adminView;

        private TextView creatorLabelView;
        private TextView creatorView;

        private RelativeLayout assignRow;
        private TextView assignLabelView;
        private TextView assignTimeView;

        private RelativeLayout approverRow;

        private TextView approveLabelTwoView;

        private TextView approveStatusTextView;
        private TextView approveButton = null;

        private TextView pollUserView;
        private TextView pollUserLabelView;

        private LinearLayout actionsLayout = null;
        private RelativeLayout startTimeRow;
        private RelativeLayout createTimeRow;

        /**
         * Looks up each view once by id, so binds only call getters; an id missing from the
         * inflated layout makes findViewById return null, and the bind fails when it first uses
         * that view.
         */
        public WorkOrderViewHolder(View v) {
            super(v);
            itemView = v;
            contentView = v.findViewById(R.id.tv_order_name);
            devNameView = v.findViewById(R.id.dev_name_view);
            devNameRow = v.findViewById(R.id.dev_name_row);
            startTimeView = v.findViewById(R.id.start_time_view);
            startTimeLabelView = v.findViewById(R.id.start_time_label_view);
            statusRow = v.findViewById(R.id.status_row);
            adminLabelView = v.findViewById(R.id.admin_label_view);
            adminView = v.findViewById(R.id.admin_view);
            startTimeRow = v.findViewById(R.id.start_time_row);
            idView = v.findViewById(R.id.id_view);
            idLabelView = v.findViewById(R.id.id_label_view);
            endTimeRow = v.findViewById(R.id.end_time_row);
            creatorView = v.findViewById(R.id.creator_view);
            creatorLabelView = v.findViewById(R.id.creator_label_view);
            adminRow = v.findViewById(R.id.admin_row);
            pollUserView = v.findViewById(R.id.poll_user_view);
            pollUserLabelView = v.findViewById(R.id.poll_user_label_view);
            approverRow = v.findViewById(R.id.approver_row);
            projectLabelView = v.findViewById(R.id.project_label_view);
            projectTitleView = v.findViewById(R.id.project_title_view);
            createTimeRow = v.findViewById(R.id.create_time_row);
            assignRow = v.findViewById(R.id.assign_row);
            assignLabelView = v.findViewById(R.id.assign_label_view);
            assignTimeView = v.findViewById(R.id.assign_time_view);
            projectRow = v.findViewById(R.id.project_row);
            endTimeLabelView = v.findViewById(R.id.end_time_label_view);
            endTimeView = v.findViewById(R.id.end_time_view);
            // The remark row is the layout's approval status row; filter 4 in the content-titled
            // branch is the only place that shows it.
            remarkRow = v.findViewById(R.id.approve_status_row);
            approveStatusTextView = v.findViewById(R.id.approve_status_text);
            approveLabelTwoView = v.findViewById(R.id.approve_status_label);
            // Shown only for status 1 under filter 4 in the content-titled branch, where it gets
            // an ApproveClickListener.
            approveButton = v.findViewById(R.id.approve_button);
            actionsLayout = v.findViewById(R.id.actions_layout);
        }

        public TextView getContentView() {
            return contentView;
        }

        public TextView getStartTimeView() {
            return startTimeView;
        }

        public RelativeLayout getAdminRow() {
            return adminRow;
        }

        public RelativeLayout getApproverRow() {
            return approverRow;
        }

        public RelativeLayout getProjectRow() {
            return projectRow;
        }

        public RelativeLayout getDevNameRow() {
            return devNameRow;
        }

        public RelativeLayout getAssignRow() {
            return assignRow;
        }

        public RelativeLayout getCreateTimeRow() {
            return createTimeRow;
        }

        public TextView getStartTimeLabelView() {
            return startTimeLabelView;
        }

        public TextView getAdminLabelView() {
            return adminLabelView;
        }

        public TextView getIdLabelView() {
            return idLabelView;
        }

        public TextView getDevNameView() {
            return devNameView;
        }

        public TextView getAdminView() {
            return adminView;
        }

        public RelativeLayout getRemarkRow() {
            return remarkRow;
        }

        public TextView getCreatorLabelView() {
            return creatorLabelView;
        }

        public TextView getApproveLabelTwoView() {
            return approveLabelTwoView;
        }

        public TextView getApproveStatusTextView() {
            return approveStatusTextView;
        }

        /**
         * ApproveClickListener passes this button as the tapped view.
         */
        public TextView getApproveButton() {
            return approveButton;
        }

        public TextView getIdView() {
            return idView;
        }

        public TextView getCreatorView() {
            return creatorView;
        }

        public TextView getPollUserView() {
            return pollUserView;
        }

        public TextView getProjectLabelView() {
            return projectLabelView;
        }

        public RelativeLayout getStatusRow() {
            return statusRow;
        }

        public RelativeLayout getStartTimeRow() {
            return startTimeRow;
        }

        public RelativeLayout getEndTimeRow() {
            return endTimeRow;
        }
    }
}

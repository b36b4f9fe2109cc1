/*
 * Renders a list of work orders as one section of a vlayout DelegateAdapter, laid out by the
 * LayoutHelper given at construction. The list, a mode that picks which rows and dropdowns appear,
 * and the item listener are stored by the constructor. refreshItems, and the two methods that
 * forward to it, later swap the list and send RecyclerView change, insert and remove
 * notifications. onCreateViewHolder inflates one layout for every row, and onBindViewHolder fills
 * it. Several views are written twice during a bind, and the later value is what shows.
 */
package app.workorder.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;

import java.util.List;

import app.adapter.ItemActionListener;
import mivania.libdialog.R;

public class WorkOrderListAdapter extends DelegateAdapter.Adapter<WorkOrderListAdapter.WorkOrderViewHolder> {
    /**
     * Held by reference: the constructor and refreshItems store the caller's list, and a null list
     * counts as zero rows.
     */
    public List<WorkOrderBean> items = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;
    public ItemActionListener listener;
    /**
     * Chooses what a row shows. With 2, the bean's content is the main text; any other value uses
     * its name. Modes 100 and 101 add the poll-user dropdown, and modes 100 and 104 hide the area
     * row.
     */
    public int mode = 2;
    /**
     * Replaced by the status passed to refreshItems.
     */
    public int state = 0;


    /**
     * Holds the row views, each looked up once by id in the constructor. The static getters are
     * paired with fields by their return statements, not by their names, so check what a getter
     * returns before using it.
     */
    protected static class WorkOrderViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView createLabel;
        public TextView createTimeText;
        public TextView contentText;

        public TextView assignLabel;
        public TextView startTimeText;

        public TextView idLabel;
        public TextView idValue;
        public TextView idText;

        public TextView projectLabel;
        public TextView projectNameText;

        public TextView endLabel;
        public TextView endTimeText;

        public TextView approverLabel;
        public TextView approverText;

        public TextView nameLabel;
        public TextView nameText;
        public TextView remarkLabel;
        public TextView remarkText;
        public TextView remarkValue;

        public TextView extraLabel;
        public TextView extraText;

        public TextView areaText;
        public TextView adminText = null;


        public LinearLayout containerLayout = null;

        public RelativeLayout editLayout;
        public RelativeLayout statusLayout;
        public RelativeLayout pollLayout;
        public RelativeLayout assignLayout;
        public RelativeLayout endLayout;
        public RelativeLayout approverLayout;
        public RelativeLayout areaLayout;
        public RelativeLayout remarkLayout;
        public RelativeLayout adminLayout = null;

        public RelativeLayout idLayout;

        public View divider = null;


        public WorkOrderViewHolder(View view) {
            super(view);
            rootView = view;
            contentText = view.findViewById(R.id.id_workorder_content);

            approverText = view.findViewById(R.id.id_query_result);
            approverLabel = view.findViewById(R.id.id_query_label);
            approverLayout = view.findViewById(R.id.id_query_status_result);

            createLabel = view.findViewById(R.id.id_label_status);
            createTimeText = view.findViewById(R.id.id_status_result);
            pollLayout = view.findViewById(R.id.id_workorder_queue_container);

            idText = view.findViewById(R.id.id_order_code_status2);

            assignLayout = view.findViewById(R.id.id_workorder_assign_container);
            assignLabel = view.findViewById(R.id.id_order_code2);
            startTimeText = view.findViewById(R.id.id_order_code);

            endLayout = view.findViewById(R.id.id_workorder_end_container);
            projectLabel = view.findViewById(R.id.id_code_status);
            endTimeText = view.findViewById(R.id.id_end_result);

            endLabel = view.findViewById(R.id.id_order_label);
            editLayout = view.findViewById(R.id.id_workorder_edit_container);

            projectNameText = view.findViewById(R.id.id_description);

            statusLayout = view.findViewById(R.id.id_query_status_approver_container);

            nameLabel = view.findViewById(R.id.id_label);
            nameText = view.findViewById(R.id.id_result);

            idLayout = view.findViewById(R.id.id_order_container);
            idLabel = view.findViewById(R.id.id_code_label);
            idValue = view.findViewById(R.id.id_code_result);

            extraText = view.findViewById(R.id.id_order_resource);
            areaLayout = view.findViewById(R.id.id_area_layout_container);

            areaText = view.findViewById(R.id.id_query_content);
            extraLabel = view.findViewById(R.id.id_query_content_label);
            remarkLayout = view.findViewById(R.id.id_query_qualified_container);

            remarkLabel = view.findViewById(R.id.id_qualified_label);
            remarkText = view.findViewById(R.id.id_qualified);
            adminLayout = view.findViewById(R.id.id_query_content_container);

            adminText = view.findViewById(R.id.id_query_content_status);
            remarkValue = view.findViewById(R.id.id_query_content_status_label);

            containerLayout = view.findViewById(R.id.id_query_queue_view01);
            divider = view.findViewById(R.id.id_divider);

        }
        public static TextView getContentText(WorkOrderViewHolder holder) {
            return holder.contentText;
        }

        /**
         * Returns idText, the view with id id_order_code_status2.
         */
        public static TextView getCreateTimeText(WorkOrderViewHolder holder) {
            return holder.idText;
        }

        public static RelativeLayout getEditLayout(WorkOrderViewHolder holder) {
            return holder.editLayout;
        }

        public static TextView getRemarkLabel(WorkOrderViewHolder holder) {
            return holder.remarkLabel;
        }

        public static TextView getRemarkText(WorkOrderViewHolder holder) {
            return holder.remarkText;
        }

        public static TextView getRemarkValue(WorkOrderViewHolder holder) {
            return holder.remarkValue;
        }

        public static TextView getAdminText(WorkOrderViewHolder holder) {
            return holder.adminText;
        }

        public static TextView getApproverLabel(WorkOrderViewHolder holder) {
            return holder.approverLabel;
        }

        public static TextView getCreateLabel(WorkOrderViewHolder holder) {
            return holder.createLabel;
        }

        public static TextView getAssignLabel(WorkOrderViewHolder holder) {
            return holder.assignLabel;
        }

        public static RelativeLayout getAssignLayout(WorkOrderViewHolder holder) {
            return holder.assignLayout;
        }

        /**
         * Returns startTimeText, the view with id id_order_code.
         */
        public static TextView getProjectNameText(WorkOrderViewHolder holder) {
            return holder.startTimeText;
        }

        public static TextView getProjectLabel(WorkOrderViewHolder holder) {
            return holder.projectLabel;
        }

        public static RelativeLayout getEndLayout(WorkOrderViewHolder holder) {
            return holder.endLayout;
        }

        public static TextView getEndLabel(WorkOrderViewHolder holder) {
            return holder.endLabel;
        }

        public static TextView getEndTimeText(WorkOrderViewHolder holder) {
            return holder.endTimeText;
        }

        public static RelativeLayout getAreaLayout(WorkOrderViewHolder holder) {
            return holder.areaLayout;
        }


        public static TextView getAreaText(WorkOrderViewHolder holder) {
            return holder.areaText;
        }

        /**
         * Returns approverText, the view with id id_query_result.
         */
        public static TextView getStartTimeText(WorkOrderViewHolder holder) {
            return holder.approverText;
        }

        /**
         * Returns createTimeText, the view with id id_status_result.
         */
        public static TextView getIdText(WorkOrderViewHolder holder) {
            return holder.createTimeText;
        }

        /**
         * Returns projectNameText, the view with id id_description.
         */
        public static TextView getRemarkTextOwner(WorkOrderViewHolder holder) {
            return holder.projectNameText;
        }

        public static RelativeLayout getRemarkLayout(WorkOrderViewHolder holder) {
            return holder.remarkLayout;
        }

        public static RelativeLayout getAdminLayout(WorkOrderViewHolder holder) {
            return holder.adminLayout;
        }

        public static RelativeLayout getApproverContainer(WorkOrderViewHolder holder) {
            return holder.approverLayout;
        }

        public static RelativeLayout getPollLayout(WorkOrderViewHolder holder) {
            return holder.pollLayout;
        }
    }

    /**
     * Stores the caller's list and listener as given; a null listener means the row dropdowns
     * report nothing through it.
     */
    public WorkOrderListAdapter(Context context, LayoutHelper layoutHelper, int mode, int state,
                                List<WorkOrderBean> items, ItemActionListener actionListener) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.mode = mode;
        this.state = state;
        this.items = items;
        this.listener = actionListener;
    }

    public static ItemActionListener getListener(WorkOrderListAdapter adapter) {
        return adapter.listener;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(WorkOrderViewHolder holder, int position) {
        int holdPosition = holder.getAdapterPosition();
        int size = items == null ? 0 : items.size();
        if (size < 1) {
            return;
        }
        if (position < 0 || position >= size) {
            return;
        }

        WorkOrderBean bean = items.get(position);
        if (bean == null) {
            return;
        }

        // Example: with mode 2 and content "Pump check", the main text is Pump check. With mode
        // 101 it is the bean's name instead.
        String result = mode == 2 ? bean.content : bean.name;
        String startTime = bean.startTime;
        String endTime = bean.endTime;
        String createTime = bean.creatTime;//创建时间
        String assignTimeText = bean.assignTime;//被指派的时间
        String adminText = bean.admin;

        String id = bean.id;
        String projectName = bean.projName;
        String areaName = bean.areaName;
        String approverText = bean.approver;

        int listMode = mode;
        WorkOrderViewHolder holderStub = holder;

        {
            // Null or empty values become empty strings, so setText never receives null. Id,
            // times, project and area also get a " : " prefix; for example, id A17 shows as " :
            // A17".
            result = "" + (TextUtils.isEmpty(result) ? "" : result);
            holderStub.getContentText(holderStub).setText(result);

            /** 工单编号 */
            id = " : " + (TextUtils.isEmpty(id) ? "" : id);
            // This id stays in idText only until the assign time is written to the same view
            // further down.
            holderStub.getCreateTimeText(holderStub).setText(id);

            if (TextUtils.isEmpty(adminText)) {
                adminText = "";
            }
            // adminText goes into startTimeText here, and that view is given the start time
            // further down.
            holderStub.getProjectNameText(holderStub).setText(adminText);

            startTime = " : " + (TextUtils.isEmpty(startTime) ? "" : startTime);
            // The start time lands in approverText, which the approver name replaces further down.
            holderStub.getStartTimeText(holderStub).setText(startTime);

            endTime = " : " + (TextUtils.isEmpty(endTime) ? "" : endTime);
            // The end time lands in createTimeText, which is later set to either the poll user or
            // the create time, depending on mode.
            holderStub.getIdText(holderStub).setText(endTime);

            /** 项目名称*/
            projectName = " : " + (TextUtils.isEmpty(projectName) ? "" : projectName);
            holderStub.getRemarkTextOwner(holderStub).setText(projectName);

            float extraPadding = context.getResources().getDimension(R.dimen.x12);

            int queueStatus = state;

            // Every container is made visible first and hidden below where needed. Each bind
            // therefore sets visibility from mode alone, whatever a recycled holder showed before.
            holderStub.getRemarkLayout(holderStub).setVisibility(View.VISIBLE);

            holderStub.getAdminLayout(holderStub).setVisibility(View.VISIBLE);


            holderStub.getApproverContainer(holderStub).setVisibility(View.VISIBLE);

            holderStub.getPollLayout(holderStub).setVisibility(View.VISIBLE);

            holderStub.getEditLayout(holderStub).setVisibility(View.VISIBLE);

            String resultStr = context.getString(R.string.Description);
            holderStub.getRemarkLabel(holderStub).setText(resultStr);

            // Reuses the prefixed id string, for example " : A17".
            holderStub.getRemarkText(holderStub).setText(id);
            resultStr = context.getString(R.string.data) + " : ";
            holderStub.getRemarkValue(holderStub).setText(resultStr);
            holderStub.getAdminText(holderStub).setText(adminText);
            // The dimension is cut to whole pixels before use. Example: 16.5 px gives padding 16,
            // vertical padding 8, a width of 160 and a 16 by 16 arrow.
            float padding = (int) context.getResources().getDimension(R.dimen.x8);
            holderStub.getAdminText(holderStub).setBackgroundResource(R.drawable.background_radius4);
            holderStub.getAdminText(holderStub).setPadding((int) padding,
                    (int) padding / 2, (int) padding,
                    (int) padding / 2);
            holderStub.getAdminText(holderStub).setWidth((int) (padding * 10));

            // drop-down arrow on the right, sized to the padding
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_down_arrow);
            if (drawable != null) {
                int width = (int) padding;
                int height = (int) padding;
                // Bounds must be set because setCompoundDrawables draws with the drawable's
                // current bounds, and a newly loaded drawable has empty ones.
                drawable.setBounds(0, 0, width, height);
                holderStub.getAdminText(holderStub).setCompoundDrawables(null, null,
                        drawable, null);
                holderStub.getAdminText(holderStub).setCompoundDrawablePadding((int) padding / 2);
                holderStub.getAdminText(holderStub).setPadding((int) padding,
                        (int) padding / 2, (int) padding,
                        (int) padding / 2);

            } else {
                // Without the arrow, the drawable slots are cleared so no arrow from an earlier
                // bind remains.
                holderStub.getAdminText(holderStub).setCompoundDrawables(null, null,
                        null, null);
            }

            // A new listener is built on every bind with this position and bean, replacing the one
            // from any earlier bind of the recycled holder.
            holderStub.getAdminText(holderStub).setOnClickListener(new WorkOrderAction0Listener(this, holder, position, bean));
            resultStr = context.getString(R.string.Safety_officer_label) + " : ";
            holderStub.getApproverLabel(holderStub).setText(resultStr);
            approverText = TextUtils.isEmpty(approverText) ? "" : approverText;
            // Replaces the start time written above with the approver name, so this view ends up
            // showing the approver.
            holderStub.getStartTimeText(holderStub).setText(approverText);
            holderStub.getStartTimeText(holderStub).setBackgroundResource(R.drawable.background_radius4);
            holderStub.getStartTimeText(holderStub).setPadding((int) padding,
                    (int) padding / 2, (int) padding,
                    (int) padding / 2);
            holderStub.getStartTimeText(holderStub).setWidth((int) (padding * 10));

            drawable = context.getResources().getDrawable(R.drawable.ic_down_arrow);
            if (drawable != null) {
                int width = (int) padding;
                int height = (int) padding;
                drawable.setBounds(0, 0, width, height);
                holderStub.getStartTimeText(holderStub).setCompoundDrawables(null, null,
                        drawable, null);
                holderStub.getStartTimeText(holderStub).setCompoundDrawablePadding((int) padding / 2);
                holderStub.getStartTimeText(holderStub).setPadding((int) padding,
                        (int) padding / 2, (int) padding,
                        (int) padding / 2);

            } else {
                holderStub.getStartTimeText(holderStub).setCompoundDrawables(null, null,
                        null, null);
            }

            // The approver view gets the same per-bind listener replacement as the admin dropdown.
            holderStub.getStartTimeText(holderStub).setOnClickListener(new WorkOrderAction1Listener(this, holder, position, bean));

            // Modes 100 and 101 turn the create-time view into a poll-user dropdown. Any other
            // mode shows the create time there and hides the poll row.
            if (listMode == 100 ||
                    listMode == 101) {
                resultStr = context.getString(R.string.workorder_mode) + " : ";

                holderStub.getCreateLabel(holderStub).setText(resultStr);

                String user = bean.pollUser;
                user = TextUtils.isEmpty(user) ? "" : user;
                // Overwrites the end time set earlier in this view.
                holderStub.getIdText(holderStub).setText(user);
                holderStub.getIdText(holderStub).setBackgroundResource(R.drawable.background_radius4);
                holderStub.getIdText(holderStub).setPadding((int) padding,
                        (int) padding / 2, (int) padding,
                        (int) padding / 2);
                holderStub.getIdText(holderStub).setWidth((int) (padding * 10));

                drawable = context.getResources().getDrawable(R.drawable.ic_down_arrow);
                if (drawable != null) {
                    int width = (int) padding;
                    int height = (int) padding;
                    drawable.setBounds(0, 0, width, height);
                    holderStub.getIdText(holderStub).setCompoundDrawables(null, null,
                            drawable, null);
                    holderStub.getIdText(holderStub).setCompoundDrawablePadding((int) padding / 2);
                    holderStub.getIdText(holderStub).setPadding((int) padding,
                            (int) padding / 2, (int) padding,
                            (int) padding / 2);

                } else {
                    holderStub.getIdText(holderStub).setCompoundDrawables(null, null,
                            null, null);
                }
                holderStub.getIdText(holderStub).setOnClickListener(new WorkOrderAction2Listener(this, holder, position, bean));

            } else {
                resultStr = context.getString(R.string.pool_label);
                holderStub.getCreateLabel(holderStub).setText(resultStr);
                createTime = " : " + (TextUtils.isEmpty(createTime) ? "" : createTime);
                holderStub.getIdText(holderStub).setText(createTime);
                // Hidden here even though it was made visible above; the final state depends only
                // on mode.
                holderStub.getPollLayout(holderStub).setVisibility(View.GONE);
            }

            resultStr = context.getString(R.string.Start_time_label_status);
            holderStub.getAssignLabel(holderStub).setText(resultStr);
            assignTimeText = " : " + (TextUtils.isEmpty(assignTimeText) ? "" : assignTimeText);
            // Written to idText, replacing the id set at the start of the block; the assign row is
            // hidden right after.
            holderStub.getCreateTimeText(holderStub).setText(assignTimeText);
            // The assign, end and edit rows are always hidden once their texts are set.
            holderStub.getAssignLayout(holderStub).setVisibility(View.GONE);
            resultStr = context.getString(R.string.Description2_label);
            holderStub.getProjectLabel(holderStub).setText(resultStr);
            // Replaces adminText in startTimeText with the prefixed start time.
            holderStub.getProjectNameText(holderStub).setText(startTime);
            holderStub.getEndLayout(holderStub).setVisibility(View.GONE);
            resultStr = context.getString(R.string.Work_order_finish_date_label_status);
            holderStub.getEndLabel(holderStub).setText(resultStr);
            holderStub.getEndTimeText(holderStub).setText(endTime);
            holderStub.getEditLayout(holderStub).setVisibility(View.GONE);

            holderStub.getAreaLayout(holderStub).setVisibility(View.VISIBLE);

            // The area row stays visible for every mode except 100 and 104.
            areaName = " : " + (TextUtils.isEmpty(areaName) ? "" : areaName);
            holderStub.getAreaText(holderStub).setText(areaName);

            if (listMode == 104
                    || listMode == 100
            ) {
                holderStub.getAreaLayout(holderStub).setVisibility(View.GONE);
            }

            // The divider is hidden on every row.
            holderStub.divider.setVisibility(View.GONE);
        }
    }

    @Override
    public WorkOrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        WorkOrderViewHolder viewHolder = null;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_queue_item_list_holder, viewGroup, false);
        viewHolder = new WorkOrderViewHolder(view);

        return viewHolder;
    }

    /**
     * Replaces the list and tells RecyclerView what changed, comparing only the sizes. Example: 5
     * old rows and 3 new ones give changes at 0 to 2 and removal of 2 rows from index 3. 2 old and
     * 4 new give changes at 0 and 1 and insertion of 2 rows at index 2. The status is stored
     * before the try, so it changes even if the notifications fail.
     */
    public void refreshItems(int status, List<WorkOrderBean> list) {
        state = status;

        int length = items == null ? 0 : items.size();
        // The old size is captured before the list is swapped, because the range notifications
        // below depend on it.
        final int count = length;

        try {
            items = list;

            int size = items == null ? 0 : items.size();
            // Each index held by both lists is reported as changed, the rest as inserted or
            // removed.
            for (int i = 0; i < Math.min(size, count); i++) {
                notifyItemChanged(i);
            }

            //无数据
            if (size < 1) {
                // Reached when the new list is null or empty. All old rows, count of them from
                // index 0, are reported as removed; with count 0 the range is empty.
                if (items != null) {
                    items.clear();
                }
                int start = 0;
                notifyItemRangeRemoved(start, count);
            } else if (size > count) {
                notifyItemRangeInserted(count, size - count);
            } else if (size < count) {
                notifyItemRangeRemoved(size, count - size);
            }

        } catch (Exception exception) {
            // Any exception from the notifications is printed and dropped, with items already
            // pointing at the new list.
            exception.printStackTrace();
        }

    }

    /**
     * Both setOrderData and updateOrders forward unchanged to refreshItems.
     */
    public void setOrderData(int status, List<WorkOrderBean> list) { refreshItems(status, list); }
    public void updateOrders(int status, List<WorkOrderBean> list) { refreshItems(status, list); }

}

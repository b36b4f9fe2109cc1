/*
 * Turns a list of WorkOrderBean records into cards for a vlayout DelegateAdapter, using one
 * inflated layout whose rows are relabelled and shown or hidden for each card. onCreateViewHolder
 * inflates the card and OrderViewHolder looks up its views once; onBindViewHolder then fills them
 * from the bean at the bound position. When listType is 1 it writes a compact set of values; for
 * any other listType it writes shared defaults and then overwrites labels and values per category
 * (0 to 4), and listType 201 to 204 hide further rows. Cases 0 to 3 each attach a new action badge
 * with its own click listener. updateData swaps in a new list and reports changed, inserted or
 * removed ranges to the RecyclerView.
 */
package app.workorder.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.widget.BadgeView;

import java.util.List;

import app.adapter.ItemActionListener;
import app.chart.InspectStateUtils;
import mivania.libdialog.R;

public class WorkOrderAdapter4 extends DelegateAdapter.Adapter<WorkOrderAdapter4.OrderViewHolder> {
    /**
     * Held by reference, not copied, so later changes the caller makes to this list show up on the
     * next bind. A null list counts as empty in getItemCount and makes onBindViewHolder return at
     * once.
     */
    public List<WorkOrderBean> workOrders = null;
    public RecyclerView.LayoutParams layoutParams = null;
    /**
     * Returned unchanged from onCreateLayoutHelper, so the helper passed to the constructor
     * decides how vlayout places these cards.
     */
    public LayoutHelper layoutHelper = null;
    public ItemActionListener listener;
    public Context context = null;
    /**
     * 1 selects the compact branch of onBindViewHolder; any other value takes the category branch,
     * where values of 201 and above prefix the content with the device name, and 201 to 204 each
     * hide extra rows in one category.
     */
    public int listType = 2;
    /**
     * Picks the case in onBindViewHolder's switch and, with listType 1, whether the status row
     * shows; updateData replaces it together with the list.
     */
    public int category = 0;

    public WorkOrderAdapter4(Context context, LayoutHelper layoutHelper, int listType, int category, List<WorkOrderBean> workOrders, ItemActionListener listener){
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.listType = listType;
        this.category = category;
        this.workOrders = workOrders;
        this.listener = listener;
    }

    /**
     * Static read of the adapter's listener; a null adapter throws NullPointerException.
     */
    public static ItemActionListener getListener(WorkOrderAdapter4 adapter) {
        return adapter.listener;
    }

    public static int getCategory(WorkOrderAdapter4 adapter) {
        return adapter.category;
    }

    public static int getListType(WorkOrderAdapter4 adapter) {
        return adapter.listType;
    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so RecyclerView never binds a position until a list is supplied.
        return (this.workOrders == null) ? 0 : this.workOrders.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        holder.getAdapterPosition();
        // Each early return leaves the holder untouched, so a recycled holder keeps the card it
        // showed before when the list is null or empty, the position is out of range, or the bean
        // is null.
        if (workOrders == null){
            return;
        }
        final int totalCount = workOrders.size();
        if (totalCount < 1){
            return;
        }

        if (position < 0 || position >= totalCount){
            return;
        }

        final WorkOrderBean workOrderBean = workOrders.get(position);

        if (workOrderBean == null){
            return;
        }
        String content = workOrderBean.content;
        String startTime = workOrderBean.startTime;
        String endTime = workOrderBean.endTime;
        String creatTime = workOrderBean.creatTime;
        String assignTime = workOrderBean.assignTime;
        String admin = workOrderBean.admin;
        String id = workOrderBean.id;
        String projName = workOrderBean.projName;
        String areaName = workOrderBean.areaName;
        String approver = workOrderBean.approver;

        // Compact layout: every value is written into a fixed slot, and only category 4 adds a
        // status row.
        if (this.listType == 1){
            // Content gets no prefix, while the other values get " : " so they read after their
            // label; for example a startTime of "08:00" shows as " : 08:00", and a null or empty
            // one as " : ".
            content = ""+(TextUtils.isEmpty(content) ? "" : content);
            holder.contentText.setText(content);

            startTime = " : "+(TextUtils.isEmpty(startTime) ? "" : startTime);
            holder.startTimeText.setText(startTime);

            endTime = " : "+(TextUtils.isEmpty(endTime) ? "" : endTime);
            // The text views work as positional slots here: the end time goes into creatTimeText,
            // the id into assignTimeText, the admin into endTimeText and the pollUser into
            // areaText.
            holder.creatTimeText.setText(endTime);

            id = " : "+(TextUtils.isEmpty(id) ? "" : id);
            holder.assignTimeText.setText(id);

            admin = " : "+(TextUtils.isEmpty(admin) ? "" : admin);
            holder.endTimeText.setText(admin);

            String pollUser = workOrderBean.pollUser;
            pollUser = " : "+(TextUtils.isEmpty(pollUser) ? "" : pollUser);
            holder.areaText.setText(pollUser);

            projName = " : "+(TextUtils.isEmpty(projName) ? "" : projName);
            holder.projNameText.setText(projName);

            // The status row is written only for category 4, and it is hidden for every other
            // category so that a recycled holder does not keep an old badge.
            if (this.category != 4){
                holder.statusRow.setVisibility(View.GONE);
            }else{
                holder.statusRow.setVisibility(View.VISIBLE);
                holder.statusLabel.setText(context.getString(R.string.review_comments)+" : ");
                int approveStatus = workOrderBean.approveStatus;
                // Badge colour by approveStatus: 1 or 2 use the ff4400 drawable, 3 the ffff00
                // drawable, and any other value, including 0, the 009b42 drawable.
                if (approveStatus == 1 || approveStatus == 2){
                    holder.statusBadge.setBackgroundResource(R.drawable.corner_oval_rank_color_ff4400);
                }else if (approveStatus == 3){
                    holder.statusBadge.setBackgroundResource(R.drawable.corner_oval_rank_color_ffff00);
                }else{
                    holder.statusBadge.setBackgroundResource(R.drawable.corner_oval_rank_color009b42);
                }
            }

        }else{
            // Category layout: shared defaults are written first, and the switch below then
            // overwrites labels, values and row visibility for the chosen category.
            final int category = this.category;
            content = ""+(TextUtils.isEmpty(content) ? "" : content);
            holder.contentText.setText(content);

            // These four slot values already carry the " : " prefix; cases 2 to 4 later move them
            // into other views without adding it again.
            id = " : "+(TextUtils.isEmpty(id) ? "" : id);
            holder.assignTimeText.setText(id);

            admin = " : "+(TextUtils.isEmpty(admin) ? "" : admin);
            holder.endTimeText.setText(admin);

            startTime = " : "+(TextUtils.isEmpty(startTime) ? "" : startTime);
            holder.startTimeText.setText(startTime);

            endTime = " : "+(TextUtils.isEmpty(endTime) ? "" : endTime);
            holder.creatTimeText.setText(endTime);

            projName = " : "+(TextUtils.isEmpty(projName) ? "" : projName);
            holder.projNameText.setText(projName);

            String devName = workOrderBean.devName;
            // Unlike the other values the device name gets no " : " prefix, because it also feeds
            // the content line below; the device row is shown by default and listTypes 201 to 204
            // hide it inside their cases.
            devName = (TextUtils.isEmpty(devName) ? "" : devName);
            holder.devNameText.setText(devName);
            holder.devNameRow.setVisibility(View.VISIBLE);
            // With a devName of "Pump 3" and content "Leak", the content shows "Pump 3, Leak"; an
            // empty devName leaves the content as it is.
            if (listType >= 201){
                // detail lists prefix the content with the device name
                holder.contentText.setText(TextUtils.isEmpty(devName) ? content : devName+", "+content);
            }

            // The dimension is truncated to whole pixels and scales the badge: if it resolves to
            // 24, the margins are 24 horizontally and 8 vertically (24 / 3), and the padding is 24
            // horizontally and 12 vertically (24 / 2), with integer division dropping any
            // remainder.
            final int textPadding = (int) context.getResources().getDimension(R.dimen.x12);
            BadgeView badge;
            // A category outside 0 to 4 matches no case, so the rows that only the cases touch
            // keep whatever a recycled holder last showed.
            switch (category){
                case 0:
                case 1:
                    // Only categories 2 to 4 fill the status bar, the order number and the approval
                    // status, so a holder that showed one of those hides them here.
                    holder.statusBar.setVisibility(View.GONE);
                    holder.orderNoRow.setVisibility(View.GONE);
                    holder.approveStatusRow.setVisibility(View.GONE);
                    holder.startTimeRow.setVisibility(View.VISIBLE);

                    // Categories 0 and 1 reuse the start-time slot for the creation time and the
                    // creator slot for the assigned time, and relabel both to match.
                    creatTime = workOrderBean.creatTime;
                    creatTime = " : "+(TextUtils.isEmpty(creatTime) ? "" : creatTime);
                    holder.startTimeText.setText(creatTime);
                    holder.startTimeLabel.setText(context.getString(R.string.create_time));

                    assignTime = workOrderBean.assignTime;
                    assignTime = " : "+(TextUtils.isEmpty(assignTime) ? "" : assignTime);
                    holder.creatTimeText.setText(assignTime);
                    holder.creatorLabel.setText(context.getString(R.string.assigned_time));

                    holder.approverRow.setVisibility(View.VISIBLE);
                    // The area label and text pair is relabelled to show the reviewer, while the
                    // separate area row below shows the area name.
                    holder.areaLabel.setText(context.getString(R.string.reviewer));

                    approver = " : "+(TextUtils.isEmpty(approver) ? "" : approver);
                    holder.areaText.setText(approver);

                    holder.areaRow.setVisibility(View.VISIBLE);
                    areaName = " : "+(TextUtils.isEmpty(areaName) ? "" : areaName);
                    holder.areaValueText.setText(areaName);

                    // A new badge is built on every bind and handed the holder's button container
                    // through setTargetView; its listener captures the bean, the holder and the
                    // position as they are at bind time.
                    badge = new BadgeView(context);
                    badge.setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    badge.setText(context.getString(R.string.start));
                    badge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    badge.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    badge.setBackgroundResource(R.drawable.telecontrol_bg_selector);
                    badge.setBadgeMargin(textPadding, textPadding / 3, textPadding, textPadding / 3);
                    badge.setPadding(textPadding, textPadding/ 2, textPadding, textPadding / 2);
                    badge.setTargetView(holder.buttonContainer);
                    // 选择事件监听
                    badge.setOnClickListener(new CancelClickListener(this, workOrderBean, holder, position));

                    // The 201 detail list changes the badge text to dispatch, hides the device,
                    // start, creator and assign rows, and turns the label and text pair into a
                    // generation-time line showing the creation time.
                    if (listType == 201){
                        badge.setText(context.getString(R.string.dispatch));
                        holder.devNameRow.setVisibility(View.GONE);
                        holder.startTimeRow.setVisibility(View.GONE);
                        holder.creatTimeRow.setVisibility(View.GONE);
                        holder.assignTimeRow.setVisibility(View.GONE);
                        holder.approverRow.setVisibility(View.VISIBLE);
                        holder.areaLabel.setText(context.getString(R.string.generation_time));
                        creatTime = workOrderBean.creatTime;
                        creatTime = " : "+(TextUtils.isEmpty(creatTime) ? "" : creatTime);
                        holder.areaText.setText(creatTime);
                    }
                    break;

                case 2:
                    // Cases 2, 3 and 4 share one layout: order number, responsible person,
                    // reviewer, creation time, assigned time, start time, end time and area, with
                    // the start and end times moved from their default slots into the end-time and
                    // area slots.
                    holder.statusBar.setVisibility(View.VISIBLE);
                    holder.orderNoRow.setVisibility(View.VISIBLE);
                    holder.startTimeRow.setVisibility(View.VISIBLE);
                    holder.creatTimeRow.setVisibility(View.VISIBLE);
                    holder.approverRow.setVisibility(View.GONE);
                    // The approval status is category 4's; a holder that showed it hides it.
                    holder.approveStatusRow.setVisibility(View.GONE);

                    holder.orderNoLabel.setText(context.getString(R.string.work_order_number));
                    // The id and admin already carry " : " from the shared block, so they are
                    // written as they are.
                    holder.orderNoValue.setText(id);

                    holder.ownerLabel.setText(context.getString(R.string.responsible));
                    holder.adminValueText.setText(admin);

                    holder.startTimeLabel.setText(context.getString(R.string.reviewer));
                    // The approver and the creation time are prefixed here because the shared
                    // block did not prefix them.
                    approver = " : "+(TextUtils.isEmpty(approver) ? "" : approver);
                    holder.startTimeText.setText(approver);
                    holder.creatorLabel.setText(context.getString(R.string.create_time));
                    creatTime = " : "+(TextUtils.isEmpty(creatTime) ? "" : creatTime);
                    holder.creatTimeText.setText(creatTime);

                    holder.assignTimeLabel.setText(context.getString(R.string.assigned_time));
                    assignTime = " : "+(TextUtils.isEmpty(assignTime) ? "" : assignTime);
                    holder.assignTimeText.setText(assignTime);

                    holder.endTimeLabel.setText(context.getString(R.string.start_time_only));
                    // The start and end times were prefixed before the switch, so the end-time and
                    // area slots receive " : 08:00"-style strings directly.
                    holder.endTimeText.setText(startTime);

                    holder.areaLabel.setText(context.getString(R.string.end_time_only));
                    holder.areaText.setText(endTime);

                    holder.areaRow.setVisibility(View.VISIBLE);
                    areaName = " : "+(TextUtils.isEmpty(areaName) ? "" : areaName);
                    holder.areaValueText.setText(areaName);

                    // Category 2's badge reads complete and uses RejectClickListener, unlike the
                    // CancelClickListener of categories 0, 1 and 3.
                    badge = new BadgeView(context);
                    badge.setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    badge.setText(context.getString(R.string.complete));
                    badge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    badge.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    badge.setBackgroundResource(R.drawable.telecontrol_bg_selector);
                    badge.setBadgeMargin(textPadding, textPadding / 3, textPadding, textPadding / 3);
                    badge.setPadding(textPadding, textPadding/ 2, textPadding, textPadding / 2);
                    badge.setTargetView(holder.buttonContainer);
                    // 选择事件监听
                    badge.setOnClickListener(new RejectClickListener(this, workOrderBean, holder, position));

                    // In the 202 list the badge text depends on orderStatus: 2 shows complete and
                    // any other value shows start; the device row is also hidden.
                    if (listType == 202){
                        badge.setText(context.getString(R.string.start));
                        int orderStatus = workOrderBean.orderStatus;
                        if (orderStatus == 2){
                            badge.setText(context.getString(R.string.complete));
                        }
                        holder.devNameRow.setVisibility(View.GONE);
                    }
                    break;

                case 3:
                    // Same layout as category 2, except that the approver row stays visible and
                    // the badge uses CancelClickListener.
                    holder.statusBar.setVisibility(View.VISIBLE);
                    holder.orderNoRow.setVisibility(View.VISIBLE);
                    holder.startTimeRow.setVisibility(View.VISIBLE);
                    holder.creatTimeRow.setVisibility(View.VISIBLE);
                    holder.approverRow.setVisibility(View.VISIBLE);
                    holder.approveStatusRow.setVisibility(View.GONE);

                    holder.orderNoLabel.setText(context.getString(R.string.work_order_number));
                    holder.orderNoValue.setText(id);

                    holder.ownerLabel.setText(context.getString(R.string.responsible));
                    holder.adminValueText.setText(admin);

                    holder.startTimeLabel.setText(context.getString(R.string.reviewer));
                    approver = " : "+(TextUtils.isEmpty(approver) ? "" : approver);
                    holder.startTimeText.setText(approver);
                    holder.creatorLabel.setText(context.getString(R.string.create_time));
                    creatTime = " : "+(TextUtils.isEmpty(creatTime) ? "" : creatTime);
                    holder.creatTimeText.setText(creatTime);

                    holder.assignTimeLabel.setText(context.getString(R.string.assigned_time));
                    assignTime = " : "+(TextUtils.isEmpty(assignTime) ? "" : assignTime);
                    holder.assignTimeText.setText(assignTime);

                    holder.endTimeLabel.setText(context.getString(R.string.start_time_only));
                    holder.endTimeText.setText(startTime);

                    holder.areaLabel.setText(context.getString(R.string.end_time_only));
                    holder.areaText.setText(endTime);

                    holder.areaRow.setVisibility(View.VISIBLE);
                    areaName = " : "+(TextUtils.isEmpty(areaName) ? "" : areaName);
                    holder.areaValueText.setText(areaName);

                    badge = new BadgeView(context);
                    badge.setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    badge.setText(context.getString(R.string.complete));
                    badge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    badge.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    badge.setBackgroundResource(R.drawable.telecontrol_bg_selector);
                    badge.setBadgeMargin(textPadding, textPadding / 3, textPadding, textPadding / 3);
                    badge.setPadding(textPadding, textPadding/ 2, textPadding, textPadding / 2);
                    badge.setTargetView(holder.buttonContainer);
                    // 选择事件监听
                    badge.setOnClickListener(new CancelClickListener(this, workOrderBean, holder, position));

                    // The 203 list hides the approver and device rows.
                    if (listType == 203){
                        holder.approverRow.setVisibility(View.GONE);
                        holder.devNameRow.setVisibility(View.GONE);
                    }
                    break;

                case 4:
                    // Category 4 builds no badge; its extra row shows the approval status as text
                    // instead.
                    holder.statusBar.setVisibility(View.VISIBLE);
                    holder.orderNoRow.setVisibility(View.VISIBLE);
                    holder.startTimeRow.setVisibility(View.VISIBLE);
                    holder.creatTimeRow.setVisibility(View.VISIBLE);
                    holder.approverRow.setVisibility(View.VISIBLE);

                    holder.orderNoLabel.setText(context.getString(R.string.work_order_number));
                    holder.orderNoValue.setText(id);

                    holder.ownerLabel.setText(context.getString(R.string.responsible));
                    holder.adminValueText.setText(admin);

                    holder.startTimeLabel.setText(context.getString(R.string.reviewer));
                    approver = " : "+(TextUtils.isEmpty(approver) ? "" : approver);
                    holder.startTimeText.setText(approver);
                    holder.creatorLabel.setText(context.getString(R.string.create_time));
                    creatTime = " : "+(TextUtils.isEmpty(creatTime) ? "" : creatTime);
                    holder.creatTimeText.setText(creatTime);

                    holder.assignTimeLabel.setText(context.getString(R.string.assigned_time));
                    assignTime = " : "+(TextUtils.isEmpty(assignTime) ? "" : assignTime);
                    holder.assignTimeText.setText(assignTime);

                    holder.endTimeLabel.setText(context.getString(R.string.start_time_only));
                    holder.endTimeText.setText(startTime);

                    holder.areaLabel.setText(context.getString(R.string.end_time_only));
                    holder.areaText.setText(endTime);

                    holder.areaRow.setVisibility(View.VISIBLE);
                    areaName = " : "+(TextUtils.isEmpty(areaName) ? "" : areaName);
                    holder.areaValueText.setText(areaName);

                    // The text comes from InspectStateUtils for the approveStatus code, and its
                    // colour is picked here: 1 is ff4400, 2 is 037bff, 3 is actionbar_bg2, and
                    // anything else is 666666.
                    int checkStatus = workOrderBean.approveStatus;
                    String text = InspectStateUtils.getStatusValue(context, checkStatus);
                    holder.approveStatusLabel.setText(context.getString(R.string.review_comments)+" : ");
                    holder.approveStatusText.setText(""+text);
                    if (checkStatus == 1){
                        holder.approveStatusText.setTextColor(context.getResources().getColor(R.color.color_ff4400));
                    }else if (checkStatus == 2){
                        holder.approveStatusText.setTextColor(context.getResources().getColor(R.color.color_037bff));
                    }else if (checkStatus == 3){
                        holder.approveStatusText.setTextColor(context.getResources().getColor(R.color.actionbar_bg2));
                    }else{
                        holder.approveStatusText.setTextColor(context.getResources().getColor(R.color.color_666666));
                    }

                    // Only the 204 list makes the approval-status row visible; for other listTypes
                    // in category 4 that row keeps the visibility it already had.
                    if (listType == 204){
                        holder.devNameRow.setVisibility(View.GONE);
                        holder.approverRow.setVisibility(View.GONE);
                        holder.approveStatusRow.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
        // A new listener is attached on every bind, so a click reports the bean and the position
        // captured at the last bind.
        holder.itemView.setOnClickListener(new ItemClickListener(this, workOrderBean, position, holder));
        // The action view is hidden on every bind, whichever branch ran above.
        holder.actionView.setVisibility(View.GONE);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater  = LayoutInflater.from(this.context);
        View itemView = layoutInflater.inflate(R.layout.layout_work_order_adapter4, parent, false);
        OrderViewHolder orderViewHolder = new OrderViewHolder(itemView);
        return orderViewHolder;
    }

    /**
     * Replaces the category and the list, then tells RecyclerView which positions changed so it
     * can animate instead of redrawing everything.
     */
    public void updateData(int category, List<WorkOrderBean> workOrders){
        this.category = category;
        // The old size is read before the list is replaced. For example, old 5 and new 3 report
        // positions 0 to 2 as changed and removes 2 items starting at 3; old 2 and new 6 report 0
        // and 1 as changed and inserts 4 items starting at 2.
        int oldSize = (this.workOrders == null) ? 0 : this.workOrders.size();
        try{
            this.workOrders = workOrders;
            int size = (this.workOrders == null) ? 0 : this.workOrders.size();
            // Indices held by both lists are reported as changed, the rest as inserted or
            // removed. An empty new list removes the whole old range.
            for(int i=0;i<Math.min(size, oldSize);i++){
                notifyItemChanged(i);
            }
            // A null or empty new list reports no changes (the minimum is 0) and removes the whole
            // old range; clear is called only on a non-null list, which here is already empty.
            if (size < 1){
                if (this.workOrders != null){
                    this.workOrders.clear();
                }
                notifyItemRangeRemoved(0, oldSize);
            }else if (size > oldSize){
                notifyItemRangeInserted(oldSize, size - oldSize);
            }else if (size < oldSize){
                notifyItemRangeRemoved(size, oldSize - size);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as updateData, including the notifications.
     */
    public void setData(int category, List<WorkOrderBean> workOrders) { updateData(category, workOrders); }



    /**
     * Caches every view that onBindViewHolder writes, so binding never searches the layout again.
     */
    protected class OrderViewHolder extends RecyclerView.ViewHolder {
        /**
         * This field has the same name as RecyclerView.ViewHolder's own itemView, and the
         * constructor points it at the same inflated view.
         */
        public View itemView = null;
        public View actionView = null;

        public TextView contentText = null;
        public TextView startTimeText = null;
        public TextView creatTimeText = null;
        public TextView assignTimeText = null;
        public TextView endTimeText = null;
        public TextView areaText = null;
        public TextView projNameText = null;

        public TextView startTimeLabel = null;
        public TextView creatorLabel = null;
        public TextView assignTimeLabel = null;
        public TextView endTimeLabel = null;
        public TextView areaLabel = null;

        public TextView devNameText = null;
        public RelativeLayout devNameRow = null;

        public RelativeLayout startTimeRow = null;
        public RelativeLayout creatTimeRow = null;
        public RelativeLayout assignTimeRow = null;
        public RelativeLayout statusRow = null;
        public RelativeLayout areaRow = null;
        public RelativeLayout approverRow = null;
        public RelativeLayout approveStatusRow = null;
        public TextView areaValueText = null;
        public TextView areaValueLabel = null;

        public TextView statusLabel = null;
        public TextView statusBadge = null;

        public TextView approveStatusText = null;
        public TextView approveStatusLabel = null;

        public RelativeLayout statusBar = null;
        public TextView detailLabel = null;

        public RelativeLayout orderNoRow = null;
        public TextView orderNoLabel = null;
        public TextView orderNoValue = null;
        public TextView ownerLabel = null;
        public TextView adminValueText = null;
        public LinearLayout buttonContainer = null;

        /**
         * Each field is looked up by id in the inflated card; several names differ from their ids,
         * for example creatTimeRow comes from deal_creator_row and buttonContainer from
         * deal_button_row.
         */
        public OrderViewHolder(View itemView){
            super(itemView);
            this.itemView = itemView;

            this.contentText = itemView.findViewById(R.id.deal_content);
            this.devNameText = itemView.findViewById(R.id.deal_device_name);
            this.devNameRow = itemView.findViewById(R.id.deal_device_row);
            this.startTimeText  = (TextView) itemView.findViewById(R.id.deal_start_time);
            this.startTimeLabel = itemView.findViewById(R.id.deal_start_time_label);
            this.startTimeRow = itemView.findViewById(R.id.deal_start_time_row);
            this.creatorLabel = itemView.findViewById(R.id.deal_creator_label);
            this.creatTimeText = itemView.findViewById(R.id.deal_creat_time);
            this.creatTimeRow = itemView.findViewById(R.id.deal_creator_row);
            this.assignTimeText = itemView.findViewById(R.id.deal_assign_time);
            this.assignTimeLabel = itemView.findViewById(R.id.deal_assign_time_label);
            this.endTimeText = itemView.findViewById(R.id.deal_end_time);
            this.endTimeLabel = itemView.findViewById(R.id.deal_end_time_label);
            this.assignTimeRow = itemView.findViewById(R.id.deal_assign_time_row);
            this.areaText = itemView.findViewById(R.id.deal_area);
            this.areaLabel = itemView.findViewById(R.id.deal_area_label);
            this.approverRow = itemView.findViewById(R.id.deal_approver_row);
            this.projNameText = itemView.findViewById(R.id.deal_project_name);
            this.statusRow = itemView.findViewById(R.id.deal_status_row);
            this.statusBadge = itemView.findViewById(R.id.deal_status_badge);
            this.statusLabel = itemView.findViewById(R.id.deal_status_label);
            this.approveStatusRow = itemView.findViewById(R.id.approve_status_row);
            this.approveStatusText = itemView.findViewById(R.id.approve_status_text);
            this.approveStatusLabel = itemView.findViewById(R.id.approve_status_label);
            this.detailLabel = itemView.findViewById(R.id.deal_status_desc);
            this.areaRow = itemView.findViewById(R.id.deal_area_row);
            this.areaValueText = itemView.findViewById(R.id.deal_area_value);
            this.areaValueLabel = itemView.findViewById(R.id.area_value_label);
            this.statusBar = itemView.findViewById(R.id.deal_status_bar);
            this.orderNoLabel = itemView.findViewById(R.id.deal_order_number_label);
            this.orderNoValue = itemView.findViewById(R.id.deal_order_number);
            this.orderNoRow = itemView.findViewById(R.id.deal_order_number_row);
            this.adminValueText = itemView.findViewById(R.id.deal_admin_value);
            this.ownerLabel = itemView.findViewById(R.id.deal_admin_label);
            this.buttonContainer = itemView.findViewById(R.id.deal_button_row);
            this.actionView = itemView.findViewById(R.id.item_action_view);
        }
    }

}

/*
 * Binds a list of WorkOrderBean items into rows of a vlayout DelegateAdapter, inflating one
 * workorder_item_row per item. onBindViewHolder builds " : value" strings from the bean's fields.
 * A mode branch (1 or anything else) and a switch on state then decide which labels are rewritten
 * and which rows are shown, hidden or colored. Holders are recycled, so a view keeps whatever an
 * earlier bind left on it unless the current branch sets it again. updateData swaps the list and
 * state together and sends RecyclerView notifications sized from the old and new counts.
 */
package app.workorder.adapter;

import android.content.Context;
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
import app.config.UserInfo;
import app.chart.InspectStateUtils;
import app.util.ValueFormatter;
import mivania.libdialog.R;

public class WorkOrderAdapter extends DelegateAdapter.Adapter<WorkOrderAdapter.WorkOrderViewHolder> {
    /**
     * Held by reference as passed in; a null list counts as empty in getItemCount,
     * onBindViewHolder and updateData.
     */
    public List<WorkOrderBean> workOrders = null;
    public RecyclerView.LayoutParams layoutParams = null;
    /**
     * Given to vlayout through onCreateLayoutHelper to place this adapter's rows.
     */
    public LayoutHelper layoutHelper = null;
    public Context context = null;
    /**
     * 1 selects the branch that titles rows with bean.name and shows actual times and a review
     * result; any other value titles them with bean.content.
     */
    public int mode = 0;

    /**
     * Chooses the switch case inside whichever mode branch runs; after construction only
     * updateData changes it.
     */
    public int state = 0;

    /**
     * Stored as given and may be null; this class never calls it and only exposes it through
     * getListener.
     */
    public ItemActionListener listener = null;

    /**
     * Keeps every argument as passed with no checks, so a null list or listener is accepted.
     */
    public WorkOrderAdapter(Context context, LayoutHelper layoutHelper, int mode, int state, List<WorkOrderBean> workOrders, ItemActionListener listener) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.mode = mode;
        this.state = state;
        this.workOrders = workOrders;

        this.listener = listener;
    }

    /**
     * Static reads of the fields that take the adapter as a parameter; a null adapter throws
     * NullPointerException.
     */
    public static ItemActionListener getListener(WorkOrderAdapter adapter) {
        return adapter.listener;
    }

    public static int getState(WorkOrderAdapter adapter) {
        return adapter.state;
    }

    public static int getMode(WorkOrderAdapter adapter) {
        return adapter.mode;
    }

    // The same accessors in the instance form, under the names that WorkOrderStatusClickListener calls them.
    public int getOrderStatus() { return getState(this); }
    public int getType() { return getMode(this); }

    @Override
    public int getItemCount() {
        // Uses the same null-as-empty rule as the guards in onBindViewHolder.
        return this.workOrders == null ? 0 : this.workOrders.size();
    }

    /**
     * Fills one recycled holder from workOrders[position]. It returns before touching any view
     * when the list is null or empty, the position is out of range or the bean is null. In those
     * cases the holder keeps its previous texts, colors and click listener.
     */
    @Override
    public void onBindViewHolder(WorkOrderViewHolder holder, int position) {
        holder.getAdapterPosition();

        int size = this.workOrders == null ? 0 : this.workOrders.size();
        if (size < 1) {
            return;
        }

        if( position < 0 || position >= size ) {
            return;
        }

        WorkOrderBean bean = this.workOrders.get(position);
        if (bean == null) {
            return;
        }

        // Read once here because both mode branches and several cases reuse them.
        String name = bean.name;
        String startTime = bean.startTime;
        String endTime = bean.endTime;
        String admin = bean.admin;
        String id = bean.id;
        String projName = bean.projName;

        String text = "";

        // Every mode except 1 comes here, and within this branch only states 1 to 4 get their own
        // layout.
        if (this.mode != 1) {
            String content = bean.content;
            text = text + (TextUtils.isEmpty(content) ? "" : content);
            WorkOrderViewHolder.getTitleText(holder).setText(text);

            // Each value is shown behind a " : " prefix even when empty, so id "A7" becomes " :
            // A7" and a null id becomes just " : ". The val_ copies keep these strings for cases
            // that move a value into another view.
            text = "";
            text = text + " : " + (TextUtils.isEmpty(id) ? "" : id);
            String val_id = text;
            WorkOrderViewHolder.getIdText(holder).setText(text);

            text = "";
            text = text + " : " + (TextUtils.isEmpty(admin) ? "" : admin);
            String val_admin = text;
            WorkOrderViewHolder.getAdminText(holder).setText(text);

            // Normalized without the prefix, because states 3 and 4 show it after a label that
            // already ends in " : ".
            String approver = bean.approver;
            if (TextUtils.isEmpty(approver)) {
                approver = "";
            }

            text = "";
            text = text + " : " + (TextUtils.isEmpty(startTime) ? "" : startTime);
            String val_start = text;
            WorkOrderViewHolder.getStartTimeText(holder).setText(text);

            text = "";
            text = text + " : " + (TextUtils.isEmpty(endTime) ? "" : endTime);
            String val_end = text;
            // The end time goes into valueOne; state 1 overwrites it with the assigned time and
            // state 2 with the responsible person.
            WorkOrderViewHolder.getValueOne(holder).setText(text);

            // projName is written into endLabel, a view whose name suggests a different field.
            text = "";
            text = text + " : " + (TextUtils.isEmpty(projName) ? "" : projName);
            WorkOrderViewHolder.getEndLabel(holder).setText(text);

            String devName = bean.devName;
            devName = TextUtils.isEmpty(devName) ? "" : devName;
            // The device row is shown here, and every state from 1 to 4 hides it again, so only a
            // state outside that range keeps it visible.
            WorkOrderViewHolder.getDevNameText(holder).setText(devName);
            WorkOrderViewHolder.getDevNameRow(holder).setVisibility(View.VISIBLE);
            // The status row and its cancel button belong to state 4, which shows them again, so
            // a holder bound in state 4 and rebound in another state keeps neither.
            WorkOrderViewHolder.getStatusRow(holder).setVisibility(View.GONE);
            WorkOrderViewHolder.getActionButton(holder).setVisibility(View.GONE);

            // There is no default branch. A state outside 1 to 4 shows only the common texts set
            // above, with the other rows' visibility left as the holder last had it.
            switch (this.state) {
                case 1:
                    // State 1 sets only the assign, start, device and footer rows; valueOneRow and
                    // pollUserRow stay as the holder last had them.
                    WorkOrderViewHolder.getAssignRow(holder).setVisibility(View.GONE);

                    String assignTime = bean.assignTime;
                    text = "";
                    text = text + " : " + (!TextUtils.isEmpty(assignTime) ? assignTime : "");
                    // Replaces the end time just placed in valueOne, and relabels that row as the
                    // assigned time.
                    WorkOrderViewHolder.getValueOne(holder).setText(text);
                    WorkOrderViewHolder.getLabelOne(holder).setText(context.getString(R.string.assigned_time));

                    String userName = UserInfo.getInstance().getUserName();
                    String value = bean.admin;
                    // Rows for the logged-in user get color R.color.actionbar_bg2, and everyone else gets
                    // color_666666. The same rule is used in every branch below.
                    if (ValueFormatter.from(this.context).isSameUser(userName, value)) {
                        WorkOrderViewHolder.getAdminText(holder).setTextColor(context.getResources().getColor(R.color.actionbar_bg2));
                    } else {
                        WorkOrderViewHolder.getAdminText(holder).setTextColor(context.getResources().getColor(R.color.color_666666));
                    }

                    WorkOrderViewHolder.getStartRow(holder).setVisibility(View.GONE);
                    WorkOrderViewHolder.getDevNameRow(holder).setVisibility(View.GONE);
                    WorkOrderViewHolder.getFooterRow(holder).setVisibility(View.GONE);

                    break;
                // State 2 reuses views for other fields: startTimeText first gets the work order
                // number, valueOne the responsible person, and idText the start time.
                case 2:
                    WorkOrderViewHolder.getAssignRow(holder).setVisibility(View.VISIBLE);
                    WorkOrderViewHolder.getValueOneRow(holder).setVisibility(View.GONE);
                    WorkOrderViewHolder.getStartRow(holder).setVisibility(View.GONE);

                    // The number written here is replaced further down by the assigned time and
                    // its label, so the start-time row ends up showing the assigned time.
                    WorkOrderViewHolder.getStartTimeLabel(holder).setText(context.getString(R.string.work_order_number));
                    WorkOrderViewHolder.getStartTimeText(holder).setText(String.valueOf(val_id));

                    // assignRow is set visible several times in this case; the last call also
                    // leaves it visible.
                    WorkOrderViewHolder.getAssignRow(holder).setVisibility(View.VISIBLE);
                    WorkOrderViewHolder.getLabelOne(holder).setText(context.getString(R.string.responsible));
                    WorkOrderViewHolder.getValueOne(holder).setText(val_admin);
                    WorkOrderViewHolder.getValueOneRow(holder).setVisibility(View.VISIBLE);

                    userName = UserInfo.getInstance().getUserName();
                    value = bean.admin;
                    // Colors valueOne, which now holds the responsible person, by the same admin
                    // match used in state 1.
                    if (ValueFormatter.from(this.context).isSameUser(userName, value)) {
                        WorkOrderViewHolder.getValueOne(holder).setTextColor(context.getResources().getColor(R.color.actionbar_bg2));
                    } else {
                        WorkOrderViewHolder.getValueOne(holder).setTextColor(context.getResources().getColor(R.color.color_666666));
                    }

                    WorkOrderViewHolder.getIdLabel(holder).setText(context.getString(R.string.start_time_only));
                    WorkOrderViewHolder.getIdText(holder).setText(String.valueOf(val_start));

                    WorkOrderViewHolder.getPollUserRow(holder).setVisibility(View.GONE);
                    WorkOrderViewHolder.getDevNameRow(holder).setVisibility(View.GONE);
                    WorkOrderViewHolder.getFooterRow(holder).setVisibility(View.GONE);

                    assignTime = bean.assignTime;
                    text = "";
                    text = text + " : " + (!TextUtils.isEmpty(assignTime) ? assignTime : "");
                    WorkOrderViewHolder.getStartTimeText(holder).setText(text);
                    WorkOrderViewHolder.getStartTimeLabel(holder).setText(context.getString(R.string.assigned_time));
                    WorkOrderViewHolder.getAssignRow(holder).setVisibility(View.VISIBLE);
                    break;
                // State 3 shows the reviewer in valueOne, the start time in the id row and the end
                // time in the admin row.
                case 3:
                    WorkOrderViewHolder.getAssignRow(holder).setVisibility(View.VISIBLE);
                    WorkOrderViewHolder.getValueOneRow(holder).setVisibility(View.VISIBLE);
                    WorkOrderViewHolder.getStartRow(holder).setVisibility(View.GONE);

                    WorkOrderViewHolder.getStartTimeLabel(holder).setText(context.getString(R.string.work_order_number));
                    WorkOrderViewHolder.getStartTimeText(holder).setText(String.valueOf(val_id));

                    WorkOrderViewHolder.getAssignRow(holder).setVisibility(View.VISIBLE);
                    // The label carries its own " : " so the bare approver string reads as "label
                    // : name".
                    WorkOrderViewHolder.getLabelOne(holder).setText(String.valueOf(context.getString(R.string.reviewer) + " : "));
                    WorkOrderViewHolder.getValueOne(holder).setText(String.valueOf(approver));

                    userName = UserInfo.getInstance().getUserName();
                    value = approver;
                    // Matches the logged-in user against the approver here, not the admin.
                    if (ValueFormatter.from(this.context).isSameUser(userName, value)) {
                        WorkOrderViewHolder.getValueOne(holder).setTextColor(context.getResources().getColor(R.color.actionbar_bg2));
                    } else {
                        WorkOrderViewHolder.getValueOne(holder).setTextColor(context.getResources().getColor(R.color.color_666666));
                    }

                    WorkOrderViewHolder.getValueOneRow(holder).setVisibility(View.VISIBLE);
                    WorkOrderViewHolder.getIdLabel(holder).setText(context.getString(R.string.start_time_only));
                    WorkOrderViewHolder.getIdText(holder).setText(String.valueOf(val_start));
                    WorkOrderViewHolder.getAdminLabel(holder).setText(context.getString(R.string.end_time_only));
                    WorkOrderViewHolder.getAdminText(holder).setText(String.valueOf(val_end));

                    // assignRow was made visible above; this later call wins, so state 3 ends with
                    // it hidden.
                    WorkOrderViewHolder.getAssignRow(holder).setVisibility(View.GONE);
                    WorkOrderViewHolder.getDevNameRow(holder).setVisibility(View.GONE);
                    WorkOrderViewHolder.getFooterRow(holder).setVisibility(View.GONE);
                    WorkOrderViewHolder.getPollUserRow(holder).setVisibility(View.GONE);
                    break;
                // State 4 repeats the state 3 layout and adds the review status row.
                case 4:

                    WorkOrderViewHolder.getAssignRow(holder).setVisibility(View.VISIBLE);
                    WorkOrderViewHolder.getValueOneRow(holder).setVisibility(View.VISIBLE);
                    WorkOrderViewHolder.getStartRow(holder).setVisibility(View.GONE);
                    WorkOrderViewHolder.getStatusRow(holder).setVisibility(View.VISIBLE);

                    WorkOrderViewHolder.getStartTimeLabel(holder).setText(context.getString(R.string.work_order_number));
                    WorkOrderViewHolder.getStartTimeText(holder).setText(String.valueOf(val_id));

                    WorkOrderViewHolder.getAssignRow(holder).setVisibility(View.VISIBLE);
                    WorkOrderViewHolder.getLabelOne(holder).setText(String.valueOf(context.getString(R.string.reviewer) + " : "));
                    WorkOrderViewHolder.getValueOne(holder).setText(String.valueOf(approver));

                    userName = UserInfo.getInstance().getUserName();
                    value = approver;
                    if (ValueFormatter.from(this.context).isSameUser(userName, value)) {
                        WorkOrderViewHolder.getValueOne(holder).setTextColor(context.getResources().getColor(R.color.actionbar_bg2));
                    } else {
                        WorkOrderViewHolder.getValueOne(holder).setTextColor(context.getResources().getColor(R.color.color_666666));
                    }

                    WorkOrderViewHolder.getValueOneRow(holder).setVisibility(View.VISIBLE);
                    WorkOrderViewHolder.getIdLabel(holder).setText(context.getString(R.string.start_time_only));
                    WorkOrderViewHolder.getIdText(holder).setText(String.valueOf(val_start));
                    WorkOrderViewHolder.getAdminLabel(holder).setText(context.getString(R.string.end_time_only));
                    WorkOrderViewHolder.getAdminText(holder).setText(String.valueOf(val_end));

                    // Status text color: 1 → color_ff4400, 2 → color_037bff, 3 → color R.color.actionbar_bg2,
                    // anything else → color_666666.
                    int status = bean.approveStatus;
                    // The status text comes from InspectStateUtils for the same approveStatus that
                    // picks the color and decides the button.
                    String statusValue = InspectStateUtils.getStatusValue(context, status);
                    WorkOrderViewHolder.getStatusLabel(holder).setText(context.getString(R.string.review_comments));
                    WorkOrderViewHolder.getStatusText(holder).setText(String.valueOf(" : " + statusValue));
                    WorkOrderViewHolder.getStatusText(holder).setTextColor(status == 1
                            ? context.getResources().getColor(R.color.color_ff4400)
                            : (status == 2
                            ? context.getResources().getColor(R.color.color_037bff)
                            : status == 3
                            ? context.getResources().getColor(R.color.actionbar_bg2)
                            : context.getResources().getColor(R.color.color_666666))
                    );

                    // Only status 1 shows the action button, with a new WorkOrderClickListener
                    // bound to this position and bean. Other statuses hide it, as the hide before
                    // the switch already did.
                    if (status == 1) {
                        context.getResources().getDimension(R.dimen.x12);
                        WorkOrderViewHolder.getActionButton(holder).setVisibility(View.VISIBLE);

                        WorkOrderViewHolder.getActionButton(holder).setOnClickListener(
                                new WorkOrderClickListener(this,holder,position,bean)
                        );
                    } else {
                        WorkOrderViewHolder.getActionButton(holder).setVisibility(View.GONE);
                    }

                    // These final sets override the visible ones earlier in the case, so state 4
                    // ends with assignRow and valueOneRow hidden while statusRow stays shown.
                    WorkOrderViewHolder.getAssignRow(holder).setVisibility(View.GONE);

                    WorkOrderViewHolder.getDevNameRow(holder).setVisibility(View.GONE);
                    WorkOrderViewHolder.getFooterRow(holder).setVisibility(View.GONE);
                    WorkOrderViewHolder.getPollUserRow(holder).setVisibility(View.GONE);
                    WorkOrderViewHolder.getValueOneRow(holder).setVisibility(View.GONE);

                    break;
            }
        } else {
            // Mode 1 titles rows with bean.name and shows the end time in valueOne.
            text = text + (TextUtils.isEmpty(name) ? "" : name);
            WorkOrderViewHolder.getTitleText(holder).setText(text);

            text = "";
            text = text + " : " + (TextUtils.isEmpty(startTime) ? "" : startTime);
            WorkOrderViewHolder.getStartTimeText(holder).setText(text);

            text = "";
            text = text + " : " + (TextUtils.isEmpty(endTime) ? "" : endTime);
            WorkOrderViewHolder.getValueOne(holder).setText(text);

            // The actual start and end times are used only by states 3 and 4 below.
            String actSTime = bean.actSTime;
            String actETime = bean.actETime;

            text = "";
            text = text + " : " + (TextUtils.isEmpty(id) ? "" : id);
            String val_id = text;
            WorkOrderViewHolder.getIdText(holder).setText(text);

            text = "";
            text = text + " : " + (TextUtils.isEmpty(admin) ? "" : admin);
            String val_admin = text;
            WorkOrderViewHolder.getAdminText(holder).setText(text);

            // Kept only as a string for states 3 and 4; no view gets it before the switch.
            String approver = bean.approver;
            text = "";
            text = text + " : " + (TextUtils.isEmpty(approver) ? "" : approver);
            String val_approver = text;

            String pollUser = bean.pollUser;
            text = "";
            text = text + " : " + (TextUtils.isEmpty(pollUser) ? "" : pollUser);
            // approverLabel first receives the poll user. States 3 and 4 overwrite it with the
            // actual start time, while other states leave the poll user there.
            String pollUr = text;
            WorkOrderViewHolder.getApproverLabel(holder).setText(pollUr);

            text = "";
            text = text + " : " + (TextUtils.isEmpty(projName) ? "" : projName);
            WorkOrderViewHolder.getEndLabel(holder).setText(text);

            // Unlike the other mode, this switch has a default case, and it covers every state
            // except 3 and 4.
            switch (this.state) {
                case 3:
                    // In state 3 the review row is hidden, the reviewer goes into idText and the
                    // inspection personnel into adminText.
                    WorkOrderViewHolder.getActualRow(holder).setVisibility(View.GONE);

                    WorkOrderViewHolder.getStartTimeLabel(holder).setText(context.getString(R.string.work_order_number));
                    WorkOrderViewHolder.getStartTimeText(holder).setText(String.valueOf(val_id));

                    WorkOrderViewHolder.getAssignRow(holder).setVisibility(View.GONE);
                    WorkOrderViewHolder.getLabelOne(holder).setText(context.getString(R.string.responsible));
                    WorkOrderViewHolder.getValueOne(holder).setText(val_admin);

                    // valueOne is filled but its row is hidden, so the responsible person is not
                    // shown in this state.
                    WorkOrderViewHolder.getValueOneRow(holder).setVisibility(View.GONE);

                    WorkOrderViewHolder.getIdLabel(holder).setText(context.getString(R.string.reviewer));
                    WorkOrderViewHolder.getIdText(holder).setText(String.valueOf(val_approver));

                    String userName = UserInfo.getInstance().getUserName();
                    String value = bean.approver;
                    if (ValueFormatter.from(this.context).isSameUser(userName, value)) {
                        WorkOrderViewHolder.getIdText(holder).setTextColor(context.getResources().getColor(R.color.actionbar_bg2));
                    } else {
                        WorkOrderViewHolder.getIdText(holder).setTextColor(context.getResources().getColor(R.color.color_666666));
                    }

                    WorkOrderViewHolder.getAdminLabel(holder).setText(context.getString(R.string.inspection_personnel));
                    WorkOrderViewHolder.getAdminText(holder).setText(String.valueOf(pollUr));

                    WorkOrderViewHolder.getPollUserRow(holder).setVisibility(View.GONE);

                    WorkOrderViewHolder.getApproverText(holder).setText(String.valueOf(context.getString(R.string.actual_start_time) + " : "));

                    actSTime = TextUtils.isEmpty(actSTime) ? "" : actSTime;
                    WorkOrderViewHolder.getApproverLabel(holder).setText(String.valueOf(actSTime));

                    WorkOrderViewHolder.getStartRow(holder).setVisibility(View.GONE);

                    // actualRow2 is shown, filled with the actual end time and then hidden again
                    // at the end of the case, so the text is set but not displayed.
                    WorkOrderViewHolder.getActualRow2(holder).setVisibility(View.VISIBLE);
                    WorkOrderViewHolder.getActualStartLabel(holder).setText(String.valueOf(context.getString(R.string.actual_end_time) + " : "));

                    actETime = TextUtils.isEmpty(actETime) ? "" : actETime;
                    WorkOrderViewHolder.getActualStartText(holder).setText(String.valueOf(actETime));
                    WorkOrderViewHolder.getActualRow2(holder).setVisibility(View.GONE);
                    break;
                // State 4 shows the review result row and otherwise fills the same views as state
                // 3.
                case 4:

                    WorkOrderViewHolder.getActualRow(holder).setVisibility(View.VISIBLE);
                    WorkOrderViewHolder.getActualEndLabel(holder).setText(String.valueOf(context.getString(R.string.review_comments) + " : "));

                    // A white background is set on each bind in this state; no other branch resets
                    // it.
                    WorkOrderViewHolder.getActualEndText(holder).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));

                    int status = bean.approveStatus;
                    // Status 1 → color R.color.actionbar_bg2, 2 → color_ff4400, 3 → color_ff8800, anything
                    // else → color_222222, each with its own string.
                    if (status == 1) {
                        WorkOrderViewHolder.getActualEndText(holder).setTextColor(context.getResources().getColor(R.color.actionbar_bg2));
                        WorkOrderViewHolder.getActualEndText(holder).setText(context.getString(R.string.normal));
                    } else if (status == 2) {
                        WorkOrderViewHolder.getActualEndText(holder).setTextColor(context.getResources().getColor(R.color.color_ff4400));
                        WorkOrderViewHolder.getActualEndText(holder).setText(context.getString(R.string.abnormal));
                    } else if (status == 3) {
                        WorkOrderViewHolder.getActualEndText(holder).setTextColor(context.getResources().getColor(R.color.color_ff8800));
                        WorkOrderViewHolder.getActualEndText(holder).setText(context.getString(R.string.processed));
                    } else {
                        WorkOrderViewHolder.getActualEndText(holder).setTextColor(context.getResources().getColor(R.color.color_222222));
                        WorkOrderViewHolder.getActualEndText(holder).setText(context.getString(R.string.not_inspected));
                    }

                    WorkOrderViewHolder.getStartTimeLabel(holder).setText(context.getString(R.string.work_order_number));
                    WorkOrderViewHolder.getStartTimeText(holder).setText(String.valueOf(val_id));

                    WorkOrderViewHolder.getAssignRow(holder).setVisibility(View.GONE);
                    WorkOrderViewHolder.getLabelOne(holder).setText(context.getString(R.string.responsible));
                    WorkOrderViewHolder.getValueOne(holder).setText(val_admin);

                    WorkOrderViewHolder.getValueOneRow(holder).setVisibility(View.GONE);

                    WorkOrderViewHolder.getIdLabel(holder).setText(context.getString(R.string.reviewer));
                    WorkOrderViewHolder.getIdText(holder).setText(String.valueOf(val_approver));

                    userName = UserInfo.getInstance().getUserName();
                    value = bean.approver;
                    if (ValueFormatter.from(this.context).isSameUser(userName, value)) {
                        WorkOrderViewHolder.getIdText(holder).setTextColor(context.getResources().getColor(R.color.actionbar_bg2));
                    } else {
                        WorkOrderViewHolder.getIdText(holder).setTextColor(context.getResources().getColor(R.color.color_666666));
                    }

                    // Only state 4 of this mode hides the footer row; state 3 leaves it as the
                    // holder last had it.
                    WorkOrderViewHolder.getFooterRow(holder).setVisibility(View.GONE);

                    WorkOrderViewHolder.getAdminLabel(holder).setText(context.getString(R.string.inspection_personnel));
                    WorkOrderViewHolder.getAdminText(holder).setText(String.valueOf(pollUr));

                    WorkOrderViewHolder.getPollUserRow(holder).setVisibility(View.GONE);

                    WorkOrderViewHolder.getApproverText(holder).setText(String.valueOf(context.getString(R.string.actual_start_time) + " : "));

                    actSTime = TextUtils.isEmpty(actSTime) ? "" : actSTime;
                    WorkOrderViewHolder.getApproverLabel(holder).setText(String.valueOf(actSTime));

                    WorkOrderViewHolder.getStartRow(holder).setVisibility(View.GONE);

                    WorkOrderViewHolder.getActualRow2(holder).setVisibility(View.VISIBLE);
                    WorkOrderViewHolder.getActualStartLabel(holder).setText(String.valueOf(context.getString(R.string.actual_end_time) + " : "));

                    actETime = TextUtils.isEmpty(actETime) ? "" : actETime;
                    WorkOrderViewHolder.getActualStartText(holder).setText(String.valueOf(actETime));
                    WorkOrderViewHolder.getActualRow2(holder).setVisibility(View.GONE);

                    break;
                default:
                    // Any state other than 3 or 4 hides the review row and colors adminText by the
                    // admin match. actualRow2 and pollUserRow keep their last visibility.
                    WorkOrderViewHolder.getActualRow(holder).setVisibility(View.GONE);

                    userName = UserInfo.getInstance().getUserName();
                    value = bean.admin;
                    if (ValueFormatter.from(this.context).isSameUser(userName, value)) {
                        WorkOrderViewHolder.getAdminText(holder).setTextColor(context.getResources().getColor(R.color.actionbar_bg2));
                    } else {
                        WorkOrderViewHolder.getAdminText(holder).setTextColor(context.getResources().getColor(R.color.color_666666));
                    }

                    WorkOrderViewHolder.getFooterRow(holder).setVisibility(View.GONE);
                    WorkOrderViewHolder.getStartRow(holder).setVisibility(View.GONE);

                    break;
            }
        }

        // Set on every bind that gets this far, replacing the listener a recycled view carried; it
        // captures this adapter, the bean, the position and the holder.
        holder.rowView.setOnClickListener(new WorkOrderStatusClickListener(this, bean, position, holder));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, which may be null.
        return layoutHelper;
    }

    @Override
    public WorkOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView itself adds the inflated row; inflation uses the
        // adapter's context rather than the parent's.
        return new WorkOrderViewHolder(LayoutInflater.from(context).inflate(R.layout.workorder_item_row, parent, false));
    }

    /**
     * Replaces the data and state, then asks for every kept row to be rebound and reports the rows
     * added or dropped.
     */
    public void updateData(int state, List<WorkOrderBean> orderBeans) {
        // Set before the try block, so the new state stays even if a notify call below throws.
        this.state = state;

        int oldCount = this.workOrders == null ? 0 : this.workOrders.size();
        try {
            // The list is swapped before any notification, so rebinding reads the new items.
            this.workOrders = orderBeans;

            int count = this.workOrders == null ? 0 : this.workOrders.size();
            // Notifies each index held by both lists as changed, the rest as inserted or removed.
            // For example, going from 5 items to 3 notifies indices 0 to 2 as changed and 3 to 4
            // as removed.
            for (int ii = 0; ii < Math.min(count, oldCount); ii++) {
                notifyItemChanged(ii);
            }

            // An empty or null new list reports all old rows removed. From 4 rows that removes
            // positions 0 to 3, and from 0 rows the range is empty.
            if (count < 1) {
                if (this.workOrders != null) {
                    // Runs on the list passed in, which holds no items at this point.
                    this.workOrders.clear();
                }

                notifyItemRangeRemoved(0, oldCount);
            } else if (count > oldCount) {
                notifyItemRangeInserted(oldCount, count - oldCount);
            } else if (count < oldCount) {
                notifyItemRangeRemoved(count, oldCount - count);
            }
        } catch (Exception ex) {
            // Errors are printed and not rethrown; the list and state may already be replaced when
            // this runs.
            ex.printStackTrace();
        }
    }

    /**
     * Same as updateData under another name.
     */
    public void setData(int state, List<WorkOrderBean> orderBeans) { updateData(state, orderBeans); }

    /**
     * Looks up every view of workorder_item_row once by id. Field names do not follow what binding
     * puts in them: endLabel receives the project name, and in several states startTimeText
     * receives the work order number.
     */
    protected static class WorkOrderViewHolder extends RecyclerView.ViewHolder {
        public View rowView = null;

        public TextView titleText = null;

        public TextView startTimeText = null;
        public TextView startTimeLabel = null;

        public RelativeLayout assignRow = null;
        public TextView labelOne = null;

        public TextView actualStartText = null;
        public TextView actualStartLabel = null;
        public RelativeLayout actualRow2 = null;

        public RelativeLayout startRow = null;

        public TextView approverText = null;
        public RelativeLayout pollUserRow = null;

        public TextView approverLabel = null;
        public TextView valueOne = null;
        public RelativeLayout valueOneRow = null;

        public RelativeLayout footerRow = null;
        public TextView actionButton = null;

        public TextView idLabel = null;
        public TextView idText = null;

        public TextView adminLabel = null;
        public TextView adminText = null;

        public TextView endLabel = null;

        public TextView devNameText = null;
        public RelativeLayout devNameRow = null;
        public RelativeLayout actualRow = null;
        public TextView actualEndText = null;

        public TextView actualEndLabel = null;
        public RelativeLayout statusRow = null;
        public TextView statusLabel = null;
        public TextView statusText = null;

        public LinearLayout detailsLayout = null;

        /**
         * Each field comes from findViewById on the inflated row; an id missing from the layout
         * leaves its field null.
         */
        public WorkOrderViewHolder(View rootView) {
            super(rootView);

            rowView = rootView;

            // titleText is bound to R.id.id_text; the work order id itself goes to idText.
            titleText = rootView.findViewById(R.id.id_text);

            devNameText = rootView.findViewById(R.id.id_row_text0_one);
            devNameRow = rootView.findViewById(R.id.id_row_text0);

            startTimeText = rootView.findViewById(R.id.id_row_text1_one);
            startTimeLabel = rootView.findViewById(R.id.id_row_text1_one_label);

            assignRow = rootView.findViewById(R.id.id_row_text1);

            labelOne = rootView.findViewById(R.id.id_row_value_one_label);
            valueOne = rootView.findViewById(R.id.id_row_value_one);
            valueOneRow = rootView.findViewById(R.id.id_row_value_one_root);

            idText = rootView.findViewById(R.id.id_row_text1_id);
            idLabel = rootView.findViewById(R.id.id_row_text1_id_label);

            footerRow = rootView.findViewById(R.id.id_row_text2);

            adminText = rootView.findViewById(R.id.id_row_text1_admin);
            adminLabel = rootView.findViewById(R.id.id_row_text1_admin_label);

            pollUserRow = rootView.findViewById(R.id.id_row_text2_two);

            approverLabel = rootView.findViewById(R.id.id_row_text3_label);
            approverText = rootView.findViewById(R.id.id_row_text3_text);

            startRow = rootView.findViewById(R.id.id_row_text2_one);

            endLabel = rootView.findViewById(R.id.id_row_text2_one_label);

            actualRow = rootView.findViewById(R.id.id_row_text4);
            actualEndText = rootView.findViewById(R.id.id_row_text4_one);
            actualEndLabel = rootView.findViewById(R.id.id_row_text4_one_label);

            actualRow2 = rootView.findViewById(R.id.id_row_text5);
            actualStartText = rootView.findViewById(R.id.id_row_text5_one);
            actualStartLabel = rootView.findViewById(R.id.id_row_text5_one_label);

            statusRow = rootView.findViewById(R.id.id_row_status);
            statusText = rootView.findViewById(R.id.id_row_value_status);
            statusLabel = rootView.findViewById(R.id.id_row_value_status_label);

            actionButton = rootView.findViewById(R.id.id_row_action_cancel);
            detailsLayout = rootView.findViewById(R.id.id_item_row_root_details);
        }


        /**
         * Static getters return the cached views; onBindViewHolder reaches every view except
         * rowView through them rather than through the fields.
         */
        public static TextView getTitleText(WorkOrderViewHolder holder) {
            return holder.titleText;
        }

        public static TextView getStartTimeText(WorkOrderViewHolder holder) {
            return holder.startTimeText;
        }

        public static TextView getStartTimeLabel(WorkOrderViewHolder holder) {
            return holder.startTimeLabel;
        }

        public static RelativeLayout getAssignRow(WorkOrderViewHolder holder) {
            return holder.assignRow;
        }

        public static TextView getActualStartText(WorkOrderViewHolder holder) {
            return holder.actualStartText;
        }

        public static TextView getActualStartLabel(WorkOrderViewHolder holder) {
            return holder.actualStartLabel;
        }

        public static RelativeLayout getActualRow2(WorkOrderViewHolder holder) {
            return holder.actualRow2;
        }

        public static RelativeLayout getStartRow(WorkOrderViewHolder holder) {
            return holder.startRow;
        }

        public static TextView getApproverText(WorkOrderViewHolder holder) {
            return holder.approverText;
        }

        public static RelativeLayout getPollUserRow(WorkOrderViewHolder holder) {
            return holder.pollUserRow;
        }

        public static TextView getApproverLabel(WorkOrderViewHolder holder) {
            return holder.approverLabel;
        }

        public static TextView getValueOne(WorkOrderViewHolder holder) {
            return holder.valueOne;
        }

        public static TextView getLabelOne(WorkOrderViewHolder holder) {
            return holder.labelOne;
        }

        public static RelativeLayout getValueOneRow(WorkOrderViewHolder holder) {
            return holder.valueOneRow;
        }

        public static RelativeLayout getFooterRow(WorkOrderViewHolder holder) {
            return holder.footerRow;
        }

        public static TextView getActionButton(WorkOrderViewHolder holder) {
            return holder.actionButton;
        }

        public static TextView getIdLabel(WorkOrderViewHolder holder) {
            return holder.idLabel;
        }

        public static TextView getIdText(WorkOrderViewHolder holder) {
            return holder.idText;
        }

        public static TextView getAdminLabel(WorkOrderViewHolder holder) {
            return holder.adminLabel;
        }

        public static TextView getAdminText(WorkOrderViewHolder holder) {
            return holder.adminText;
        }

        public static TextView getEndLabel(WorkOrderViewHolder holder) {
            return holder.endLabel;
        }

        public static TextView getDevNameText(WorkOrderViewHolder holder) {
            return holder.devNameText;
        }

        public static RelativeLayout getDevNameRow(WorkOrderViewHolder holder) {
            return holder.devNameRow;
        }

        public static RelativeLayout getActualRow(WorkOrderViewHolder holder) {
            return holder.actualRow;
        }

        public static TextView getActualEndText(WorkOrderViewHolder holder) {
            return holder.actualEndText;
        }

        public static TextView getActualEndLabel(WorkOrderViewHolder holder) {
            return holder.actualEndLabel;
        }

        public static RelativeLayout getStatusRow(WorkOrderViewHolder holder) {
            return holder.statusRow;
        }

        public static TextView getStatusLabel(WorkOrderViewHolder holder) {
            return holder.statusLabel;
        }

        public static TextView getStatusText(WorkOrderViewHolder holder) {
            return holder.statusText;
        }
    }
}

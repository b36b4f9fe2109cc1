/*
 * Binds a list of alert records to the rows of a vlayout DelegateAdapter section, one inflated
 * item per record, showing loop name, start time, comment, verifier, verify time and a status
 * label. The list is held by reference and replaced through setAlertMessages or its setData and
 * setItems aliases, which send per-index change, insert and remove notifications rather than a
 * full refresh. Each bind re-reads the record at the given position. Rows whose status is 0 get a
 * visible action button wired to an AlertClickListener that carries this adapter, the holder, the
 * position and the record. getCallback lets outside code read the listener given at construction.
 */
package app.energy.chart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.AlertMessageBean;

import app.adapter.ItemActionListener;
import app.common.text.StatusTextProvider;
import app.util.LogUtil;

import java.util.List;

import mivania.libdialog.R;

public class AlertAdapter extends DelegateAdapter.Adapter<AlertAdapter.AlertViewHolder>{
    /**
     * Held by reference, not copied; setAlertMessages replaces it, and getItemCount treats null as
     * no rows.
     */
    public List<AlertMessageBean> alertMessages = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;
    /**
     * Listener given at construction; this class never calls it and only hands it out through the
     * static getCallback.
     */
    public ItemActionListener callback = null;

    public AlertAdapter(Context context, LayoutHelper layoutHelper, List<AlertMessageBean> alertMessages, ItemActionListener callback) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.alertMessages = alertMessages;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return alertMessages == null ? 0 : alertMessages.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The same LayoutHelper instance is handed back to DelegateAdapter, which uses it to lay
        // out this section.
        return layoutHelper;
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlertViewHolder(LayoutInflater.from(context).
                inflate(R.layout.alert_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, int position) {
        // The adapter position is only logged; the bind itself uses the position argument.
        int pos = holder.getAdapterPosition();

        // A null or empty list binds nothing, so the holder keeps whatever it showed last.
        if((null == alertMessages ? 0 : alertMessages.size()) < 1){
            return;
        }

        int count = alertMessages == null ? 0 : alertMessages.size();
        LogUtil.logInfo(LogUtil.callerTag(), "-----695"+"告警消息--->" +
                "pos="+pos+"-->position="+position+"-->count="+count);

        // Guards against a position past the end, for example position 3 with a two-item list,
        // where get would throw.
        if(position < 0 || position >= alertMessages.size()){
            return;
        }

        AlertMessageBean alertMessage = alertMessages.get(position);

        LogUtil.logInfo(LogUtil.callerTag(), "-----695"+"告警消息--->" +
                "bean="+alertMessage);

        // A null entry also leaves the row as it was last bound.
        if(null == alertMessage) return;

        // 回路名称
        String loopName = alertMessage.getLoopName();
        holder.loopNameText.setText(loopName);

        // 报警时间
        String startTime = alertMessage.getStartTime();
        // 核实备注
        String comment = alertMessage.getComment();
        // 核实人员
        String verifyUser = alertMessage.getVerifyUser();
        // 核实时间
        String verifyTime = alertMessage.getVerifyTime();
        // 核实状态
        int verifyStatus = alertMessage.getVerifyStatus();

        // An empty time and the all-zero timestamp string both show as blank; any other value is
        // shown unchanged.
        startTime = TextUtils.isEmpty(startTime) || startTime.equals("0000-00-00 00:00:00") ?
                "" : startTime;

        // Null or empty fields become empty strings, so the views are blanked instead of keeping
        // text from a reused row.
        comment = TextUtils.isEmpty(comment) ?  "" : comment;
        verifyUser = TextUtils.isEmpty(verifyUser) ?  "" : verifyUser;
        verifyTime = TextUtils.isEmpty(verifyTime) ?  "" : verifyTime;

        holder.startTimeText.setText(String.valueOf(startTime));
        holder.commentText.setText(String.valueOf(comment));
        holder.verifyUserText.setText(String.valueOf(verifyUser));
        holder.verifyTimeText.setText(String.valueOf(verifyTime));

        // The label text comes from StatusTextProvider for the status code; the colour is red for
        // status 0 and green for any other value, such as 1 or -1.
        holder.statusText.setText(StatusTextProvider.getTitleText(context, verifyStatus));
        holder.statusText.setTextColor(verifyStatus == 0 ?
                context.getResources().getColor(R.color.red) :
                context.getResources().getColor(R.color.green));

        // Status 0 shows the action button with a new listener bound to this position and record.
        if(verifyStatus == 0){
            // 显示操作按钮
            holder.actionButton.setVisibility(View.VISIBLE);
            // 点击事件
            holder.actionButton.setOnClickListener(new AlertClickListener(this,
                    verifyStatus, holder, position, alertMessage));
        } else {
            // 隐藏操作按钮
            holder.actionButton.setVisibility(View.GONE);
            // Holders are reused, so the listener is cleared; otherwise a row once bound with
            // status 0 would keep a listener for another record.
            holder.actionButton.setOnClickListener(null);
        }
    }

    /**
     * Stores the list by reference, reports each index both lists hold as changed and the rest as
     * inserted or removed. A null or empty list reports removal of the old count instead. Example:
     * old size 3, new empty list, so rows 0..2 are removed.
     */
    public void setAlertMessages(List<AlertMessageBean> alertMessages) {

        int oldSize = this.alertMessages == null ? 0 : this.alertMessages.size();
        try {
            this.alertMessages = alertMessages;
            int count = alertMessages == null ? 0 : alertMessages.size();
            // Example: old 5, new 3 reports rows 0..2 changed, then rows 3..4 removed; old 2, new
            // 5 reports rows 0..1 changed, then 3 rows inserted at index 2.
            for (int i = 0; i < Math.min(count, oldSize); i++) {
                this.notifyItemChanged(i);
            }
            if (count < 1) {
                // Count is 0 here, so clear only ever runs on a list that is already empty.
                if (this.alertMessages != null) this.alertMessages.clear();
                this.notifyItemRangeRemoved(0, oldSize);
            } else if (count > oldSize) {
                this.notifyItemRangeInserted(oldSize, count - oldSize);
            } else if (count < oldSize) {
                this.notifyItemRangeRemoved(count, oldSize - count);
            }
        } catch (Exception e) {
            // Any exception from the notify calls is printed and swallowed, and the new list stays
            // stored.
            e.printStackTrace();
        }
    }

    /**
     * Both aliases delegate to setAlertMessages and follow the same notification rule.
     */
    public void setData(List<AlertMessageBean> alertMessages) { setAlertMessages(alertMessages); }
    public void setItems(List<AlertMessageBean> alertMessages) { setAlertMessages(alertMessages); }

    public static ItemActionListener getCallback(AlertAdapter adapter){
        return adapter.callback;
    }

    /**
     * Inner (non-static) holder that looks up the row's views once at creation; onBindViewHolder
     * writes to these fields directly.
     */
    protected class AlertViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public TextView loopNameText;
        public TextView startTimeText;
        public TextView commentText;
        public TextView verifyUserText = null;
        public TextView verifyTimeText = null;
        public TextView statusText;
        public TextView actionButton;

        public AlertViewHolder(View rootView) {
            super(rootView);

            itemView = rootView;

            // The views map by id as follows: status label mg_status, button mg_button, start time
            // mg_content, comment mg_title, loop name mg_text, verifier mg_operator, verify time
            // mg_time.
            statusText = rootView.findViewById(R.id.mg_status);
            actionButton = rootView.findViewById(R.id.mg_button);
            startTimeText = rootView.findViewById(R.id.mg_content);
            commentText = rootView.findViewById(R.id.mg_title);
            loopNameText = rootView.findViewById(R.id.mg_text);
            verifyUserText = rootView.findViewById(R.id.mg_operator);
            verifyTimeText = rootView.findViewById(R.id.mg_time);

        }
    }

}

/*
 * Shows one message row for a vlayout DelegateAdapter with the message's status text, confirm
 * time, confirming user and an action button. onBindViewHolder enables the button and attaches a
 * MessageItemClickListener only when the status is 0. For any other status it disables the button
 * and detaches the listener. setMessage and its two aliases replace the message and refresh the
 * single row. The click path reads the listener and the message back through the static getters.
 */
package app.fault.curve;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.common.text.StatusTextProvider;
import app.config.AdapterHost;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.json.MessageBean;

import mivania.libdialog.R;

public class MessageAdapter extends DelegateAdapter.Adapter<MessageAdapter.MessageViewHolder> implements AdapterHost {
    public MessageBean.MessageItemBean message = null;
    public ItemActionListener listener;
    public LayoutHelper layoutHelper = null;
    public Context context = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public int position = 0;
    public MessageListener clickListener = null;

    public MessageAdapter(Context context, LayoutHelper layoutHelper, int count,
                          @NonNull RecyclerView.LayoutParams layoutParams,
                          MessageBean.MessageItemBean message) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.message = message;
    }

    public MessageAdapter(Context context, LayoutHelper layoutHelper, int count,
                          MessageBean.MessageItemBean message) {
        // Uses full width and a fixed height of 300 pixels. Setting context again is redundant
        // with the delegated constructor.
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300),
                message);
        this.context = context;
    }

    public static ItemActionListener getListener(MessageAdapter adapter) {
        return adapter.listener;
    }

    public static MessageBean.MessageItemBean getMessage(MessageAdapter adapter) {
        return adapter.message;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, which is why setMessage refreshes position 0.
        return 1;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageViewHolder holder = new MessageViewHolder(LayoutInflater.from(context).inflate(
                R.layout.layout_fault_manage_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // With no message, the bind returns early and the holder keeps whatever its views held
        // before.
        if (message == null) return;
        int currentState = message.status;
        String statusText = StatusTextProvider.getHintText(context, currentState);
        holder.statusView.setText(String.valueOf(statusText));
        holder.timeView.setText(String.valueOf(message.okTime));
        holder.labelView.setText(context.getString(R.string.message_confirm)+" : ");
        holder.userView.setText(String.valueOf(message.okUser));
        // Status 0 is the only case that gets a clickable, colored button.
        if (currentState == 0) {

            holder.actionView.setEnabled(true);
            holder.actionView.setBackgroundResource(R.drawable.color_gradient_btn_bg);
            holder.actionView.setOnClickListener(new MessageItemClickListener(this, holder, position));
        }else {
            holder.actionView.setEnabled(false);
            holder.actionView.setBackgroundResource(R.drawable.color_gradient_gray_btn_bg);
            // The listener is cleared because a recycled holder may still carry the click listener
            // from an earlier bind with status 0.
            holder.actionView.setOnClickListener(null);
        }
    }

    public static interface MessageListener {
    }

    public void setMessage(MessageBean.MessageItemBean message) {
        this.message = message;
        try {
            // Any exception from the refresh is printed and ignored, so replacing the message
            // never throws to the caller.
            this.notifyItemChanged(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both aliases delegate to setMessage, so they behave the same way.
     */
    public void setMessageItem(MessageBean.MessageItemBean message) { setMessage(message); }
    public void updateItem(MessageBean.MessageItemBean message) { setMessage(message); }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }


    protected class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView = null;
        public TextView userView = null;
        public TextView actionView = null;
        public TextView labelView = null;
        public TextView statusView = null;
        public View itemView = null;

        public MessageViewHolder(View itemView) {
            super(itemView);
            this.statusView = itemView.findViewById(R.id.status);
            this.timeView = itemView.findViewById(R.id.time);
            this.userView = itemView.findViewById(R.id.user);
            this.labelView = itemView.findViewById(R.id.label);
            // The action button is the view with the detail id.
            this.actionView = itemView.findViewById(R.id.detail);
            this.itemView = itemView;
        }

    }
}

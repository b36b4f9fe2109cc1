/*
 * Binds alarm message items into item_alarm_list rows inside a vlayout DelegateAdapter. Each row
 * shows the item's name, comment, creation time and a status text. Clicking a row reports the
 * position, the name view, this adapter and the item to the ItemActionListener. setItems swaps in
 * a new list and sends RecyclerView change, insert and remove notices so that the shown count
 * matches the new list.
 */
package app.energy.chart;

import com.nortavo.eva.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.json.MessageBean;

import app.adapter.ItemActionListener;
import app.common.text.StatusTextProvider;
import app.util.LogUtil;

import java.util.List;

public class MessageAdapter extends DelegateAdapter.Adapter<MessageAdapter.MessageViewHolder> {
    /**
     * The holder is an inner class because it reads string resources through the enclosing
     * adapter's context, which the constructor sets before any holder is created.
     */
    protected class MessageViewHolder extends RecyclerView.ViewHolder {
        protected View rootView = null;

        protected TextView nameText = null;
        protected TextView commentText = null;
        protected TextView timeText = null;
        protected TextView statusText = null;


        public MessageViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            LinearLayout layout1 = itemView.findViewById(R.id.messageLayout1);
            LinearLayout layout2 = itemView.findViewById(R.id.messageLayout2);
            TextView infoText = itemView.findViewById(R.id.commonInfoText);
            infoText.setText(getContext().getString(R.string.d004_info));
            TextView nameLabel = itemView.findViewById(R.id.messageNameLabel);
            // The label texts come from resources once per created view, not on every bind.
            nameLabel.setText(getContext().getString(R.string.d004_alert_name) + " : ");
            nameText = itemView.findViewById(R.id.messageNameText);
            commentText = itemView.findViewById(R.id.messageCommentText);
            timeText = itemView.findViewById(R.id.createTimeText);
            statusText = itemView.findViewById(R.id.solveTimeText);
            TextView timeLabel = itemView.findViewById(R.id.timeLabel);
            timeLabel.setText(getContext().getString(R.string.d004_alert_time) + " : ");
            // The two optional sections of the shared layout are hidden, so only the name,
            // comment, time and status show.
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
        }
    }

    /**
     * This may be null, and then it counts as empty.
     */
    private List<MessageBean.MessageItemBean> items = null;
    private ItemActionListener itemListener = null;
    private RecyclerView.LayoutParams layoutParams = null;
    private LayoutHelper layoutHelper = null;
    private Context context = null;

    public MessageAdapter(Context context, LayoutHelper layoutHelper, List<MessageBean.MessageItemBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.items = items;
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder myHolder, int position) {
        // adapterPosition is only logged; binding always uses position.
        int adapterPosition = myHolder.getAdapterPosition(), count = items == null ? 0 : items.size();
        // Nothing is bound when the list is empty, so the row keeps whatever it showed before.
        if (count < 1) {
            return;
        }
        LogUtil.logInfo(LogUtil.callerTag(), "-----告警消息--->pos=" + adapterPosition + "-->position=" + position + "-->count=" + count);
        // This range check covers a position that is out of date after the list was swapped.
        if (position >= 0 && position < count) {
            MessageBean.MessageItemBean item = items.get(position);
            // A null item leaves the recycled row's old texts and click listener in place.
            if(item == null){
                return;
            }
            String name = item.name;
            myHolder.nameText.setText(name);
            String time = item.time,
                    comment = item.comment;
            int status = item.status;
            // The all-zero timestamp is shown as blank, as are null and empty.
            String shownTime = TextUtils.isEmpty(time) || time.equals("0000-00-00 00:00:00") ? "" : time,
                    shownComment = TextUtils.isEmpty(comment) ? "" : comment;
            myHolder.timeText.setText(shownTime);
            myHolder.commentText.setText(shownComment);
            // StatusTextProvider turns the numeric status into the shown hint text.
            myHolder.statusText.setText(StatusTextProvider.getHintText(context, status));
            // The click listener copies the position, holder and item at bind time through
            // initListener, so a click reports the row as it was bound. The listener itself is
            // read from the adapter field on each click.
            myHolder.rootView.setOnClickListener(new View.OnClickListener(){
                private int position = -1;
                private MessageViewHolder myHolder = null;
                private MessageBean.MessageItemBean item = null;
                public View.OnClickListener initListener(int position, MessageViewHolder myHolder, MessageBean.MessageItemBean item){
                    this.position = position;
                    this.myHolder = myHolder;
                    this.item = item;
                    return this;
                }
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        // MessageAdapter.this is passed as the third argument so the receiver
                        // knows which adapter the click came from.
                        itemListener.onItemAction(position, myHolder.nameText, MessageAdapter.this, item);
                    }
                }
            }.initListener(position, myHolder, item));

        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // The row is inflated against the parent for its layout params, but it is not attached.
        return new MessageViewHolder(mInflater.inflate( R.layout.item_alarm_list, parent, false ));
    }

    /**
     * This static accessor reads the listener from outside the adapter.
     */
    public static ItemActionListener getItemListener(MessageAdapter adapter) {
        return adapter.itemListener;
    }

    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * The old size is taken before the swap, because the notices are worked out from the old and
     * new sizes.
     */
    public void setItems(List<MessageBean.MessageItemBean> lists) {
        int oldCount = items == null ? 0 : items.size();
        try{
            this.items = lists;
            int count = lists == null ? 0 : lists.size();
            // Each index held by both lists is reported as changed, the rest as inserted or
            // removed.
            for (int i = 0; i < Math.min(count, oldCount); i++) {
                notifyItemChanged(i);
            }
            // For example, going from 5 items to 3 changes indices 0 to 2 and removes the range
            // that starts at 3 with a count of 2.
            if (count < 1) {
                if (items != null) {
                    items.clear();
                }
                // An empty or null new list removes every old row.
                notifyItemRangeRemoved(0, oldCount);
            } else if (count > oldCount) {
                // For example, going from 2 items to 6 changes indices 0 and 1 and inserts 4 rows
                // from index 2.
                notifyItemRangeInserted(oldCount, count - oldCount);
            } else if (count < oldCount) {
                notifyItemRangeRemoved(count, oldCount - count);
            }
        }
        catch(Exception e){
            e.printStackTrace();;
        }
    }

    /**
     * This is the same as setItems.
     */
    public void replaceItems(List<MessageBean.MessageItemBean> lists) { setItems(lists); }
}

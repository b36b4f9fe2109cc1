/*
 * Tap handler holding a MessageAdapter, a bound position, its holder and a message item. On click,
 * if the adapter's item listener is set, it passes the position as both the first and the third
 * argument, together with the holder's root view and the message.
 */
package app.energy.chart;

import android.view.View;

import com.nortavo.eva.entity.json.MessageBean;

public class MessageClickListener implements View.OnClickListener{
    public final int position;
    public final MessageAdapter adapter;
    public final MessageAdapter.MessageViewHolder holder;
    public final MessageBean.MessageItemBean message;

    public MessageClickListener(MessageAdapter adapter, int position, MessageAdapter.MessageViewHolder holder, MessageBean.MessageItemBean message) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if(MessageAdapter.getItemListener(adapter) != null){
            MessageAdapter.getItemListener(adapter).onItemAction(position, holder.rootView, position, message);
        }
    }
}

package app.fault.curve;

import android.view.View;

/**
 * Forwards a click on the message action button to the adapter's ItemActionListener with the
 * message's itemType, the button, the bound position and the message. The message is read at click
 * time, so a message replaced after the bind is the one passed.
 */
public class MessageItemClickListener implements View.OnClickListener {
    public final MessageAdapter owner;
    public final MessageAdapter.MessageViewHolder holder;
    public final int position;

    public MessageItemClickListener(MessageAdapter adapter, MessageAdapter.MessageViewHolder holder, int position) {
        this.owner = adapter;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        if (MessageAdapter.getListener(owner) != null) {
            MessageAdapter.getListener(owner).onItemAction(MessageAdapter.getMessage(owner).itemType, holder.actionView, position, MessageAdapter.getMessage(owner));
        }
    }
}

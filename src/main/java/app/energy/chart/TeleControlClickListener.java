/*
 * Forwards a click to the TeleControlAdapter's callback, if one is set at click time, as action 3
 * at position 0 together with the holder's content layout and the bean fixed at construction.
 */
package app.energy.chart;

import android.view.View;

import com.nortavo.eva.entity.ModuleTeleControlBean;

public class TeleControlClickListener implements View.OnClickListener {
    final TeleControlAdapter owner;
    final TeleControlAdapter.TeleControlViewHolder listener;
    final ModuleTeleControlBean bean;

    public TeleControlClickListener(TeleControlAdapter owner, TeleControlAdapter.TeleControlViewHolder listener, ModuleTeleControlBean bean) {
        this.owner = owner;
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (owner.getCallback() != null) {
            owner.getCallback().onItemAction(3, listener.getContentLayout(), 0, bean);
        }
    }
}

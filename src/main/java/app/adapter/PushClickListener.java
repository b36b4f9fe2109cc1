/*
 * Forwards a push-message row click to the news adapter's registered listener as action 1, passing
 * the status view, index 0 and the message. It does nothing for message type 3 or when no listener
 * is set.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.nortavo.eva.entity.PushMessageBean;

public class PushClickListener implements View.OnClickListener {

    public final NewsAdapter adapter;
    public final int megType;
    public final TextView view;
    public final PushMessageBean bean;

    public PushClickListener(NewsAdapter adapter, int megType, TextView view, PushMessageBean bean) {
        this.adapter = adapter;
        this.megType = megType;
        this.view = view;
        this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        if (megType == 3) {
            return;
        }
        if (NewsAdapter.getListener(adapter) != null) {
            NewsAdapter.getListener(adapter).onItemAction(1, view, 0, bean);
        }
    }
}

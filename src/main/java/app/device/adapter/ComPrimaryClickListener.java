/*
 * Sends a click on a state 0 address label to the ComAdapter's listener as action 0. The position
 * argument is the fixed value 100, not a row index, and the ComBean is the one bound to that
 * label.
 */
package app.device.adapter;

import android.view.View;
import android.widget.TextView;

import com.nortavo.eva.entity.stationconfig.ComBean;

public class ComPrimaryClickListener implements View.OnClickListener {

    public final ComAdapter adapter;
    public final TextView view;
    public final ComBean bean;
    public ComPrimaryClickListener(ComAdapter adapter, TextView view, ComBean bean) {
        this.adapter = adapter;
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onClick(final View v) {
        if (ComAdapter.getListener(adapter) != null) {
            ComAdapter.getListener(adapter).onItemAction(0, view, 100, bean);
        }
    }
}

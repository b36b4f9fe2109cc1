/*
 * Receives actions from the COM port grid of a ConfigAdapter row, updates the port's state for two
 * position codes, and forwards the action to the ConfigAdapter's listener.
 */
package app.device.adapter;

import android.view.View;

import com.nortavo.eva.entity.stationconfig.ComBean;

import app.adapter.ItemActionListener;

public class ComBeanClickListener implements ItemActionListener {

    public final ConfigAdapter adapter;

    public ComBeanClickListener(ConfigAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public <T> void onItemAction(int type, View view, final int position, T item) {
        if (item == null) return;
        if (!(item instanceof ComBean)) return;
        ComBean comBean = (ComBean) item;
        // Position 100 sets state 1 and position 101 sets state 0; any other value leaves the
        // state unchanged and is still forwarded, with the position used as the action type as
        // well.
        if(position == 100){
            comBean.setState(1);
        }else if(position == 101){
            comBean.setState(0);
        }
        if (adapter.getListener() != null) {
            adapter.getListener().onItemAction(position,view,position,comBean);
        }
    }

}

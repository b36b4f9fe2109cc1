/*
 * Reports a click on a config title row to the ConfigAdapter's listener. ConfigAdapter passes the
 * item number as the second argument and the row position as the fourth. The constructor stores
 * them so that onClick sends the item number as the action type and the row position as the
 * position.
 */
package app.device.adapter;

import android.view.View;
import android.widget.TextView;

import com.nortavo.eva.entity.stationconfig.ConfigItemBean;

public class ConfigItemClickListener implements View.OnClickListener {

    public final ConfigAdapter adapter;
    public final int position;
    public final TextView textView;
    public final int type;
    public final ConfigItemBean configItem;

    public ConfigItemClickListener(ConfigAdapter adapter, int type, TextView textView, int position, ConfigItemBean configItem) {
        this.adapter = adapter;
        this.position = type;
        this.textView = textView;
        this.type = position;
        this.configItem = configItem;
    }

    @Override
    public void onClick(View view) {
        if (adapter.getListener() != null) {
            adapter.getListener().onItemAction(position,textView,type,configItem);
        }
    }
}

/*
 * Reports a click on a configuration row to ConfigAdapter2's listener, using the action code given
 * at construction. ConfigAdapter2 sets that code to the row's ConfigItemBean number and also
 * passes the right-hand name view, the row position and the bean. Without a listener the click is
 * ignored.
 */
package app.device.adapter;

import android.view.View;
import android.widget.TextView;

import com.nortavo.eva.entity.stationconfig.ConfigItemBean;

/**
 *
 *  配置列表item的点击事件
 *
 */

public class ConfigItemClickListener2 implements View.OnClickListener {

    public final ConfigAdapter2 adapter;
    public final int action;
    public final TextView view;
    public final int position;
    public final ConfigItemBean bean;
    public ConfigItemClickListener2(ConfigAdapter2 adapter, int action, TextView view, int position, ConfigItemBean bean) {
        this.adapter = adapter;
        this.action = action;
        this.view = view;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(final View v) {
        if (ConfigAdapter2.getListener(adapter) != null) {
            ConfigAdapter2.getListener(adapter).onItemAction(action, view, position, bean);
        }
    }
}

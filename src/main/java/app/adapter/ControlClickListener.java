/*
 * Forwards a tap on a remote-control element to the owning adapter's listener as action 3, with
 * the stored layout and bean and an index of 0. Nothing happens when the adapter has no listener
 * set.
 */
package app.adapter;

import android.view.View;

import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.widget.linearlayout.AutoItemLayout;

/**
 * 遥控元素控制事件的逻辑
 */
public class ControlClickListener implements View.OnClickListener {

    public final ModuleControlAdapter owner;
    public final AutoItemLayout layout;
    public final ModuleTeleControlBean bean;

    public ControlClickListener(ModuleControlAdapter owner, AutoItemLayout layout, ModuleTeleControlBean bean) {
        this.owner = owner;
        this.layout = layout;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (owner.getListener() != null) {
            owner.getListener().onItemAction(3, layout, 0, bean);
        }
    }
}

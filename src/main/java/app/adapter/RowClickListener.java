/*
 * Handles a tap on a control-row item: it copies the row's two values and its label into the
 * stored control bean, then reports that bean to the adapter's listener. The stored position is
 * passed both as the action and as the index.
 */
package app.adapter;

import android.view.View;

import app.util.ValueFormatter;

import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.RowBean;
import com.nortavo.eva.widget.linearlayout.AutoItemLayout;

/**
 * 控制栏item改变事件的逻辑
 */
public class RowClickListener implements View.OnClickListener {
    public final ModuleControlAdapter owner;
    public final RowBean rowBean;
    public final ModuleTeleControlBean bean;
    public final int position;
    public final AutoItemLayout layout;

    public RowClickListener(ModuleControlAdapter owner, RowBean rowBean, ModuleTeleControlBean bean, int position, AutoItemLayout layout) {
        this.owner = owner;
        this.rowBean = rowBean;
        this.bean = bean;
        this.position = position;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        String valueA = rowBean.getValueA();
        // -1 remains as the value whenever the string fails the numeric check, so parseDouble runs
        // only on values that pass.
        double pointA = -1;
        double pointB = -1;
        if (ValueFormatter.getInstance(owner.getContext()).isNumeric(valueA))
            pointA = Double.parseDouble(valueA);

        String valueB = rowBean.getValueB();
        if (ValueFormatter.getInstance(owner.getHostContext()).isNumeric(valueB))
            pointB = Double.parseDouble(valueB);
        bean.setValidValues(pointA);
        bean.setCommandValue(pointB);
        // The text from String.valueOf is stored as both the control name and the command name.
        bean.setTeleControlName(String.valueOf(rowBean.getValueC()));
        bean.setCommandName(String.valueOf(rowBean.getValueC()));
        // The bean has already been changed before this check, so it is updated even when no
        // listener is set.
        if (owner.getListener() != null)
            owner.getListener().onItemAction(position, layout, position, bean);
    }
}

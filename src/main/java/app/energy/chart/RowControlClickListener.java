/*
 * Handles a click on a tele-control row by sending a command bean to the adapter's callback with
 * action code 3 and the stored index as position. In mode 1 it sends the row's own bean. In any
 * other mode it builds a new bean that copies the command flag, type and point sequence from the
 * template bean, takes its valid and command values from the constructor and uses the row's valueC
 * as the command name. The callback is read at click time, and the click sends nothing when no
 * callback is set.
 */
package app.energy.chart;

import android.view.View;

import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.RowBean;

public class RowControlClickListener implements View.OnClickListener {
    final TeleControlAdapter owner;
    final RowBean row;
    final ModuleTeleControlBean bean;
    final int mode;
    final double validValue;
    final double commandValue;
    final TeleControlAdapter.TeleControlViewHolder listener;
    final int index;

    public RowControlClickListener(TeleControlAdapter owner, RowBean row, ModuleTeleControlBean bean, int mode, double validValue, double commandValue, TeleControlAdapter.TeleControlViewHolder listener, int index) {
        this.owner = owner;
        this.row = row;
        this.bean = bean;
        this.mode = mode;
        this.validValue = validValue;
        this.commandValue = commandValue;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        ModuleTeleControlBean beanWithData = row.getModuleTeleControlBean();
        if (mode != 1) {
            beanWithData = new ModuleTeleControlBean();
            beanWithData.setCmdFlag(bean.getCmdFlag());
            beanWithData.setType(bean.getType());
            beanWithData.setPointSeq(bean.getPointSeq());
            beanWithData.setValidValues(validValue);
            beanWithData.setCommandValue(commandValue);
            beanWithData.setCommandName(String.valueOf(row.getValueC()));
        }

        if (owner.getCallback() != null) {
            owner.getCallback().onItemAction(3, listener.getContentLayout(), index, beanWithData);
        }
    }
}

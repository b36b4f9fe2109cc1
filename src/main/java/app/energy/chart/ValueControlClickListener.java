/*
 * Handles a click on a value-control row by sending a command bean to the adapter's callback.
 * Unlike the row click listener, it passes the stored index as both the action code and the
 * position. In mode 1 the row's own bean is sent. Otherwise it builds a new bean that copies the
 * command flag, type and point sequence from the template bean, uses the constructor's valid and
 * command values and takes its command name from the row's valueC. Note that the constructor takes
 * the index before the holder.
 */
package app.energy.chart;

import android.view.View;

import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.RowBean;

public class ValueControlClickListener implements View.OnClickListener {
    final TeleControlAdapter owner;
    final RowBean row;
    final ModuleTeleControlBean bean;
    final int mode;
    final double validValue;
    final double commandValue;
    final int index;
    final TeleControlAdapter.TeleControlViewHolder listener;

    public ValueControlClickListener(TeleControlAdapter owner, RowBean row, ModuleTeleControlBean bean, int mode, double validValue, double commandValue, int index, TeleControlAdapter.TeleControlViewHolder listener) {
        this.owner = owner;
        this.row = row;
        this.bean = bean;
        this.mode = mode;
        this.validValue = validValue;
        this.commandValue = commandValue;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        ModuleTeleControlBean beanWithValues = row.getModuleTeleControlBean();
        if (mode != 1) {
            beanWithValues = new ModuleTeleControlBean();
            beanWithValues.setCmdFlag(bean.getCmdFlag());
            beanWithValues.setType(bean.getType());
            beanWithValues.setPointSeq(bean.getPointSeq());
            beanWithValues.setValidValues(validValue);
            beanWithValues.setCommandValue(commandValue);
            beanWithValues.setCommandName(String.valueOf(row.getValueC()));
        }

        if (owner.getCallback() != null) {
            owner.getCallback().onItemAction(index, listener.getContentLayout(), index, beanWithValues);
        }
    }
}

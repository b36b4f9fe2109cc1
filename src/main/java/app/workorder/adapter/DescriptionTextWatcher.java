/*
 * Handles edits to a work-order row's description field. After each change it copies the text into
 * the bound bean's desc and reports action code -100 to the adapter's item listener, passing the
 * holder's result edit view, the row position and the bean. Nothing at all happens while the
 * adapter has no listener, and the bean is not updated then either.
 */
package app.workorder.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

public class DescriptionTextWatcher implements TextWatcher {
    public final WorkOrderAdapter3.OrderViewHolder holder;
    public final WorkOrderBean bean;
    public final int position;//列表位置
    public final WorkOrderAdapter3 adapter;

    public DescriptionTextWatcher(WorkOrderAdapter3 adapter, WorkOrderBean bean,
                                  WorkOrderAdapter3.OrderViewHolder holder, int position)
    {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (WorkOrderAdapter3.getListener(adapter) != null) {
            String text = editable == null ? "" : editable.toString();
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            if (bean != null) {
                bean.desc = text;
            }

            //特殊判断
            if (!TextUtils.isEmpty(text) && text.contains("'")) {
                // desc has already been updated at this point, so text such as it's is kept in the
                // bean but sends no -100 callback.
                return;
            }
            WorkOrderAdapter3.getListener(adapter).onItemAction(-100,
                    WorkOrderAdapter3.OrderViewHolder.getResultEdit(holder),
                    position, bean);
        }
    }


}

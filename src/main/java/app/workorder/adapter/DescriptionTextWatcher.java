package app.workorder.adapter;

import app.chart.WorkOrderListAdapter2;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

/**
 * Copies an item's edited description into its bean and reports the edit as action -100.
 */
public class DescriptionTextWatcher implements TextWatcher {
    public final WorkOrderListAdapter2.WorkOrderItemHolder holder;
    public final WorkOrderBean bean;
    public final int position;//列表位置
    public final WorkOrderListAdapter2 adapter;

    public DescriptionTextWatcher(WorkOrderListAdapter2 adapter, WorkOrderBean bean,
                                  WorkOrderListAdapter2.WorkOrderItemHolder holder, int position)
    {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Nothing is stored or reported when the adapter has no listener.
        if (WorkOrderListAdapter2.getListener(adapter) != null) {
            String text = editable == null ? "" : editable.toString();
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            if (bean != null) {
                bean.desc = text;
            }

            //特殊判断
            if (!TextUtils.isEmpty(text) && text.contains("'")) {
                // Text with an apostrophe is still kept in desc but is not reported.
                return;
            }
            WorkOrderListAdapter2.getListener(adapter).onItemAction(-100,
                    WorkOrderListAdapter2.WorkOrderItemHolder.getResultEdit(holder),
                    position, bean);
        }
    }


}

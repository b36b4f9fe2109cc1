/*
 * Turns a tap on a data row into an ItemActionListener call on the owning DataRowAdapter, passing
 * the row's number as an int together with the row layout, bind position and bean captured when
 * the row was bound.
 */
package app.workorder.adapter;

import android.text.TextUtils;
import android.view.View;

import com.nortavo.eva.entity.DataRowCapacityBean;

import app.util.ValueFormatter;

public class CellClickListener implements View.OnClickListener {
    public final String number;
    public final DataRowAdapter.DataRowViewHolder holder;
    public final int position;
    public final DataRowCapacityBean bean;
    public final DataRowAdapter adapter;
    public CellClickListener(DataRowAdapter dataRowAdapter,String number, DataRowAdapter.DataRowViewHolder holder, int position, DataRowCapacityBean bean) {
        adapter=dataRowAdapter;
        this.number = number;
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if(adapter.listener!=null){
            int n=0;
            // Text that ValueFormatter accepts as numeric is parsed, and anything else, including
            // empty or null, gives 0; a result of -1 sends no callback.
            if(!TextUtils.isEmpty(number)&& ValueFormatter.getInstance(adapter.context).isNumeric(number)){
                n=Integer.parseInt(number);
            }else{
                n=0;
            }
            if(n!=-1){
                adapter.listener.onItemAction(n, holder.rowLayout, position, bean);
            }
        }
    }
}

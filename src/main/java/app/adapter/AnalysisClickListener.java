/*
 * Forwards a tap on a module analysis row to the ItemActionListener held by its ModuleAdapter,
 * passing action code 0, the row's convert view, the holder's old position and the row's bean.
 */
package app.adapter;

import android.view.View;

import adapter.delegate.CommonViewHolder;

import com.nortavo.eva.entity.ModuleAnalysisBean;

/**
 * 模块分析列表项点击事件
 */
public class AnalysisClickListener  implements View.OnClickListener {


    public final ModuleAdapter adapter;
    public final CommonViewHolder holder;
    public final ModuleAnalysisBean bean;

    public AnalysisClickListener(ModuleAdapter adapter, CommonViewHolder holder, ModuleAnalysisBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The listener is looked up at tap time, so one set after binding still applies; with none
        // set the tap does nothing.
        if(ModuleAdapter.getListener(adapter)!=null){
            ModuleAdapter.getListener(adapter).onItemAction(0,holder.getConvertView(),holder.getOldPosition(),bean);
        }
    }
}

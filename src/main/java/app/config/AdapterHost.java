package app.config;

import android.app.Activity;

import app.adapter.ItemActionListener;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import java.util.List;

/**
 * 功能: 标记接口, 由首页各 DelegateAdapter 子适配器实现; 带数据表的适配器 (EnergyChartAdapter) 覆写 setTableData
 */

public interface AdapterHost {

    /** Takes the table rows of a chart; adapters without a table keep nothing. */
    default void setTableData(List<DictionaryBean.TableBean> tableBeans) {
    }

    /** Takes the item listener and the activity of a chart; adapters without pickers keep nothing. */
    default void bind(ItemActionListener l, Activity activity) {
    }
}

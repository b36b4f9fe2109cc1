/*
 * Handles the dictionary reply for TeleControlFragment. It stores the table list, sorts it by
 * display sequence, builds the yx and yc rows with ElectricChartHelper, gives them to the grid and
 * data-table adapters, and then loads the status list. A non-zero result only shows a failure
 * toast. In both cases the energy table is updated and progress is hidden. A finishing activity or
 * a null bean returns early, after hiding progress and without updating the table.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.base.observer.BaseObserver;
import app.chart.ElectricChartHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description:遥信遥测
 */
public class DictionaryCallback extends BaseObserver<DictionaryBean> {

    public final TeleControlFragment presenter;
    public final Context context;

    public DictionaryCallback(TeleControlFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onResult(DictionaryBean bean) {
        if (null == presenter.getActivity() || presenter.getActivity().isFinishing()) {
            presenter.hideProgress();
            return;
        }
        //接口回调有错网络异常
        if (bean == null) {
            ((SafetyActivity) presenter.getActivity()).showToast(context.getString(R.string.interface_response_null_str), "");
            presenter.hideProgress();
            return;
        }
        int result = bean.result;
        if (result == 0) {
            List<DictionaryBean.TableBean> tableBeans = new ArrayList<>();
            //读取字典字段
            tableBeans = bean.exist;
            //提示遥信遥测JSON数据
            presenter.setTableBeans(tableBeans);
            // A null table list counts as size 0, so it is neither sorted nor dereferenced.
            int size = presenter.getTableBeans() == null ? 0 : presenter.getTableBeans().size();
            // Lists of zero or one entry are not sorted. The sort works in place on the fragment's
            // own list, so anything that later reads getTableBeans sees the sorted order.
            if (size > 1) {
                //遥信遥测按显示顺序排序
                Collections.sort(presenter.getTableBeans(), new TableBeanDispSeqComparator(DictionaryCallback.this));
            }
            //电器协议类型
            presenter.getElectricProtocolType();
            //提取遥信遥测查询值
            List<DataRowBean> yxRows = ElectricChartHelper.buildYxRows(context, bean);
            // The yc rows are kept on the fragment for the data-table adapter, while the yx rows
            // go only to the grid adapter.
            presenter.setDataRows(ElectricChartHelper.buildYcRows(context, bean));
            if (presenter.getGridAdapter() != null) {
                presenter.getGridAdapter().setItems(yxRows);
            }
            //提示遥信遥测值
            if (presenter.getDataTableAdapter() != null) {
                presenter.getDataTableAdapter().setItems(presenter.getDataRows());
            }
            //状态
            presenter.loadStatusList();
        } else {
            presenter.hideProgress();
            ((SafetyActivity) presenter.getActivity()).showToast(context.getString(R.string.failed_to_acquire_energy_data_str) + bean.desc, "");
        }
        //更新电量表格
        presenter.updateEnergyTable();
        //提示加载进度
        presenter.hideProgress();
    }
}

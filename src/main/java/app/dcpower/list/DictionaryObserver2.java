/*
 * Handles the point-table response on the main thread. A null bean shows a parsing error. A
 * non-zero result shows the failure text with the server description and resets the screen through
 * updateEntries. Result 0 parses rows with ElectricChartHelper and puts them into the grid. Each
 * path ends in hideLoading, which also ends pull-to-refresh.
 */
package app.dcpower.list;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.DCPowerActivity;

import app.chart.ElectricChartHelper;
import app.base.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class DictionaryObserver2 extends BaseObserver<DictionaryBean> {

    public final DCPowerFragment2 fragment;
    public final Context context;

    public DictionaryObserver2(DCPowerFragment2 fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(DictionaryBean bean) {
        // When the host is gone, only the loading state is cleared; no message is shown and no
        // adapter changes.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            DCPowerFragment2.hideLoadingFrom(fragment);
            return;
        }

        if (bean == null) {
            ((DCPowerActivity) fragment.getActivity()).showMessage(context.getString(R.string.error_in_parsing_data), "");
            DCPowerFragment2.hideLoadingFrom(fragment);
            return;
        }

        // Example: a bean from DictionaryErrorMapper2 (result -1112) lands here and shows
        // fail_description followed by the parsing-error text.
        if (bean.result != 0) {
            ((DCPowerActivity) fragment.getActivity()).showMessage(context.getString(R.string.fail_description) + bean.desc, "");
            DCPowerFragment2.updateEntriesFrom(fragment);
        } else {
            // 分析点表数据再构建
            List<DataRowBean> rows = new ArrayList<>();
            rows = ElectricChartHelper.parse(context, bean);

            if (DCPowerFragment2.getDataRowAdapter(fragment) != null) {
                DCPowerFragment2.getDataRowAdapter(fragment).setItems(rows);
            }

            // A null or empty parse puts the title and spacer into the same no-data markers as
            // updateEntries; the grid has already been given those rows, which may be null.
            int count = rows == null ? 0 : rows.size();
            if (count == 0) {
                if (DCPowerFragment2.getMainFragmentAdapter(fragment) != null) {
                    List<MainFragmentBean> list = new ArrayList<>();
                    list.add(new MainFragmentBean(203, "-99"));
                    DCPowerFragment2.getMainFragmentAdapter(fragment).setTitles(list);
                }

                if (DCPowerFragment2.getColorAdapter(fragment) != null) {
                    List<String> list = new ArrayList<>();
                    list.add("-1");
                    DCPowerFragment2.getColorAdapter(fragment).setData(list);
                }
            }
        }
        DCPowerFragment2.hideLoadingFrom(fragment);
    }
}

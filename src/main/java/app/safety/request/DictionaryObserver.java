/*
 * Applies a dictionary reply to a SafetyCurveFragment. It stores and sorts the exist list, passes
 * the chart rows built by ElectricChartHelper to the chart adapter, then shows either the chart or
 * the empty view. Nothing changes but the empty view while the host activity is missing or
 * finishing.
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

public class DictionaryObserver extends BaseObserver<DictionaryBean> {
    public final SafetyCurveFragment fragment;
    public final Context context;

    public DictionaryObserver(SafetyCurveFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(DictionaryBean bean) {
        // When the activity is detached or finishing, only the empty view is shown, so the
        // SafetyActivity cast below runs only with a live host.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            if (bean == null) {
                ((SafetyActivity) this.fragment.getActivity()).showMessage(this.context.getString(R.string.error_in_parsing_data), "");
                SafetyCurveFragment.showEmptyView(this.fragment);
                // Returning here skips hideLoading below, so the loading state stays as it was.
                return;
            } else if (bean.result == 0) {
                new ArrayList<>();
                SafetyCurveFragment curveFragment = this.fragment;
                SafetyCurveFragment.setExistList(curveFragment, bean.exist);
                // A null list counts as size 0, so sorting runs only when there are at least two
                // entries.
                if ((SafetyCurveFragment.getExistList(this.fragment) == null ? 0 : SafetyCurveFragment.getExistList(this.fragment).size()) > 1) {
                    Collections.sort(SafetyCurveFragment.getExistList(this.fragment), new DispSeqComparator2(this));
                }

                List<DataRowBean> rows = ElectricChartHelper.buildYcRows(this.context, bean);
                // When there are no rows, the chart is cleared. When there are rows but no
                // adapter, the chart is left unchanged.
                if ((rows == null ? 0 : rows.size()) < 1) {
                    SafetyCurveFragment.clearChartData(this.fragment);
                } else if (SafetyCurveFragment.getChartAdapter(this.fragment) != null) {
                    SafetyCurveFragment.getChartAdapter(this.fragment).setData(rows);
                }
            } else {
                // Any non-zero result, such as the -1112 from the error mappers, clears the chart
                // but keeps whatever exist list the fragment already holds.
                SafetyCurveFragment.clearChartData(this.fragment);
            }

            SafetyCurveFragment.hideLoading(this.fragment);
            // Visibility follows the exist list, not the rows, so a reply that has exist entries
            // but no rows still shows the cleared chart view.
            if ((SafetyCurveFragment.getExistList(this.fragment) == null ? 0 : SafetyCurveFragment.getExistList(this.fragment).size()) > 0) {
                SafetyCurveFragment.showChartView(this.fragment);
            } else {
                SafetyCurveFragment.showEmptyView(this.fragment);
            }

        } else {
            SafetyCurveFragment.showEmptyView(this.fragment);
        }
    }
}

/*
 * Applies the point-table reply for an electric device to the detail fragment. The reply's table
 * list is stored on the fragment and sorted by dispSeq. ElectricChartHelper builds its yx and yc
 * rows, which go to the header and detail adapters; an area is reset instead when its list is
 * empty or the result is non-zero. Afterwards it either starts loading energy statistics for the
 * stored tables, leaving the dialog up, or dismisses the dialog and refreshes the titles when
 * there are no tables.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.base.observer.BaseObserver;
import app.chart.ElectricChartHelper;

import java.util.Collections;
import java.util.List;

public class DictionaryCallback2 extends BaseObserver<DictionaryBean> {

    public final ElectricDetailFragment fragment;
    public final Context context;

    public DictionaryCallback2(ElectricDetailFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(DictionaryBean dictionary) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            ElectricDetailFragment.invokeDismissDialog(fragment);
            return;
        }
        if (dictionary == null) {
            ((SafetyActivity) fragment.getActivity()).showToast(context.getString(R.string.string_alert_note_2), "");
            ElectricDetailFragment.invokeDismissDialog(fragment);
            return;
        }
        if (dictionary.result == 0) {
            ElectricDetailFragment.setTableBeans(fragment, dictionary.exist);
            // Sorting only matters with two or more tables; the resulting order decides which
            // table TimePickedListener treats as first.
            if ((ElectricDetailFragment.getTableBeans(fragment) == null ? 0 : ElectricDetailFragment.getTableBeans(fragment).size()) > 1) {
                Collections.sort(ElectricDetailFragment.getTableBeans(fragment), new DispSeqComparator(this));
            }
            List<DataRowBean> rowBeans = ElectricChartHelper.buildYxRows(context, dictionary);
            if ((rowBeans == null ? 0 : rowBeans.size()) < 1) {
                ElectricDetailFragment.invokeResetHeaderRows(fragment);
            } else {
                if (ElectricDetailFragment.getDataRowAdapter(fragment) != null) {
                    ElectricDetailFragment.getDataRowAdapter(fragment).setData(rowBeans);
                }
            }
            List<DataRowBean> mainBeans = ElectricChartHelper.buildYcRows(context, dictionary);
            if ((mainBeans == null ? 0 : mainBeans.size()) < 1) {
                ElectricDetailFragment.invokeResetDetailRows(fragment);
            } else {
                if (ElectricDetailFragment.getDataTableAdapter(fragment) != null) {
                    ElectricDetailFragment.getDataTableAdapter(fragment).setData(mainBeans);
                }
            }
        } else {
            // A non-zero result, such as the -1112 from DictionaryErrorMapper2, clears both row
            // areas without a toast. It does not replace the stored tables, so tables from an
            // earlier reply stay in place.
            ElectricDetailFragment.invokeResetHeaderRows(fragment);
            ElectricDetailFragment.invokeResetDetailRows(fragment);
        }
        ElectricDetailFragment.invokeUpdateEnergyAdapters(fragment);
        // The table count decides the next step: with at least one table the energy load
        // continues, and the dialog is not dismissed here.
        if ((ElectricDetailFragment.getTableBeans(fragment) == null ? 0 : ElectricDetailFragment.getTableBeans(fragment).size()) > 0) {
            ElectricDetailFragment.invokeLoadEnergyStats(fragment);
        } else {
            ElectricDetailFragment.invokeDismissDialog(fragment);
            ElectricDetailFragment.invokeUpdateTitles(fragment);
        }
    }
}

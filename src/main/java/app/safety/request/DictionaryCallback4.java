/*
 * Receives the point-table reply for EnergyChartFragment and stores the reply's points and comb ID
 * in the fragment. It sorts the points by dispSeq and gives rows built by ElectricChartHelper to
 * the electric adapter. A null reply shows the timeout message and dismisses progress, and a
 * detached fragment only dismisses progress. After a reply is handled, the point unit selection is
 * refreshed. History loading then starts if the fragment holds at least one point; otherwise
 * progress is dismissed, so progress is either handed on to loadHistory or closed.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import java.util.Collections;
import java.util.List;

import app.base.observer.BaseObserver;
import app.chart.ElectricChartHelper;

/**
 * 点表回调。继承自 BaseObserver<DictionaryBean>
 * 
 * 结合 (EnergyChartFragment)：接收点表数据并将其转换为 Adapter 能够识别的 DataRowBean。
 */
public class DictionaryCallback4 extends BaseObserver<DictionaryBean> {
    public final EnergyChartFragment fragment;
    public final Context context;

    public DictionaryCallback4(EnergyChartFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(DictionaryBean dictionaryBean) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (dictionaryBean == null) {
                ((SafetyActivity)fragment.getActivity()).showMessage(context.getString(R.string.text_timeout), "");
                EnergyChartFragment.callDismissProgress(fragment);
                return;
            }
            
            int result = dictionaryBean.result;
            if (result == 0) {

                // When the reply has no points, the fragment's current comb ID is kept; for
                // example, exist = [A with CombId 12, B with CombId 7] sets 12.
                int exist = dictionaryBean.exist == null || dictionaryBean.exist.isEmpty()
                        ? EnergyChartFragment.getCombId(fragment) : dictionaryBean.exist.get(0).CombId;

                // The reply's points (exist) are the page's point list; the first one's CombId is the comb ID.
                EnergyChartFragment.setCombId(fragment, exist);
                // The list becomes the reply's own list object, which may be null; later size
                // checks count null as zero.
                fragment.pointList = dictionaryBean.exist;

                int electricSize = EnergyChartFragment.getPointList(fragment) == null ? 0 : EnergyChartFragment.getPointList(fragment).size();
                // Sorting is skipped for empty or single-point lists; otherwise it reorders the
                // fragment's list in place.
                if (electricSize > 1) {
                    // 按序号进行大小排序。
                    Collections.sort(EnergyChartFragment.getPointList(fragment), new DisplaySeqComparator(this));
                }

                // Rows are built from the whole reply. A count below 1 calls callHideNoData;
                // otherwise the adapter, if present, gets the rows.
                List<DataRowBean> dataRowBeanList = ElectricChartHelper.buildYcRows(context, dictionaryBean);
                int count = dataRowBeanList == null  ? 0 : dataRowBeanList.size();
                if (count < 1) {
                    EnergyChartFragment.callHideNoData(fragment);
                } else {
                    if (EnergyChartFragment.getElectricAdapter(fragment) != null) {
                        EnergyChartFragment.getElectricAdapter(fragment).setData(dataRowBeanList);
                    }
                }

            } else {
                // A non-zero result, such as -1112 from DictionaryErrorMapper4, comes here and
                // leaves the fragment's point list as it was.
                EnergyChartFragment.callHideNoData(fragment);
            }
            EnergyChartFragment.callSelectPointUnit(fragment);
            
            // This reads the fragment's list, so after a failed reply a list kept from an earlier
            // success still starts loadHistory.
            if ((EnergyChartFragment.getPointList(fragment) != null ? EnergyChartFragment.getPointList(fragment).size() : 0) > 0) {
                EnergyChartFragment.callLoadHistory(fragment);
            } else {
                EnergyChartFragment.callDismissProgress(fragment);
            }
        } else {
            EnergyChartFragment.callDismissProgress(fragment);
        }
    }
}

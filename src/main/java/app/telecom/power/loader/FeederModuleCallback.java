/*
 * Applies a module-capacity response to the activity's summary adapter and secondary table
 * adapter, then hides the progress dialog. If the activity is finishing or the response is null,
 * it hides the dialog and returns; a null response also shows the connection-failure toast. A
 * non-zero result shows the query-result text plus the response's desc, sets the summary to
 * zero-count items and empties the secondary table. On success the summary count is the size of
 * response.data. The secondary table gets rows from appendModuleGridItems when getmListDC has
 * entries, and an empty list otherwise. No further request is started here.
 */
package app.telecom.power.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DCPModuleBean;
import com.nortavo.eva.entity.ModuleDetailCapacityBean;
import com.nortavo.eva.entity.ips.GridItemBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.dcpower.dictionary.FeederInsulationDetectorActivity;

import app.base.observer.BaseObserver;
import app.chart.TableRowBuilder;
import app.chart.format2.ElectricGridBuilder;

import java.util.ArrayList;
import java.util.List;

public class FeederModuleCallback extends BaseObserver<ModuleDetailCapacityBean> {
    public final FeederInsulationDetectorActivity activity;
    public final Context context;
    /**
     * Doubled before it goes to buildDictionaryItems for the summary, but passed unchanged to
     * appendModuleGridItems.
     */
    public final int index ;
    public FeederModuleCallback(FeederInsulationDetectorActivity activity, Context context, int index) {
        this.activity = activity;
        this.context = context;
        this.index = index;
    }

    @Override
    public void onResult(ModuleDetailCapacityBean response) {
        if (activity.isFinishing()) {
            FeederInsulationDetectorActivity.hideProgressDialog(activity);
            return;
        }
        if (response == null) {
            activity.showToast(context.getString(R.string.conn_hosts_fail), "");
            FeederInsulationDetectorActivity.hideProgressDialog(activity);
            return;
        }
        if (response.result != 0) {
            String string = context.getString(R.string.query_result) + response.desc;
            activity.showToast(string, "");
            FeederInsulationDetectorActivity.hideProgressDialog(activity);
            if (FeederInsulationDetectorActivity.getSummaryAdapter(activity) != null) {
                DictionaryBean bean = new DictionaryBean();
                bean.count = 0;
                // The summary is built from a fresh bean with count 0 instead of the failed
                // response. Its index is doubled: index 1 gives 2.
                List<GridItemBean> data = ElectricGridBuilder.buildDictionaryItems(context, bean, index * 2);
                FeederInsulationDetectorActivity.getSummaryAdapter(activity).setData(data);
            }

            if (FeederInsulationDetectorActivity.getSecondaryTableAdapter(activity) != null) {
                List<GridItemBean> data = new ArrayList<GridItemBean>();
                FeederInsulationDetectorActivity.getSecondaryTableAdapter(activity).setData(data);
            }

            FeederInsulationDetectorActivity.hideProgressDialog(activity);
            return;
        }
        if (FeederInsulationDetectorActivity.getSummaryAdapter(activity) != null) {
            // A null data list counts as 0. For example, 3 entries give count 3, and only that
            // count is set on the new bean passed to the builder.
            int count = response.data == null ? 0 :response.data.size();
            DictionaryBean bean = new DictionaryBean();
            bean.count = count;

            List<GridItemBean> data = ElectricGridBuilder.buildDictionaryItems(context, bean, index * 2);
            FeederInsulationDetectorActivity.getSummaryAdapter(activity).setData(data);
        }

        List<DCPModuleBean> lists = response.getmListDC();
        List<GridItemBean> gridItems = response.getmListTitle();
        // A null module list and an empty one both take the else branch and clear the table.
        if ((lists == null ? 0 : lists.size()) > 0) {

            if (FeederInsulationDetectorActivity.getSecondaryTableAdapter(activity) != null) {
                // The module list and the response's title items are combined into the rows for
                // the secondary table.
                List<GridItemBean> concatList = TableRowBuilder.appendModuleGridItems
                        (context, lists, index, gridItems);
                FeederInsulationDetectorActivity.getSecondaryTableAdapter(activity).setData(concatList);
            }
        } else {
            if (FeederInsulationDetectorActivity.getSecondaryTableAdapter(activity) != null) {
                List<GridItemBean> data = new ArrayList<GridItemBean>();
                FeederInsulationDetectorActivity.getSecondaryTableAdapter(activity).setData(data);
            }
        }
        // The success path hides the dialog only here, after both adapters are updated.
        FeederInsulationDetectorActivity.hideProgressDialog(activity);
    }
}

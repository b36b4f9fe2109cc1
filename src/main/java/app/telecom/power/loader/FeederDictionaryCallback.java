/*
 * Turns the dictionary response for one feeder table into rows for the activity's grid adapters,
 * then calls requestInsulationDetail so the next load begins. If the activity is finishing or the
 * response is null, it hides the progress dialog and returns. For a null response it also shows
 * the connection-failure toast first. A non-zero result fills the protocol grid with zero-count
 * items, empties the data table and puts one spacer entry in place. Success builds the protocol
 * grid with count 1 and fills the data table from TableRowBuilder.
 */
package app.telecom.power.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ips.GridItemBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.dcpower.dictionary.FeederInsulationDetectorActivity;

import app.base.observer.BaseObserver;
import app.chart.TableRowBuilder;
import app.chart.format2.ElectricGridBuilder;

import java.util.ArrayList;
import java.util.List;

public class FeederDictionaryCallback extends BaseObserver<DictionaryBean> {
    public final FeederInsulationDetectorActivity activity;
    public final Context context;
    /**
     * Table position given to both grid builders so they build items for the right table.
     */
    public final int index;
    public FeederDictionaryCallback(FeederInsulationDetectorActivity activity, Context context, int index) {
        this.activity = activity;
        this.context = context;
        this.index = index;
    }

    @Override
    public void onResult(DictionaryBean response) {
        if (activity.isFinishing()) {
            FeederInsulationDetectorActivity.hideProgressDialog(activity);
            return;
        }
        if (response == null) {
            activity.showToast(context.getString(R.string.conn_hosts_fail), "");
            FeederInsulationDetectorActivity.hideProgressDialog(activity);
            return;
        }
        // Any non-zero result takes this branch, including the -1112 that the request and error
        // mapper in this package put into their fallback beans.
        if (response.result != 0) {
            // count is forced to 0 before building, so buildDictionaryItems makes the zero-count
            // form of the protocol grid, whatever the response held.
            response.count = 0;
            List<GridItemBean> data = ElectricGridBuilder.buildDictionaryItems(context, response, index);
            if (FeederInsulationDetectorActivity.getProtocolAdapter(activity) != null) {
                FeederInsulationDetectorActivity.getProtocolAdapter(activity).setData(data);
            }
            List<GridItemBean> emptyRows = new ArrayList<GridItemBean>();
            if (FeederInsulationDetectorActivity.getDataTableAdapter(activity) != null) {
                FeederInsulationDetectorActivity.getDataTableAdapter(activity).setData(emptyRows);
            }
            if (FeederInsulationDetectorActivity.getSpacerAdapter(activity) != null) {
                List<String> spacerData = new ArrayList<String>();
                // The spacer adapter gets a list holding only "-1", so its earlier contents are
                // replaced.
                spacerData.add("-1");
                FeederInsulationDetectorActivity.getSpacerAdapter(activity).setData(spacerData);
            }
        } else {
            if (FeederInsulationDetectorActivity.getProtocolAdapter(activity) != null) {
                // count is set to 1 only when the protocol adapter exists, because
                // buildDictionaryItems reads it from the response.
                response.count = 1;
                List<GridItemBean> data = ElectricGridBuilder.buildDictionaryItems(context, response, index);
                FeederInsulationDetectorActivity.getProtocolAdapter(activity).setData(data);
            }
            if (FeederInsulationDetectorActivity.getDataTableAdapter(activity) != null) {
                List<GridItemBean> data = TableRowBuilder.buildDictionaryGridItems(context, index, response);
                FeederInsulationDetectorActivity.getDataTableAdapter(activity).setData(data);
            }
        }
        // Reached after both result branches but not after the early returns, so the detail
        // request follows only a response that was applied; the dialog is not hidden here.
        FeederInsulationDetectorActivity.requestInsulationDetail(activity);
    }
}

/*
 * Handles the dictionary reply for a SafetyFragment: on success it turns the reply into rows
 * through ElectricChartHelper.buildYxRows and gives them to the grid adapter, then moves on to
 * loading the third group of modules. A detached or finishing fragment, or a null reply, only
 * hides the progress and stops the chain.
 */
package app.safety.request;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.observer.BaseObserver;
import app.chart.ElectricChartHelper;

/**
 * description 字典数据请求回调<br/>
 */
public class PredictiveRequest extends BaseObserver<DictionaryBean> {

    public final SafetyFragment fragment;

    public final Context context;

    public PredictiveRequest(SafetyFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(DictionaryBean value) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            SafetyFragment.invokeHideProgress(fragment);
            return;
        }
        if (value == null) {
            ((SafetyActivity) fragment.getActivity())
                    .showToast(context.getString(R.string.toast_send_failure), "");
            SafetyFragment.invokeHideProgress(fragment);
            return;
        }
        int result = value.result;
        // Starts empty, so a nonzero result still replaces the grid's data with an empty list.
        List<DataRowBean> yxRows = new ArrayList<DataRowBean>();
        if (result == 0) {
            yxRows = ElectricChartHelper.buildYxRows(context, value);
        }
        // The header is hidden on every path that gets past the early returns, whatever the
        // result.
        SafetyFragment.getHeaderText(fragment).setVisibility(View.GONE);
        if (SafetyFragment.getGridAdapter(fragment) != null) {
            SafetyFragment.getGridAdapter(fragment).setData(yxRows);
        }
        // Called for both success and nonzero results, so the next load step always follows a
        // non-null reply.
        SafetyFragment.invokeLoadThirdModules(fragment);
    }

}

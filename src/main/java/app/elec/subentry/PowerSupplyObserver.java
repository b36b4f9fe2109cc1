/*
 * Handles the power-supply result for LoadAnalysisFragment. A detached or finishing activity only
 * hides loading, and a null bean shows a parse-error toast. Result 0 hands the bean to the
 * fragment for processing, and this method does not hide loading itself in that case. Any other
 * result, including the local -1112, empties the list, hides loading, and shows a failure toast
 * built from the message SystemTools maps for the code.
 */
package app.elec.subentry;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.PowerSupplyBean;
import com.nortavo.eva.ui.elecmanager.LoadAnalysisActivity;

import java.util.ArrayList;

/**
 * 电气数据订阅者
 *
 */
public class PowerSupplyObserver extends BaseObserver<PowerSupplyBean> {
    public final LoadAnalysisFragment fragment;
    public final Context context;

    public PowerSupplyObserver(LoadAnalysisFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(PowerSupplyBean powerSupplyBean) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            LoadAnalysisFragment.callHideLoading(fragment);
            return;
        }
        if (powerSupplyBean == null) {// 电气信息不存在
            ((LoadAnalysisActivity) fragment.getActivity()).showToast(context.getString(R.string.error_in_parsing_data), "");
            LoadAnalysisFragment.callHideLoading(fragment);
        } else {
            // Only 0 counts as success. For example, -1112 from PowerSupplyErrorFallback takes the
            // default branch.
            switch (powerSupplyBean.result) {
                case 0:
                    LoadAnalysisFragment.callProcessPowerSupply(fragment,powerSupplyBean);
                    break;
                default: // 显示错误信息
                    // An empty list goes to updateData before the toast, so the error path leaves
                    // no rows from this result.
                    fragment.updateData(new ArrayList<>());
                    LoadAnalysisFragment.callHideLoading(fragment);
                    ((LoadAnalysisActivity) fragment.getActivity()).showToast(context.getString(R.string.fail_description) +
                                    SystemTools.getInstance(context).getErrorMessage(context, powerSupplyBean.result)
                            , "");
                    break;
            }
        }
    }
}

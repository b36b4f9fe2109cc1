/*
 * Handles the electric-data result for LoadAnalysisFragment. If the host activity is gone or
 * finishing, it only hides the loading state. A null bean shows a parse-error toast and hides
 * loading. Otherwise the fragment's page position picks the next load: position 1 loads electric
 * power, position 2 loads device items, and any other position does nothing more.
 */
package app.elec.subentry;

import android.content.Context;

import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.elecmanager.LoadAnalysisActivity;

/**
 * 电气数据订阅者
 *
 */
public class ElectricObserver2 extends BaseObserver<ElectricBean> {
    public final LoadAnalysisFragment fragment;
    public final Context context;

    public ElectricObserver2(LoadAnalysisFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(ElectricBean electricBean) {
        // Checked first so that the later cast to LoadAnalysisActivity and the toast never run
        // against a detached or closing fragment.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            LoadAnalysisFragment.callHideLoading(fragment);
            return;
        }
        if (electricBean == null) {// 电气信息不存在
            ((LoadAnalysisActivity) fragment.getActivity()).showToast(context.getString(R.string.error_in_parsing_data), "");
            LoadAnalysisFragment.callHideLoading(fragment);
        } else {
            int result = electricBean.result;
            switch (LoadAnalysisFragment.getPosition(fragment)) {
                case 1:
                    LoadAnalysisFragment.callLoadElectricPower(fragment);
                    break;
                case 2:
                    LoadAnalysisFragment.callLoadDeviceItems(fragment);
                    break;
                default:
                    break;
            }
        }
    }
}

/*
 * Main-thread receiver for the device-item request started by
 * LoadAnalysisFragment.loadDeviceItems. If the host activity is gone or finishing, or the bean is
 * null, it hides loading; the null case also shows a params_error toast. Every other bean,
 * whatever its result code, goes on to loadSubItemRank.
 */
package app.elec.subentry;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.DeviceItemBeanJson;
import com.nortavo.eva.ui.elecmanager.LoadAnalysisActivity;

import app.base.observer.BaseObserver;

public class DeviceItemObserver extends BaseObserver<DeviceItemBeanJson> {

    public final LoadAnalysisFragment fragment;
    public final Context context;

    public DeviceItemObserver(LoadAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(DeviceItemBeanJson deviceItemBeanJson) {
        if (this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing()) {
            LoadAnalysisFragment.callHideLoading(this.fragment);
            return;
        }
        if (deviceItemBeanJson == null) {
            ((LoadAnalysisActivity) this.fragment.getActivity()).showToast(this.context.getString(R.string.params_error), "");
            LoadAnalysisFragment.callHideLoading(this.fragment);
            return;
        }
        // A failed result still moves on, including the -1112 bean from DeviceItemErrorMapper.
        // Loading is not hidden here, and loadSubItemRank shows the dialog again.
        if (deviceItemBeanJson.result != 0) {
            LoadAnalysisFragment.callLoadSubItemRank(fragment);
            return;
        }
        LoadAnalysisFragment.callLoadSubItemRank(fragment);
    }
}

/*
 * Main-thread receiver for the electric-data result. A missing or finishing activity, or a null
 * bean, only hides loading; the null case also shows a params_error toast. Any non-null bean,
 * including a -1112 error bean, goes on to LoadAnalysisFragment2.reloadRanks, and its result code
 * is not checked first.
 */
package app.elec.subentry;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.elecmanager.LoadAnalysisActivity;

import app.base.observer.BaseObserver;

public class ElectricObserver extends BaseObserver<ElectricBean> {

    public final LoadAnalysisFragment2 fragment;
    public final Context context;

    public ElectricObserver(LoadAnalysisFragment2 fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(ElectricBean electricBean) {
        // This runs first, so the cast to LoadAnalysisActivity below only happens while an
        // activity exists.
        if (this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing()) {
            LoadAnalysisFragment2.hideLoadingOf(this.fragment);
            return;
        }
        if (electricBean == null) {
            ((LoadAnalysisActivity) this.fragment.getActivity()).showToast(this.context.getString(R.string.params_error), "");
            LoadAnalysisFragment2.hideLoadingOf(this.fragment);
            return;
        }
        int code = electricBean.result;
        LoadAnalysisFragment2.reloadRanks(fragment);
    }
}

/*
 * Main-thread receiver for the sub-item rank result. A missing or finishing activity just hides
 * loading, and a null bean shows a params_error toast. A nonzero result shows read_parameter_fail
 * followed by the bean's desc, and a zero result goes to LoadAnalysisFragment2.applyRank. Every
 * path ends with loading hidden.
 */
package app.elec.subentry;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.SubItemRankBean;
import com.nortavo.eva.ui.elecmanager.LoadAnalysisActivity;

import app.base.observer.BaseObserver;

public class SubItemRankObserver extends BaseObserver<SubItemRankBean> {

    public final LoadAnalysisFragment2 fragment;
    public final Context context;

    public SubItemRankObserver(LoadAnalysisFragment2 fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(SubItemRankBean rankBean) {
        if (this.fragment.getActivity() == null || ((LoadAnalysisActivity) this.fragment.getActivity()).isFinishing()) {
            LoadAnalysisFragment2.hideLoadingOf(this.fragment);
            return;
        }
        if (rankBean == null) {
            ((LoadAnalysisActivity) this.fragment.getActivity()).showToast(this.context.getString(R.string.params_error), "");
            LoadAnalysisFragment2.hideLoadingOf(this.fragment);
            return;
        }
        // The -1112 bean from SubItemRankErrorMapper lands here, so its toast reads
        // read_parameter_fail followed by the params_error text.
        if (rankBean.result != 0) {
            ((LoadAnalysisActivity) this.fragment.getActivity()).showToast(this.context.getString(R.string.read_parameter_fail) + rankBean.desc, "");
            LoadAnalysisFragment2.hideLoadingOf(this.fragment);
        } else {
            LoadAnalysisFragment2.applyRank(this.fragment, rankBean);
        }
        // This also runs after applyRank, so loading is hidden on success too.
        LoadAnalysisFragment2.hideLoadingOf(this.fragment);
    }
}

/*
 * Puts a sorted predictive diagnosis list into the fragment's adapter and ends the loading state.
 */
package app.pdp.loader;

import com.nortavo.eva.entity.PredictiveDiagnosisBean;

import java.util.List;

import app.base.observer.BaseObserver;

/**
 * Description: 排序后的预测诊断列表处理 <br/>
 */
public class PredictiveDiagnosisListObserver extends BaseObserver<List<PredictiveDiagnosisBean>> {

    public final PredictiveDiagnosisFragment fragment;

    public PredictiveDiagnosisListObserver(PredictiveDiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<PredictiveDiagnosisBean> list) {
        // A missing or finishing activity skips the adapter update.
        if (fragment.getActivity() == null
                || fragment.getActivity().isFinishing()) {
            //停止加载更多
            fragment.dismissLoading();
            return;
        }
        // A null or empty list keeps the adapter's current rows instead of clearing them; loading
        // is still dismissed.
        if (null != list && list.size() > 0) {
            PredictiveDiagnosisFragment.getAdapter(fragment).replaceItems(list);
        }
        fragment.dismissLoading();
    }
}

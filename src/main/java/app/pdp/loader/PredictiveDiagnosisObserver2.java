/*
 * Handles a predictive diagnosis reply for the fragment. A failure toasts the server's
 * description; a success stores the bean on the fragment, picks the list for the current tab and
 * displays it. updateHint gets 2 on failure, 0 when the tab's list has rows, and 1 when that list
 * is empty or null. Loading is dismissed on every path.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.PredictiveDiagnosisBean;
import com.nortavo.eva.ui.operation.PredictiveDiagnosisActivity;

import java.util.List;

import app.base.observer.BaseObserver;

/**
 * Description: 预测诊断查询结果处理 <br/>
 */
public class PredictiveDiagnosisObserver2 extends BaseObserver<PredictiveDiagnosisBean> {

    /**
     * 上下文引用
     */
    public final PredictiveDiagnosisFragment fragment;
    public final Context context;

    public PredictiveDiagnosisObserver2(PredictiveDiagnosisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(PredictiveDiagnosisBean bean) {
        // No toast is possible without a live activity, so only loading is stopped.
        if (fragment.getActivity() == null
                || fragment.getActivity().isFinishing()) {
            //停止加载更多
            fragment.dismissLoading();
            return;
        }
        // A null reply shows the timeout text but leaves the hint and the cached bean as they
        // were.
        if (bean == null) {
            ((PredictiveDiagnosisActivity) fragment.getActivity()).showToast(
                    context.getString(R.string.value_request_timeout), "");
            fragment.dismissLoading();
            return;
        }
        // Any non-zero code, including -1112 from the error mapper, keeps the previously cached
        // bean.
        if (bean.result != 0) {

            ((PredictiveDiagnosisActivity) fragment.getActivity()).showToast(
                    fragment.getContext().getString(R.string.value_request_failed) + bean.desc, "");
            fragment.updateHint(2);
        } else {
            // The fetched bean replaces the fragment's cached one, so the lists below are this
            // reply's and a later pull-down shows them without a request.
            fragment.predictiveDiagnosisBean = bean;
            // mList1 is the default, so a tab index outside 0 to 4 shows the first list; tab 3,
            // for example, selects mList4.
            List<PredictiveDiagnosisBean> list = null == PredictiveDiagnosisFragment.getDiagnosisBean(fragment) ? null : PredictiveDiagnosisFragment.getDiagnosisBean(fragment).getmList1();
            switch (PredictiveDiagnosisFragment.getTabIndex(fragment)) {
                case 0:
                    list = null == PredictiveDiagnosisFragment.getDiagnosisBean(fragment) ? null : PredictiveDiagnosisFragment.getDiagnosisBean(fragment).getmList1();
                    break;
                case 1:
                    list = null == PredictiveDiagnosisFragment.getDiagnosisBean(fragment) ? null : PredictiveDiagnosisFragment.getDiagnosisBean(fragment).getmList2();
                    break;
                case 2:
                    list = null == PredictiveDiagnosisFragment.getDiagnosisBean(fragment) ? null : PredictiveDiagnosisFragment.getDiagnosisBean(fragment).getmList3();
                    break;
                case 3:
                    list = null == PredictiveDiagnosisFragment.getDiagnosisBean(fragment) ? null : PredictiveDiagnosisFragment.getDiagnosisBean(fragment).getmList4();
                    break;
                case 4:
                    list = null == PredictiveDiagnosisFragment.getDiagnosisBean(fragment) ? null : PredictiveDiagnosisFragment.getDiagnosisBean(fragment).getmList5();
                    break;
            }

            // A null list counts as size 0 and gets the empty hint.
            if ((null == list ? 0 : list.size()) > 0) {
                fragment.displayList(list);
                fragment.updateHint(0);
            } else {
                fragment.updateHint(1);
            }
        }
        fragment.dismissLoading();
    }
}

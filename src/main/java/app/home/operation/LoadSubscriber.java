/*
 * Takes the 1214 reply for IntelligentSecurityFragment. Result 0 becomes cards, and any other
 * outcome, including a missing host activity, ends with the loading state cleared.
 */
package app.home.operation;

import android.content.Context;

import com.nortavo.eva.entity.json.SafetyContentJsonBean;
import com.nortavo.eva.ui.BaseActivity;

import app.base.observer.BaseObserver;

/**
 * Builds the cards from a 1214 reply; a failed reply only shows its text and ends the loading.
 */
public class LoadSubscriber extends BaseObserver<SafetyContentJsonBean> {
    public final IntelligentSecurityFragment fragment;
    public final Context context;

    public LoadSubscriber(IntelligentSecurityFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(SafetyContentJsonBean bean) {
        // A detached or finishing host gets neither a toast nor cards, but its loading state is
        // still cleared.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            fragment.hideLoadingState();
        } else if (bean == null || bean.result != 0) {
            ((BaseActivity) fragment.getActivity()).showToast(bean == null ? "" : bean.desc, "");
            fragment.hideLoadingState();
        } else {
            fragment.buildCards(bean);
        }
    }
}

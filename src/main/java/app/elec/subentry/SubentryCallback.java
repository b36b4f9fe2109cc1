/*
 * Handles the reply to a subentry-name request for a LoadAnalysisFragment. If the host activity is
 * gone or finishing, or the reply is null, it hides the loading indicator and stops; a null reply
 * also gets a loading-error toast. Any other reply moves on to loading the sub-item rank.
 */
package app.elec.subentry;

import android.content.Context;

import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.SubentryNameBeanJson;
import com.nortavo.eva.ui.elecmanager.LoadAnalysisActivity;

public class SubentryCallback extends BaseObserver<SubentryNameBeanJson> {
    public final LoadAnalysisFragment owner;
    public final Context context;

    public SubentryCallback(LoadAnalysisFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onResult(SubentryNameBeanJson subentryNameBean) {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            LoadAnalysisFragment.callHideLoading(owner);
            return;
        }
        if (subentryNameBean == null) {
            ((LoadAnalysisActivity) owner.getActivity()).showToast(context.getString(R.string.error_code_loading), "");
            LoadAnalysisFragment.callHideLoading(owner);
            return;
        }
        int result = subentryNameBean.result;
        // A result of -1112 also reaches here and still leads on to rank loading.
        if (result == 0) {
            LoadAnalysisFragment.callLoadSubItemRank(owner);
        } else {
            LoadAnalysisFragment.callLoadSubItemRank(owner);
        }
    }
}

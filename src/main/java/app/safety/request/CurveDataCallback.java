/*
 * Receives the parsed curve reply for a TeleControlFragment on the main thread and either fills
 * the fragment's energy adapter with the reply's station list or shows a failure message. A
 * missing bean or a non-zero result is treated as failure. Every path ends by hiding the
 * fragment's progress indicator, so the spinner shown for the request is closed whatever the
 * outcome.
 */
package app.safety.request;

import android.content.Context;

import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import java.util.List;

public class CurveDataCallback extends BaseObserver<CurveBean> {
    public final TeleControlFragment owner;
    public final Context context;

    public CurveDataCallback(TeleControlFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onResult(CurveBean chartBean) {
        // Return early when the host activity is gone or finishing, because the later casts to
        // SafetyActivity and the message dialogs need a live activity.
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            TeleControlFragment.hideProgress(owner);
            return;
        }

        if (chartBean == null) {
            ((SafetyActivity) owner.getActivity()).showMessage(context.getString(R.string.error_in_parsing_data), "");
            TeleControlFragment.hideProgress(owner);
            return;
        }
        // Any non-zero result counts as failure: the chart adapter is handed null stations and the
        // server's desc is appended to the failure text.
        if (chartBean.result != 0) {
            TeleControlFragment.getEnergyAdapter(owner).setStations(null);
            ((SafetyActivity) owner.getActivity()).showMessage(context.getString(R.string.fail_description) + chartBean.desc, "");
        } else {
            List<StationEnergyBean> stations = chartBean.getmList();
            TeleControlFragment.getEnergyAdapter(owner).setStations(stations);
        }
        // 网络加载完成的处理
        TeleControlFragment.hideProgress(owner);
    }
}

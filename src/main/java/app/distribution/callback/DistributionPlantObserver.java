/*
 * Receives the status code of the distribution-room list load for DistributionPlantFragment. It
 * dismisses the fragment's progress indicator, then either shows a timeout toast or hands the list
 * given at construction to the fragment's adapter.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;

import app.base.observer.BaseObserver;

import java.util.List;

/**
 * 获取配电房列表的观察者
 */
public class DistributionPlantObserver extends BaseObserver<Integer> {

    public final DistributionPlantFragment presenter;
    public final List items;
    public final Context context;

    public DistributionPlantObserver(DistributionPlantFragment presenter, List items,
                                     Context context) {
        this.presenter = presenter;
        this.items = items;
        this.context = context;
    }

    @Override
    public void onResult(Integer integer) {
        // Checked before any cast, because a fragment with no activity has nowhere to show a
        // toast.
        if (presenter.getActivity() == null || presenter.getActivity().isFinishing()) {
            DistributionPlantFragment.dismissProgressOf(presenter);
            return;
        }
        DistributionPlantFragment.dismissProgressOf(presenter);
        // Any non-zero code is shown as a timeout. The cast requires the host activity to be a
        // DistributionPlantActivity.
        if (integer != 0) {
            ((DistributionPlantActivity) presenter.getActivity()).showToast(context.getString(
                    R.string.timeout_hints), "");
        } else {
            if (DistributionPlantFragment.getAdapter(presenter) != null) {
                DistributionPlantFragment.getAdapter(presenter).setData(items);
                DistributionPlantFragment.getAdapter(presenter).refresh();
            }
        }
    }
}

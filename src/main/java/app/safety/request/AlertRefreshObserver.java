/*
 * Takes the status from an alert update step and, on 0, reloads the fragment's alert adapter from
 * its message list before dismissing progress.
 */
package app.safety.request;

import app.base.observer.BaseObserver;

public class AlertRefreshObserver extends BaseObserver<Integer> {
    public final EnergyChartFragment fragment;

    public AlertRefreshObserver(EnergyChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Integer result) {
        // If the activity is gone or finishing, it returns at once and progress is not dismissed
        // here.
        if (null == fragment.getActivity()
                || fragment.getActivity().isFinishing()) {
            return;
        }
        // Only 0 refreshes the adapter; any other value, such as -1100, skips the refresh but
        // still dismisses progress.
        if (result == 0)
            //数据源更新后刷新适配器
            EnergyChartFragment.getAlertAdapter(fragment).setData(EnergyChartFragment.getAlertMessages(fragment));
        EnergyChartFragment.callDismissProgress(fragment);
    }
}

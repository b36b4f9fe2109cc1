/*
 * Handles the integer status of an alert request: a result of 0 reloads the alert adapter with the
 * fragment's current alert messages. The progress indicator is hidden in every case except when
 * the activity is missing or finishing.
 */
package app.safety.request;

import app.base.observer.BaseObserver;

public class IntegerObserver extends BaseObserver<Integer> {

    public final SafetyFragment fragment;

    public IntegerObserver(SafetyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Integer result) {
        //校验Activity不为空、未销毁
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        //判断请求的结果是否为0请求数据成功
        if (result == 0) {
            // The adapter may not exist yet, so the refresh is skipped when it is null; the data
            // comes from the fragment's stored alert list.
            if (SafetyFragment.getAlertAdapter(fragment) != null) {
                //刷新当前的实时告警列表内容
                SafetyFragment.getAlertAdapter(fragment).setData(SafetyFragment.getAlertMessages(fragment));
            }
        }
        SafetyFragment.invokeHideProgress(fragment);
    }

}

/*
 * Acts on an integer result code. Only 0, and only when an adapter exists, redraws the alert list
 * from the fragment's shared list. The dialog is then dismissed unless the activity is missing or
 * finishing, in which case nothing happens.
 */
package app.safety.request;

import app.base.observer.BaseObserver;

public class ResultCodeCallback extends BaseObserver<Integer> {

    public final ElectricDetailFragment presenter;

    public ResultCodeCallback(ElectricDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Integer resultCode) {
        if (null == presenter.getActivity() || presenter.getActivity().isFinishing()) {
            return;
        }
        if (resultCode == 0 && presenter.getAlertAdapter() != null) {
            presenter.getAlertAdapter().setItems(presenter.getAlertMessages());
        }
        presenter.invokeDismissDialog();

    }
}

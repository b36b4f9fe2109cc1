/*
 * A Runnable that ends the pull-to-refresh state on the fragment's refresh list view, and does
 * nothing when that view is null.
 */
package app.safety.request;

/**
 * @Description:更新数据列表
 */
public class RefreshCompleteTask implements Runnable {

    public final EnergyChartFragment presenter;

    public RefreshCompleteTask(EnergyChartFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        //更新数据列表
        if (presenter.getRefreshListView() != null) {
            presenter.getRefreshListView().onRefreshComplete();
        }
    }
}

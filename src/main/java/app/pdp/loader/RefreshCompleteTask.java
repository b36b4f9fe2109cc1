/*
 * Runnable that ends the pull-to-refresh state of the fragment's list view when run, and does
 * nothing if the list view does not exist yet.
 */
package app.pdp.loader;

/**
 * Description: 结束刷新状态的task。<br/>
 */
public class RefreshCompleteTask implements Runnable {

    public final PredictiveDiagnosisFragment fragment;

    public RefreshCompleteTask(PredictiveDiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (null != PredictiveDiagnosisFragment.getListView(fragment)) {
            PredictiveDiagnosisFragment.getListView(fragment).onRefreshComplete();
        }
    }
}

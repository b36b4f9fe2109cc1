/*
 * Takes the result code of the 1029 overview request and reads the parsed overview from
 * MessageOverviewParser. It rebuilds and redraws the tiles, then ends the pull-to-refresh whenever
 * the host is still shown.
 */
package app.home.operation;

import app.base.observer.BaseObserver;
import app.data.parse.MessageOverviewParser;

import com.nortavo.eva.entity.MessageOverviewBean;

/**
 * On result 0 rebuilds the tiles with the electricity-manager message count of the overview, then
 * ends the pull-to-refresh.
 */
public class StationLoadObserver extends BaseObserver<Integer> {
    public final StationHomeFragment owner;

    public StationLoadObserver(StationHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Integer result) {
        // A gone or finishing host returns here and leaves the refresh header as it is.
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        MessageOverviewBean overview = MessageOverviewParser.getInstance().getOverview();
        if (result != null && result == 0 && overview != null) {
            owner.buildItems(overview.getElecManagerCount());
            owner.notifyAdapterChanged();
        }
        // A failed code or a missing overview also reaches this line, so the refresh still ends.
        StationHomeFragment.stopRefreshing(owner);
    }
}

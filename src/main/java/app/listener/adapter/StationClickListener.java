/*
 * Forwards a station row click to the adapter's ItemActionListener, with 3 as the first argument
 * and the station last, and does nothing when no listener is set; the tree and the selection are
 * left unchanged.
 */
package app.listener.adapter;

import android.view.View;

import com.nortavo.eva.entity.StationBean;

public class StationClickListener implements View.OnClickListener {
    public final ProjectTreeAdapter adapter;
    public final StationHolder holder;
    public final StationBean station;

    public StationClickListener(ProjectTreeAdapter adapter, StationHolder holder, StationBean station) {
        this.adapter = adapter;
        this.holder = holder;
        this.station = station;
    }

    @Override
    public void onClick(View v) {
        //站点可以多次点击
        if (ProjectTreeAdapter.getListener(adapter) != null) {
            ProjectTreeAdapter.getListener(adapter).onItemAction(3, holder.container, 1, station);
        }
    }
}

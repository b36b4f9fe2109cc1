/*
 * Passes the tapped station to the dialog's StationSelectListener, then dismisses the dialog; with
 * no listener set, a tap does nothing.
 */
package app.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.nortavo.eva.entity.StationBean;

public class StationItemClickListener implements AdapterView.OnItemClickListener {
    public final StationSelectDialog dialog;

    public StationItemClickListener(StationSelectDialog dlg) {
        this.dialog = dlg;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (StationSelectDialog.getListener(dialog) != null) {
            // position indexes the stations list the adapter was built from; getStations returns a
            // raw List, so the cast is needed.
            StationBean station = (StationBean) StationSelectDialog.getStations(dialog).get(position);

            StationSelectDialog.getListener(dialog).onStationSelected(station);
            if (StationSelectDialog.getDialog(dialog) != null) {
                StationSelectDialog.getDialog(dialog).dismiss();
            }
        }
    }
}

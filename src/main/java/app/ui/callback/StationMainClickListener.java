/*
 * Leaves the station screen for the main page on click.
 */
package app.ui.callback;

import android.view.View;

import com.nortavo.eva.ui.StationLocationOffLineActivity;
import com.nortavo.eva.ui.main.MainPageActivity;

public class StationMainClickListener implements View.OnClickListener {

    public final StationLocationOffLineActivity activity;

    public StationMainClickListener(StationLocationOffLineActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startTargetActivity(MainPageActivity.class);
        // finish after starting the new screen removes the station screen from the back stack, so
        // pressing back does not return to it.
        activity.finish();
    }
}

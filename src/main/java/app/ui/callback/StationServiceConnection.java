/*
 * Connects to a service for the station screen, but both callbacks are empty. Binding through it
 * changes nothing in the activity, on connect or on disconnect.
 */
package app.ui.callback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.nortavo.eva.ui.StationLocationOffLineActivity;

public class StationServiceConnection implements ServiceConnection {

    public final StationLocationOffLineActivity stationLocationOffLineActivity;

    public StationServiceConnection(StationLocationOffLineActivity activity){
        this.stationLocationOffLineActivity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}

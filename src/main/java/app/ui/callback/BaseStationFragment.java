/*
 * Supplies a lazily created fragment base that shows the current station in a shared title bar,
 * while subclasses choose the layout and load the data. When the lazy view is created, the
 * subclass layout is inflated and setupViews runs. It takes the station from the "StationBean"
 * argument, or from StationManager, styles the title icon and name, and caches the notification
 * service. It then registers a dismiss listener and calls loadData last. On each lazy resume the
 * station is read again from StationManager, so from then on a station passed as an argument is
 * replaced by the manager's value.
 */
package app.ui.callback;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;

import app.common.text.ListenerRegistry;
import app.config.StationManager;
import app.home.operation.BaseFragment2;

public abstract class BaseStationFragment extends BaseFragment2 {
    public Context appContext = null;
    public StationBean station = null;
    public Notification notification = null;
    public NotificationManager notificationManager = null;

    /**
     * Called last in setupViews, after station and the title bar are set, so implementations can
     * read station.
     */
    public abstract void loadData();
    /**
     * Layout resource inflated before setupViews; it must contain the right_lay, title_icon and
     * title_name views that setupViews dereferences.
     */
    public abstract int getLayoutId();

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Any exception from inflation or setup, such as a missing title view, is only printed,
        // which can leave the fragment partly set up and loadData not called.
        try {
            setContentView(getLayoutId());
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupViews() {
        appContext = EApplication.getInstance().getApplicationContext();
        Bundle extra = getArguments();
        if (null != extra) {
            station = (StationBean) extra.getSerializable("StationBean");
        }
        if (station == null) {
            station = StationManager.getInstance().getStation();
        }
        RelativeLayout rlRight = (RelativeLayout) findViewById(R.id.right_lay);
        RelativeLayout rlTitle = (RelativeLayout) findViewById(R.id.title);
        rlRight.setVisibility(View.VISIBLE);
        rlRight.setOnClickListener(null);

        ImageView imageTitle = (ImageView) findViewById(R.id.title_icon);
        imageTitle.setImageResource(R.drawable.imgae_server);
        imageTitle.setVisibility(View.VISIBLE);
        // The icon is a square iconSize by iconSize, offset by iconMargin on the left only.
        int iconSize = (int) appContext.getResources().getDimension(mivania.libdialog.R.dimen.x28);
        int iconMargin = (int) appContext.getResources().getDimension(mivania.libdialog.R.dimen.x8);
        RelativeLayout.LayoutParams param_icon = new RelativeLayout.LayoutParams(iconSize, iconSize);
        param_icon.setMargins(iconMargin, 0, 0, 0);
        imageTitle.setLayoutParams(param_icon);

        TextView titleName = (TextView) findViewById(R.id.title_name);
        titleName.setText(station==null?"":station.getStationName());
        if (null == notificationManager) {
            notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        registerStationListener();
        loadData();
    }

    public final void registerStationListener() {
        ListenerRegistry.getInstance().setDismissListener(new StationListenerAdapter(this));
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        station = StationManager.getInstance().getStation();
        TextView titleName = (TextView) findViewById(R.id.title_name);
        titleName.setText(station==null?"":station.getStationName());
    }
}

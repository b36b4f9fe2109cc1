/*
 * Abstract base for detail screens that share a title bar with a back icon, a progress dialog and
 * a notification reset. initData builds the title bar, shows the dialog, cancels all notifications
 * and then calls the subclass's loadData. The subclass gives its layout through
 * getContentLayoutId. showStationMenu offers a chooser of four navigation entries, and only when
 * the given activity is a StationLocationOffLineActivity.
 */
package com.nortavo.eva.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.StationSelectDialog;
import app.ui.callback.StationNavigationCallback;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

public abstract class INotifyActivity extends BaseActivity {

    public TextView titleView = null;
    public EProgressDialog progressDialog = null;
    public Notification notification = null;
    public String notifyMessage = null;
    public final int notifyId = 127;
    public NotificationManager notificationManager = null;
    /**
     * The handler holds the activity only through a WeakReference, so queued messages do not keep
     * it in memory.
     */
    public INotifyActivity.NotifyHandler mHandler = new INotifyActivity.NotifyHandler(this);

    @Override
    public int getLayoutId() {
        // Delegates to the subclass, which must return a layout that contains the title-bar views
        // looked up in initData.
        return this.getContentLayoutId();
    }

    @Override
    public void initData() {
        Context context = this.getApplicationContext();

        RelativeLayout rlBack = INotifyActivity.this.findViewById(R.id.id_title_bar_back);
        RelativeLayout rlRight = INotifyActivity.this.findViewById(R.id.id_title_bar_right);
        rlBack.setVisibility(View.VISIBLE);
        // The back area is shown but given a null listener, so tapping it does nothing here.
        rlBack.setOnClickListener((View.OnClickListener)null);

        ImageView back = INotifyActivity.this.findViewById(R.id.id_title_bar_back_img);
        back.setImageResource(R.drawable.back);
        back.setVisibility(View.VISIBLE);
        // The icon is made square at the x28 dimension with an x8 left margin; new layout params
        // replace any set in the layout file.
        int iconWidth = (int)context.getResources().getDimension(mivania.libdialog.R.dimen.x28);
        int iconMarginLeft = (int)context.getResources().getDimension(mivania.libdialog.R.dimen.x8);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
        params.setMargins(iconMarginLeft, 0, 0, 0);
        back.setLayoutParams(params);

        rlRight.setVisibility(View.INVISIBLE);

        this.titleView = INotifyActivity.this.findViewById(R.id.id_title_bar_title);
        this.titleView.setText(context.getString(R.string.title_properties_infomation));

        // The dialog is created before showProgress, which skips a null dialog.
        this.progressDialog = new EProgressDialog((Activity)this, "", false, true);
        this.showProgress();

        // The service is fetched once and kept in the field; "notification" is the value of
        // Context.NOTIFICATION_SERVICE.
        if(this.notificationManager == null) {
            this.notificationManager = (NotificationManager)context.getSystemService("notification");
        }

        // Every notification of the app is cancelled each time one of these screens opens.
        if(this.notificationManager != null) {
            this.notificationManager.cancelAll();
        }

        // loadData runs last, so the title view, the dialog and the notification manager are ready
        // for the subclass.
        this.loadData();
    }

    public abstract void loadData();

    public void showProgress() {
        // Skips showing the dialog while the activity is finishing.
        if(!this.isFinishing()) {
            if(this.progressDialog != null) {
                this.progressDialog.show();
            }
        }
    }

    public void dismissProgress() {
        if(this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    public abstract int getContentLayoutId();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog when the activity is destroyed.
        this.dismissProgress();
    }

    public void showStationMenu(Context context, Activity activity, StationBean node) {
        // context and activity are null-checked but node is not, so node must be non-null when the
        // activity qualifies.
        if(context != null && activity != null) {
            if(activity instanceof StationLocationOffLineActivity) {
                List<StationBean> mMenu = new ArrayList<>();
                // The four entries carry ids 1 to 4 and each gets the same coordinates and address
                // from node.
                mMenu.add(new StationBean(context.getString(R.string.map_photorail), 1,
                        node.getLongitude(), node.getLatitude(), node.getStationAddress()));
                mMenu.add(new StationBean(context.getString(R.string.station_list_map), 2,
                        node.getLongitude(), node.getLatitude(), node.getStationAddress()));
                mMenu.add(new StationBean(context.getString(R.string.map_baidu), 3,
                        node.getLongitude(), node.getLatitude(), node.getStationAddress()));
                mMenu.add(new StationBean(context.getString(R.string.map_amap), 4,
                        node.getLongitude(), node.getLatitude(), node.getStationAddress()));

                StationSelectDialog chooser = new StationSelectDialog(
                        (StationLocationOffLineActivity)activity);
                chooser.builder();
                chooser.setTitle(context.getString(R.string.msg_select_location_navigation));
                chooser.setCancelable(true);
                chooser.setCanceledOnTouchOutside(true);
                chooser.setItems(mMenu, R.layout.dialog_listview_item,
                        node.getLongitude(), node.getLatitude(), node.getStationAddress(),
                        new StationNavigationCallback(this, context));
                chooser.show();
            }
        }
    }

    private static class NotifyHandler extends Handler {

        public WeakReference<INotifyActivity> activityRef;

        public NotifyHandler(INotifyActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        public void handleMessage(Message msg) {
            if (this.activityRef.get() != null) {
                Activity setting = (INotifyActivity)this.activityRef.get();
                if (setting != null && setting.isFinishing()) {
                    return;
                }
            }
        }
    }

}

/*
 * Handles a tap on an item in the device list popup. It reads the item's name and string id,
 * stores the id as the activity's keyword and shows the name in the clicked text view.
 * AlarmFilterRequest later sends that keyword as stationId.
 */
package app.alarm.realtime;

import android.widget.TextView;

import app.util.LogUtil;

import com.nortavo.eva.ui.main.RealTimeAlarmActivity;

import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

public class AlarmDeviceSelectListener implements ListPopupWindow.PopuWindowItemClickCallBack {
    public final RealTimeAlarmActivity activity;

    public AlarmDeviceSelectListener(RealTimeAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void popuWindowItemCallBack(PopupBean popupBean, TextView tv, int position, T object) {
        activity.getApplicationContext();
        String name = popupBean.getuName();
        String id = popupBean.getStrId();
        int uId = popupBean.getuId();
        LogUtil.logInfo(LogUtil.callerTag(), "-->打印点击的选项--uid=" + uId + "-->name=" + name + "-->id=" + id);
        RealTimeAlarmActivity.setKeyword(activity, id);

        // The popup may pass no text view; in that case only the keyword changes.
        if (tv != null) {
            tv.setText(String.valueOf(name));
        }
    }
}

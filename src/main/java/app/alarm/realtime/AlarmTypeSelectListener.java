/*
 * Handles a tap in the type popup by storing the item's int uId as the activity's station type,
 * which AlarmFilterRequest sends as level. It then shows the item's name in the clicked text view.
 */
package app.alarm.realtime;

import android.widget.TextView;

import app.util.LogUtil;

import com.nortavo.eva.ui.main.RealTimeAlarmActivity;

import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

public class AlarmTypeSelectListener implements ListPopupWindow.PopuWindowItemClickCallBack {
    public final RealTimeAlarmActivity activity;

    public AlarmTypeSelectListener(RealTimeAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void popuWindowItemCallBack(PopupBean popupBean, TextView tv, int position, T object) {
        String name = popupBean.getuName();
        String id = popupBean.getStrId();
        int uId = popupBean.getuId();
        LogUtil.logInfo(LogUtil.callerTag(), "-->打印点击的选项--uid=" + uId + "-->name=" + name + "-->id=" + id);
        // The int uId is used here, not the string id that the device and station popups read.
        RealTimeAlarmActivity.setStationType(activity, uId);

        if (tv != null) {
            tv.setText(String.valueOf(name));
        }
    }
}

/*
 * Handles a tap on a popup item by parsing its string id as an int and storing it as the
 * activity's selected index, which AlarmFilterRequest sends as devType. It then shows the item's
 * name in the clicked text view.
 */
package app.alarm.realtime;

import android.content.Context;
import android.widget.TextView;

import app.util.LogUtil;
import app.util.ValueFormatter;

import com.nortavo.eva.ui.main.RealTimeAlarmActivity;

import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

public class AlarmStationSelectListener implements ListPopupWindow.PopuWindowItemClickCallBack {
    public final RealTimeAlarmActivity activity;

    public AlarmStationSelectListener(RealTimeAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void popuWindowItemCallBack(PopupBean popupBean, TextView tv, int position, T object) {
        Context context = activity.getApplicationContext();
        String name = popupBean.getuName();
        String id = popupBean.getStrId();
        // A numeric id is parsed and any other id maps to -1; for example "3" gives 3 and "abc"
        // gives -1.
        int type = ValueFormatter.getInstance(context).isNumeric(id) ? Integer.parseInt(id) : -1;
        int uId = popupBean.getuId();
        LogUtil.logInfo(LogUtil.callerTag(), "-->打印点击的选项--uid=" + uId + "-->name=" + name + "-->id=" + id + "-->type=" + type);
        RealTimeAlarmActivity.setSelectedIndex(activity, type);

        // The popup may pass no text view; then only the selected index changes.
        if (tv != null) {
            tv.setText(String.valueOf(name));
        }
    }
}

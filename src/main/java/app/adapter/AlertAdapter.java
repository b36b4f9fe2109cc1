/*
 * Fills alert list rows with an alert's start and end times, comment, project, station and loop
 * names, and a status label whose text and colour follow the alert's warn status. The base
 * HelperListAdapter calls convert for each row it binds, and rows are reused, so each view that
 * convert touches is set again on every call. A tap on a row goes through a new
 * AlertItemClickListener to whatever AlertSelectCallback is registered when the tap happens.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortavo.eva.entity.AlertMessageBean;

import java.util.ArrayList;
import java.util.List;

import app.widget.adapter.HelperListAdapter;
import app.widget.adapter.ViewHolderHelper;
import mivania.libdialog.R;

public class AlertAdapter extends HelperListAdapter<AlertMessageBean> {
    /**
     * May stay null. Taps then do nothing, because AlertItemClickListener checks it before
     * calling.
     */
    public AlertSelectCallback listener;
    /**
     * Holds the positions of rows bound while their alert had warn status 1. This class only
     * appends, so binding the same active row again adds its position a second time.
     */
    public List<Integer> warnPositions = new ArrayList<>();

    public AlertAdapter(Context context, int layoutId, List<AlertMessageBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, AlertMessageBean item) {
        String endTime;
        String startTime;
        String comment;
        String loopName;
        String projectName;
        String stationName;
        int warnStatus;

        startTime = item.getStartTime();
        endTime = item.getEndTime();
        comment = item.getComment();
        loopName = item.getLoopName();
        projectName = item.getProjectName();
        stationName = item.getStationName();
        warnStatus = item.getWarnStatus();
        int noteType = item.getNoteType();
        // Note type 6 relabels the station type, and type 9 hides both name rows. Every other note
        // type shows both name rows and the layout's original station type label.
        TextView stationTypeView = helper.getView(R.id.tv_station_type);
        // The layout's own label is saved in the view tag on the first bind. A reused row can then
        // get it back after a note type 6 item overwrote the text.
        if (stationTypeView.getTag() == null) {
            stationTypeView.setTag(stationTypeView.getText());
        }
        stationTypeView.setText((CharSequence) stationTypeView.getTag());
        // Both name rows are made visible before the switch, because a reused row may still be
        // hidden from an earlier note type 9 item.
        helper.<LinearLayout>getView(R.id.ll_current_warning_name).setVisibility(View.VISIBLE);
        helper.<RelativeLayout>getView(R.id.rl_close_warning_name).setVisibility(View.VISIBLE);
        switch (noteType) {
            case 6:
                helper.<TextView>getView(R.id.tv_station_type).setText(context.getString(R.string.col_patrol));
                break;
            case 9:
                helper.<LinearLayout>getView(R.id.ll_current_warning_name).setVisibility(View.GONE);
                helper.<RelativeLayout>getView(R.id.rl_close_warning_name).setVisibility(View.GONE);
                break;
        }

        // A null, empty or all-zero start time shows as blank here, while current_warning_time2
        // shows the all-zero timestamp in that case. Any other value appears as given in both
        // views.
        helper.setText2(R.id.current_warning_time, TextUtils.isEmpty(startTime) || startTime.equals("0000-00-00 00:00:00") ? "" : startTime);
        helper.setText2(R.id.current_warning_time2, TextUtils.isEmpty(startTime) || startTime.equals("0000-00-00 00:00:00") ? "0000-00-00 00:00:00" : startTime);
        helper.setText2(R.id.close_warning_time, TextUtils.isEmpty(endTime) || endTime.equals("0000-00-00 00:00:00") ? "" : endTime);
        helper.setText2(R.id.warning_text, TextUtils.isEmpty(comment) ? "" : comment);
        helper.setText2(R.id.tv_project_name2, TextUtils.isEmpty(projectName) ? "" : projectName);
        helper.setText2(R.id.tv_station_name, TextUtils.isEmpty(stationName) ? "" : stationName);
        helper.setText2(R.id.station_type, TextUtils.isEmpty(loopName) ? "" : loopName);

        int position = helper.getPosition();
        int warnLevel = item.getWarnLevel();
        TextView textview = helper.getView(R.id.current_warning_status);

        // Status 1 shows the warning label in color_ff4400 and records the position. Every other
        // value shows the closed label in actionbar_bg.
        if (warnStatus == 1) {
            textview.setText(context.getString(R.string.warning));
            textview.setTextColor(context.getResources().getColor(R.color.color_ff4400));
            warnPositions.add(position);
        } else {
            textview.setText(context.getString(R.string.close_warning));
            textview.setTextColor(context.getResources().getColor(R.color.actionbar_bg));
        }
        if (warnPositions.contains(position)) {
            if (warnStatus == 1) {
                textview.setText(context.getString(R.string.warning));
                textview.setTextColor(context.getResources().getColor(R.color.color_ff4400));
            } else {
                textview.setText(context.getString(R.string.close_warning));
                textview.setTextColor(context.getResources().getColor(R.color.actionbar_bg));
            }
        } else {
            if (warnStatus == 1) {
                textview.setText(context.getString(R.string.warning));
                textview.setTextColor(context.getResources().getColor(R.color.color_ff4400));
            } else {
                textview.setText(context.getString(R.string.close_warning));
                textview.setTextColor(context.getResources().getColor(R.color.actionbar_bg));
            }
        }

        // A new listener on each bind captures this row's current item and warn level, so a reused
        // row reports the item it shows now and not the one it showed before.
        helper.getConvertView().setOnClickListener(new AlertItemClickListener(this, item, warnLevel));

    }

    /**
     * The click listener reads this field at tap time, so the callback can be set before or after
     * rows are bound.
     */
    public void setListener(AlertSelectCallback listener) {
        this.listener = listener;
    }

    public interface AlertSelectCallback {
        void onAlertSelected(AlertMessageBean item, int warnLevel);
    }

    /**
     * AlertItemClickListener uses this static access to read the callback when a row is tapped.
     */
    public static AlertSelectCallback getListener(AlertAdapter adapter) {
        return adapter.listener;
    }

}

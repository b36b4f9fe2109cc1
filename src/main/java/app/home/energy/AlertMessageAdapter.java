/*
 * Fills one alert row from an AlertMessageBean: start time, a level-dependent status label and
 * color, project, station, loop name, operator and description, then attaches a click handler. The
 * handler looks up the adapter's listener only when clicked, so setListener may be called before
 * or after rows are bound. The handler reports the bean together with its warning level.
 */
package app.home.energy;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.nortavo.eva.entity.AlertMessageBean;

import java.util.List;

import app.common.text.StatusTextProvider;
import app.widget.adapter.HelperListAdapter;
import app.widget.adapter.ViewHolderHelper;
import mivania.libdialog.R;

public class AlertMessageAdapter extends HelperListAdapter<AlertMessageBean> {
    /**
     * Read through getListener by AlertClickListener at click time; null means clicks are ignored.
     */
    public OnAlertClickListener listener;

    public AlertMessageAdapter(Context context, int layoutResId, List<AlertMessageBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void convert(ViewHolderHelper helper, AlertMessageBean bean) {
        String STARTTIME = bean.getStartTime();// 开始时间
        bean.getEndTime();
        String DESCRIPT = bean.getComment();// 描述信息
        String LOOPNAME = bean.getLoopName();
        bean.getWarnStatus();
        int PRIORITY = bean.getWarnLevel();// 告警级别
        String VERIFYUSER = bean.getVerifyUser();// 操作人员
        String PROJECTNAME = bean.getProjectName();//项目名称
        String StationName = bean.getStationName();//站名称

        TextView startTime = (TextView) helper.getView(R.id.starttime);
        TextView priority = (TextView) helper.getView(R.id.priority);

        TextView time = (TextView) helper.getView(R.id.time);

        TextView flags = (TextView) helper.getView(R.id.flags);

        TextView loopName = (TextView) helper.getView(R.id.loopName);

        TextView description = (TextView) helper.getView(R.id.description);

        TextView domainName = (TextView) helper.getView(R.id.domainname);

        TextView stationName = (TextView) helper.getView(R.id.stationname);


        TextView currentName = (TextView) helper.getView(R.id.current_name);
        TextView currentValue = (TextView) helper.getView(R.id.current_value);
        TextView commentLabel = (TextView) helper.getView(R.id.alarm_comment_label);
        TextView commentValue = (TextView) helper.getView(R.id.alarm_comment_view);

        // A null start time becomes empty, so both startTime and time show blank.
        if (TextUtils.isEmpty(STARTTIME)) {
            STARTTIME = "";
        }
        startTime.setText(STARTTIME);
        priority.setText(String.valueOf(StatusTextProvider.getStatusText(context, PRIORITY)));
        int darkColor = context.getResources().getColor(R.color.main_pager_color_FFB422);
        // Level 3 is shown in main_pager_color_FFB422; every other level, including unexpected
        // ones, uses main_pager_color_FB190E.
        priority.setTextColor(PRIORITY == 3 ? darkColor : (context.getResources().getColor(R.color.main_pager_color_FB190E)));

        time.setText(String.valueOf(STARTTIME));
        // String.valueOf on a null project or station name yields the text "null", whereas the
        // loop name and description fall back to empty.
        domainName.setText(String.valueOf(PROJECTNAME));
        stationName.setText(String.valueOf(StationName));

        loopName.setText(TextUtils.isEmpty(LOOPNAME) ? "" : LOOPNAME);

        // An empty or null operator shows the localized unknown string.
        currentValue.setText(TextUtils.isEmpty(VERIFYUSER) ? context.getString(R.string.unknown) : VERIFYUSER);
        commentValue.setText(TextUtils.isEmpty(DESCRIPT) ? "" : DESCRIPT);

        // The third argument is the warning level, not the row index; it arrives as the level
        // parameter of onItemClick.
        helper.getConvertView().setOnClickListener(new AlertClickListener(this, bean, PRIORITY));
    }

    public void setListener(OnAlertClickListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor, so the click handler reads the current field value rather than one captured
     * at bind time.
     */
    public static OnAlertClickListener getListener(AlertMessageAdapter adapter) {
        return adapter.listener;
    }

    public interface OnAlertClickListener {
        void onItemClick(AlertMessageBean bean, int level);
    }
}

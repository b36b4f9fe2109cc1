/*
 * Handles the server's reply to an alarm query. A result of 0 builds a device bean and a time
 * range from the push message, then opens MDDictionaryActivity unless the alarm type is excluded.
 * Other codes show a failure message, except -101, which is silent. The progress indicator is
 * dismissed on every path. The pushMessageBean given to the constructor may be null; every read of
 * it is guarded, and null falls back to type 0 and the current time.
 */
package app.ui.callback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.PushMessageBean;
import com.nortavo.eva.entity.operationorder.AlarmMessage;
import com.nortavo.eva.ui.HomeNewsActivity;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;
import com.nortavo.eva.widget.TimePickerViewWeek;

import app.base.observer.BaseObserver;
import app.util.DateUtils;

/**
 * 告警返回结果处理
 *
 */

public class AlarmMessageObserver extends BaseObserver<AlarmMessage> {
    public final HomeNewsActivity activity;
    public final Context context;
    public final PushMessageBean pushMessageBean;
    public AlarmMessageObserver(HomeNewsActivity activity, Context context, PushMessageBean pushMessageBean) {
        this.activity = activity;
        this.context = context;
        this.pushMessageBean = pushMessageBean;
    }

    @Override
    public void onResult(AlarmMessage resultJsonBean) {
        // When the screen is closing, the result is dropped and only the progress indicator is
        // cleared, so no toast or navigation reaches a finishing activity.
        if(activity.isFinishing()){
            HomeNewsActivity.dismissProgressFor(activity);
            return;
        }
        if(resultJsonBean==null){
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            HomeNewsActivity.dismissProgressFor(activity);
            return;
        }
        // Only result 0 counts as success. Every other code, including -1112 from
        // AlarmErrorMapper, goes to the else branch.
        if(resultJsonBean.result==0){

            int alarmType = resultJsonBean.alarmType;
            int type = 0;
            if(pushMessageBean!=null) {
                type = pushMessageBean.getMegType();
            }
            // The device bean is filled only from the reply, with the alarm type stored as the
            // protocol type.
            ElectricBean electricBean = new ElectricBean();
            electricBean.setElectricSerialNum(resultJsonBean.devId);
            electricBean.setElectricAddress(resultJsonBean.addr);
            electricBean.setUserSubMeteringName(resultJsonBean.name);
            electricBean.setElectricProtocolType(alarmType);

            TimePickerViewSmall.TimePickedEntity timePickedEntity = new TimePickerViewSmall.TimePickedEntity();
            timePickedEntity.timeType = 1;
            String start = pushMessageBean != null ? pushMessageBean.getTime() : null;
            String startTime = pushMessageBean != null ? pushMessageBean.getTime() : null;
            // An empty push time or the all-zero datetime string falls back to the current time.
            // With a null pushMessageBean, both start and startTime become the current time.
            if (TextUtils.isEmpty(start) || start.equals("0000-00-00 00:00:00")) {
                start = DateUtils.nowDateTime();
            }
            if (TextUtils.isEmpty(startTime) || startTime.equals("0000-00-00 00:00:00")) {
                startTime = DateUtils.nowDateTime();
            }
            // The start is padded by padToStart, and the end is computed by computeEndOfPeriod
            // from the same resolved time.
            timePickedEntity.timeStart = TimePickerViewSmall.padToStart(start);
            timePickedEntity.timeEnd = TimePickerViewSmall.computeEndOfPeriod(startTime);

            // This second entity goes through the same fallback, using TimePickerViewWeek's
            // helpers. It is the one placed in the bundle, under both "timePick" and
            // "TimePickerViewWeek".
            TimePickerViewWeek.TimePickedEntity timePickedEntity3 = new TimePickerViewWeek.TimePickedEntity();
            timePickedEntity3.timeType = 1;
            String start3 = pushMessageBean != null ? pushMessageBean.getTime() : null;
            String startTime3 = pushMessageBean != null ? pushMessageBean.getTime() : null;
            if (TextUtils.isEmpty(start3) || start3.equals("0000-00-00 00:00:00")) {
                start3 = DateUtils.nowDateTime();
            }
            if (TextUtils.isEmpty(startTime3) || startTime3.equals("0000-00-00 00:00:00")) {
                startTime3 = DateUtils.nowDateTime();
            }
            timePickedEntity3.timeStart = TimePickerViewWeek.padStartTime(start3);
            timePickedEntity3.timeEnd = TimePickerViewWeek.computeEndTime(startTime3);
            Intent intent = new Intent();
            // NEW_TASK lets startActivity run from whatever context getContext returns. CLEAR_TOP
            // brings an existing MDDictionaryActivity instance forward and closes the activities
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // For alarm types 1007000 and 1017000 no screen is opened, and only the progress
            // indicator is dismissed.
            if (alarmType != 1007000 && alarmType != 1017000) {
                intent.setClass(HomeNewsActivity.getContext(activity), MDDictionaryActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("ElectricBean", electricBean);
                mBundle.putSerializable("timePick", timePickedEntity3);
                mBundle.putSerializable("TimePickerViewWeek", timePickedEntity3);
                intent.putExtras(mBundle);
                HomeNewsActivity.getContext(activity).startActivity(intent);
            }
            HomeNewsActivity.dismissProgressFor(activity);
            HomeNewsActivity.dismissProgressFor(activity);
        }else{
            // Result -101 shows no message at all.
            if(resultJsonBean.result==-101){
            }else{
                // For other codes the message is the fail_description prefix followed by the
                // server's desc, for example the prefix plus the parse-error text when the code is
                // -1112.
                String responseMsg = resultJsonBean.desc;
                String error = HomeNewsActivity.getContext(activity).getString(R.string.fail_description);
                error = error + responseMsg;
                HomeNewsActivity.showMessageFor(activity,"",error);
            }
            HomeNewsActivity.dismissProgressFor(activity);
        }
        HomeNewsActivity.dismissProgressFor(activity);
    }
}

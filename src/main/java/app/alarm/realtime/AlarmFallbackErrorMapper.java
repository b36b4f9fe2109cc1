/*
 * Turns any throwable in an alarm request stream into the same fallback AlertMessageBean that
 * AlarmErrorMapper builds, with result -1112 and the Empty_No_Execute_Tip text.
 */
package app.alarm.realtime;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.ui.main.RealTimeAlarmActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class AlarmFallbackErrorMapper implements Function<Throwable, AlertMessageBean> {
    public final RealTimeAlarmActivity activity;
    public final Context context;

    public AlarmFallbackErrorMapper(RealTimeAlarmActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public AlertMessageBean apply(@NonNull Throwable e) {
        AlertMessageBean alertMessageBean = new AlertMessageBean();
        // -1112 is the value the request classes emit from their catch blocks, so each failure
        // path looks the same to the observer.
        alertMessageBean.result = -1112;
        alertMessageBean.desc = context.getString(R.string.Empty_No_Execute_Tip);
        return alertMessageBean;
    }
}

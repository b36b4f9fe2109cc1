/*
 * Maps any error from the alarm-and-status check to the fixed code -1100, ignoring both the
 * throwable and the stored activity.
 */
package app.distribution.callback;

import com.nortavo.eva.ui.operation.distribution.MDTransformerAlarmActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 获取配变告警与状态的校验观察者——出错返回信息
 */
public class AlarmErrorMapper2 implements Function<Throwable, Integer> {

    public final MDTransformerAlarmActivity activity;

    public AlarmErrorMapper2(MDTransformerAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) throws Exception {
        // Because this value is non-zero, AlarmStatusObserver skips its adapter refresh for it.
        return -1100;
    }
}

/*
 * Handles each firing of the heartbeat alarm. It ignores other actions, re-arms the alarm 40
 * seconds ahead with the manager's AlarmManager and PendingIntent, and then asks the manager for
 * one heartbeat.
 */
package app.command;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.util.LogUtil;

/**
 * 心跳闹钟广播：重新设定闹钟并发送心跳
 */
public class HeartbeatReceiver extends BroadcastReceiver {
    public final HeartbeatManager manager;

    public HeartbeatReceiver(HeartbeatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Robin", "onReceive");
        if (TextUtils.equals(intent.getAction(), "com.nortavo.eva.20221115.alarm.clock")) {
            LogUtil.logInfo(LogUtil.callerTag(), "BroadcastReceiver--收到广播-->Robin-->todo=" + intent);
            // From API 19 on the alarm fires only once, so re-arming here keeps the 40 s cycle
            // running. This depends on registerHeartbeat having already set alarmManager and
            // alarmIntent on the manager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0才用
                manager.getAlarmManager().setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + 40000L, manager.getAlarmIntent());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                manager.getAlarmManager().setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 40000L, manager.getAlarmIntent());
            } else {
                manager.getAlarmManager().setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 40000L, 40000L, manager.getAlarmIntent());
            }
            manager.sendHeartbeat();
        }
    }
}

/*
 * Holds one process-wide list of alarms, created on first request and emptied in place by reset.
 */
package app.data.local;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 告警数据的内存存储（进程内单例）；重新获取告警前由 reset 清空。
 */
public class AlarmDataStore {

    private static AlarmDataStore instance;

    public final List<Object> alarms = new ArrayList<>();

    /**
     * The Context argument is not read; the class lock makes first-call creation happen once.
     */
    public static synchronized AlarmDataStore getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmDataStore();
        }
        return instance;
    }

    public synchronized void reset() {
        alarms.clear();
    }
}

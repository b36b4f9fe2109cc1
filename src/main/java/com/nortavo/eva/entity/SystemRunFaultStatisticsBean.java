/*
 * Holds one statistics response: counts such as alarm, online, offline, pending and closed, a
 * result code with desc, a list of daily FaultStatics entries and a SystemRun date setting.
 */
package com.nortavo.eva.entity;

import java.io.Serializable;
import java.util.List;

public class SystemRunFaultStatisticsBean implements Serializable {
    public static final long serialVersionUID = 4630159899331808476L;
    public int alarm;
    public int assigned;
    public int closed;
    public List<FaultStatics> data;
    public int day;
    public String desc;
    public int init;
    public StationBean mStationBean;
    public SystemRun mSystemRun;
    public int offline;
    public int online;
    public int pending;
    public int result;
    public int userData;

    /**
     * The nested classes are inner (not static) classes, so each instance holds a reference to its
     * enclosing bean, and Java serialization of one also serializes that bean.
     */
    public class SystemRun implements Serializable {
        public String customDate;
        public String customWeek;
        public int day;

        public SystemRun() {
        }
    }

    public class FaultStatics implements Serializable {
        public String date;
        public int devOffNum;
        public int sensorOffNum;
        public int total;

        public FaultStatics() {
        }
    }
}

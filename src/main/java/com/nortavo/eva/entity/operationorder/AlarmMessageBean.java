/*
 * Envelope for operation-order alarm replies: data holds the AlarmMessage list, and mAlarmMessage
 * holds one record apart from it.
 */
package com.nortavo.eva.entity.operationorder;

import java.io.Serializable;
import java.util.List;

/**
 * 操作工单的警告信息实体类
 **/
public class AlarmMessageBean implements Serializable {

    public int result;
    public List<AlarmMessage> data;

    public int userData;

    public String devId;
    public int addr;
    public int statusEx;
    public int item;
    public String desc;
    public int alarmType;

    public AlarmMessage mAlarmMessage;
}

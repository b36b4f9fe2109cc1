/*
 * One alarm or operation-order record, combining alarm fields such as device, address, times, type
 * and status with work-order fields such as assignment, approval, reason and files in one flat
 * class.
 */
package com.nortavo.eva.entity.operationorder;

import java.io.Serializable;

public class AlarmMessage implements Serializable {

    public String endTime;
    public String devId;
    public String time;
    public String desc;
    public int alarmType;
    public int status;
    public String name;
    public int addr;
    public int process;
    //操作工单参数
    public int userData;
    public int type;
    public int level;
    public int result;
    public String assignTime;
    public int eventId;
    public String startTime;
    public String stationId;
    public String restoreTime;
    public String staName;
    public String areaName;
    public String devName;
    public String comment;
    public int assignStatus;
    public int okStatus;
    /**
     * Gson matches the key by the exact field name excuter, so renaming the field changes which
     * key is read.
     */
    public String excuter;
    public String reason;
    public String okUser;
    public String projName;
    public String fileName;

    public boolean isSavePictureOk;
    public boolean isSelected;

    public String noteId;
}

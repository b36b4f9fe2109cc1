/*
 * Derives a telesignal status from a raw command value array, choosing how to read it by device
 * type. The two-argument constructor fills parentStatus for parent module types, and the
 * three-argument one fills status for one sub-device; each leaves the other field at 0, as do
 * unknown types.
 */
package com.nortavo.eva.entity;

import app.util.ValueFormatter;

import java.io.Serializable;

/**
 * 安全防护遥信状态实体类
 */
public class SafetyTeleCommStatusBean implements Serializable {

    // 父模块状态

    public int parentStatus;

    // 子模块状态

    public int status;

    /**
     * Types 101 to 104 and 106 take the value from ValueFormatter.readValue with arguments 0 and
     * 0. Type 105 needs at least eight elements, and a null element among positions 3 to 7 throws
     * when unboxed for the comparison.
     */
    public SafetyTeleCommStatusBean(int deviceType, Byte[] mCmdValue) {
        switch (deviceType) {
            case 101:
            case 102:
            case 103:
            case 104:
            case 106:
                parentStatus = ValueFormatter.readValue(mCmdValue, 0, 0);
                break;
            case 105:
                // on as soon as any of the values 3..7 is non-zero
                parentStatus = ((mCmdValue[3] == 0) ? 0 : 1) + ((mCmdValue[4] == 0) ? 0 : 1)
                        + ((mCmdValue[5] == 0) ? 0 : 1) + ((mCmdValue[6] == 0) ? 0 : 1) + ((mCmdValue[7] == 0) ? 0 : 1);
                // Collapses the count to a flag: elements 3 to 7 holding 0, 2, 0, 0, 1 give a
                // count of 2 and a parentStatus of 1.
                parentStatus = (parentStatus >= 1) ? 1 : 0;
                break;
            // Any other type leaves parentStatus at 0.
            default:
                break;
        }
    }


    /**
     * Only types 1107 to 1109 set status, passing the bounded subDeviceId as the third argument to
     * ValueFormatter.readValue; any other type leaves status at 0.
     */
    public SafetyTeleCommStatusBean(int deviceType, int subDeviceId, Byte[] mCmdValue) {
        switch (deviceType) {
            case 1107:
            case 1108:
            case 1109:
                // sub device ids outside 0..7 fall back to 0
                status = ValueFormatter.readValue(mCmdValue, 0, ((subDeviceId > 7) || (subDeviceId < 0)) ? 0 : subDeviceId);
                break;
            default:
                break;
        }
    }

    public int getParentStatus() {
        return parentStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setParentStatus(int parentStatus) {
        this.parentStatus = parentStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "SafetyTeleCommStatusBean{" +
                "parentStatus=" + parentStatus +
                ", status=" + status +
                '}';
    }
}

// Stand-in for Dahua NetSDK's alarm capabilities that ParseData fills (com.company.NetSDK.CFG_CAP_ALARM_INFO).
package com.company.NetSDK;

public class CFG_CAP_ALARM_INFO {
}

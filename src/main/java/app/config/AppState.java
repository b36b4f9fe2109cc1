/*
 * Keeps process-wide static flags and pending edit values that screens write and later read to
 * pass state between them. Fields start at false, 0 or null, except the conversion factor, and
 * keep their values until assigned again.
 */
package app.config;

/**
 * 功能: 全局运行状态标记 (页面之间传递的修改/验证/登录状态)
 */

public class AppState {

    public static boolean loggedIn;
    public static boolean active;
    public static boolean guestMode;
    public static boolean languageChanged;
    public static boolean verified;
    public static boolean gestureLocked;
    public static int currentSettingState;

    // 站点信息修改 (DataModificationActivity): 1 IP, 2 掩码, 3 邮箱, 4 电话
    public static boolean stationInfoChanged;
    public static int changedInfoType;
    /**
     * Pending station values are held here until the edit is applied; each stays null until first
     * set.
     */
    public static String tempStationIp;
    public static String tempStationMask;
    public static String tempStationEmail;
    public static String tempStationTelephone;

    // 用户信息修改 (UserInfoActivity)
    public static boolean dataChanged;
    public static int changedType;
    public static String petName;
    public static String telephone;
    public static String email;
    public static String signature;

    // 能量曲线总量换算系数
    public static double conversionFactor = 1.0;

}

/*
 * Turns a numeric error code into text shown to the user. Most codes are read as localized string
 * resources through the given Context. Codes -50 to -64 and the codes -1122 and -100 return fixed
 * literals instead, so their text does not follow the app language. Any code without its own case
 * gets the generic error text with the code appended.
 */
package app.util;

import android.content.Context;

import com.nortavo.eva.R;

/**
 * 错误消息国际化
 */
public class ErrorMessages {

    /**
     * 获取相应的错误消息
     *
     * @param context 用于读取字符串资源
     * @param errCode 错误代码
     */
    public static String getErrorMessage(Context context, int errCode) {
        // No resource can be read without a Context, so every code gives the empty string in that
        // case.
        if (context == null) {
            return "";
        }
        String erroMessage = "";
        // Each case assigns exactly one message and breaks. A new code needs its own case before
        // default, or it falls through to the generic text.
        switch (errCode) {
            // -1111 and -1112 share the same communication-failure message.
            case -1111:
                erroMessage = context.getString(R.string.comunication_exception);
                break;
            case -1112:
                erroMessage = context.getString(R.string.comunication_exception);
                break;
            case -1122:
                erroMessage = "Error analysis of data!";
                break;
            // Code -100 yields its own number as the message text, not a resource string.
            case -100:
                erroMessage = "-100";
                break;
            case -13:
                erroMessage = context.getResources().getString(R.string.err_password_login);
                break;
            case -14:
                erroMessage = context.getResources().getString(R.string.error_code_14);
                break;
            case -15:
                erroMessage = context.getResources().getString(R.string.error_code_15);
                break;
            case -16:
                erroMessage = context.getResources().getString(R.string.err_capacity_power);
                break;
            case -12:
                erroMessage = context.getResources().getString(R.string.err_name_login);
                break;
            case -11:
                erroMessage = context.getResources().getString(R.string.err_input);
                break;
            case -10:
                erroMessage = context.getResources().getString(R.string.err_account_update);
                break;
            case -9:
                erroMessage = context.getResources().getString(R.string.err_account_insert);
                break;
            case -8:
                erroMessage = context.getResources().getString(R.string.err_order_override);
                break;
            case -7:
                erroMessage = context.getResources().getString(R.string.err_order_duplicate);
                break;
            case -6:
                erroMessage = context.getResources().getString(R.string.err_order_time_error);
                break;
            case -5:
                erroMessage = context.getResources().getString(R.string.err_no_purview);
                break;
            case -4:
                erroMessage = context.getResources().getString(R.string.err_password_error);
                break;
            case -3:
                erroMessage = context.getResources().getString(R.string.err_username_same);
                break;
            case -2:
                erroMessage = context.getResources().getString(R.string.err_username_used_up);
                break;
            case -1:
                erroMessage = context.getResources().getString(R.string.err);
                break;
            case -22:
                erroMessage = context.getResources().getString(R.string.edit_onoff_rules_err);
                break;
            case -23:
                erroMessage = context.getResources().getString(R.string.edit_onoff_rules_err_illegal);
                break;
            case -21:
                erroMessage = context.getResources().getString(R.string.edit_electric_rules_err);
                break;
            case -20:
                erroMessage = context.getResources().getString(R.string.edit_park_rules_err);
                break;
            // Codes -50 to -64 give fixed Chinese text rather than resources, so they read the
            // same whatever language the app is set to.
            case -60:
                erroMessage = "区域项目已满!";
                break;
            case -61:
                erroMessage = "项目站点已满!";
                break;
            case -55:
                erroMessage = "站点已存在!";
                break;
            case -54:
                erroMessage = "站点不存在!";
                break;
            case -53:
                erroMessage = "项目已存在!";
                break;
            case -52:
                erroMessage = "项目不存在!";
                break;
            case -51:
                erroMessage = "帐户已存在!";
                break;
            case -50:
                erroMessage = "帐户不存在!";
                break;
            case -58:
                erroMessage = "站点已授权!";
                break;
            case -57:
                erroMessage = "项目已授权!";
                break;
            case -56:
                erroMessage = "帐户不能删除!";
                break;
            case -59:
                erroMessage = "用户已存在!";
                break;
            case -63:
                erroMessage = "用户已被使用!";
                break;
            case -62:
                erroMessage = "不允许重置密码!";
                break;
            case -64:
                erroMessage = "配置已提交,不能修改!";
                break;
            default:
                // Unknown codes get the generic R.string.err text followed by the code. For
                // example, errCode 7 gives that text followed by "[ code = 7 ]".
                erroMessage = context.getResources().getString(R.string.err) + "[ code = " + errCode + " ]";
                break;
        }
        return erroMessage;
    }
}

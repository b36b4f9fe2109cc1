/*
 * Renders a throwable and its causes, as printStackTrace prints them, into one string; null gives
 * "".
 */
package app.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 功能: 异常转文本
 */

public class ThrowableUtils {

    /** 异常及其调用栈的完整文本 */
    public static String describe(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

}

/*
 * Wraps android.util.Log and builds log tags that name the calling code's file, line and method,
 * taken from a fresh exception's stack trace.
 */
package app.util;

import android.util.Log;

public class LogUtil {

    public static String callerTag() {
        StackTraceElement[] stackTraceElements = new Exception().getStackTrace();
        // Element 0 is this method itself, so element 1 is its caller, giving a tag such as
        // "[Foo.java | 42 | bar]". getTag below builds the same tag the same way.
        StackTraceElement caller = stackTraceElements[1];
        String tag = "[" + caller.getFileName() + " | " + caller.getLineNumber() + " | " + caller.getMethodName() + "]";
        return tag;
    }

    public static String getTag() {
        StackTraceElement caller = new Exception().getStackTrace()[1];
        return "[" + caller.getFileName() + " | " + caller.getLineNumber() + " | " + caller.getMethodName() + "]";
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }
    public static void log(String tag, String msg) { logInfo(tag, msg); }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

}

/*
 * Reads and writes single preference values and picks the typed getter or putter from the runtime
 * class of the value. get and put do the work, the other get and put names only forward to them,
 * and remove clears a whole file. A null or empty spName selects the default preferences file.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * 功能: SharedPreferences 读写, 类型由默认值/写入值的类决定; spName 为空时用默认文件
 */

public class PreferenceUtil {

    private static SharedPreferences prefs(Context context, String spName) {
        if (TextUtils.isEmpty(spName)) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue, String spName) {
        SharedPreferences sp = prefs(context, spName);
        // The default value, not the stored one, decides which getter runs. A key written with
        // another type makes SharedPreferences throw ClassCastException.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Double) {
            // SharedPreferences has no double type, so a Double is stored as text and read back
            // with Double.valueOf. For example, 2.5 is stored as "2.5". Stored text that is not a
            // number throws NumberFormatException.
            String value = sp.getString(key, null);
            return value == null ? defaultValue : Double.valueOf(value);
        }
        // Any other default, null included, reads as a string, and a non-string default is passed
        // as its text.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
    public static Object getPreference(Context context, String key, Object defaultValue, String spName) { return get(context, key, defaultValue, spName); }
    public static Object getParam(Context context, String key, Object defaultValue, String spName) { return get(context, key, defaultValue, spName); }
    public static Object getValue(Context context, String key, Object defaultValue, String spName) { return get(context, key, defaultValue, spName); }

    public static void put(Context context, String key, Object value, String spName) {
        SharedPreferences.Editor editor = prefs(context, spName).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A Double, a String or any other object is stored as its toString text. A null value
            // stores null, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
    public static void save(Context context, String key, Object value, String spName) { put(context, key, value, spName); }
    public static void putValue(Context context, String key, Object value, String spName) { put(context, key, value, spName); }
    public static void putPreference(Context context, String key, Object value, String spName) { put(context, key, value, spName); }
    /**
     * Despite its name, this method stores any value by that value's own type, not only booleans.
     */
    public static void putBoolean(Context context, String key, Object value, String spName) { put(context, key, value, spName); }

    // 清空整个文件
    public static void remove(Context context, String spName) {
        prefs(context, spName).edit().clear().apply();
    }

}

/*
 * Cuts a string by byte positions: it encodes the text with the named charset, clamps the byte
 * range, and decodes only the chosen bytes.
 */
package app.util;

import java.io.UnsupportedEncodingException;

/**
 * 功能: 按指定编码的字节位置截取字符串
 */

public class StringSlicer {

    /** text 按 charset 编码后从第 start 字节起取 length 字节; 超出部分截断 */
    public static String slice(String text, int start, int length, String charset) throws UnsupportedEncodingException {
        if (text == null) {
            return null;
        }
        byte[] bytes = text.getBytes(charset);
        // start is clamped into 0..bytes.length and count never goes negative, so out-of-range
        // arguments give "" instead of an exception. In UTF-8, where "中" takes 3 bytes, a cut
        // through it decodes the partial bytes as replacement characters.
        int from = Math.max(0, Math.min(start, bytes.length));
        int count = Math.max(0, Math.min(length, bytes.length - from));
        return new String(bytes, from, count, charset);
    }

}

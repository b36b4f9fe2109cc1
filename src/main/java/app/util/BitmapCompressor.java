/*
 * Shrinks a bitmap to fit a box, then lowers the JPEG quality in steps of 10 until the size fits,
 * and decodes the result.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 功能: 图片压缩, 先按最大宽高等比缩小, 再降低质量直到不超过指定大小
 */

public class BitmapCompressor {

    /** maxWidth/maxHeight 像素, maxSize 单位 KB; 返回压缩后的图片 */
    public static Bitmap compress(Bitmap bitmap, float maxWidth, float maxHeight, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        // The ratio is capped at 1 so small images are not enlarged. For example, 2000x1000 in a
        // 1000x1000 box gives 0.5 and becomes 1000x500.
        float ratio = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        Bitmap scaled = ratio < 1f
                ? Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                        Math.max(1, Math.round(bitmap.getHeight() * ratio)), true)
                : bitmap;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality stops at 10, so the result can still exceed maxSize. Size is compared in whole
        // KB, so 1500 bytes counts as 1 KB.
        while (out.size() / 1024 > maxSize && quality > 10) {
            out.reset();
            quality -= 10;
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] data = out.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

}

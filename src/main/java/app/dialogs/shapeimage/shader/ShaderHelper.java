/*
 * Turns a drawable into a bitmap, scales it to cover the target size while keeping its aspect
 * ratio, centres it, and paints it through a BitmapShader into the shape that a subclass's draw
 * outlines. The shared anti-aliased paint carries the shader, so each onDraw replaces the previous
 * one.
 */
package app.dialogs.shapeimage.shader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 功能: 以图片为着色器画出形状 (图片居中裁剪铺满), 具体形状由子类决定
 */

public abstract class ShaderHelper {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** 画出形状; 没有可画的图片时返回 false */
    public boolean onDraw(Canvas canvas, Drawable drawable, int width, int height) {
        Bitmap bitmap = toBitmap(drawable);
        if (bitmap == null || width <= 0 || height <= 0) {
            return false;
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Cover scaling takes the larger ratio: a 100 by 50 bitmap in a 200 by 200 view gives
        // max(2, 4) = 4, so it becomes 400 by 200.
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // With that example the x offset is (200 - 400) / 2 = -100 and y is 0, so equal parts are
        // cropped on both sides.
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        draw(canvas, paint, width, height);
        return true;
    }

    protected abstract void draw(Canvas canvas, Paint paint, int width, int height);

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Non-bitmap drawables without an intrinsic size cannot be rasterised here, which makes
        // onDraw return false.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

}

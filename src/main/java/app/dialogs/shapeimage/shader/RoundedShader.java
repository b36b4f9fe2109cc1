/*
 * Draws the shader-filled image as a rectangle covering the whole view, with rounded corners.
 */
package app.dialogs.shapeimage.shader;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 功能: 圆角矩形, radius 为圆角半径 (像素)
 */

public class RoundedShader extends ShaderHelper {

    private int radius;

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    protected void draw(Canvas canvas, Paint paint, int width, int height) {
        // The same value serves as x and y radius, so corners are circular arcs; radius 0 gives
        // square corners.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
    }

}

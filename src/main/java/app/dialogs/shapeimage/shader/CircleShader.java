/*
 * Draws the shader-filled image as a circle centred in the view.
 */
package app.dialogs.shapeimage.shader;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 功能: 圆形; 半径为 0 时取宽高较小者的一半
 */

public class CircleShader extends ShaderHelper {

    private float borderRadius;

    public float getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
    }

    @Override
    protected void draw(Canvas canvas, Paint paint, int width, int height) {
        // A positive border radius wins; otherwise the circle fits the shorter side, so 200 by 100
        // gives radius 50 centred at (100, 50).
        float radius = borderRadius > 0 ? borderRadius : Math.min(width, height) / 2f;
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);
    }

}

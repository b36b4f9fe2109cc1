/*
 * An image view whose shape comes from a CircleShader returned by ShaderImageView's
 * createShaderHelper hook. The shader is kept so its border radius can be read and changed.
 */
package com.nortavo.eva.widget.shapeimageview;

import android.content.Context;
import android.util.AttributeSet;

import app.dialogs.shapeimage.shader.CircleShader;
import app.dialogs.shapeimage.shader.ShaderHelper;

public class CircularImageView extends ShaderImageView{

   public CircleShader circleShape;

    /**
     * Returns 0 while circleShape is null, that is before createShaderHelper has run.
     */
    public float getBorderRadius() {
        if (circleShape != null){
            return circleShape.getBorderRadius();
        }

        return 0;
    }

    public void setBorderRadius(float radius) {
        if (circleShape != null){
            circleShape.setBorderRadius(radius);
            // Redraws so the new radius shows.
            invalidate();
        }
    }

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ShaderHelper createShaderHelper() {
        circleShape = new CircleShader();
        return circleShape;
    }
}

/*
 * An image view whose shape comes from a RoundedShader returned by ShaderImageView's
 * createShaderHelper hook. The shader is kept so its corner radius can be read and changed.
 */
package com.nortavo.eva.widget.shapeimageview;

import android.content.Context;
import android.util.AttributeSet;

import app.dialogs.shapeimage.shader.RoundedShader;
import app.dialogs.shapeimage.shader.ShaderHelper;

public class RoundedImageView extends ShaderImageView {

   public RoundedShader roundShape;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final int getRadius(){
        // Returns 0 until createShaderHelper has stored the shader.
        if (roundShape != null){
            return roundShape.getRadius();
        }
        return 0;
    }

    public final void setRadius(int radius) {
        if (roundShape != null){
            roundShape.setRadius(radius);
            // Redraws so the new radius is visible.
            invalidate();
        }
    }

    @Override
    public ShaderHelper createShaderHelper() {
        roundShape = new RoundedShader();
        return roundShape;
    }


}

/*
 * Draws the image through a ShaderHelper supplied by the subclass, and falls back to ImageView's
 * own drawing when the helper declines.
 */
package com.nortavo.eva.widget.shapeimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.dialogs.shapeimage.shader.ShaderHelper;

/**
 * 功能: 按 ShaderHelper 给出的形状绘制图片的 ImageView
 */

public abstract class ShaderImageView extends ImageView {

    private ShaderHelper shaderHelper;

    public ShaderImageView(Context context) {
        super(context);
        // Runs during construction, before subclass field initializers, so createShaderHelper must
        // not rely on subclass fields.
        shaderHelper = createShaderHelper();
    }

    public ShaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shaderHelper = createShaderHelper();
    }

    public ShaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shaderHelper = createShaderHelper();
    }

    public abstract ShaderHelper createShaderHelper();

    @Override
    protected void onDraw(Canvas canvas) {
        // A false return from the helper hands drawing back to ImageView.
        if (!shaderHelper.onDraw(canvas, getDrawable(), getWidth(), getHeight())) {
            super.onDraw(canvas);
        }
    }

}

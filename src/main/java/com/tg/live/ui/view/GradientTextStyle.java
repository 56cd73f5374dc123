/*
 * Paints each span it covers with a vertical two-colour gradient, installing a new LinearGradient
 * shader on the TextPaint every time the text is drawn.
 */
package com.tg.live.ui.view;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class GradientTextStyle extends CharacterStyle implements UpdateAppearance {
    private int[] gradientColors = new int[]{0xffffa200, 0xffed5d6a};

    @Override public void updateDrawState(TextPaint textPaint) {
        textPaint.setStyle(Paint.Style.FILL);
        // The gradient runs downward from y=0 over the text size times the number of colours; e.g.
        // 40px text with two colours spans 80px, and MIRROR reflects it beyond that.
        Shader mLinearGradient = new LinearGradient(0, 0, 0, textPaint.getTextSize() * gradientColors.length, gradientColors, null, Shader.TileMode.MIRROR);
        Matrix matrix = new Matrix();
        matrix.setRotate(0);
        mLinearGradient.setLocalMatrix(matrix);
        textPaint.setShader(mLinearGradient);
    }
}

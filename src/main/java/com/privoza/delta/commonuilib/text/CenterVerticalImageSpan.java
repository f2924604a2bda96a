package com.privoza.delta.commonuilib.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * Image span drawn centred on the middle of the text line; the drawable's bounds must be set
 * before the span is laid out.
 */
public class CenterVerticalImageSpan extends ImageSpan {

    public CenterVerticalImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Rect bounds = getDrawable().getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
            int centerY = (paintMetrics.ascent + paintMetrics.descent) / 2;
            int halfHeight = bounds.height() / 2;
            // The line grows only when the drawable is taller than the text.
            fontMetricsInt.ascent = Math.min(paintMetrics.ascent, centerY - halfHeight);
            fontMetricsInt.descent = Math.max(paintMetrics.descent, centerY + halfHeight);
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = fontMetricsInt.descent;
        }
        return bounds.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
        // y is the baseline; the text's middle lies halfway between its ascent and descent.
        int translateY = y + (paintMetrics.ascent + paintMetrics.descent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }
}

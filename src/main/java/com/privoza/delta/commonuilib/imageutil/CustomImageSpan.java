/*
 * ImageSpan that draws its drawable from the line bottom and then raises it by a multiple of the
 * paint's font descent, chosen by the vertical alignment, and by an optional line-spacing extra.
 * The drawable is held through a weak reference and fetched again from getDrawable once that
 * reference has been cleared. Sizing is inherited from ImageSpan.
 */
package com.privoza.delta.commonuilib.imageutil;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CustomImageSpan extends ImageSpan {
    public static final int ALIGN_CENTER = 3;
    public static final int ALIGN_CUSTOM_LOCK = 2;
    public static final int ALIGN_PLAY = 4;
    public static final int ALIGN_RESTART = 5;
    public static final int ALIGN_TAB = 6;
    private WeakReference<Drawable> mDrawableRef;

    /**
     * Subtracted after the alignment shift, so a positive value lifts the image further. The
     * two-argument constructor sets it to zero.
     */
    private final float lineSpacingExtra;

    public CustomImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
        this.lineSpacingExtra = 0.0f;
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> weakReference = this.mDrawableRef;
        Drawable drawable = weakReference != null ? weakReference.get() : null;
        if (drawable == null) {
            Drawable newDrawable = getDrawable();
            this.mDrawableRef = new WeakReference<>(newDrawable);
            return newDrawable;
        }
        return drawable;
    }

    @Override // android.text.style.ImageSpan, android.text.style.DynamicDrawableSpan
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        double startY;
        Drawable cachedDrawable = getCachedDrawable();
        canvas.save();
        int translateY = bottom - cachedDrawable.getBounds().bottom;
        int alignment = this.mVerticalAlignment;
        // Shifts the drawable up by a multiple of the font descent depending on the alignment
        if (alignment != 1) {
            if (alignment == 2) {
                startY = translateY;
                // Example: bottom 100, bounds bottom 40 and descent 8 give 60 - 10 = 50. The int
                // cast truncates any fraction.
                translateY = (int) (startY - (paint.getFontMetricsInt().descent * 1.25d));
            } else if (alignment != 3) {
                if (alignment == 5) {
                    startY = translateY;
                    translateY = (int) (startY - (paint.getFontMetricsInt().descent * 0.9d));
                } else if (alignment == 6) {
                    startY = translateY;
                    translateY = (int) (startY - (paint.getFontMetricsInt().descent * 0.7d));
                }
            } else {
                translateY -= paint.getFontMetricsInt().descent * 2;
            }
        } else {
            translateY -= paint.getFontMetricsInt().descent;
        }
        // The sum is cast to int before translating, so a fractional lineSpacingExtra is
        // truncated.
        canvas.translate(x, (int) (translateY - this.lineSpacingExtra));
        cachedDrawable.draw(canvas);
        canvas.restore();
    }

    public CustomImageSpan(Drawable drawable, int verticalAlignment, float lineSpacingExtra) {
        super(drawable, verticalAlignment);
        this.lineSpacingExtra = lineSpacingExtra;
    }
}
